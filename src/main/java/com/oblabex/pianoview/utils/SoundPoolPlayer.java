/*
 * Plays piano key sounds through one shared SoundPool and loads the audio for it on a background
 * executor. getInstance creates or reuses the shared player. loadAudio registers a load-complete
 * listener and queues the loading work. CallbackHandler turns numbered messages into
 * AudioLoadListener calls. playSound plays a SoundPool sound ID, such as one kept in
 * whiteKeySoundIds or blackKeySoundIds, scaled to the current media volume.
 */
package com.oblabex.pianoview.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SoundPoolPlayer {
    public int loadedCount;
    public com.oblabex.pianoview.listener.AudioLoadListener listener;
    public boolean released = false;
    public boolean loading = false;
    public Context context;
    public SoundPool soundPool;
    public final CallbackHandler handler;
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public static SoundPoolPlayer instance;
    public SparseIntArray whiteKeySoundIds = new SparseIntArray();
    public SparseIntArray blackKeySoundIds = new SparseIntArray();
    public final AudioManager audioManager;

    public SoundPoolPlayer(Context context, com.oblabex.pianoview.listener.AudioLoadListener listener, int maxStreams) {
        this.context = context;
        this.listener = listener;
        // Binding to getMainLooper is what places handleMessage on the main thread, whichever
        // thread posts the message.
        handler = new CallbackHandler(context.getMainLooper());
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        // maxStreams caps how many sounds this pool plays at once.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .setAudioAttributes(audioAttributes)
                .build();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static SoundPoolPlayer getInstance(Context context, com.oblabex.pianoview.listener.AudioLoadListener listener, int maxStreams) {
        // Double-checked creation under the class lock. A new player is also built when the
        // existing one has no SoundPool. When an instance is reused, the context, listener and
        // maxStreams passed in are ignored.
        if (instance == null || instance.soundPool == null) {
            synchronized (SoundPoolPlayer.class) {
                if (instance == null || instance.soundPool == null) {
                    instance = new SoundPoolPlayer(context, listener, maxStreams);
                }
            }
        }
        return instance;
    }

    public void loadAudio(com.oblabex.pianoview.entity.PianoAudio pianoAudio) throws Exception {
        if (soundPool == null) {
            throw new Exception("请初始化SoundPool");
        }
        // Null audio, a load already in progress or a released player make the call a silent
        // no-op. loading is set before the task is queued, so a second call in the meantime
        // returns here.
        if (pianoAudio == null || loading || released) {
            return;
        }
        loading = true;
        // The listener is registered before the load task is queued, so it is in place before any
        // load can complete.
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
        // 开启工作线程，加载音频文件到SoundPool
        Runnable loadTask = new androidx.core.content.res.SampleAndDetailLoadRunnable(1, this, pianoAudio);
        executor.execute(loadTask);
    }

    public void playSound(int soundId) {
        float curVolume = 1;
        if (audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume is the media stream's fraction of its maximum; for example, 7 of 15 gives
            // about 0.47.
            curVolume = (float) currentVolume / maxVolume;
        }
        // A muted stream (0) plays at full volume 1 rather than silently.
        if (curVolume <= 0) {
            curVolume = 1;
        }
        // Plays with the same volume on both channels, priority 1, no loop (0) and normal rate 1.
        soundPool.play(soundId, curVolume, curVolume, 1, 0, 1);
    }

    public long lastPlayTime;
    public int lastWhiteKey = -1, lastBlackKey = -1;

    /**
     * 在工作线程执行，在主线程回调
     */
    public final class CallbackHandler extends Handler {
        private static final int LOAD_START = 1;
        private static final int LOAD_END = 2;
        private static final int LOAD_ERR = 3;
        private static final int LOAD_PROGRESS = 4;

        public CallbackHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while no listener is set are dropped.
            if (listener == null) return;
            switch (msg.what) {
                case LOAD_START:
                    listener.loadPianoAudioStart();
                    break;
                case LOAD_END:
                    listener.loadPianoAudioFinish();
                    break;
                case LOAD_ERR:
                    // LOAD_ERR must carry an Exception in msg.obj, and LOAD_PROGRESS an Integer,
                    // or these casts throw.
                    listener.loadPianoAudioError((Exception) msg.obj);
                    break;
                case LOAD_PROGRESS:
                    listener.loadPianoAudioProgress((Integer) msg.obj);
                    break;
            }
        }
    }
}
