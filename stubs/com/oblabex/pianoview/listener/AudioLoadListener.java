// Stand-in for the piano-keyboard library's audio-load listener: a small working replacement
// written from the app's calls (PianoActivity and the app's SoundPoolPlayer, which calls it on the
// main thread while the key samples load).
package com.oblabex.pianoview.listener;

public interface AudioLoadListener {
    void loadPianoAudioStart();

    void loadPianoAudioFinish();

    void loadPianoAudioError(Exception e);

    /** Percentage of the samples loaded so far. */
    void loadPianoAudioProgress(int progress);
}
