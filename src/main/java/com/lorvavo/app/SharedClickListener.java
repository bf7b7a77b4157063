package com.lorvavo.app;

import android.view.View;

import com.briberel.duck.fragment.WebFragment;

/** Click listener shared by several screens; kind 29 (and any other) reloads the WebFragment page. */
public final class SharedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SharedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        WebFragment.reloadPage((WebFragment) this.target, v);
    }
}
