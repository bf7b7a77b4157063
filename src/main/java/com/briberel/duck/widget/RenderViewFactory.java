package com.briberel.duck.widget;

/** The render-view factory of the paging video screens; see {@link VideoRenderViewFactory}. */
public class RenderViewFactory extends VideoRenderViewFactory {
}
