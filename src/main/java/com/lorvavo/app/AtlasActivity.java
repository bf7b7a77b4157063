/*
 * Shows a list of images fetched from a configured endpoint and lets the user download them all.
 * initActivity styles the bars, sets up the RecyclerView over listmap and calls initData. initData
 * takes one FirstActivity.atlas_api entry, chosen by an intent extra, and hands its endpoint,
 * request kind, parameters and headers to getVideoUrl. getVideoUrl sends a plain or form request;
 * on a matching response it starts one background task per item segment and wires the floating
 * button. Static accessors expose the adapter and the list to other classes.
 */
package com.lorvavo.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.adapter.ShortVideoAdapter;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityAtlasBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.FileUtils;
import com.lorvavo.utils.UrlEncoder;
import com.lorvavo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;
import tasks.ItemLoadTask;
import workers.ItemFetchTask;
import com.lorvavo.utils.HttpRequest;

public class AtlasActivity extends BaseActivity<ActivityAtlasBinding> {

    private ShortVideoAdapter shortVideoAdapter;
    /**
     * Backing list handed to the adapter and exposed to other classes through getListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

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
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.back.setOnClickListener(v -> onBackClicked(this, v));
        Utils.setCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        // Keeps up to 9999 off-screen item views in the cache, so scrolling back reuses them
        // without rebinding.
        binding.rv.setItemViewCacheSize(9999);
        shortVideoAdapter = new ShortVideoAdapter(listmap);
        // Clicks pass the item data, cast to a raw HashMap, to the static handleItem together with
        // its position.
        shortVideoAdapter.setOnItemClickListener((view, position, data) -> handleItem(view, (HashMap) data, position));
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        // New rows slide in from below over 200 ms.
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        binding.rv.setAdapter(shortVideoAdapter);
        initData();
    }

    private void initData() {
        // The intent extra picks the index into FirstActivity.atlas_api and defaults to 0; an
        // index past the end of the list throws from get.
        int position = getIntent().getIntExtra(stringDecrypt("", 105), 0);
        // All arguments come from the same atlas_api entry. The headers map is parsed only after a
        // token in its JSON text is replaced with the URL-encoded intent string. That intent
        // string is also passed raw as the url argument.
        getVideoUrl(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 105))), String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 105))), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 105))), new TypeToken<HashMap<String, String>>() {
        }.getType()), new Gson().fromJson(String.valueOf(FirstActivity.atlas_api.get(position).get(stringDecrypt("", 105))).replace(stringDecrypt("", 105), UrlEncoder.encodeUrl(getIntent().getStringExtra(stringDecrypt("", 105)))), new TypeToken<HashMap<String, String>>() {
        }.getType()), getIntent().getStringExtra(stringDecrypt("", 105)));
    }

    /**
     * Each request kind has its own if, and a type that matches neither sends nothing.
     */
    private void getVideoUrl(String api, String type, HashMap<String, String> params, HashMap<String, String> head, String url) {
        if (type.equals(stringDecrypt("", 105))) {
            HttpRequest r = new HttpRequest();
            r.params = params;
            r.headers = head;
            // The link is URL-encoded and appended directly to the endpoint text, with no
            // separator added.
            r.url = new StringBuilder().append(api).append(UrlEncoder.encodeUrl(url)).toString();
            r.execute().enqueue(new BodyConverter(2) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(Object response) {
                    // The converter is expected to deliver the body as a String; any other type
                    // would throw ClassCastException here, outside the try.
                    String netData = (String) response;
                    try {
                        // Nothing is shown unless the body contains the marker; any exception
                        // while parsing is only printed.
                        if (netData.contains(responseDecrypt(""))) {
                            // The transition starts before the visibility changes, so the list and
                            // the button slide up from the bottom over 400 ms.
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                            binding.rv.setVisibility(View.VISIBLE);
                            binding.fab.setVisibility(View.VISIBLE);
                            // The text between the marker and the end delimiter is split into
                            // segments, and each loop pass creates a new cached thread pool to run
                            // one ItemLoadTask.
                            String[] split = Utils.substringBetween(netData, responseDecrypt(""), "").split(responseDecrypt(""));
                            for (String s1 : split) {
                                ItemLoadTask thread = new ItemLoadTask(1, new AtlasActivityGetImageListHost(AtlasActivity.this), s1);
                                Executors.newCachedThreadPool().execute(thread);
                            }
                            // The button listener gets the same kind of host object as the tasks,
                            // so both act on this activity's list.
                            binding.fab.setOnClickListener(new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(1, new AtlasActivityGetImageListHost(AtlasActivity.this)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception error) {

                }

                // 十六进制解码后按字节异或还原
                private String responseDecrypt(String input) {
                    // Decodes the same way as stringDecrypt, but with fixed constants: 0x19 on the
                    // first byte and 43 in the chain.
                    try {
                        int dataLength = input.length() / 2;
                        char[] dataChars = input.toCharArray();
                        byte[] decodedData = new byte[dataLength];
                        for (int i = 0; i < dataLength; i++) {
                            int index = i * 2;
                            int highNibble = "".indexOf(dataChars[index]) << 4;
                            decodedData[i] = (byte) ("".indexOf(dataChars[index + 1]) | highNibble);
                        }
                        byte processByte = (byte) 43;
                        byte decodedByte = (byte) (decodedData[0] ^ 0x19);
                        decodedData[0] = decodedByte;
                        for (int i = 1; i < dataLength; i++) {
                            decodedByte = (byte) (decodedByte ^ decodedData[i] ^ processByte);
                            decodedData[i] = decodedByte;
                        }
                        return new String(decodedData, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }
        // The form variant uses the endpoint unchanged; the link reaches this request only through
        // the headers built in initData.
        if (type.equals(stringDecrypt("", 105))) {
            HttpRequest.Form r = new HttpRequest.Form();
            r.params = params;
            r.headers = head;
            r.url = api;
            r.execute().enqueue(new BodyConverter(2) {

                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(Object response) {
                    String netData = (String) response;
                    try {
                        if (netData.contains(responseDecrypt(""))) {
                            TransitionManager.beginDelayedTransition(binding.getRoot(), new Slide(Gravity.BOTTOM).setDuration(400));
                            binding.rv.setVisibility(View.VISIBLE);
                            binding.fab.setVisibility(View.VISIBLE);
                            String[] split = Utils.substringBetween(netData, responseDecrypt(""), "").split(responseDecrypt(""));
                            for (String s1 : split) {
                                // Same per-segment pattern as the first branch, but with
                                // ItemFetchTask, a form-side host and a trailing 3.
                                ItemFetchTask thread = new ItemFetchTask(new AtlasActivityFormImageListHost(AtlasActivity.this), s1, 3);
                                Executors.newCachedThreadPool().execute(thread);
                            }
                            binding.fab.setOnClickListener(new com.google.android.material.search.DownloadWallpaperBackClickRouter(1, new AtlasActivityFormImageListHost(AtlasActivity.this)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Exception error) {

                }

                // 十六进制解码后按字节异或还原
                private String responseDecrypt(String input) {
                    try {
                        int dataLength = input.length() / 2;
                        char[] dataChars = input.toCharArray();
                        byte[] decodedData = new byte[dataLength];
                        for (int i = 0; i < dataLength; i++) {
                            int index = i * 2;
                            int highNibble = "".indexOf(dataChars[index]) << 4;
                            decodedData[i] = (byte) ("".indexOf(dataChars[index + 1]) | highNibble);
                        }
                        // Here the first byte is XORed with 0xf and the chain uses 83.
                        byte processByte = (byte) 83;
                        byte decodedByte = (byte) (decodedData[0] ^ 0xf);
                        decodedData[0] = decodedByte;
                        for (int i = 1; i < dataLength; i++) {
                            decodedByte = (byte) (decodedByte ^ decodedData[i] ^ processByte);
                            decodedData[i] = decodedByte;
                        }
                        return new String(decodedData, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
        }


    }

    public static void handleItem(View view, HashMap bean, int position) {
    }

    private void handleBackPressed(View v) {
        onBackPressed();
    }

    /**
     * Back button path: this static entry calls handleBackPressed, which calls onBackPressed.
     */
    public static void onBackClicked(AtlasActivity target, View p0) {
        target.handleBackPressed(p0);
    }

    // 十六进制解码后按字节异或还原
    public static String stringDecrypt(String input, int processType) {
        // Each pair of characters becomes one byte: the first character's position in the alphabet
        // string gives the high nibble and the second's gives the low nibble, and a trailing odd
        // character is dropped. Any exception is printed and an empty string is returned.
        try {
            int dataLength = input.length() / 2;
            char[] dataChars = input.toCharArray();
            byte[] decodedData = new byte[dataLength];

            for (int i = 0; i < dataLength; i++) {
                int index = i * 2;
                int highNibble = "".indexOf(dataChars[index]) << 4;
                decodedData[i] = (byte) ("".indexOf(dataChars[index + 1]) | highNibble);
            }

            // The chain key is processType XOR 0x1a, so 105 gives 115 and 0 gives 26.
            byte processByte = (byte) (processType ^ 0x1a);
            byte decodedByte = (byte) (decodedData[0] ^ 0xf);
            decodedData[0] = decodedByte;
            // Each byte is XORed with the previous decoded byte and the key, so every output
            // depends on all earlier ones: previous 0x10, raw 0x20 and key 0x73 give 0x43.
            for (int i = 1; i < dataLength; i++) {
                decodedByte = (byte) (decodedByte ^ decodedData[i] ^ processByte);
                decodedData[i] = decodedByte;
            }

            return new String(decodedData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static accessors let other classes reach the adapter and the list without touching the
     * private fields.
     */
    public static ShortVideoAdapter getAdapter(AtlasActivity activity) {
        return activity.shortVideoAdapter;
    }

    /**
     * Same path as onBackClicked: it goes back through handleBackPressed.
     */
    public static void onActionClick(AtlasActivity activity, View view) {
        activity.handleBackPressed(view);
    }

    public static ArrayList<HashMap<String, Object>> getListmap(AtlasActivity activity) {
        return activity.listmap;
    }

    /**
     * The floating button's step: queues a download of every listed image (its link under key), as
     * AtlasParseActivity's down button does (MenuClickListener kind 7), and offers the download list.
     */
    public static void downloadAll(AtlasActivity activity, String key, View.OnClickListener openDownloads) {
        // Every entry is queued using String.valueOf of the value under key, so a missing value
        // becomes the text "null".
        for (int i = 0; i < activity.listmap.size(); i++) {
            String url = String.valueOf(activity.listmap.get(i).get(key));
            // The file path joins the storage path, the app name, the current date formatted by a
            // decoded pattern and the loop index, so files queued in the same time unit still get
            // distinct names. Each task skips the permission and path-occupancy checks.
            Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(url).setFilePath(FileUtils.getExternalStoragePath() + AtlasCallback.decode("3c") + activity.getString(R.string.app_name) + AtlasCallback.decode("3cc77328546303a56b29010b0f45") + new SimpleDateFormat(AtlasCallback.decode("5b0d684d0d4d530d")).format(new Date()) + i + AtlasCallback.decode("3d531304")).create();
        }
        // After queueing, a long snackbar anchored to the floating button offers an action that
        // runs openDownloads.
        Snackbar.make(activity.binding.getRoot(), AtlasCallback.decode("f65f08595c0153622748603559513e6e580d556012724404"), Snackbar.LENGTH_LONG).setAnchorView(activity.binding.fab).setAction(AtlasCallback.decode("f66109655633"), openDownloads).show();
    }

    /** Result state of the image-list request, handed to the shared click listener. */
    public static final class AnonymousClass3 {
        /**
         * Activity whose list and adapter the shared listener acts on.
         */
        public final AtlasActivity activity;

        public AnonymousClass3(AtlasActivity activity) {
            this.activity = activity;
        }

        /**
         * Passes processType 0, so the chain key is 0x1a.
         */
        public static String decrypt(String s) {
            return AtlasActivity.stringDecrypt(s, 0);
        }
    }
}
