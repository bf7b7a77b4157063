// Stand-in for EasyAdapter's ViewHolder: a small working replacement written from the app's calls.
// The holder MultiItemTypeAdapter binds its rows with.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
