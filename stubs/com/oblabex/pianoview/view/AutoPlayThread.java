// Stand-in for the piano-keyboard library's auto-play thread: a small working replacement written
// from the app's calls (PianoActivity starts one with the keyboard and a list of entries). Plays
// the entries on the keyboard one after another, each held for its breakTime, then hands the
// keyboard back; start and end go to the keyboard's AutoPlayListener on the main thread.
package com.oblabex.pianoview.view;

import com.oblabex.pianoview.entity.LitterStar;

import java.util.ArrayList;
import java.util.List;

public class AutoPlayThread extends Thread {
    private final PianoView pianoView;
    private final List<LitterStar> entries;

    public AutoPlayThread(PianoView pianoView, ArrayList<LitterStar> entries) {
        this.pianoView = pianoView;
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }

    @Override
    public void run() {
        pianoView.post(() -> {
            if (pianoView.autoPlayListener != null) {
                pianoView.autoPlayListener.onPianoAutoPlayStart();
            }
        });
        try {
            for (LitterStar entry : entries) {
                pianoView.post(() -> pianoView.playAutoKey(entry));
                Thread.sleep(Math.max(0, entry.breakTime));
            }
        } catch (InterruptedException e) {
            // Stopped early: the keyboard is handed back all the same.
        }
        pianoView.post(pianoView::finishAutoPlay);
    }
}
