/*
 * Dismiss listener that picks its action by kind and casts target to match. Kind 0 expects a
 * MusicOnePlaySheetState, whose fragment's player and handler it clears. Any other kind expects a
 * SniffAudioFragment and forwards the dismissed dialog to it.
 */
package com.briberel.duck.fragment;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DialogDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dia) {
        switch (kind) {
            case 0:
                MusicOneFragment fragment = (((MusicOnePlaySheetState) target).this$0);
                MusicOneFragment.getMediaPlayer(fragment).reset();
                // Removing pending posts of the fragment's runnable stops it from running once the
                // sheet has closed.
                MusicOneFragment.getHandler(fragment).removeCallbacks(MusicOneFragment.getRunnable(fragment));
                break;
            default:
                SniffAudioFragment.onDialogDismiss(((SniffAudioFragment) target), dia);
                break;
        }
    }

}
