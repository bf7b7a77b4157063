/*
 * Turns either a tapped search result or a queued listener event into an action. As an adapter
 * click listener, target is a SearchAppCallback whose owner activity opens either the folder
 * activity or AppDetailsActivity, with extras built from the tapped row's map. As a ListenerSet
 * event, target is a FolderItem passed with the stored position to the receiver's selectItem. Both
 * roles share the same two fields, so which cast applies depends on the interface being called.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.lorvavo.app.AppDetailsActivity;
import com.lorvavo.app.LanzouFolderActivity;
import com.lorvavo.app.SearchAppActivity;
import com.lorvavo.app.SearchAppCallback;
import com.briberel.duck.base.BaseAdapter;
import com.lorvavo.utils.Utils;

import java.util.HashMap;

import com.google.android.exoplayer2.util.ListenerSet;

public final class AppOpenListener implements ListenerSet.Event, BaseAdapter.OnItemClickListener {

    /**
     * Typed as Object and cast only on use, so a target of the wrong type throws
     * ClassCastException at click or invoke time, not at construction.
     */
    public final Object target;

    public final int position;

    @Override
    public final void invoke(Object home) {
        EventReceiver.FolderItem open = (EventReceiver.FolderItem) target;
        ((EventReceiver) home).selectItem(open, position);
    }

    public AppOpenListener(int position, Object target){
        this.target = target;
        this.position = position;
    }


    @Override
    public final void onItemClick(View view, int position, Object data) {
        SearchAppCallback search = (SearchAppCallback) target;
        int itemPos = this.position;

        // Each row is a map keyed by decoded strings; the test below checks whether the string
        // form of one entry contains a decoded marker, and that picks the folder branch over the
        // details branch.
        HashMap<String, Object> map = (HashMap) data;
        if(String.valueOf(map.get(SearchAppCallback.hexXorDecode("7a1b020e"))).contains(SearchAppCallback.hexXorDecode("e8761765590b55471b"))) {
            Intent intent = new Intent(search.owner.activity.context, LanzouFolderActivity.class);
            // The extra is built from a decoded prefix, then the part of the activity's getUrl
            // result between that prefix and a second marker, then that marker and a value taken
            // from the tapped row.
            intent.putExtra(SearchAppCallback.hexXorDecode("7b0118"),SearchAppCallback.hexXorDecode("661a0602") + Utils.substringBetween(SearchAppActivity.getUrl(search.owner.activity), SearchAppCallback.hexXorDecode("661a0602"), SearchAppCallback.hexXorDecode("204b0a0444")) + SearchAppCallback.hexXorDecode("204b0a0444") + map.get(SearchAppCallback.hexXorDecode("670b")));
            intent.putExtra(SearchAppCallback.hexXorDecode("7e191a1c1b1b0007"), itemPos);
            search.owner.activity.startActivity(intent);

        }
        else{
            Intent intent = new Intent(search.owner.activity.context, AppDetailsActivity.class);
            intent.putExtra(SearchAppCallback.hexXorDecode("7a1b1b1e0f"), String.valueOf(map.get(SearchAppCallback.hexXorDecode("60090a0e3c380b06"))).replace(SearchAppCallback.hexXorDecode("2049171d"), ""));
            intent.putExtra(SearchAppCallback.hexXorDecode("7d1c1519"), String.valueOf(map.get(SearchAppCallback.hexXorDecode("7d1c1519"))));
            intent.putExtra(SearchAppCallback.hexXorDecode("7a1b020e"), String.valueOf(map.get(SearchAppCallback.hexXorDecode("7a1b020e"))));
            intent.putExtra(SearchAppCallback.hexXorDecode("67020a0004"), SearchAppCallback.hexXorDecode("661a0602054f130640020a00044d5f1e0613130606474b0a044440020a00044c400c0a46") + map.get(SearchAppCallback.hexXorDecode("670c0a")));
            // Unlike the folder branch, the trailing value comes from the activity's list entry at
            // the clicked position rather than from the clicked data map.
            intent.putExtra(SearchAppCallback.hexXorDecode("7b0118"),SearchAppCallback.hexXorDecode("661a0602") + Utils.substringBetween(SearchAppActivity.getUrl(search.owner.activity), SearchAppCallback.hexXorDecode("661a0602"), SearchAppCallback.hexXorDecode("204b0a0444")) + SearchAppCallback.hexXorDecode("204b0a0444") + ((HashMap<String, Object>) SearchAppActivity.getListmap(search.owner.activity).get(position)).get(SearchAppCallback.hexXorDecode("670b")));
            intent.putExtra(SearchAppCallback.hexXorDecode("7e191a1c1b1b0007"), itemPos);

            search.owner.activity.startActivity(intent);
        }
    }
}
