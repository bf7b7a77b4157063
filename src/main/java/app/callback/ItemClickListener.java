/*
 * One class serves several unrelated callbacks. Each instance stores a kind code plus two untyped
 * payloads whose real types depend on the interface it is registered as. Each callback method
 * casts first and second to the types its target method expects and forwards the call, so a kind
 * and payload that don't match fail with ClassCastException when the callback fires, not at
 * construction. invoke, onItemClick and onLoadMore branch on kind; accept and onSongsLoaded ignore
 * it and assume a fixed payload shape.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvavo.app.SearchActivity;
import com.briberel.duck.activity.MusicSearchActivity;
import com.briberel.duck.activity.MusicSearchResultCallback;
import com.briberel.duck.activity.PictureNineActivity;
import com.briberel.duck.adapter.MusicAdapter;
import com.briberel.duck.adapter.SwitchListAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentHomeThreeBinding;
import com.briberel.duck.databinding.FragmentMusicOneBinding;
import com.briberel.duck.databinding.FragmentShixinVideoBinding;
import com.briberel.duck.fragment.HomeThreeFragment;
import com.briberel.duck.fragment.MusicOneFragment;
import com.briberel.duck.fragment.ShixinVideoFragment;
import com.lorvavo.utils.Utils;
import com.briberel.music.activity.MusicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import permission.PermissionCallback;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import java.util.function.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ItemClickListener implements ListenerSet.Event, BaseAdapter.OnItemClickListener, PermissionCallback, BaseAdapter.OnSongsLoadedListener, OnLoadMoreListener, Consumer {
    /**
     * Each of invoke, onItemClick and onLoadMore reads this with its own set of cases, and
     * unmatched values fall to that method's default branch, so one value can mean different
     * things per method.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void invoke(Object target) {
        switch (kind) {
            case 0: {
                // only checks the target type
                Host host = (Host) target;
            }
            break;
            // Every kind except 0 expects first to be a Host.Key and second a String; a null
            // second passes the cast and reaches handleText as null.
            default: {
                Host.Key action = (Host.Key) first;
                String userInput = (String) second;
                Host host = (Host) target;
                host.handleText(action, userInput);
            }
            break;
        }
    }

    @Override
    public final void onItemClick(View v, int pos, Object item) {
        switch (kind) {
            case 2: {
                SearchActivity searchActivity = (SearchActivity) this.first;
                SwitchListAdapter adapter = (SwitchListAdapter) this.second;
                SearchActivity.onSwitchItemSelected(searchActivity, adapter, v, (HashMap) item, pos);
            }
            break;
            // Marks the tapped position as selected in the adapter before playback starts, then
            // reads two entries from the clicked row map; String.valueOf turns a missing entry
            // into the text "null" instead of throwing, and the first entry is trimmed by
            // Utils.substringBetween with a decodeString result as its opening marker and an empty
            // closing marker.
            case 3: {
                MusicSearchResultCallback instance = (MusicSearchResultCallback) this.first;
                MusicAdapter adapter = (MusicAdapter) this.second;
                HashMap map = (HashMap) item;
                adapter.setSelection(pos);

                MusicSearchActivity activity = instance.activity;
                Context context = activity.context;
                activity.play(Utils.substringBetween(String.valueOf(map.get(MusicSearchResultCallback.decodeString("34405e4252494355"))),
                                MusicSearchResultCallback.decodeString("34405e425244"), ""),
                        String.valueOf(map.get(MusicSearchResultCallback.decodeString("345c5f5051"))));
            }
            break;
            // Every kind other than 2 and 3, including 0, opens the remove dialog, so first must
            // be a HomeThreeFragment and second its binding.
            default: {
                HomeThreeFragment homeFragment = (HomeThreeFragment) this.first;
                FragmentHomeThreeBinding binding = (FragmentHomeThreeBinding) this.second;
                HomeThreeFragment.launchRemoveDialog(homeFragment, binding, v, (HashMap) item, pos);
            }
            break;
        }
    }

    public ItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


    @Override
    public final void accept(Object localFile) {
        // Consumer is used raw, so any argument type compiles, but anything other than a File
        // fails at the cast below; first must be the PictureNineActivity and second its photo URL
        // list.
        PictureNineActivity instance = (PictureNineActivity) this.first;
        ArrayList photoUrls = (ArrayList) this.second;

        PictureNineActivity.onFileReady(instance, (File) localFile, photoUrls);
    }

    @Override
    public final void onSongsLoaded(ArrayList resultList, boolean isCache) {
        // kind is not consulted; isCache is passed through unchanged.
        MusicActivity.showSongList((MusicActivity) this.first, (BottomSheetDialog) this.second, resultList, isCache);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Kind 6 loads the next page of MusicOneFragment; all other kinds go to
        // ShixinVideoFragment.
        switch (kind) {
            case 6: {
                Object first = this.first;
                Object second = this.second;
                MusicOneFragment.loadMore((MusicOneFragment) first, (FragmentMusicOneBinding) second, refreshLayout);
            }
            break;
            default: {
                Object first = this.first;
                Object second = this.second;
                ShixinVideoFragment.invokeLoadMore((ShixinVideoFragment) first, (FragmentShixinVideoBinding) second, refreshLayout);
            }
        }
    }
}
