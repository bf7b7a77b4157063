// Stand-in for the piano-keyboard library's auto-play listener: a small working replacement
// written from the app's calls (PianoActivity).
package com.oblabex.pianoview.listener;

public interface AutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
