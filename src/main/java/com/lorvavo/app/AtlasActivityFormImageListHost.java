package com.lorvavo.app;

/** Image-list request of AtlasActivity: the per-item callbacks reach the screen through it. */
public final class AtlasActivityFormImageListHost {
    public final AtlasActivity this$0;

    public AtlasActivityFormImageListHost(AtlasActivity activity) {
        this.this$0 = activity;
    }
}
