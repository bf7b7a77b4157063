package com.lorvavo.app;

/** Image-list request of AtlasActivity: the per-item callbacks reach the screen through it. */
public final class AtlasActivityGetImageListHost {
    public final AtlasActivity this$0;

    public AtlasActivityGetImageListHost(AtlasActivity activity) {
        this.this$0 = activity;
    }
}
