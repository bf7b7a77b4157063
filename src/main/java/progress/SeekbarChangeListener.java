package progress;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;
import com.briberel.music.activity.MusicActivity;
import com.briberel.music.activity.MusicControllerCallback;

/** Marks the player as seeking while the user drags the seek bar; the touch listener seeks on release. */
public final class SeekbarChangeListener implements Slider.OnChangeListener {
    public final MusicControllerCallback parent;

    public SeekbarChangeListener(MusicControllerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            MusicActivity.setSeeking(parent.activity, true);
        }
    }
}
