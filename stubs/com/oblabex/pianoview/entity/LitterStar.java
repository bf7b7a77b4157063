// Stand-in for the piano-keyboard library's auto-play entry: a small working replacement written
// from the app's calls (PianoActivity hands a list of these to AutoPlayThread). One entry plays
// one key and then waits breakTime milliseconds before the next.
package com.oblabex.pianoview.entity;

public class LitterStar {
    public final PianoKey.Kind type;
    public final int group;
    public final int position;
    public final long breakTime;

    public LitterStar(PianoKey.Kind type, int group, int position, long breakTime) {
        this.type = type;
        this.group = group;
        this.position = position;
        this.breakTime = breakTime;
    }
}
