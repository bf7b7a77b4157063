package com.briberel.duck.hide.xiangjiao;

/** Callback state of XjCategoryActivity: the shared listeners reach the screen through it. */
public final class XjCategoryActivityTabTitleSource {
    public final XjCategoryActivity this$0;

    public XjCategoryActivityTabTitleSource(XjCategoryActivity outer) {
        this.this$0 = outer;
    }
}
