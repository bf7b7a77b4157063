/*
 * Shows a paged list of music items and plays a chosen one in a bottom sheet. A refresh fetches
 * page zero and passes the response to MusicOneRefreshCallback. Load-more fetches the next page
 * number held in ye and appends its rows to listmap. playMusic requests a stream address for one
 * row before it opens the player sheet. One MediaPlayer, made in onInitView, is reset and reused
 * for every track, and a Handler-driven runnable moves the sheet's Slider once a second during
 * playback. Static accessors expose private fields and methods to code outside the class.
 */
package com.briberel.duck.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lorvavo.app.DialogShowListener;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.DialogMusicPlayBinding;
import com.briberel.duck.databinding.FragmentMusicOneBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.lorvavo.utils.HttpRequest;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    /**
     * Rows shown by the list; load-more appends to this same list in place rather than replacing
     * it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows of the most recent extra page only; its size gives the count passed to
     * notifyItemRangeInserted.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page index sent in the list request: refresh resets it to 0, load-more raises it before
     * sending and lowers it again on a network error.
     */
    private int ye = 0;
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    /**
     * When false, the runnable leaves the slider untouched although playback continues;
     * setSeekEnabled flips it.
     */
    private boolean is = true;
    /**
     * Bound to the looper of the thread that builds the fragment, so the runnable runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Once posted, it re-posts itself every second whether or not the player is playing, until it
     * is removed from handler. The slider value is the position in milliseconds, matching the
     * duration set as its maximum when the track is prepared.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                long currentPosition = mediaPlayer.getCurrentPosition();
                if (is) {
                    seekBar.setValue((int) currentPosition); // 更新SeekBar进度
                }
            }
            handler.postDelayed(this, 1000); // 每隔1秒更新一次
        }
    };
    private String string;

    /**
     * Wraps the millisecond count as a Date and formats it with a pattern decoded at each call.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 2));
        return sdf.format(date);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given value
    public static String stringDecrypt(String text, int key) {
        try {
            int len = text.length() / 2;
            char[] data = text.toCharArray();
            byte[] raw = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(data[i * 2]) << 4;
                raw[i] = (byte) ("".indexOf(data[i * 2 + 1]) | high);
            }
            // Every caller in this class passes key 2, which gives mask 2 ^ 0x7d = 0x7f.
            byte mask = (byte) (key ^ 0x7d);
            byte temp = (byte) (raw[0] ^ 0x3c);
            raw[0] = temp;
            // Each output byte depends on the previous output byte. For example, with decoded
            // bytes 0x41, 0x42 and key 2, raw[0] becomes 0x41 ^ 0x3c = 0x7d and raw[1] becomes
            // 0x7d ^ 0x42 ^ 0x7f = 0x40.
            for (int i = 1; i < len; i++) {
                temp = (byte) (temp ^ raw[i] ^ mask);
                raw[i] = temp;
            }
            return new String(raw, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public MusicOneFragment() {
    }

    public MusicOneFragment(String string) {
        this.string = string;
        // Kept in the arguments too, so that the system can rebuild this page with the empty constructor.
        Bundle arguments = new Bundle();
        arguments.putString("string", string);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set, so the empty constructor only works
        // when the system restores arguments saved by the other constructor.
        string = requireArguments().getString("string");
    }

    public static ArrayList<HashMap<String, Object>> getItems(MusicOneFragment fragment) {
        return fragment.listmap;
    }

    public static void setItems(MusicOneFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    public static void startPlayback(MusicOneFragment fragment, HashMap<String, Object> item) {
        fragment.playMusic(item);
    }

    public static void setSeekEnabled(MusicOneFragment fragment, boolean enabled) {
        fragment.is = enabled;
    }

    public static Slider getSlider(MusicOneFragment fragment) {
        return fragment.seekBar;
    }

    public static Handler getHandler(MusicOneFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getUpdateRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh animation, which fires the refresh listener and so loads page 0.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity context) {
        // A very large cache keeps item views alive instead of rebinding them; load-more later
        // sets it to the current row count.
        binding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> refreshItems(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreItems(binding, refreshLayout));
    }

    private void refreshItems(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        ye = 0;
        HttpRequest request = new HttpRequest();
        // The URL is built from decoded pieces, the page number and the query value in string.
        request.url = stringDecrypt("", 2) + ye + stringDecrypt("", 2) + string + stringDecrypt("", 2);
        request.execute()
                .enqueue(new MusicOneRefreshCallback(this, binding));
    }


    private void loadMoreItems(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Raised before the request is sent, so the URL asks for the following page.
        ye++;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 2) + ye + stringDecrypt("", 2) + string + stringDecrypt("", 2);
        request.execute()
                .enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object result) {
                        String body = (String) result;
                        try {
                            HashMap<String, Object> map = new Gson().fromJson(body, new MusicOneMoreResponseType().getType());
                            // The list under the decoded key is turned back into JSON and parsed
                            // again to get a typed list of maps. If that key is missing, Gson
                            // yields null, addAll throws NullPointerException and the load ends as
                            // failed.
                            morelistmap = new Gson().fromJson(new Gson().toJson(map.get(decodeString())), new MusicOneMoreListType().getType());
                            listmap.addAll(morelistmap);
                            binding.rv.setItemViewCacheSize(listmap.size());
                            // The start is the old row count: 20 existing rows plus 10 new gives
                            // size 30, so it inserts at 20 with count 10. A missing adapter also
                            // lands in the catch.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                            binding.getRoot().finishLoadMore(true);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                            binding.getRoot().finishLoadMore(false);
                        }
                    }

                    // Uses the same chained XOR as stringDecrypt, but over a fixed seven bytes,
                    // with mask 62 and first-byte key 0x18.
                    public static String decodeString() {
                        try {
                            char[] data = "".toCharArray();
                            byte[] raw = new byte[7];
                            for (int i = 0; i < 7; i++) {
                                int high = "".indexOf(data[i * 2]) << 4;
                                raw[i] = (byte) ("".indexOf(data[i * 2 + 1]) | high);
                            }
                            byte mask = (byte) 62;
                            byte temp = (byte) (raw[0] ^ 0x18);
                            raw[0] = temp;
                            for (int i = 1; i < 7; i++) {
                                temp = (byte) (temp ^ raw[i] ^ mask);
                                raw[i] = temp;
                            }
                            return new String(raw, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // Rolling the page back lets the next load-more ask for the same page
                        // again.
                        ye--;
                        binding.getRoot().finishLoadMore(false);
                    }
                });
    }

    private void playMusic(HashMap<String, Object> item) {
        HttpRequest request = new HttpRequest();
        // The stream request uses one field of the tapped row, a browser user-agent header and a
        // header built from the query value.
        request.url = stringDecrypt("", 2) + item.get(stringDecrypt("", 2)) + stringDecrypt("", 2);
        request.addHeader(stringDecrypt("", 2), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 2), stringDecrypt("", 2) + string);
        request.execute()
                .enqueue(new BodyConverter(2) {
                    @Override
                    public void onSuccess(Object result) {
                        String body = (String) result;
                        // The shared dialog is closed before parsing, so it closes even when
                        // parsing fails.
                        Utils.dialog.dismiss();
                        try {
                            HashMap<String, Object> map = new Gson().fromJson(body, new MusicOnePlayUrlResponseType().getType());
                            DialogMusicPlayBinding dialogMusicPlayBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                            BottomSheetDialog popupDialog2 = new BottomSheetDialog(context, 2131886368);
                            popupDialog2.setContentView(dialogMusicPlayBinding.getRoot());

                            // The show and dismiss listeners each get their own
                            // MusicOnePlaySheetState wrapping this fragment.
                            popupDialog2.setOnShowListener(new DialogShowListener(new MusicOnePlaySheetState(MusicOneFragment.this), popupDialog2, dialogMusicPlayBinding, 3));
                            popupDialog2.setOnDismissListener(new DialogDismissListener(0, new MusicOnePlaySheetState(MusicOneFragment.this)));

                            popupDialog2.show();
                            // Window animations are set only after show, once the sheet has a
                            // window.
                            popupDialog2.getWindow().setWindowAnimations(2131886367);

                            Utils.setCardCorners(context, dialogMusicPlayBinding.getRoot(), 24, 24, 0, 0);
                            dialogMusicPlayBinding.title.setText(String.valueOf(item.get(decodeString(""))));
                            dialogMusicPlayBinding.subTitle.setText(String.valueOf(item.get(decodeString(""))));
                            // The field now points at this sheet's slider, so the runnable updates
                            // the newest sheet.
                            seekBar = dialogMusicPlayBinding.seekbar;

                            try {
                                // reset returns the shared player to its idle state, which
                                // setDataSource needs, and it stops any track from an earlier
                                // sheet.
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(String.valueOf(map.get(decodeString(""))));
                                mediaPlayer.prepareAsync();
                                mediaPlayer.setOnPreparedListener(mediaPlayer1 -> {
                                    // The slider maximum becomes the track length in milliseconds,
                                    // which is also the value formatTime shows as total time.
                                    seekBar.setValueTo(mediaPlayer1.getDuration());
                                    int totalTimeMillis = (int) seekBar.getValueTo();
                                    dialogMusicPlayBinding.time.setText(formatTime(totalTimeMillis));
                                    mediaPlayer.start();
                                });
                                // The sheet closes on its own when the track ends.
                                mediaPlayer.setOnCompletionListener(mp -> {
                                    popupDialog2.dismiss();
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            dialogMusicPlayBinding.button1.setOnClickListener(v -> popupDialog2.dismiss());
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Uses the same chained XOR as stringDecrypt, with mask 35 and first-byte key
                    // 0x63; an odd trailing character is ignored.
                    public static String decodeString(String text) {
                        try {
                            int len = text.length() / 2;
                            char[] data = text.toCharArray();
                            byte[] raw = new byte[len];
                            for (int i = 0; i < len; i++) {
                                int high = "".indexOf(data[i * 2]) << 4;
                                raw[i] = (byte) ("".indexOf(data[i * 2 + 1]) | high);
                            }
                            byte mask = (byte) 35;
                            byte temp = (byte) (raw[0] ^ 0x63);
                            raw[0] = temp;
                            for (int i = 1; i < len; i++) {
                                temp = (byte) (temp ^ raw[i] ^ mask);
                                raw[i] = temp;
                            }
                            return new String(raw, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // Closes the shared dialog on a network failure too, so it does not stay
                        // up.
                        Utils.dialog.dismiss();
                    }
                });
    }

    /**
     * Stores the new query value before starting the refresh, so the page 0 request uses it; the
     * view binding must already exist.
     */
    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh();
    }

    public static MediaPlayer getMediaPlayer(MusicOneFragment fragment) {
        return fragment.mediaPlayer;
    }

    /**
     * Returns the same runnable as getUpdateRunnable.
     */
    public static Runnable getRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    /**
     * refreshLayout is passed on unchanged; the response goes to MusicOneRefreshCallback.
     */
    public static void handleRefresh(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        fragment.refreshItems(binding, refreshLayout);
    }

    /**
     * Each call moves ye on by one page, even when a load is already running.
     */
    public static void loadMore(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        fragment.loadMoreItems(binding, refreshLayout);
    }

    /**
     * Does the same as startPlayback.
     */
    public static void playItem(MusicOneFragment fragment, HashMap<String, Object> item) {
        fragment.playMusic(item);
    }
}
