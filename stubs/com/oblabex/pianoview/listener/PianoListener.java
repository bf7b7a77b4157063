// Stand-in for the piano-keyboard library's piano listener: a small working replacement written
// from the app's calls (PianoActivity).
package com.oblabex.pianoview.listener;

import com.oblabex.pianoview.entity.PianoKey;

public interface PianoListener {
    /** The user pressed a key: its note and kind, its index in its octave group, and the group. */
    void onPianoClick(PianoKey.Note note, PianoKey.Kind kind, int index, int octave);

    /** The keyboard has laid out its keys. */
    void onPianoInitFinish();
}
