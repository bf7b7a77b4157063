/*
 * Turns the system's audio-becoming-noisy broadcast into a callback run on a chosen Handler's
 * thread. The outer object owns the receiver and the registered flag. The inner receiver reads
 * that flag again when its posted task runs, so a broadcast that arrives just before unregistering
 * does not reach the callback. unregister does nothing until registered is true.
 */
package app.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class NoisyAudioReceiver {
    public final Context context;
    public final NoisyReceiver receiver;
    public boolean registered;

    public interface ReceiverCallback {
        void onAudioBecomingNoisy();
    }

    public NoisyAudioReceiver(Context context, Handler eventHandler, ReceiverCallback callback) {
        // Keeping the application context means the wrapper does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(eventHandler, callback);
    }

    public final void unregister() {
        if (this.registered) {
            // The flag guard avoids the IllegalArgumentException that unregisterReceiver throws
            // for a receiver that is not registered.
            this.context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public final class NoisyReceiver extends BroadcastReceiver implements Runnable {
        public final ReceiverCallback callback;
        public final Handler handler;

        public NoisyReceiver(Handler eventHandler, ReceiverCallback callback) {
            this.handler = eventHandler;
            this.callback = callback;
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                // Defers to the handler's thread; any other action is ignored.
                this.handler.post(this);
            }
        }

        @Override
        public final void run() {
            // Checked at run time, not at receive time, because unregister may have run in
            // between.
            if (NoisyAudioReceiver.this.registered) {
                this.callback.onAudioBecomingNoisy();
            }
        }
    }
}
