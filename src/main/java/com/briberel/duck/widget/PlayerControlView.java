package com.briberel.duck.widget;

import android.content.Context;

import com.lorvavo.app.R;

/** The player's bottom bar: {@link ControlView} with its speed and scale buttons as {@code R.id.tv_speed} and {@code R.id.tv_proportion}. */
public class PlayerControlView extends ControlView {

    public PlayerControlView(Context context) {
        super(context, R.id.tv_speed, R.id.tv_proportion);
    }
}
