/*
 * Routes a row click to a handler on one of two adapters, chosen by the type fixed at
 * construction. The listener only holds the adapter, the row map and the position, and passes them
 * on.
 */
package com.briberel.duck.adapter;

import android.view.View;

import com.briberel.duck.base.BaseAdapter;
import com.briberel.music.adapter.MusicBangListAdapter;

import java.util.HashMap;

public final class AdapterItemClickListener implements View.OnClickListener {
	public final int type;
	public final BaseAdapter adapter;
	public final HashMap map;
	public final int position;

	public AdapterItemClickListener(BaseAdapter adapter, HashMap map, int position, int type) {
		this.type = type;
		this.adapter = adapter;
		this.map = map;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Type 0 requires a MusicAdapter and any other value a MusicBangListAdapter, so a
		// mismatched pair throws ClassCastException only when the row is clicked.
		switch (type) {
			case 0:
				MusicAdapter.dispatchMoreClick(position, view, (MusicAdapter) adapter, map);
				break;
			default:
				MusicBangListAdapter.dispatchMoreClick((MusicBangListAdapter) adapter, map, position, view);
				break;
		}
	}
}
