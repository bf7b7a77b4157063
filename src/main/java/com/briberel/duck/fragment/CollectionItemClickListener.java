/*
 * Item-click listener for an adapter. It stores the activity, binding, database helper and adapter
 * when it is created. Each click is passed on, together with these four objects, to
 * CollectionSoftwareFragment.showPermissionDialog.
 */
package com.briberel.duck.fragment;

import database.DatabaseHelper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.adapter.AppListAdapter;
import com.briberel.duck.base.BaseAdapter;
import com.briberel.duck.databinding.FragmentHomeThreeBinding;

import java.util.HashMap;

public final class CollectionItemClickListener implements BaseAdapter.OnItemClickListener {
    public final FragmentActivity activity;
    public final FragmentHomeThreeBinding binding;
    public final DatabaseHelper converter;
    public final AppListAdapter adapter;

    @Override
    public final void onItemClick(View view, int position, Object obj) {
        // The clicked item is cast to HashMap without a check, so the adapter's items must be
        // maps; the position is passed through unchanged.
        CollectionSoftwareFragment.showPermissionDialog(activity, binding, converter, adapter, view, (HashMap) obj, position);
    }

    public CollectionItemClickListener(FragmentActivity activity, FragmentHomeThreeBinding binding, DatabaseHelper converter, AppListAdapter adapter) {
        this.activity = activity;
        this.binding = binding;
        this.converter = converter;
        this.adapter = adapter;
    }
}
