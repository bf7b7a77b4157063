/*
 * Routes a long press to a delete dialog or a permission dialog, chosen by the construction type,
 * and carries the adapter and one data object whose class depends on that type.
 */
package com.briberel.duck.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.chip.Chip;
import com.briberel.duck.base.BaseAdapter;

public final class AdapterItemLongClickListener implements View.OnLongClickListener {
	public final int type;
	public final BaseAdapter adapter;
	public final Object data;

	public AdapterItemLongClickListener(BaseAdapter adapter, Object data, int type) {
		this.type = type;
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public final boolean onLongClick(View view) {
		// Type 0 expects a DownAdapter with an AbsEntity, and any other type a HomeTwoAdapter with
		// a Chip. The helper's boolean becomes the long click's consumed flag.
		switch (type) {
			case 0:
				return DownAdapter.showDeleteDialog((DownAdapter) adapter, (AbsEntity) data, view);
			default:
				return HomeTwoAdapter.showPermissionDialog((HomeTwoAdapter) adapter, (Chip) data, view);
		}
	}
}
