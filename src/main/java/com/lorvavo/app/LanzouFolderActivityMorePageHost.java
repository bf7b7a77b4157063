package com.lorvavo.app;

/** Folder-page request of LanzouFolderActivity: its response callback reaches the screen through it. */
public final class LanzouFolderActivityMorePageHost {
    public final LanzouFolderActivity this$0;

    public LanzouFolderActivityMorePageHost(LanzouFolderActivity activity) {
        this.this$0 = activity;
    }
}
