/*
 * Lets one listener class serve eleven click sites. The constructor stores a selector and an
 * untyped target, and onClick casts the target to the type that selector expects. Most branches
 * hand the target and clicked view to a static handler, but branch 3 starts DownActivity itself. A
 * target that does not match its selector fails with ClassCastException only when the click
 * happens.
 */
package com.briberel.duck.activity;

import com.lorvavo.app.DownActivity;
import android.content.Intent;
import android.view.View;

import com.briberel.duck.fragment.FiveFragment;
import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.HomeTwoFragment;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.duck.hide.xiangjiao.XjPlayerActivity;
import com.briberel.duck.widget.ColorPickerDialog;

public final class ClickDispatchListener2 implements View.OnClickListener {
    public final int selector;
    /**
     * Declared as Object because its real type depends on selector; see the casts in onClick.
     */
    public final Object target;

    public ClickDispatchListener2(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                TranslationActivity.handleTranslateClick((TranslationActivity) target, view);
                return;
            case 1:
                VideoParseActivity.parseVideo((VideoParseActivity) target, view);
                return;
            case 2:
                WallpaperOneActivity.handleWallpaperOneClick((WallpaperOneActivity) target, view);
                return;
            case 3:
                WallpaperTwoLandscapeRefreshCallback listener = (WallpaperTwoLandscapeRefreshCallback) target;
                // Throws NullPointerException here if the target is null, before the field read
                // below.
                listener.getClass();
                WallpaperTwoActivity wallpaperTwoActivity = listener.outer;
                // The intent is built from the activity's context field, while startActivity is
                // called on the activity.
                wallpaperTwoActivity.startActivity(new Intent(wallpaperTwoActivity.context, DownActivity.class));
                return;
            case 4:
                FiveFragment.shareApp((FiveFragment) target, view);
                return;
            case 5:
                FourFragment.openSecondItem((FourFragment) target, view);
                return;
            case 6:
                HomeTwoFragment.startDownload((HomeTwoFragment) target, view);
                return;
            case 7:
                WwsqActivity.openCategory1((WwsqActivity) target, view);
                return;
            case 8:
                XjOneFragment.clickCategory3((XjOneFragment) target, view);
                return;
            case 9:
                XjPlayerActivity.handleXjPlayerClick((XjPlayerActivity) target, view);
                return;
            // Any selector outside 0 to 9, including negative values, lands here and expects a
            // ColorPickerDialog.
            default:
                ColorPickerDialog.onColorPickerClick((ColorPickerDialog) target, view);
        }
    }
}
