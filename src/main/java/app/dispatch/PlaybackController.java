package app.dispatch;

import androidx.annotation.Nullable;

import errors.StreamException;
import mediautil.PlaybackClock;
import app.callback.SessionIdWrapper;
import source.TrackStream;

/**
 * Lifecycle, track and seek operations of a playback component, also acting as a PlayerCommand
 * receiver.
 */
public interface PlaybackController extends PlayerCommand.Receiver {

    void start();
    void stop();
    void reset();

    boolean isReady();
    boolean isPrepared();
    /**
     * The default does nothing, so implementations that do not override it silently ignore volume
     * changes.
     */
    default void setVolume(float left, float right) throws RenderException {}
    String getName();
    int getState();
    void prepare() throws StreamException;

    void open(RendererConfig config,
              TrackFormat[] formats,
              TrackStream stream,
              long startPositionUs,
              boolean joining,
              boolean receiveAudioVideoSyncTimestamps,
              long startTimeUs,
              long endTimeUs) throws RenderException;

    /**
     * Queues the next formats and stream. clearQueue discards them.
     */
    void queue(TrackFormat[] formats,
               TrackStream stream,
               long startPositionUs,
               long durationUs);
    void clearQueue();

    void selectTrack(int type, SessionIdWrapper tracks);

    RendererInfo getCallback();

    void release();
    boolean isLoading();

    long getDuration();
    @Nullable PlaybackClock getFormat();
    void setLoopRange(long startUs, long endUs);

    boolean isPlaying();

    int getTrackCount();
    void seekTo(long positionUs) throws RenderException;
    @Nullable TrackStream getCurrentTrack();

    /**
     * Notified when playback completes or is prepared.
     */
    interface Listener {
        void onCompleted();
        void onPrepared();
    }
}
