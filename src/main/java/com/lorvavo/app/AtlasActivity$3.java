package com.lorvavo.app;

/** Image-list request of AtlasActivity: the per-item callbacks reach the screen through it. */
public final class AtlasActivity$3 {
    public final AtlasActivity this$0;

    public AtlasActivity$3(AtlasActivity activity) {
        this.this$0 = activity;
    }
}
