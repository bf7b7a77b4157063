package com.lorvavo.app;

/** Folder-page request of LanzouFolderActivity: its response callback reaches the screen through it. */
public final class LanzouFolderActivity$1 {
    public final LanzouFolderActivity this$0;

    public LanzouFolderActivity$1(LanzouFolderActivity activity) {
        this.this$0 = activity;
    }
}
