/*
 * Lists sniffed audio entries and plays a tapped entry in a bottom-sheet player. onInitView
 * creates the adapter over listmap and the one MediaPlayer. A click goes through onAudioItemClick
 * to handleAudioItemClick, which inflates the dialog, stores its slider in seekBar and starts
 * async preparation of the entry's source. When the player is ready, handleMediaPrepared starts
 * playback, sizes the slider to the track and posts runnable, which moves the slider each second
 * while is is true. Closing the dialog resets the player and removes the ticker; most static
 * methods only forward to private instance methods or expose fields.
 */
package com.briberel.duck.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.app.R;
import com.briberel.duck.adapter.AudioSniffAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.briberel.duck.databinding.FragmentSniffImageBinding;
import com.lorvavo.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffAudioFragment extends BaseFragment<FragmentSniffImageBinding> {

    /**
     * Created in onInitView, so addImages and removeDataAll may only be called after the view has
     * been initialised.
     */
    private AudioSniffAdapter audioSniffAdapter;
    /**
     * Handed to the adapter at construction; rows are added and removed through the adapter, not
     * through this list directly.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * One player is shared by every dialog opened from this fragment; it is reset before each new
     * source and again on dismiss.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Always the slider of the most recently opened dialog; handleAudioItemClick assigns it before
     * preparation starts, so handleMediaPrepared and runnable see the current dialog.
     */
    private Slider seekBar;
    /**
     * True while the slider follows playback; onStartTrackingTouch clears it and
     * onStopTrackingTouch sets it again after seeking, so the ticker does not pull the thumb away
     * from the user's finger.
     */
    private boolean is = true;
    /**
     * Bound to the looper of the thread that constructs the fragment; runnable is posted and
     * removed here.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Self-reposting ticker: every run schedules itself one second later, even when nothing is
     * playing, so it keeps going until handleDialogDismiss removes it. The position is in
     * milliseconds, matching the slider range set from getDuration.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (is) {
                    // 更新 SeekBar 进度
                    seekBar.setValue((int) currentPosition);
                }
            }
            // 每隔一秒更新一次 SeekBar 进度
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Forwards one entry map to the adapter, which decides how the list and the view are updated.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addImages(final HashMap<String, Object> map) {
        audioSniffAdapter.addData(map);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(final Bundle savedInstanceState, final FragmentSniffImageBinding viewBinding, final FragmentActivity requireActivity) {
        final SlideInUpAnimator animation = new SlideInUpAnimator();
        animation.setAddDuration(400);
        viewBinding.rv.setItemAnimator(animation);
        // A cache of 9999 views means off-screen rows are practically never recycled.
        viewBinding.rv.setItemViewCacheSize(9999);

        // Created once per view initialisation; every later click reuses this instance.
        mediaPlayer = new MediaPlayer();

        audioSniffAdapter = new AudioSniffAdapter(listmap);
        // The lambda captures this so that the static onAudioItemClick can call back into this
        // instance; n is the clicked row position.
        audioSniffAdapter.setOnItemClickListener((view, n, map) -> onAudioItemClick(this, view, (HashMap) map, n));
        viewBinding.rv.setAdapter(audioSniffAdapter);
    }

    public void removeDataAll() {
        audioSniffAdapter.removeDataAll();
    }

    /**
     * The milliseconds are treated as an instant and formatted with a pattern returned by
     * stringDecrypt; a new formatter is built on every call, that is, once per label shown.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat(stringDecrypt("", 0));
       return dateFormat.format(date);
    }

    public static void onDialogShow(final SniffAudioFragment fragment, final BottomSheetDialog bottomSheetDialog, final DialogMusicPlayBinding viewBinding, final DialogInterface dialog) {
        fragment.handleDialogShow(bottomSheetDialog, viewBinding, dialog);
    }

    /**
     * Runs from the show listener, when the sheet's container exists; requireNonNull turns a
     * missing container into a NullPointerException. The sheet is forced open, and while it slides
     * the line view is resized.
     */
    private void handleDialogShow(final BottomSheetDialog bottomSheetDialog, final DialogMusicPlayBinding viewBinding, final DialogInterface dialog) {
        final FrameLayout parent = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from(Objects.requireNonNull(parent));
        from.setState(BottomSheetBehavior.STATE_EXPANDED);
        from.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View view, final int n) {
            }

            @Override
            public void onSlide(@NonNull final View view, final float n) {
                final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewBinding.line.getLayoutParams();
                // Material reports the slide offset from -1 (hidden) through 0 (collapsed) to 1
                // (expanded), so v runs from 0 to 2 and the width is 40·v dp: 0 dp hidden, 40 dp
                // collapsed, 80 dp expanded.
                final float v = n + 1.0f;
                layoutParams.width = Utils.dpToPx(SniffAudioFragment.this.context, 2.0f * 20.0f * v);
                viewBinding.line.setLayoutParams(layoutParams);
            }
        });
    }

    public static Slider getSeekBar(final SniffAudioFragment sniffAudioFragment) {
        return sniffAudioFragment.seekBar;
    }

    public static void onDialogDismiss(final SniffAudioFragment sniffAudioFragment, final DialogInterface dialogInterface) {
        sniffAudioFragment.handleDialogDismiss(dialogInterface);
    }

    /**
     * Reached on every kind of dismissal (button, playback completion or swipe); reset stops the
     * sound and returns the player to idle, and removing the callback stops the ticker.
     */
    private void handleDialogDismiss(final DialogInterface dialogInterface) {
        mediaPlayer.reset();
        handler.removeCallbacks(runnable);
    }

    /**
     * The slider reports its value as a float of milliseconds; it is truncated to int before
     * formatting.
     */
    private String buildSeekLabel(final float n) {
        return formatTime((int) n);
    }

    public static String formatSeekLabel(final SniffAudioFragment sniffAudioFragment, final float n) {
        return sniffAudioFragment.buildSeekLabel(n);
    }

    /**
     * Order matters: the range is set before the value, so setValue(0) always lies inside the new
     * range, and the ticker is posted only after playback has started.
     */
    private void handleMediaPrepared(final MediaPlayer player) {
        // MediaPlayer 准备好后开始播放
        player.start();
        // 设置 SeekBar 的最大值为音乐时长
        seekBar.setValueTo(player.getDuration());
        // The range becomes 0 to the duration in milliseconds; a three-minute track gives
        // 0..180000.
        seekBar.setValue(0);
        // 设置 SeekBar 标签显示的时间格式
        seekBar.setLabelFormatter(value -> formatSeekLabel(this, value));
        // On release, the player seeks to the slider value; releasing at 30000 jumps to 0:30,
        // after which automatic updates resume. The ticker's first run is posted right after this
        // listener is added.
        seekBar
                .addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
                    @Override
                    public void onStopTrackingTouch(@NonNull Slider slider) {
                        // 当用户停止拖动 SeekBar 时跳转到所选位置
                        int progress = (int) slider.getValue();
                        // 注意：MediaPlayer 的 seekTo 方法接受的参数是毫秒数
                        player.seekTo(progress);
                        is = true;
                    }
                    @Override
                    public void onStartTrackingTouch(@NonNull Slider slider) {
                        // 当用户开始拖动 SeekBar 时暂停自动更新进度
                        is = false;
                    }
                });
        // 开始更新 SeekBar 进度
        handler.post(runnable);
    }

    /**
     * Dismissing fires the dismiss listener, which resets the player; the player argument is not
     * used.
     */
    private static void dismissFromPlayer(final BottomSheetDialog bottomSheetDialog, final MediaPlayer mediaPlayer) {
        bottomSheetDialog.dismiss();
    }

    private static void dismissFromView(final BottomSheetDialog bottomSheetDialog, final View view) {
        bottomSheetDialog.dismiss();
    }

    public static MediaPlayer getMediaPlayer(final SniffAudioFragment sniffAudioFragment) {
        return sniffAudioFragment.mediaPlayer;
    }

    /**
     * Builds a new dialog and binding on every click while reusing the one player; opening the
     * dialog and starting preparation happen before the source is known to be valid.
     */
    private void handleAudioItemClick(final android.view.View view, final HashMap map, final int n) {
        try {
            final DialogMusicPlayBinding inflate = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BaseBottomSheetDialog);

            bottomSheetDialog.setContentView(inflate.getRoot());
            bottomSheetDialog.setOnShowListener(dialog -> onDialogShow(this, bottomSheetDialog, inflate, dialog));
            bottomSheetDialog.setOnDismissListener(dialogInterface -> onDialogDismiss(this, dialogInterface));
            bottomSheetDialog.show();
            // Window animations are set after show, when the dialog's window exists.
            bottomSheetDialog.getWindow().setWindowAnimations(R.style.NiceDgStyle22);
            Utils.setCardCorners(context, inflate.getRoot(),
                    24, 24, 0, 0
            );
            inflate.title.setText(stringDecrypt("", 0));
            // String.valueOf turns a missing key into the text "null" rather than throwing.
            inflate.subTitle.setText(String.valueOf(((HashMap) map).get(stringDecrypt("", 0))));
            // Assigned before prepareAsync so that the prepared callback updates this dialog's
            // slider.
            seekBar = inflate.seekbar;
            // reset is required because setDataSource is only allowed on an idle player, and the
            // shared player may still hold the previous track.
            try {
                // 重置 MediaPlayer
                mediaPlayer.reset();

                // 设置音乐文件路径
                mediaPlayer.setDataSource(String.valueOf(((HashMap) map).get(stringDecrypt("", 0))));
                // 准备 MediaPlayer
                mediaPlayer.prepareAsync();
                // 设置准备完成的监听器
                mediaPlayer.setOnPreparedListener(player -> onMediaPrepared(SniffAudioFragment.this, player));

                // Completion dismisses the dialog, and the dismiss listener then resets the
                // player.
                mediaPlayer.setOnCompletionListener(mp -> dismissOnCompletion(bottomSheetDialog, mp));
            } catch (IOException e) {
                // A bad source is only logged; the dialog stays open without playback.
                e.printStackTrace();
            }
            inflate.button1.setOnClickListener(v -> dismissOnClick(bottomSheetDialog, v));
        } catch (final JsonSyntaxException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    public static Handler getHandler(final SniffAudioFragment sniffAudioFragment) {
        return sniffAudioFragment.handler;
    }

    /**
     * Reads enc two characters at a time: each character's index in alf is one nibble, high then
     * low, giving one byte. The first byte is XORed with a fixed constant, and each later byte
     * with the previous output byte and a key derived from chiper. The bytes are then decoded as a
     * string, and any exception is logged and turned into an empty string.
     */
    public static String stringDecrypt(String enc, int chiper) {
        try {
            String alf = "";
            int bytes = enc.length() / 2;

            char[] cArray = enc.toCharArray();

            byte[] msg = new byte[bytes];
            for (int j = 0; j < bytes; j++) {
                int r = alf.indexOf(cArray[2 * j]) << 4;
                msg[j] = (byte) (alf.indexOf(cArray[2 * j + 1]) | r);
            }
            // Because chiper is mixed into the key, the same enc gives different output for
            // different chiper values.
            byte key = (byte) (chiper ^ 0x48);
            byte prev = (byte) (msg[0] ^ 0x44);
            msg[0] = prev;
            // Each output byte depends on all the bytes before it, so decoding must go strictly
            // front to back.
            for (int j = 1; j < bytes; j++) {
                prev = (byte) (prev ^ msg[j] ^ key);
                msg[j] = prev;
            }
            return new String(msg, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onAudioItemClick(final SniffAudioFragment sniffAudioFragment, final android.view.View view, final HashMap map, final int n) {
        sniffAudioFragment.handleAudioItemClick(view, map, n);
    }

    public static void dismissOnCompletion(BottomSheetDialog bottomSheetDialog, MediaPlayer mp) {
        dismissFromPlayer(bottomSheetDialog, mp);
    }

    public static void dismissOnClick(BottomSheetDialog bottomSheetDialog, View v) {
        dismissFromView(bottomSheetDialog, v);
    }

    /**
     * isAutoUpdate and setAutoUpdate give outside code read and write access to the same flag the
     * ticker checks.
     */
    public static boolean isAutoUpdate(SniffAudioFragment sniffAudioFragment) {
        return sniffAudioFragment.is;
    }

    public static void setAutoUpdate(SniffAudioFragment sniffAudioFragment, boolean b) {
        sniffAudioFragment.is = b;
    }

    public static void onMediaPrepared(SniffAudioFragment sniffAudioFragment, MediaPlayer mediaPlayer) {
        sniffAudioFragment.handleMediaPrepared(mediaPlayer);
    }
}
