/*
 * Serves as a list click listener, a tab title strategy and a slider label formatter for different
 * screens. Only the list click uses kind. Kind 13 builds a three-button dialog for a photo item,
 * kind 17 forwards an app click, and kind 22 starts an HTTP request whose reply goes to
 * SearchResultCallback. The tab callback ignores kind and needs a FiveFragment target; the label
 * formatter uses neither field.
 */
package androidx.navigation.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.AppListFragment;
import com.briberel.duck.fragment.AppListLoadCallback;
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
public final class PhotoSetAppSearchTabCallbacks implements BaseAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy, LabelFormatter {
    /**
     * Read only by onItemClick; kinds other than 13, 17 and 22 do nothing on a click.
     */
    public final int kind;
    public final Object target;

    public PhotoSetAppSearchTabCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 13: {
                // ShortVideoTestActivity's photo-set item: the open / download / copy dialog of its
                // showOptionsDialog, whose buttons DialogShowListener3 wires when it shows.
                com.briberel.duck.activity.ShortVideoTestAtlasItemListener callback = (com.briberel.duck.activity.ShortVideoTestAtlasItemListener) this.target;
                java.util.HashMap map = (java.util.HashMap) item;
                // All three buttons are created with null listeners; DialogShowListener3 wires
                // their actions once the dialog is shown and its buttons exist.
                androidx.appcompat.app.AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(callback.activity.context).setNeutralButton(com.briberel.duck.activity.ShortVideoTestActivity.stringDecrypt("", 7), null).setNegativeButton(com.briberel.duck.activity.ShortVideoTestActivity.stringDecrypt("", 7), null).setPositiveButton(com.briberel.duck.activity.ShortVideoTestActivity.stringDecrypt("", 7), null).create();
                // The title is the file name guessed from the item's link value, and the message
                // shows the full value.
                dialog.setTitle(android.webkit.URLUtil.guessFileName(String.valueOf(map.get(com.briberel.duck.activity.ShortVideoTestAtlasItemListener.decryptString("55303e"))), null, null));
                dialog.setMessage(String.valueOf(map.get(com.briberel.duck.activity.ShortVideoTestAtlasItemListener.decryptString("55303e"))));
                // Set before show() so the listener runs when the dialog first appears.
                dialog.setOnShowListener(new com.briberel.duck.activity.DialogShowListener3(callback, dialog, map, 1));
                dialog.show();
                return;
            }
            case 17:
                AppListFragment.onAppClick(((AppListLoadCallback) this.target).owner.outerFragment, view, (HashMap) item, position);
                return;
            case 22: {
                // A search result fetches its article; SearchResultCallback opens the detail.
                CgwSearchActivityCallback callback = (CgwSearchActivityCallback) this.target;
                // The loading dialog appears before the request is queued, so the user sees
                // progress while it runs.
                Utils.showLoadingDialog(callback.activity.context);
                HttpRequest request = new HttpRequest();
                // The id may come back as a decimal such as 123.0; parsing it as a double and
                // rounding gives 123, so the URL gets a plain integer. Text that is not a number
                // throws NumberFormatException here.
                request.url = CgwSearchActivity.stringDecrypt("", 38) + (int) Math.round(Double.parseDouble(
                        String.valueOf(((HashMap) item).get(CgwSearchActivity.stringDecrypt("", 38)))));
                // SearchResultCallback receives the screen's callback, so it can act on the same
                // activity when the reply arrives.
                request.execute().enqueue(new SearchResultCallback(callback));
                break;
            }
        }
    }

    /**
     * Ignores kind; target must be a FiveFragment.
     */
    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // 18
        FiveFragment.dispatchTabConfig((FiveFragment) this.target, tab, position);
    }

    /**
     * The slider value is cast to long milliseconds, so 65000.0 becomes a Date 65 seconds after
     * the epoch. It is then formatted with the pattern from stringDecrypt, and a new
     * SimpleDateFormat is made for each label.
     */
    @NonNull
    @Override
    public final String getFormattedValue(float value) {
        // 19: the playback slider shows its position (ms) in the music screen's time format.
        return new SimpleDateFormat(MusicOneFragment.stringDecrypt("", 2)).format(new Date((long) value));
    }
}
