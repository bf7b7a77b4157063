/*
 * A single View.OnClickListener that stands in for twelve different click handlers across
 * activities, fragments and a dialog. The constructor stores an integer selector and an untyped
 * target. onClick casts the target to the type that matches the selector and passes it, with the
 * clicked view, to that type's static handler.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.OneFragment;
import com.briberel.duck.hide.chiguawang.Cgw1Activity;
import com.briberel.duck.hide.wowoshequ.WwCategoryActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjActivity;

// Routes a click to the handler selected by switching_field.
public final class ClickDispatchListener implements View.OnClickListener {
    public final int switching_field;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        Object obj = this.target;

        // Cases 0 to 10 each need a matching target type. Any other selector value treats the
        // target as an AlertDialog and dismisses it. A mismatched selector and target fail at the
        // cast with ClassCastException.
        switch (i) {
            case 0:
                Rc4Activity.handleButton2Click((Rc4Activity) obj, view);
                return;
            case 1:
                ShortVideoTestActivity.onDownloadsClick((ShortVideoTestActivity) obj, view);
                return;
            case 2:
                TimeActivity.toggleLayout((TimeActivity) obj, view);
                return;
            case 3:
                VolumeActivity.onButtonClick((VolumeActivity) obj, view);
                return;
            case 4:
                WallpaperSearchActivity.onNavigationClick((WallpaperSearchActivity) obj, view);
                return;
            case 5:
                FourFragment.openMyCollection((FourFragment) obj, view);
                return;
            case 6:
                OneFragment.openSearchPage((OneFragment) obj, view);
                return;
            case 7:
                Cgw1Activity.onViewClick((Cgw1Activity) obj, view);
                return;
            case 8:
                WwCategoryActivity.handleNavigationClick((WwCategoryActivity) obj, view);
                return;
            case 9:
                WwsqActivity.openCategory4((WwsqActivity) obj, view);
                return;
            case 10:
                XjActivity.onViewClick((XjActivity) obj, view);
                return;
            default:
                ((AlertDialog) obj).dismiss();
                return;
        }
    }

    /**
     * The selector comes first and the target second, the reverse of the argument order used by
     * ButtonCheckedListener, DrawActivityRunnable and DialogClickListener2Item.
     */
    public ClickDispatchListener(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }
}
