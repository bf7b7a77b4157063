package com.briberel.duck.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvavo.app.R;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * DKPlayer's bottom bar (play, time, seek bar, full screen) with two more buttons before the full
 * screen one: playback speed ({@code R.id.shadow}) and picture scale ({@code R.id.imagebutton1}).
 * The screen hangs its own click handlers on them.
 */
public class ControlView extends VodControlView {

    public ControlView(Context context) {
        this(context, R.id.shadow, R.id.imagebutton1);
    }

    protected ControlView(Context context, int speedId, int scaleId) {
        super(context);
        addButton(speedId, android.R.drawable.ic_media_ff);
        addButton(scaleId, android.R.drawable.ic_menu_crop);
    }

    private void addButton(int id, int icon) {
        LinearLayout bar = findViewById(xyz.doikki.videocontroller.R.id.bottom_container);
        View fullScreen = findViewById(xyz.doikki.videocontroller.R.id.fullscreen);
        int size = getResources().getDimensionPixelSize(xyz.doikki.videocontroller.R.dimen.dkplayer_controller_height);
        int padding = getResources().getDimensionPixelSize(xyz.doikki.videocontroller.R.dimen.dkplayer_controller_icon_padding);
        ImageView button = new ImageView(getContext());
        button.setId(id);
        button.setImageResource(icon);
        button.setPadding(padding, padding, padding, padding);
        bar.addView(button, bar.indexOfChild(fullScreen), new LinearLayout.LayoutParams(size, size));
    }
}
