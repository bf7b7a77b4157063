package androidx.core.content.res;

import com.oblabex.pianoview.entity.PianoAudio;
import com.oblabex.pianoview.utils.SoundPoolPlayer;

/**
 * Worker-thread dispatcher: kind picks the task, target and arg are what it works on.
 */
public final class ufeddu628u640u642_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ufeddu628u640u642_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                // Loads every piano key sample into the player's SoundPool.
                ((PianoAudio) this.arg).loadInto((SoundPoolPlayer) this.target);
                return;
            default:
                // 6 and 11: the per-video detail request of the short-video lists. Its body is not
                // in the tree, so the item is not fetched.
                return;
        }
    }
}
