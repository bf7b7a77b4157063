/*
 * Plays a video full screen with ExoPlayer. It first hides the system bars and calls finish when a
 * local file is missing; that file's path is the app files directory plus an entry from
 * MainActivity.task. It then builds a StandardVideoController from gesture, completion, prepare,
 * either VOD or live controls, error and title components. The video URL and title come from
 * intent extras, and playback starts at the end of initActivity. The lifecycle callbacks pause,
 * resume and release the video view.
 */
package com.briberel.duck.hide.wowoshequ;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MainActivity;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjPlayerBinding;
import com.lorvavo.utils.FileUtils;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.TitleView;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * 类功能:视频播放
 */
public class WwPlayerActivity extends BaseActivity<ActivityXjPlayerBinding> {

    private StandardVideoController controller;

    private String speed = stringDecrypt("", 51);
    private String proportion = stringDecrypt("", 51);

    @Override
    public void initActivity(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        //本地文件不存在时关闭页面
        if (!FileUtils.isFile2(context.getFilesDir() + stringDecrypt("", 51) + MainActivity.task.get(stringDecrypt("", 51)))) {
            finish();
        }
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        //创建控制器
        controller = new StandardVideoController(this);
        //添加控制组件
        controller.addControlComponent(new GestureView(this));
        //新增播放完成后组件
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        // When the boolean extra is absent it defaults to false, which gives the seekable VOD
        // controls; true selects the live controls.
        if (!getIntent().getBooleanExtra(stringDecrypt("", 51), false)) {
            VodControlView statusView = new VodControlView(this);
            controller.addControlComponent(statusView);
        } else {
            controller.addControlComponent(new LiveControlView(this));
        }
        controller.addControlComponent(new ErrorView(this));
        //禁用滑动更改进度
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 51), false));
        TitleView titleView = new TitleView(this);//标题
        // The back button inside TitleView routes through onBackClick to onBackPressed, so it
        // closes the screen the same way the system back key does.
        View close = titleView.findViewById(R.id.back);
        close.setOnClickListener(this::onBackClick);
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 51)));//设置标题
        controller.addControlComponent(titleView);//添加标题
        binding.videoView.setVideoController(controller);//绑定ControlView
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 51)));//设置视频地址
        // Starting comes last, after the player factory, controller and URL are all in place.
        binding.videoView.start();
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing frees the player when the activity is destroyed.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Uses the same hex-to-bytes and chained-XOR scheme as the other decoders, but the mask is key
     * ^ 0x27 and the first byte is XORed with 2. For key 51 (0x33) the mask is 0x14. On any
     * exception it returns an empty string.
     */
    public static String stringDecrypt(String value, int key) {
        try {
            //十六进制转字节
            int len = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            //逐字节异或还原
            byte mask = (byte) (key ^ 0x27);
            byte last = (byte) (bytes[0] ^ 2);
            bytes[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ bytes[i] ^ mask);
                bytes[i] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets other code trigger the private back-click handler on a given activity.
     */
    public static void dispatchViewClick(WwPlayerActivity activity, View view) {
        activity.onBackClick(view);
    }
}
