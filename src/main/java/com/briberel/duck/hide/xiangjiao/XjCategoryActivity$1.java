package com.briberel.duck.hide.xiangjiao;

/** Callback state of XjCategoryActivity: the shared listeners reach the screen through it. */
public final class XjCategoryActivity$1 {
    public final XjCategoryActivity this$0;

    public XjCategoryActivity$1(XjCategoryActivity outer) {
        this.this$0 = outer;
    }
}
