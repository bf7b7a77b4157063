package androidx.core.view.inputmethod;

import android.view.View;

import androidx.annotation.NonNull;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.MusicTwoFragment;
import com.briberel.duck.fragment.ThreeFragment;
import com.google.android.material.slider.LabelFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Dispatcher for a slider label and a list click: kind picks the handler, target is the object it
 * acts on.
 */
public final class MusicTimeLabelThreeItemCallbacks implements LabelFormatter, BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public MusicTimeLabelThreeItemCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @NonNull
    @Override
    public final String getFormattedValue(float value) {
        // 13: the playback slider shows its position (ms) in the music screen's time format.
        return new SimpleDateFormat(MusicTwoFragment.stringDecrypt("", 112)).format(new Date((long) value));
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // 14
        ThreeFragment.runOpenItem((ThreeFragment) this.target, view, (HashMap) item, position);
    }
}
