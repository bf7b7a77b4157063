/*
 * Plays one video full screen. It hides the system bars and builds a player controller whose
 * control bar depends on a boolean intent extra. It then requests the video details over HTTP and
 * starts playback once the stream address is parsed from the JSON reply. The lifecycle callbacks
 * pause, resume and release the same video view, so playback follows the activity's state.
 */
package com.briberel.duck.hide.xiangjiao;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityXjPlayerBinding;
import com.lorvavo.utils.BodyConverter;

import java.util.HashMap;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;

import com.lorvavo.utils.HttpRequest;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class XjPlayerActivity extends BaseActivity<ActivityXjPlayerBinding>
{
    /**
     * Created in initActivity and attached to the video view; the components added to it there
     * make up the whole on-screen control layer.
     */
    private StandardVideoController controller;

    private String speed = stringDecrypt("", 124),
            proportion = stringDecrypt("", 124);

    @Override
    public void initActivity(Bundle savedInstanceState)
    {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The ExoPlayer-backed factory is set before the controller and URL, so the player created
        // for playback comes from it.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.stopFullScreen();
        controller = new StandardVideoController(this);
        controller.addControlComponent(new PrepareView(this)); //准备播放界面
        controller.addControlComponent(new GestureView(this)); //滑动控制视图
        controller.addControlComponent(new CompleteView(this)); //自动完成播放界面
        // When the boolean extra is true, the on-demand control bar is used; when it is false or
        // absent, the default of false selects the live control bar.
        if (getIntent().getBooleanExtra(stringDecrypt("", 124), false)) {
            VodControlView vodControlView = new VodControlView(this);
            controller.addControlComponent(vodControlView);
        } else {
            LiveControlView liveControlView = new LiveControlView(this);
            controller.addControlComponent(liveControlView);
        }
        controller.addControlComponent(new ErrorView(this));
        // Gesture seeking is allowed only when the boolean extra is false or absent.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 124), false));
        TitleView titleView = new TitleView(this);
        // The title bar's back button goes through onBackPressed, so it behaves exactly like the
        // system back key.
        titleView.findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 124)));
        controller.addControlComponent(titleView); //标题栏
        // All components are added before the controller is attached to the view.
        binding.videoView.setVideoController(controller); //设置控制器
        HttpRequest rq = new HttpRequest();
        // The request URL is a fixed prefix joined to a string extra; if that extra is missing,
        // Java string concatenation appends the text "null".
        rq.url = stringDecrypt("", 124) + getIntent().getStringExtra(stringDecrypt("", 124));
        rq.addParam(stringDecrypt("", 124), stringDecrypt("", 124));
        rq.execute().enqueue(new BodyConverter(2)
        {
            @Override
            public void onError(Exception e)
            {

            }

            @Override
            public void onSuccess(Object o)
            {
                // The converter delivers the body as a String, which is cast here before JSON
                // parsing.
                String body = (String) o;
                HashMap<String, Object> map = new Gson().fromJson(body, new TypeToken<HashMap<String, Object>>()
                {
                }.getType());
                    // One field of the outer object is serialized back to JSON and parsed again.
                    // Gson fills Object-typed values with its own map type, and this round trip
                    // turns that into a HashMap.
                    HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(decodeString(""))), new TypeToken<HashMap<String, Object>>()
                    {
                    }.getType());
                    // Skips playback if the activity was destroyed before the reply arrived, or if
                    // the nested object is absent.
                    if (isDestroyed() || map1 == null) return;
                    binding.videoView.setUrl(String.valueOf(map1.get(decodeString(""))));
                    binding.videoView.start();


            }

            // Turns each pair of characters into one byte, using a lookup string for the high and
            // low nibbles. It then chains XOR: the first byte is XORed with 0x64, and each later
            // byte becomes the previous decoded byte ^ its raw byte ^ 106. Any exception prints a
            // stack trace and yields "".
            public static String decodeString(String s)
            {
                try {
                    byte[] buf = new byte[s.length() / 2];
                    int len = buf.length;
                    char[] chars = s.toCharArray();
                    for (int i = 0; i < len; i++) {
                        buf[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte b = (byte) 106;
                    byte cur = (byte) (buf[0] ^ 0x64);
                    buf[0] = cur;
                    for (int i = 1; i < len; i++) {
                        cur = (byte) (cur ^ buf[i] ^ b);
                        buf[i] = cur;
                    }
                    return new String(buf, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The video view is released after the superclass teardown, freeing the player when the
        // screen goes away.
        binding.videoView.release();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing with the activity stops playback while the screen is hidden; onResume continues
        // it.
        binding.videoView.pause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Uses the same pair-to-byte and chained-XOR scheme as decodeString, but the chain constant is
     * key ^ 0x2b and the first byte is XORed with 0x5f. For key 124, b = 0x7c ^ 0x2b = 0x57, so
     * raw bytes r0, r1 give d0 = r0 ^ 0x5f and d1 = d0 ^ r1 ^ 0x57.
     */
    public static String stringDecrypt(String s, int key) {
        //字符串解密
        try {
            byte[] buf = new byte[s.length() / 2];
            int len = buf.length;
            char[] chars = s.toCharArray();
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }
            byte b = (byte) (key ^ 0x2b);
            byte cur = (byte) (buf[0] ^ 0x5f);
            buf[0] = cur;
            for (int i = 1; i < len; i++) {
                cur = (byte) (cur ^ buf[i] ^ b);
                buf[i] = cur;
            }
            s = new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    /**
     * A static click handler that returns to the previous screen by calling onBackPressed on the
     * given activity.
     */
    public static void handleXjPlayerClick(XjPlayerActivity activity, android.view.View view) {
        activity.onBackPressed();
    }
}
