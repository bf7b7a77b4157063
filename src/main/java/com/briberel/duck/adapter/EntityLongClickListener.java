package com.briberel.duck.adapter;

import android.view.View;

import com.arialyy.aria.core.common.AbsEntity;

/** Long click on a download row: kind 0 (and any other) asks whether to delete the task. */
public final class EntityLongClickListener implements View.OnLongClickListener {
    public final DownAdapter adapter;
    public final AbsEntity entity;
    public final int kind;

    public EntityLongClickListener(DownAdapter adapter, AbsEntity entity, int kind) {
        this.adapter = adapter;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        return this.adapter.showDeleteDialog(this.entity, v);
    }
}
