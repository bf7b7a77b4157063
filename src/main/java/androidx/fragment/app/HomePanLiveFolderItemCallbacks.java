package androidx.fragment.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.fragment.AppListFragment;
import com.briberel.duck.fragment.HomeThreeFragment;
import com.briberel.duck.fragment.PanThreeFragment;
import com.briberel.music.adapter.MusicAdapter;
import com.lorvavo.app.LanzouFolderActivity;
import com.lorvavo.app.LanzouFolderCallback2;
import com.briberel.music.fragment.MusicListFragmentSearchCallback;

import java.util.HashMap;

/**
 * List click dispatcher: kind picks the handler, target is the screen it acts for.
 */
public final class HomePanLiveFolderItemCallbacks implements BaseAdapter.OnItemClickListener, MusicAdapter.OnMoreClickListener {
    public final int kind;
    public final Object target;

    public HomePanLiveFolderItemCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (this.kind) {
            case 13:
                HomeThreeFragment.dispatchItemClick((HomeThreeFragment) this.target, view, (HashMap) item, position);
                return;
            case 14: {
                // Opens the selected share link (as the other pan lists do).
                PanThreeFragment fragment = (PanThreeFragment) this.target;
                String link = String.valueOf(((HashMap) item).get(PanThreeFragment.stringDecrypt("", 0x7D)));
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            }
            case 10: {
                // Opens the live room's stream in the player, live (as the IPTV list does).
                com.briberel.duck.activity.ShixinListActivity activity = ((com.briberel.duck.activity.ShixinListRoomsCallback) this.target).owner;
                HashMap room = (HashMap) item;
                Intent intent = new Intent(activity.context, com.briberel.duck.activity.PlayerActivity.class);
                intent.putExtra(com.briberel.duck.activity.ShixinListRoomsCallback.decryptString(""), String.valueOf(room.get(com.briberel.duck.activity.ShixinListRoomsCallback.decryptString(""))));
                intent.putExtra(com.briberel.duck.activity.ShixinListRoomsCallback.decryptString(""), String.valueOf(room.get(com.briberel.duck.activity.ShixinListRoomsCallback.decryptString(""))));
                intent.putExtra(com.briberel.duck.activity.ShixinListRoomsCallback.decryptString(""), true);
                activity.startActivity(intent);
                return;
            }
            case 3: {
                // A folder screen's row opens its sub-folder or its app, as the app lists do, with
                // the source index this screen was given.
                LanzouFolderActivity activity = ((LanzouFolderCallback2) this.target).owner.this$0;
                AppListFragment.openApp(activity, LanzouFolderActivity.getStr(activity), (HashMap) item,
                        activity.getIntent().getIntExtra(LanzouFolderActivity.stringDecrypt("", 78), 0));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onMoreClick(HashMap hashMap) {
        switch (this.kind) {
            case 19: {
                // The music search list's "more": downloads the song (its title and link).
                MusicListFragmentSearchCallback callback = (MusicListFragmentSearchCallback) this.target;
                callback.this$0.downMusic(String.valueOf(hashMap.get(MusicListFragmentSearchCallback.decode("6229343c3c3a393d"))),
                        String.valueOf(hashMap.get(MusicListFragmentSearchCallback.decode("7c2d332f3f242e38"))));
                return;
            }
        }
    }
}
