/*
 * Handles two music clicks. Kind 4 toggles a MediaPlayer on the search screen; any other kind
 * opens the player's song list. first holds the screen's callback object in both cases, and second
 * is used only by kind 4.
 */
package androidx.navigation.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.briberel.duck.activity.MusicPlaybackCallback;
import com.briberel.duck.databinding.ActivityMusicSearchBinding;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.activity.MusicControllerCallback;

/**
 * Click dispatcher with two captured values: kind picks the handler.
 */
public final class MusicPlayerClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    /**
     * Must be a MediaPlayer for kind 4; other kinds ignore it.
     */
    public final Object second;

    public MusicPlayerClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                // The search screen's play card toggles playback and its play/pause icon.
                MediaPlayer mediaPlayer = (MediaPlayer) this.second;
                ActivityMusicSearchBinding binding = (ActivityMusicSearchBinding) ((MusicPlaybackCallback) this.first).owner.this$0.binding;
                // The player's current state picks the branch, and each branch swaps the play
                // card's image to a different drawable after changing playback.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    binding.play.setImageResource(2131165594);
                } else {
                    mediaPlayer.start();
                    binding.play.setImageResource(2131165592);
                }
                return;
            }
            // showSongList gets null, null and false for its other arguments here.
            default:
                // 5: the music player's sheet list button shows the song list.
                MusicActivity.showSongList(((MusicControllerCallback) this.first).activity, null, null, false);
                return;
        }
    }
}
