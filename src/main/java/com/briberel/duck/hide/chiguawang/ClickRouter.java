package com.briberel.duck.hide.chiguawang;

import android.view.View;

import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.music.activity.MusicActivity;

public final class ClickRouter implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ClickRouter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                CgwActivity.handleClick((CgwActivity) target, v);
                break;
            case 1:
                XjOneFragment.handleClick((XjOneFragment) target, v);
                break;
            default:
                MusicActivity.
                        handleClick((MusicActivity) target, v);
                break;
        }
    }
}
