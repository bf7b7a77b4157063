package androidx.core.content.res;

import com.briberel.duck.activity.ShortVideoTestDetailListener;
import com.briberel.duck.activity.ShortVideoTestArrayCallback;
import com.lorvavo.app.ShortVideoCallback2;
import com.lorvavo.app.ShortVideoListCallback;
import com.lorvavo.app.ShortVideoUrlCallback;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.UrlEncoder;
import com.oblabex.pianoview.entity.PianoAudio;
import com.oblabex.pianoview.utils.SoundPoolPlayer;

/**
 * Worker-thread dispatcher: kind picks the task, target and arg are what it works on.
 */
public final class SampleAndDetailLoadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public SampleAndDetailLoadRunnable(int kind, Object target, Object arg) {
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
            case 6: {
                // The short-video list's item: its detail request, as ActionRunnable kind 4 sends it
                // for the screen's other request type. ShortVideoCallback2 adds the result to the
                // list of the screen it reaches through a ShortVideoUrlCallback's host.
                ShortVideoListCallback listener = (ShortVideoListCallback) this.target;
                String path = (String) this.arg;
                HttpRequest request = new HttpRequest();
                request.url = UrlEncoder.encode(ShortVideoListCallback.stringDecrypt("445f4347") + path.replace(ShortVideoListCallback.stringDecrypt("70"), ""));
                request.execute().enqueue(new ShortVideoCallback2(new ShortVideoUrlCallback(listener.host), path));
                return;
            }
            case 11: {
                // ShortVideoTestActivity's video item: its detail request; the callback shows the result.
                ShortVideoTestDetailListener owner = (ShortVideoTestDetailListener) this.target;
                String path = (String) this.arg;
                HttpRequest request = new HttpRequest();
                request.url = UrlEncoder.encode(ShortVideoTestArrayCallback.stringDecrypt("445f4347") + path.replace(ShortVideoTestArrayCallback.stringDecrypt("70"), ""));
                request.execute().enqueue(new ShortVideoTestArrayCallback(owner, path));
                return;
            }
            default:
                return;
        }
    }
}
