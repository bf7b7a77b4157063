package com.lorvavo.app;

import android.content.Context;

/** Search-result request of SearchAppActivity: the callbacks reach the screen through it. */
public final class SearchAppActivityResultHost {
    public final SearchAppActivity this$0;
    public final SearchAppActivity activity;
    public final Context val$context;

    public SearchAppActivityResultHost(SearchAppActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
        this.val$context = activity.context;
    }
}
