// Stand-in for the piano-keyboard library's SoundPool load listener (used by name by the app's
// SoundPoolPlayer): a small working replacement written from the app's calls. Counts the key
// samples as SoundPool finishes them and sends progress, errors and the end of the load to the
// player's handler, which calls the load listener on the main thread.
package com.oblabex.pianoview.utils;

import android.media.SoundPool;

import com.oblabex.pianoview.entity.PianoAudio;

final class SoundLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    // Message codes of SoundPoolPlayer.CallbackHandler.
    private static final int LOAD_END = 2;
    private static final int LOAD_ERR = 3;
    private static final int LOAD_PROGRESS = 4;

    private final SoundPoolPlayer player;

    SoundLoadCompleteListener(SoundPoolPlayer player) {
        this.player = player;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            player.handler.obtainMessage(LOAD_ERR, new Exception("Sample " + sampleId + " failed to load: " + status)).sendToTarget();
        }
        player.loadedCount++;
        player.handler.obtainMessage(LOAD_PROGRESS, Math.min(100, player.loadedCount * 100 / PianoAudio.KEY_COUNT)).sendToTarget();
        if (player.loadedCount == PianoAudio.KEY_COUNT) {
            player.loading = false;
            player.handler.sendEmptyMessage(LOAD_END);
        }
    }
}
