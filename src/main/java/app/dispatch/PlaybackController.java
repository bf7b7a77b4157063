/*
 * Declares the control surface of a playback component that is also a PlayerMessage.Target, so
 * implementations receive player messages as well as direct calls. It covers lifecycle (prepare,
 * start, stop, reset, release), opening formats and a SampleStream with a start position and time
 * range, queuing a further stream, selecting tracks, seeking and state queries; the nested
 * Listener reports completion and preparation.
 */
package app.dispatch;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.util.MediaClock;

import java.io.IOException;

import app.callback.SessionIdWrapper;

public interface PlaybackController extends PlayerMessage.Target {

    void start();
    void stop();
    void reset();

    boolean isReady();
    boolean isPrepared();
    /**
     * The default body does nothing, so implementations without volume control need not override
     * it.
     */
    default void setVolume(float left, float right) throws ExoPlaybackException {}
    String getName();
    int getState();
    void prepare() throws IOException;

    void open(RendererConfiguration config,
              Format[] formats,
              SampleStream stream,
              long startPositionUs,
              boolean joining,
              boolean receiveAudioVideoSyncTimestamps,
              long startTimeUs,
              long endTimeUs) throws ExoPlaybackException;

    void queue(Format[] formats,
               SampleStream stream,
               long startPositionUs,
               long durationUs);
    void clearQueue();

    void selectTrack(int type, SessionIdWrapper tracks);

    RendererCapabilities getCallback();

    void release();
    boolean isLoading();

    long getDuration();
    @Nullable MediaClock getFormat();
    void setLoopRange(long startUs, long endUs);

    boolean isPlaying();

    int getTrackCount();
    void seekTo(long positionUs) throws ExoPlaybackException;
    @Nullable SampleStream getCurrentTrack();

    interface Listener {
        void onCompleted();
        void onPrepared();
    }
}
