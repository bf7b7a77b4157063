package androidx.navigation.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.FiveFragment;
import com.briberel.duck.fragment.MusicOneFragment;
import com.briberel.duck.hide.chiguawang.CgwSearchActivity;
import com.briberel.duck.hide.chiguawang.CgwSearchActivityCallback;
import com.briberel.duck.hide.chiguawang.SearchResultCallback;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorvavo.utils.HttpRequest;
import com.lorvavo.utils.Utils;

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
        // 13 and 17: the list item handlers of the short-video test and app list screens. Their
        // bodies are not in the tree, so a click does nothing.
        switch (kind) {
            case 22: {
                // A search result fetches its article; SearchResultCallback opens the detail.
                CgwSearchActivityCallback callback = (CgwSearchActivityCallback) this.target;
                Utils.showLoadingDialog(callback.activity.context);
                HttpRequest request = new HttpRequest();
                request.url = CgwSearchActivity.stringDecrypt("", 38) + (int) Math.round(Double.parseDouble(
                        String.valueOf(((HashMap) item).get(CgwSearchActivity.stringDecrypt("", 38)))));
                request.execute().enqueue(new SearchResultCallback(callback));
                break;
            }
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
