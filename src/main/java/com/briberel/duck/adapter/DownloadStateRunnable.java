/*
 * Deferred step built by DownAdapterStateCheckUiStep with a toast, a download entity, its extras
 * and the row's holder and position, all fixed in the constructor. When run, it reaches Aria
 * through the enclosing DownAdapter's context and finally hands the row back to that adapter.
 */
package com.briberel.duck.adapter;

import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.google.gson.Gson;
import com.briberel.duck.base.BaseAdapter;

import java.util.Map;

// Reloads the task entity by its type; if it is in state 0, stores the extras on it and updates the item.
public final class DownloadStateRunnable implements Runnable {
	public final DownAdapterStateCheckUiStep parent;
	public final Toast toast;
	public final AbsEntity entity;
	public final Map extras;
	public final BaseAdapter.ViewHolder holder;
	public final int position;

	@Override
	public final void run() {
		// The toast is cancelled before any other work, so it is dismissed even when nothing gets
		// reloaded.
		toast.cancel();

		DownAdapter adapter = parent.this$1.this$0;

		AbsEntity entity = this.entity;
		// resumeEntity runs before the reload, so the state read below reflects the entity after
		// that call.
		DownAdapter.resumeEntity(adapter, entity);
		int state1 = entity.getTaskType();
		AbsEntity loaded;

		// Despite its name, state1 holds the task type: 3 uses loadFtp, 4 loadFtpDir, 1 or 7 load
		// and 2 loadGroup. Any other type leaves loaded null and the runnable ends.
		if (state1 != 3) {
			if (state1 != 4) {
				if (state1 != 1 && state1 != 7) {
					if (state1 == 2) {
						loaded = Aria.download(adapter.context).loadGroup(entity.getId()).ignoreCheckPermissions().getEntity();
					} else {
						loaded = null;
					}
				} else {
					loaded = Aria.download(adapter.context).load(entity.getId()).ignoreCheckPermissions().getEntity();
				}
			} else {
				loaded = Aria.download(adapter.context).loadFtpDir(entity.getId()).ignoreCheckPermissions().getEntity();
			}
		} else {
			loaded = Aria.download(adapter.context).loadFtp(entity.getId()).ignoreCheckPermissions().getEntity();
		}

		if (loaded != null) {
			int newState = loaded.getState();

			// Only a freshly loaded entity in state 0 gets the extras, serialized to JSON by Gson.
			// runExecutorTask then refreshes the holder at position.
			if (newState == 0) {

				loaded.setStr(new Gson().toJson(extras));
				DownAdapter.runExecutorTask(adapter, holder, position);
			}
		}
	}

	public DownloadStateRunnable(DownAdapterStateCheckUiStep parent, Toast toast, AbsEntity entity, Map extras, BaseAdapter.ViewHolder holder,
			int position) {
		this.parent = parent;
		this.toast = toast;
		this.entity = entity;
		this.extras = extras;
		this.holder = holder;
		this.position = position;
	}
}
