package androidx.navigation.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.AppListFragment;
import com.briberel.duck.fragment.AppListLoadCallback;
import com.briberel.duck.fragment.FiveFragment;
import com.briberel.duck.fragment.MusicOneFragment;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Dispatcher for list clicks, tab titles and slider labels: kind picks the handler, target is the
 * object it acts on.
 */
public final class u628ufe99u630u646_2 implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, LabelFormatter {
    public final int kind;
    public final Object target;

    public u628ufe99u630u646_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // 13 and 22: the list item handlers of the short-video test and search screens. Their
        // bodies are not in the tree, so a click does nothing.
        switch (kind) {
            case 17:
                AppListFragment.onAppClick(((AppListLoadCallback) this.target).owner.outerFragment, view, (HashMap) item, position);
                return;
        }
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // 18
        FiveFragment.dispatchTabConfig((FiveFragment) this.target, tab, position);
    }

    @NonNull
    @Override
    public final String getFormattedValue(float value) {
        // 19: the playback slider shows its position (ms) in the music screen's time format.
        return new SimpleDateFormat(MusicOneFragment.stringDecrypt("", 2)).format(new Date((long) value));
    }
}
