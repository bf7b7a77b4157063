/*
 * Runs a landscape, full-screen piano screen: the seek bar scrolls the piano view, the arrow
 * buttons step the seek bar by about one visible screen width, and the music button starts an
 * auto-play thread over a fixed note list. The activity registers itself as the listener for the
 * piano, audio loading, auto-play, the seek bar and the three buttons in initActivity, so every
 * event comes back to its own callbacks. Status messages are toasts whose text comes from
 * stringDecrypt. The piano's sound pool is released when the activity is destroyed.
 */
package com.briberel.duck.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.oblabex.pianoview.utils.SoundPoolPlayer;
import com.oblabex.pianoview.view.PianoView;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPianoBinding;

import java.util.ArrayList;

import com.oblabex.pianoview.view.AutoPlayThread;
import com.oblabex.pianoview.listener.AutoPlayListener;
import com.oblabex.pianoview.listener.PianoListener;
import com.oblabex.pianoview.listener.AudioLoadListener;
import com.oblabex.pianoview.entity.LitterStar;
import com.oblabex.pianoview.entity.PianoKey;

public class PianoActivity extends BaseActivity<ActivityPianoBinding> implements PianoListener, AudioLoadListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, AutoPlayListener {
    private static final float SEEKBAR_OFFSET_SIZE = -20;
    /**
     * Seek bar percent that matches one visible screen of piano. It is 0 until the first click
     * computes it.
     */
    private int scrollProgress = 0;
    /**
     * Checked before auto-play starts and cleared when auto-play ends.
     */
    private boolean isPlay = false;

    @Override
    public void onClick(View v) {
        if (scrollProgress == 0) {
            try {
                // Visible width as a percent of the full piano width, truncated. For example, 400
                // * 100 / 1600 = 25. If the piano width is 0, the exception is caught and the
                // value stays 0.
                scrollProgress = binding.pv.getLayoutWidth() * 100 / binding.pv.getPianoWidth();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v.getId() == R.id.ivRightArrow) {
            // The default of 100 means that with no step size, or a step past the end, the bar
            // jumps to the right end. From 90 with a step of 25, 115 is over 100, so it lands on
            // 100.
            int progress = 100;
            if (scrollProgress != 0) {
                int progressTemp = binding.sb.getProgress() + scrollProgress;
                if (progressTemp <= 100) {
                    progress = progressTemp;
                }
            }
            binding.sb.setProgress(progress);
        } else if (v.getId() == R.id.ivLeftArrow) {
            // Mirrors the right arrow and clamps to the left end: from 10 with a step of 25, -15
            // is below 0, so it lands on 0.
            int progress = 0;
            if (scrollProgress != 0) {
                int progressTemp = binding.sb.getProgress() - scrollProgress;
                if (progressTemp >= 0) {
                    progress = progressTemp;
                }
            }
            binding.sb.setProgress(progress);
        } else if (v.getId() == R.id.ivMusic) {
            if (!isPlay) {
                //未在自动播放时开始自动播放
                PianoView pianoView = binding.pv;
                if (!pianoView.isAutoPlaying) {
                    // The view is marked auto-playing and key presses are blocked before the
                    // thread starts, so a second tap while it runs skips this block.
                    pianoView.isAutoPlaying = true;
                    pianoView.setCanPress(false);
                    new AutoPlayThread(pianoView, litterStarList).start();
                }
            }
        }
    }


    @Override
    public void onPianoClick(PianoKey.Note note, PianoKey.Kind kind, int index, int octave) {

    }

    @Override
    public void initActivity(Bundle parm) {
        //沉浸式状态栏设置
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        //设置能发出的最大声音流数
        binding.pv.setSoundPollMaxStream(10);
        //设置滑块向左偏移
        binding.sb.setThumbOffset((int) convertDpToPixel(SEEKBAR_OFFSET_SIZE));

        binding.pv.setPianoListener(this);
        binding.pv.setAutoPlayListener(this);
        binding.pv.setLoadAudioListener(this);
        binding.sb.setOnSeekBarChangeListener(this);
        binding.ivRightArrow.setOnClickListener(this);
        binding.ivLeftArrow.setOnClickListener(this);
        binding.ivMusic.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, from the user or from setProgress in onClick, scrolls the piano
        // to that percent.
        binding.pv.scroll(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private float convertDpToPixel(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // 160 dpi is the baseline density. At 480 dpi the factor is 3, so -20 dp becomes -60 px.
        return dp * (metrics.densityDpi / 160f);
    }

    @Override
    public void onResume() {
        // Landscape is requested only when it is not already the requested orientation, before the
        // base class resumes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放钢琴音频资源
        SoundPoolPlayer player = binding.pv.soundPlayer;
        if (player != null) {
            // The player's listener is cleared, then the pool is released before its reference is
            // dropped. Both sound id lists are emptied and set to null.
            player.listener = null;
            player.soundPool.release();
            player.soundPool = null;
            player.whiteKeySoundIds.clear();
            player.whiteKeySoundIds = null;
            player.blackKeySoundIds.clear();
            player.blackKeySoundIds = null;
        }
    }

    @Override
    public void loadPianoAudioStart() {
        // Audio loading start, finish and error each show only a short toast.
        Toast.makeText(context, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioFinish() {
        Toast.makeText(context, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadPianoAudioProgress(int progress) {

    }

    @Override
    public void loadPianoAudioError(Exception e) {
        Toast.makeText(context, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoInitFinish() {

    }

    @Override
    public void onPianoAutoPlayStart() {
        Toast.makeText(this, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPianoAutoPlayEnd() {
        Toast.makeText(this, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
        // Clearing isPlay lets the music button pass its first check again.
        isPlay = false;
    }

    /**
     * Built once per activity instance and given to every AutoPlayThread this activity starts.
     */
    private final ArrayList<LitterStar> litterStarList = littleStar();

    // 自动播放的《小星星》：中音区白键，每句七个音，句末的音拉长
    private static ArrayList<LitterStar> littleStar() {
        String notes = "115566544332215544332554433211556654433221";
        ArrayList<LitterStar> list = new ArrayList<>();
        for (int i = 0; i < notes.length(); i++) {
            // Each digit minus '1' gives a 0-based value, so '1' becomes 0 and '5' becomes 4. The
            // 42 characters make 6 phrases; indices 6, 13 … 41 satisfy i % 7 == 6 and get 1000,
            // and all other notes get 500.
            list.add(new LitterStar(PianoKey.Kind.WHITE_KEY, 4, notes.charAt(i) - '1', i % 7 == 6 ? 1000 : 500));
        }
        return list;
    }

    /**
     * Reads the input as pairs of characters, each pair giving one byte through a lookup string.
     * It then chains XOR: the first byte with a constant, and each later byte with the previous
     * result and a key from the second argument. Any exception is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String str, int packageinfolengthA) {
        try {
            int receiver = str.length();
            char[] packageinfolengthc = str.toCharArray();
            byte[] bytes = new byte[receiver / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(packageinfolengthc[i * 2]) << 4) | "".indexOf(packageinfolengthc[(i * 2) + 1]));

            }
            byte triggerNotificationType2 = (byte) (packageinfolengthA ^ 4);
            byte triggerNotificationType3 = (byte) (bytes[0] ^ 0x2e);
            bytes[0] = triggerNotificationType3;
            for (int i = 1; i < bytes.length; i++) {
                triggerNotificationType3 = (byte) (triggerNotificationType3 ^ bytes[i] ^ triggerNotificationType2);
                bytes[i] = triggerNotificationType3;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
