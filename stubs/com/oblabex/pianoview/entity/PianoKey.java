// Stand-in for the piano-keyboard library's key entity: a small working replacement written from
// the app's calls (PianoActivity, and the app's ActionRunnable, which reads keyType / group /
// position to pick a key's sample). The 88 keys run from A0 to C8: group 0 holds A0, A#0 and B0,
// groups 1 to 7 hold a full octave each from C to B, group 8 holds C8; position counts the white
// or the black keys within a group.
package com.oblabex.pianoview.entity;

import android.graphics.RectF;

public class PianoKey {

    public enum Kind {
        BLACK_KEY,
        WHITE_KEY
    }

    public enum Note {
        C, C_SHARP, D, D_SHARP, E, F, F_SHARP, G, G_SHARP, A, A_SHARP, B
    }

    public final Kind keyType;
    public final int group;
    public final int position;
    public final Note note;
    /** Where the key is drawn on the whole keyboard. */
    public final RectF area = new RectF();
    public boolean pressed;

    public PianoKey(Kind keyType, int group, int position, Note note) {
        this.keyType = keyType;
        this.group = group;
        this.position = position;
        this.note = note;
    }

    /** Index of the key among the white (0..51) or the black (0..35) keys, lowest first. */
    public int getSoundIndex() {
        if (keyType == Kind.WHITE_KEY) {
            return group == 0 ? position : position + 2 + (group - 1) * 7;
        }
        return group == 0 ? position : position + 1 + (group - 1) * 5;
    }
}
