/*
 * Click listener that uses a fixed index to dispatch to one of eleven actions across activities,
 * fragments and an adapter, and casts its single target to whatever type that action needs. Most
 * branches call a static handler with the target and the clicked view; one dismisses a bottom
 * sheet directly.
 */
package com.briberel.duck.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briberel.duck.databinding.FragmentAppListBinding;
import com.briberel.duck.fragment.AppListFragment;
import com.briberel.duck.fragment.FourFragment;
import com.briberel.duck.fragment.HomeTwoFragment;
import com.briberel.duck.hide.chiguawang.CgwDetailActivity;
import com.briberel.duck.hide.wowoshequ.WwsqActivity;
import com.briberel.duck.hide.xiangjiao.XjOneFragment;
import com.briberel.music.adapter.MusicPlayListAdapter;

public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    /**
     * Typed Object because its real type depends on index: for example a TranslationActivity for
     * 0, a FragmentAppListBinding rather than a fragment for 3, and a FragmentActivity for 5. A
     * mismatch throws ClassCastException on click.
     */
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                TranslationActivity.onTranslationClick((TranslationActivity) target, v);
                break;
            case 1:
                VideoParseActivity.showScaleDrawer((VideoParseActivity) target, v);
                break;
            case 2:
                WordBoardActivity.onNavigationClick((WordBoardActivity) target, v);
                break;
            case 3:
                AppListFragment.hideLayoutAndRefresh((FragmentAppListBinding) target, v);
                break;
            case 4:
                FourFragment.openFirstItem((FourFragment) target, v);
                break;
            case 5:
                HomeTwoFragment.goBack((FragmentActivity) target, v);
                break;
            case 6:
                ((BottomSheetDialog) target).dismiss();
                break;
            case 7:
                CgwDetailActivity.onBackClick((CgwDetailActivity) target, v);
                break;
            case 8:
                WwsqActivity.navigateBack((WwsqActivity) target, v);
                break;
            case 9:
                XjOneFragment.clickCategory2((XjOneFragment) target, v);
                break;
            // Any index outside 0 to 9 lands here and treats the target as a MusicPlayListAdapter.
            default:
                MusicPlayListAdapter.onNewGoClick((MusicPlayListAdapter) target, v);
                break;
        }
    }
}
