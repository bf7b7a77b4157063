/*
 * Hosts a full-screen video player whose address and title arrive as intent extras. initActivity
 * sets up immersive bars, ExoPlayer decoding and a StandardVideoController whose control bar
 * depends on a boolean extra. The lifecycle callbacks pause, resume and release the player. Two
 * right-side drawer popups change playback speed or screen scale type. Each popup stores a label
 * string in the outer fields speed or proportion and recolours its five option labels; a later
 * popup reads that field when it is built.
 */
package com.briberel.duck.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPlayerBinding;
import com.briberel.duck.widget.PlayerControlView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.enums.PopupPosition;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.component.TitleView;

import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * Owns the player through the view binding, and so owns the only state the popups share: the speed
 * and proportion labels and the controller.
 */
public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    /**
     * Set from the outer decoder here; the speed popup later replaces it using its own decoder.
     * Nothing saves it in a Bundle, so a recreated activity starts from this initial value again.
     */
    private String speed = stringDecrypt("", 84);
    private String proportion = stringDecrypt("", 84);



    /**
     * Pauses playback whenever the activity leaves the foreground; onResume undoes this.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    /**
     * Builds a fresh popup on every click, so its onCreate runs again and reads the current
     * proportion value each time it opens.
     */
    private void openProportionDrawer(View view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasShadowBg = false;
        popupInfo.isDestroyOnDismiss = false;
        // The PopupInfo has to be assigned before show(), because it holds the right-hand
        // position, the disabled shadow and the keep-on-dismiss setting.
        BasePopupView popupView = new CustomDrawerPopupView1(this);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * Same construction as the proportion drawer, using the speed popup class and layout instead.
     */
    private void openSpeedDrawer(View view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupPosition = PopupPosition.Right;
        popupInfo.hasShadowBg = false;
        popupInfo.isDestroyOnDismiss = false;
        BasePopupView popupView = new CustomDrawerPopupView(this);
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * Used by the title bar's back button and by onActionClick, so both follow the normal back
     * path.
     */
    private void handleBack(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Built in initActivity and handed to the video view; it holds the components added there.
     */
    private StandardVideoController controller;

    /**
     * Releases the player after the superclass teardown, which frees the decoder held by the
     * ExoPlayer factory's instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoView.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The order matters. The bars are hidden, the player factory is chosen, full screen starts and
     * the URL is set, then the controller is assembled and attached, and only then does start()
     * begin playback.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Hides both the status and navigation bars and lets content draw full screen before the
        // player view is shown.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.init();

        // 使用ExoPlayer解码
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());

        // This flag picks the control bar. When it is true, scale type 1 and the stock
        // VodControlView are used. Otherwise the custom PlayerControlView is used, with its speed
        // and proportion buttons.
        boolean isShort = getIntent().getBooleanExtra(stringDecrypt("", 84), false);
        // Full screen is entered before the URL and controller are set; playback itself waits for
        // start() at the end.
        binding.videoView.startFullScreen();


        // A missing extra passes null to setUrl; nothing here checks for it.
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 84)));

        // The components are added in order: complete, error and prepare views, then the control
        // bar, then gestures and the title bar.
        controller = new StandardVideoController(this);
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        // Only the custom control bar wires the speed and proportion drawers, so neither drawer
        // can be opened when the flag is true.
        if (isShort) {
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new VodControlView(this));
        } else {
            // The click listeners are attached to child views found inside the control view before
            // it is added to the controller.
            PlayerControlView pv = new PlayerControlView(this);
            pv.findViewById(R.id.tv_speed).setOnClickListener(view -> openSpeedDrawer(view));
            pv.findViewById(R.id.tv_proportion).setOnClickListener(view -> openProportionDrawer(view));
            controller.addControlComponent(pv);
        }
        // Added after the control bar, so gestures work with either variant.
        controller.addControlComponent(new GestureView(this));

        // The value is inverted. When this boolean extra is true, the controller is told the
        // playback position cannot be changed; when it is false or absent, position changes stay
        // allowed.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 84), false));
        // The back button inside the title bar is routed to handleBack instead of the component's
        // own handling.
        TitleView titleBar = new TitleView(this);
        titleBar.findViewById(R.id.back).setOnClickListener(view -> handleBack(view));

        titleBar.setTitle(getIntent().getStringExtra(stringDecrypt("", 84)));
        controller.addControlComponent(titleBar);
        // The controller is attached before start() so that all its components are in place when
        // the player reports its first state.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }


    /**
     * A non-static inner class, so it reaches the outer binding and the proportion field directly.
     * Its stringDecrypt hides the outer one, so every decoding call inside this class uses the
     * 0x16/0x03 constants below.
     */
    public class CustomDrawerPopupView1 extends DrawerPopupView {
        public CustomDrawerPopupView1(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_proportion_view;
        }

        /**
         * Looks up the five option labels, then tests the stored proportion against each option's
         * label, colouring any label that matches. Finally it binds each option row to its apply
         * method.
         */
        @Override
        public void onCreate() {
            super.onCreate();

            TextView tvScale0 = findViewById(2131231631);
            TextView tvScale1 = findViewById(2131231638);
            TextView tvScale4 = findViewById(2131231639);
            TextView tvScale3 = findViewById(2131231640);
            TextView tvScale5 = findViewById(2131231641);
            // Five separate ifs rather than an else chain, so every comparison is evaluated even
            // after one has matched.
            if (PlayerActivity.this.proportion.equals(stringDecrypt("", 83))) {
                tvScale0.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (PlayerActivity.this.proportion.equals(stringDecrypt("", 83))) {
                tvScale1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (PlayerActivity.this.proportion.equals(stringDecrypt("", 83))) {
                tvScale4.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (PlayerActivity.this.proportion.equals(stringDecrypt("", 83))) {
                tvScale3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            if (PlayerActivity.this.proportion.equals(stringDecrypt("", 83))) {
                tvScale5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            }
            // Each lambda passes the clicked option's label as the first argument and the other
            // four after it, which is the parameter order every apply method expects.
            findViewById(2131230883).setOnClickListener(view1 -> applyProportionScale0(tvScale0, tvScale1, tvScale4, tvScale3, tvScale5, view1));
            findViewById(2131230884).setOnClickListener(view1 -> applyProportionScale1(tvScale1, tvScale0, tvScale4, tvScale3, tvScale5, view1));
            findViewById(2131230885).setOnClickListener(view1 -> applyProportionScale4(tvScale4, tvScale1, tvScale0, tvScale3, tvScale5, view1));
            findViewById(2131230886).setOnClickListener(view1 -> applyProportionScale3(tvScale3, tvScale1, tvScale4, tvScale0, tvScale5, view1));
            findViewById(2131230887).setOnClickListener(view1 -> applyProportionScale5(tvScale5, tvScale1, tvScale4, tvScale3, tvScale0, view1));
        }

        /**
         * These static wrappers simply forward to the matching private apply method on the given
         * popup instance, with the arguments in the same order.
         */
        public static void selectProportionScale0(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applyProportionScale0(t1, t2, t3, t4, t5, v); }
        public static void selectProportionScale1(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applyProportionScale1(t1, t2, t3, t4, t5, v); }
        public static void selectProportionScale3(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applyProportionScale3(t1, t2, t3, t4, t5, v); }
        public static void selectProportionScale4(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applyProportionScale4(t1, t2, t3, t4, t5, v); }
        public static void onPlayerOptionClick(CustomDrawerPopupView1 p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applyProportionScale5(t1, t2, t3, t4, t5, v); }

        /**
         * Each apply method follows the same three steps: it sets the scale type on the player,
         * stores the new label in the outer field so the next popup opens with it, then sets a
         * colour on the selected label first and on the other four after it.
         */
        private void applyProportionScale3(TextView tvScale3, TextView tvScale1, TextView tvScale4, TextView tvScale0, TextView tvScale5, View view) {
            binding.videoView.setScreenScaleType(3);
            PlayerActivity.this.proportion = stringDecrypt("", 83);

            tvScale3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale4.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale0.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
        }

        private void applyProportionScale5(TextView tvScale5, TextView tvScale1, TextView tvScale4, TextView tvScale3, TextView tvScale0, View view) {
            binding.videoView.setScreenScaleType(5);
            PlayerActivity.this.proportion = stringDecrypt("", 83);

            tvScale5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale4.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale0.setTextColor(Color.parseColor(stringDecrypt("", 83)));
        }

        private void applyProportionScale1(TextView tvScale1, TextView tvScale0, TextView tvScale4, TextView tvScale3, TextView tvScale5, View view) {
            binding.videoView.setScreenScaleType(1);
            PlayerActivity.this.proportion = stringDecrypt("", 83);

            tvScale1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale0.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale4.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
        }

        private void applyProportionScale0(TextView tvScale0, TextView tvScale1, TextView tvScale4, TextView tvScale3, TextView tvScale5, View view) {
            binding.videoView.setScreenScaleType(0);
            PlayerActivity.this.proportion = stringDecrypt("", 83);

            tvScale0.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale4.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
        }

        private void applyProportionScale4(TextView tvScale4, TextView tvScale1, TextView tvScale0, TextView tvScale3, TextView tvScale5, View view) {
            binding.videoView.setScreenScaleType(4);
            PlayerActivity.this.proportion = stringDecrypt("", 83);

            tvScale4.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale1.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale0.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale3.setTextColor(Color.parseColor(stringDecrypt("", 83)));
            tvScale5.setTextColor(Color.parseColor(stringDecrypt("", 83)));
        }

        // Decodes a hex-encoded, XOR-chained string.
        public static String stringDecrypt(String data, int salt) {
            // Any exception during decoding is caught below, printed, and the literal after the
            // catch block is returned instead.
            try {
                // Two input characters make one byte, so an odd trailing character is dropped by
                // the integer division.
                byte[] rawData = new byte[data.length() / 2];
                char[] cipherChars = data.toCharArray();
                for (int i = 0; i < data.length() / 2; i++) {
                    // The high nibble is the position of the first character in the alphabet
                    // string and the low nibble is the position of the second.
                    rawData[i] = (byte) (("".indexOf(cipherChars[i * 2]) << 4) | ("".indexOf(cipherChars[i * 2 + 1])));
                }
                // For example, salt 84 (0x54) gives key 0x54 ^ 0x16 = 0x42.
                byte key = (byte) (salt ^ 0x16);
                // The first byte is unmasked with a fixed constant alone. Each later byte also
                // depends on the previous decoded byte, so one bad byte corrupts every byte after
                // it.
                byte b = (byte) (rawData[0] ^ 0x03);
                rawData[0] = b;
                // Worked example with raw bytes 0x10, 0x20 and key 0x42: the first byte becomes
                // 0x10 ^ 0x03 = 0x13, and the second becomes 0x13 ^ 0x20 ^ 0x42 = 0x71.
                for (int i = 1; i < data.length() / 2; i++) {
                    b = (byte) (b ^ rawData[i] ^ key);
                    rawData[i] = b;
                }
                // The bytes are turned into text with the charset named by this argument.
                return new String(rawData, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

    }

    /**
     * Mirrors the proportion drawer but controls playback speed. Its own stringDecrypt, using the
     * 0x66/0x21 constants, hides the outer one for every call made inside this class.
     */
    public class CustomDrawerPopupView extends DrawerPopupView {
        public CustomDrawerPopupView(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.popup_speed_view;
        }

        /**
         * Colours whichever of the five speed labels equals the stored speed string, then wires
         * each row to the method that sets its rate.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            TextView s075 = findViewById(2131231631);
            TextView s1 = findViewById(2131231638);
            TextView s125 = findViewById(2131231639);
            TextView s15 = findViewById(2131231640);
            TextView s2 = findViewById(2131231641);
            // The stored speed value was last written by one of this class's apply methods, or by
            // the outer field initializer if no speed has been picked yet.
            if (PlayerActivity.this.speed.equals(stringDecrypt("", 5))) {
                s075.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            }
            if (PlayerActivity.this.speed.equals(stringDecrypt("", 5))) {
                s1.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            }
            if (PlayerActivity.this.speed.equals(stringDecrypt("", 5))) {
                s125.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            }
            if (PlayerActivity.this.speed.equals(stringDecrypt("", 5))) {
                s15.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            }
            if (PlayerActivity.this.speed.equals(stringDecrypt("", 5))) {
                s2.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            }

            // As in the proportion drawer, the clicked label is passed first, so each apply method
            // colours it before the other four.
            findViewById(2131230883).setOnClickListener(view -> applySpeed075(s075, s1, s125, s15, s2, view));
            findViewById(2131230884).setOnClickListener(view -> applySpeed100(s1, s075, s125, s15, s2, view));
            findViewById(2131230885).setOnClickListener(view -> applySpeed125(s125, s1, s075, s15, s2, view));
            findViewById(2131230886).setOnClickListener(view -> applySpeed150(s15, s1, s125, s075, s2, view));
            findViewById(2131230887).setOnClickListener(view -> applySpeed200(s2, s1, s125, s15, s075, view));
        }

        /**
         * Static forwarders to the private apply methods; the arguments are passed through
         * unchanged.
         */
        public static void selectSpeed075(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applySpeed075(t1, t2, t3, t4, t5, v); }
        public static void selectSpeed100(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applySpeed100(t1, t2, t3, t4, t5, v); }
        public static void selectSpeed125(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applySpeed125(t1, t2, t3, t4, t5, v); }
        public static void selectSpeed150(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applySpeed150(t1, t2, t3, t4, t5, v); }
        public static void selectSpeed200(CustomDrawerPopupView p, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, View v) { p.applySpeed200(t1, t2, t3, t4, t5, v); }

        /**
         * Sets a 1.25x rate on the player, then records the label and recolours the labels in the
         * same way as the other speed methods.
         */
        private void applySpeed125(TextView s125, TextView s1, TextView s075, TextView s15, TextView s2, View view) {
            binding.videoView.setSpeed(1.25f);
            PlayerActivity.this.speed = stringDecrypt("", 5);

            s125.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s1.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s075.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s15.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s2.setTextColor(Color.parseColor(stringDecrypt("", 5)));

        }

        private void applySpeed200(TextView s2, TextView s1, TextView s125, TextView s15, TextView s075, View view) {
            binding.videoView.setSpeed(2f);
            PlayerActivity.this.speed = stringDecrypt("", 5);

            s2.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s1.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s125.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s15.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s075.setTextColor(Color.parseColor(stringDecrypt("", 5)));

        }

        private void applySpeed150(TextView s15, TextView s1, TextView s125, TextView s075, TextView s2, View view) {
            binding.videoView.setSpeed(1.5f);
            PlayerActivity.this.speed = stringDecrypt("", 5);

            s15.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s1.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s125.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s075.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s2.setTextColor(Color.parseColor(stringDecrypt("", 5)));
        }

        private void applySpeed075(TextView s075, TextView s1, TextView s125, TextView s15, TextView s2, View view) {
            binding.videoView.setSpeed(0.75f);
            PlayerActivity.this.speed = stringDecrypt("", 5);

            s075.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s1.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s125.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s15.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s2.setTextColor(Color.parseColor(stringDecrypt("", 5)));
        }

        private void applySpeed100(TextView s1, TextView s075, TextView s125, TextView s15, TextView s2, View view) {
            binding.videoView.setSpeed(1.0f);
            PlayerActivity.this.speed = stringDecrypt("", 5);

            s1.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s075.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s125.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s15.setTextColor(Color.parseColor(stringDecrypt("", 5)));
            s2.setTextColor(Color.parseColor(stringDecrypt("", 5)));
        }

        // Decodes a hex-encoded, XOR-chained string.
        public static String stringDecrypt(String data, int salt) {
            try {
                byte[] rawData = new byte[data.length() / 2];
                char[] cipherChars = data.toCharArray();
                for (int i = 0; i < data.length() / 2; i++) {
                    rawData[i] = (byte) (("".indexOf(cipherChars[i * 2]) << 4) | ("".indexOf(cipherChars[i * 2 + 1])));
                }
                // Differs from the other two decoders only in these two constants. With salt 5,
                // for example, the key is 0x05 ^ 0x66 = 0x63.
                byte key = (byte) (salt ^ 0x66);
                byte b = (byte) (rawData[0] ^ 0x21);
                rawData[0] = b;
                for (int i = 1; i < data.length() / 2; i++) {
                    b = (byte) (b ^ rawData[i] ^ key);
                    rawData[i] = b;
                }
                return new String(rawData, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

    }



    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String data, int salt) {
        // The same scheme as the nested decoders. It is used by the outer field initializers and
        // by initActivity's extra keys, since those calls are outside both nested classes.
        try {
            byte[] rawData = new byte[data.length() / 2];
            char[] cipherChars = data.toCharArray();
            for (int i = 0; i < data.length() / 2; i++) {
                rawData[i] = (byte) (("".indexOf(cipherChars[i * 2]) << 4) | ("".indexOf(cipherChars[i * 2 + 1])));
            }
            // With salt 84, for example, the key is 0x54 ^ 0x5B = 0x0F, and the first byte is
            // unmasked with 0x61.
            byte key = (byte) (salt ^ 0x5B);
            byte b = (byte) (rawData[0] ^ 0x61);
            rawData[0] = b;
            for (int i = 1; i < data.length() / 2; i++) {
                b = (byte) (b ^ rawData[i] ^ key);
                rawData[i] = b;
            }
            return new String(rawData, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A static entry point that sends a view click to the given activity's back handling.
     */
    public static void onActionClick(PlayerActivity activity, View view) {
        activity.handleBack(view);
    }
}
