/*
 * Screen that colors its app bar and drawer with the theme's bar color and applies immersive
 * status and navigation bar settings with keyboard padding enabled. It also rounds two cards and
 * wires the back button to the activity's back handling.
 */
package com.lorvavo.app;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAaaBinding;
import com.lorvavo.utils.Utils;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {
    @Override
    public void initActivity(Bundle savedInstanceState) {
        Integer color = getBarColor(context);
        binding.appBarLayout.setBackgroundColor(getResources().getColor(color, context.getTheme()));
        binding.drawer.setBackgroundColor(getResources().getColor(color, context.getTheme()));
        // 沉浸式状态栏与导航栏设置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarColor(color);
        immersionBar.navigationBarColor(2131034186);
        immersionBar.statusBarDarkFont(false);
        // Dark navigation icons are used unless uiMode equals exactly 33; any other value,
        // including one with extra bits set, gives dark icons.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        // The click goes through the static onBackClicked to handleBackPressed and then
        // onBackPressed.
        binding.back.setOnClickListener(v -> onBackClicked(this, v));
        Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    private void initData() {
    }


    private void handleBackPressed(View v) {
        onBackPressed();
    }

    public static void onBackClicked(AaaActivity target, View p0) {
        target.handleBackPressed(p0);
    }
}
