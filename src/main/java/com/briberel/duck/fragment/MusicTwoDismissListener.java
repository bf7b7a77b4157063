/*
 * When the bottom sheet is dismissed, this resets MusicTwoFragment's media player and removes the
 * fragment's runnable from its handler, so the runnable no longer runs after the sheet closes.
 */
package com.briberel.duck.fragment;

import android.content.DialogInterface;

public final class MusicTwoDismissListener implements DialogInterface.OnDismissListener {
    public final BottomSheetFragment parent;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MusicTwoFragment fragment = this.parent.outer.this$0;
        // reset returns the player to the idle state, so it has to be set up and prepared again
        // before it can play.
        MusicTwoFragment.getMediaPlayer(fragment).reset();
        fragment = this.parent.outer.this$0;
        MusicTwoFragment.getHandler(fragment).removeCallbacks(MusicTwoFragment.getRunnable(fragment));
    }

    public MusicTwoDismissListener(BottomSheetFragment ref) {
        this.parent = ref;
    }
}
