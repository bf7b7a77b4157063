/*
 * Runs the launch screen: it registers built-in options and actions, fetches an encrypted remote
 * configuration over a list of encoded routes, and then either starts a repeating one-second task
 * or asks for a saved passcode before going on. makeHttpRequest hands each response body to
 * initConfig, which decrypts it and parses it into the public static config map and lists. A
 * failed request or a failed parse raises the shared tries counter and goes through xuan for a
 * delayed retry. Once every route has been tried, a config string read from shared preferences is
 * used instead. An optional second request fills the config1 family of fields through refshFirst.
 * The static helpers at the end let listener and runnable classes in other packages reach this
 * activity's private members.
 */
package com.lorvavo.app;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.activity.DebugActivity;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityFirstBinding;
import com.briberel.duck.databinding.DialogUnlockBinding;
import com.lorvavo.utils.BannerItem;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;
import com.briberel.duck.strategy.Actions;
import com.briberel.duck.strategy.ItemRegisterConsumer;
import com.briberel.duck.strategy.ItemRegistrar;
import com.briberel.duck.strategy.ParamsHolder;
import com.lorvavo.utils.StringDecoder;

import crypto.UrlCipher;
import com.lorvavo.utils.HttpRequest;
import listener.NavigationListener;
import com.lorvavo.utils.StoragePaths;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * initActivity is an override that BaseActivity calls; the binding and context fields used
 * throughout come from that base class and are not declared here.
 */
public class FirstActivity extends BaseActivity<ActivityFirstBinding> {
    
    /**
     * Evaluated once when the class is first loaded, because it is a static final initializer that
     * calls stringDecrypt.
     */
    private static final String DECRY_KEY = stringDecrypt("",70);
    /**
     * Replaced wholesale by initConfig with the decrypted top-level JSON object, so code holding
     * an older reference keeps the previous map. openConfigLink and the image, name and date views
     * read their values from it.
     */
    public static HashMap<String, Object> config = new HashMap<String, Object>();
    public static ArrayList<HashMap<String, Object>> inform = new ArrayList<HashMap<String,Object>>();
    /**
     * Like the other static lists below, this is reassigned in initConfig from one key of config,
     * parsed as a list of JSON objects. A key that is absent becomes a JSON null, so the list can
     * end up null rather than empty.
     */
    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<HashMap<String,Object>>();// 图集API 
    public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> task = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> banner = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<HashMap<String,Object>>();
    
    /**
     * The config1 group mirrors the fields above but is filled only by refshFirst, after the
     * optional tool request in initToolConfig succeeds. Until then these fields stay as the empty
     * collections created here.
     */
    public static HashMap<String, Object> config1 = new HashMap<String, Object>();
    public static ArrayList<HashMap<String, Object>> movies1 = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> shixinVideo1 = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> movies_api1 = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> shortvideo_api1 = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> atlas_api1 = new ArrayList<HashMap<String,Object>>();
    public static ArrayList<HashMap<String, Object>> hotTools1 = new ArrayList<HashMap<String,Object>>();// 热门工具
    public static ArrayList<HashMap<String, Object>> hideTools1 = new ArrayList<HashMap<String,Object>>();// 隐藏工具
    /**
     * A plain string list, separate from hotTools1, and not assigned anywhere in this class.
     */
    public static ArrayList<String> hotTools = new ArrayList<String>();// 热门工具
    
    /**
     * Static and shared across instances; initActivity recreates it only if something has set it
     * to null.
     */
    public static ParamsHolder itemContext = new ParamsHolder();
    /**
     * Starts at 5 and is overwritten in initConfig by an integer parsed from config; outside
     * classes read and write it through getDuration and setDuration.
     */
    private int duration = 5;
    /**
     * A java.util.Timer runs its tasks on its own background thread. Once openMainActivity cancels
     * it, it cannot schedule anything again.
     */
    private Timer timer = new Timer();
    /**
     * The same TimerTask instance is passed to schedule, and a TimerTask may be scheduled only
     * once. Exactly one of the two schedule calls in initConfig may therefore run for a given
     * activity.
     */
    private TimerTask timerTask = new TimerTask(){
        
        @Override
        @SuppressLint("")
        public void run(){
            // 在主线程执行计时任务
            androidx.core.app.LaunchCountdownFolderCleanRunnable runnable = new androidx.core.app.LaunchCountdownFolderCleanRunnable(8,FirstActivity.this);
            // The timer thread must not touch views directly, so each tick is posted to the UI
            // thread through runOnUiThread.
            runOnUiThread(runnable);
        }
    };
    
    // 请求线路列表及重试计数
    private String[] urls = {
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70)
    };
    /**
     * Kept index-aligned with urls, one entry per route; this class itself never reads it.
     */
    private String[] titles = {
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70),
        stringDecrypt("",70)
    };
    /**
     * With the six routes above this is 6. urls must stay declared above this line, because
     * instance field initializers run top to bottom.
     */
    private final int MAX_TRIES = urls.length;
    /**
     * Counts failed attempts across both request errors and parse errors. After the first failure
     * it is 1, which xuan receives as the index of the next route.
     */
    private int tries = 0;
    /**
     * Guards the saved-config fallback in initConfig's catch block, so that fallback runs only
     * while this is still 0.
     */
    private int errorCount = 0;
    /**
     * The argument is used directly as the request URL. The response body, not the URL, is what
     * gets decrypted.
     */
    private void initToolConfig(String encryptedData){
        HttpRequest request = new HttpRequest();
        request.url = encryptedData;
        // BodyConverter delivers the response to onSuccess as an Object, which is then cast to
        // String.
        request.execute().enqueue(new BodyConverter(2){ 
            
            @Override 
            public void onSuccess(Object str){ 
                // Any exception from decrypting or from the parsing in refshFirst falls into the
                // catch below and shows a snackbar, leaving the config1 fields as they were.
                String tag = ((String) str); 
                try{ 
                    // 解密字符串内容
                    String decryptedData = BannerItem.decrypt(tag,decode(""),decode(""));
                    // 刷新解密数据
                    refshFirst(decryptedData);
                } 
                catch (Exception e){ 
                    // 解密出错
                    Snackbar snackbar = Snackbar.make(binding.getRoot(),decode(""),Snackbar.LENGTH_LONG);
                    // Anchoring places the snackbar above the bottom view instead of over it.
                    snackbar.setAnchorView(binding.bottom);
                    snackbar.show(); 
                } 
            } 
    
    
            // Errors from this secondary request are silently dropped, so a failure leaves config1
            // and its lists unchanged and does not touch tries.
            @Override 
            public void onError(Exception tag){ 
            }
    
            // 字符串解码
            private static String decode(String s) {
                // Same two-stage scheme as stringDecrypt, but with fixed constants: the first
                // output byte is the input XOR 65, and the chain constant is 13. A private static
                // method inside an anonymous class requires Java 16 or later.
                try {
                    // Two characters make one byte, so an odd-length input silently drops its last
                    // character.
                    int lenHex = s.length() / 2;
                    char[] charArray = s.toCharArray();
                    byte[] bytes = new byte[lenHex];
                    for (int i = 0; i < lenHex; i++) {
                        int highIndex = 2 * i;
                        // Each character's position in the lookup alphabet gives four bits; the
                        // high character is shifted left by 4 and then ORed with the low one.
                        int highValue = "".indexOf(charArray[highIndex]) << 4;
                        int lowIndex = 2 * i + 1;
                        int lowValue = "".indexOf(charArray[lowIndex]);
                        int value = highValue | lowValue;
                        bytes[i] = (byte) value;
                    }
                    // From the second byte on, each output byte is previous output XOR current
                    // input XOR this constant, so a wrong byte corrupts every byte after it.
                    byte initialKey = 13;
                    byte key = (byte) (bytes[0] ^ 65);
                    bytes[0] = key;
                    for (int i = 1; i < lenHex; i++) {
                        key = (byte) (key ^ bytes[i] ^ initialKey);
                        bytes[i] = key;
                    }
                    // Any failure along the way, such as an index out of range or an unknown
                    // charset name, is printed and turned into an empty result instead of being
                    // thrown.
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    
    @Override
    public void initActivity(Bundle bundle) {
        // Sets up the status and navigation bars before content loads; the bar settings take
        // effect only when init is called at the end.
        com.gyf.immersionbar.ImmersionBar bar =com.gyf.immersionbar.ImmersionBar.with(this);
        MaterialButton btn = binding.materialbutton1;
        bar.titleBarMarginTop(btn);
        bar.statusBarColor(android.R.color.transparent);
        bar.navigationBarColor(2131034186);
        // uiMode 33 is UI_MODE_TYPE_NORMAL combined with UI_MODE_NIGHT_YES. Dark status text and
        // navigation icons are used in every other mode, including night mode on other UI types.
        bar.statusBarDarkFont(getResources().getConfiguration().uiMode!= 33);
        bar.navigationBarDarkIcon(getResources().getConfiguration().uiMode!=33);
        bar.init();
        // The loading indicator spins one full turn per second and restarts indefinitely until the
        // view is gone.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(binding.loading1, stringDecrypt("",70), 0f, 360f);
        rotateAnimator.setDuration(1000); // 动画周期（毫秒）
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART); // 循环方式
        rotateAnimator.start();
        // itemContext 为空时重新创建
        if(itemContext == null){
            // Recreated only if it was nulled elsewhere; a non-null ParamsHolder from an earlier
            // launch is reused as is.
            itemContext = new ParamsHolder();
        }
        // Raw HashMaps are used, so keys and values are unchecked Objects. The groups built below
        // are merged into this map before registration.
        HashMap webOptions = new HashMap<>();
        // The nested putAndReturnNextKey calls run innermost first; each receives the map plus the
        // result of the call inside it. The outermost result becomes the key of this final put,
        // with a decoded string as its value.
        webOptions.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", webOptions,
                StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                StringDecoder.decode(""));
        // Built the same way as webOptions, in its own map, and then merged.
        HashMap pathOptions = new HashMap<>();// 声明一个pathOptions的Map
        pathOptions.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", pathOptions,
                StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                StringDecoder.decode(""));
        // putAll overwrites on equal keys, so a key repeated in a later group replaces the earlier
        // value.
        webOptions.putAll(pathOptions);
        HashMap givenInfo = new HashMap<>();// 声明一个givenInfo的Map
        givenInfo.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", givenInfo,
                StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""),
                StringDecoder.decode(""));
        // Merged after pathOptions; the same overwrite rule applies.
        webOptions.putAll(givenInfo);
        HashMap styleOptions = new HashMap<>();// 声明一个styleOptions的Map
        styleOptions.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", styleOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", styleOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", styleOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", styleOptions,
                StringDecoder.decode(""),
                ""), ""), ""), ""),
                StringDecoder.decode(""));
        // The style group is smaller, but it is built and merged in the same way.
        webOptions.putAll(styleOptions);
        HashMap actionOptions = new HashMap<>();// 声明一个actionOptions的Map
        actionOptions.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", actionOptions,
                StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""),
                StringDecoder.decode(""));
        webOptions.putAll(actionOptions);
        HashMap releaseInfo = new HashMap<>();// 声明一个releaseInfo的Map
        releaseInfo.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", releaseInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", releaseInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", releaseInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", releaseInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", releaseInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", releaseInfo,
                StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""),
                StringDecoder.decode(""));
        webOptions.putAll(releaseInfo);
        HashMap startupInfo = new HashMap<>();// 声明一个startupInfo的Map
        startupInfo.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", startupInfo,
                StringDecoder.decode(""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                StringDecoder.decode(""));
        webOptions.putAll(startupInfo);
        HashMap mainDataMap2 = new HashMap<>();// 声明一个mainDataMap2的Map
        mainDataMap2.put(androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", mainDataMap2,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", mainDataMap2,
                androidx.constraintlayout.core.OptionMapFiller.putAndReturnNextKey("", mainDataMap2,
                StringDecoder.decode(""),
                ""), ""), ""),
                StringDecoder.decode(""));
        webOptions.putAll(mainDataMap2);
        // Every entry of the merged map is passed to one ItemRegistrar, created with this decoded
        // key.
        String registerKey = StringDecoder.decode("");
        // 遍历Map中的每个键值对
        webOptions.forEach(new ItemRegistrar(registerKey));
        // Maps decoded names to the shared action objects from Actions. If two decoded names were
        // equal, only the later put would survive and be registered.
        HashMap actionMap = new HashMap<>();
        actionMap.put(StringDecoder.decode(""), Actions.defaultSelection);
        actionMap.put(StringDecoder.decode(""), Actions.plainAction);
        actionMap.put(StringDecoder.decode(""), Actions.copyAction);
        actionMap.put(StringDecoder.decode(""), Actions.exportAction);
        actionMap.put(StringDecoder.decode(""), Actions.networkChecker);
        actionMap.put(StringDecoder.decode(""), Actions.secondSelection);
        actionMap.put(StringDecoder.decode(""), Actions.downloadAction);
        actionMap.put(StringDecoder.decode(""), Actions.toastAction);
        actionMap.put(StringDecoder.decode(""), Actions.shareAction);
        actionMap.put(StringDecoder.decode(""), Actions.linkAction);
        actionMap.put(StringDecoder.decode(""), Actions.downloadDefault);
        actionMap.put(StringDecoder.decode(""), Actions.toastDefault);
        actionMap.put(StringDecoder.decode(""), Actions.shareDefault);
        actionMap.put(StringDecoder.decode(""), Actions.dialogAction);
        actionMap.put(StringDecoder.decode(""), Actions.helpAction);
        // Registration happens before the network request, so the actions are in place by the time
        // config-driven screens can run.
        actionMap.forEach(new ItemRegisterConsumer());
        // 刷新字符串状态
        binding.refshText.setText(stringDecrypt("",70));
        // 从第一条线路开始请求
        makeHttpRequest(urls[0]);
    }
    
    // 处理配置信息
    public void initConfig(String strData) {
        // 刷新字符串状态
        binding.refshText.setText(stringDecrypt("",70));
        // 解析 JSON 数据并更新 UI
        try {
            // The raw response is handed to Utils.saveSetting before any parsing, so this call
            // runs even when the parsing below throws.
            Utils.saveSetting(context, strData); 
            // 解码数据后构造属性值HashMap对象
            HashMap<String, Object> jsonMap;
            // Two input formats are accepted. If the body contains the marker string, the payload
            // sits three JSON objects deep: outer, then middle, then inner. Otherwise the whole
            // body is ciphertext.
            if (strData.contains(stringDecrypt("",70))) {
                // Each nested level is re-serialised with toJson and parsed again, which turns
                // Gson's generic tree into a HashMap. A missing key yields null and then a
                // NullPointerException at the next get, which the catch below handles.
                HashMap<String, Object> outer = new Gson().fromJson(strData, new TypeToken<HashMap<String, Object>>(){}.getType());
                HashMap<String, Object> middle = new Gson().fromJson(new Gson().toJson(outer.get(stringDecrypt("",70))), new TypeToken<HashMap<String, Object>>(){}.getType());
                HashMap<String, Object> inner = new Gson().fromJson(new Gson().toJson(middle.get(stringDecrypt("",70))), new TypeToken<HashMap<String, Object>>(){}.getType());
                // Only the innermost field is decrypted, and its plaintext must itself be a JSON
                // object.
                jsonMap = new Gson().fromJson(BannerItem.decrypt(String.valueOf(inner.get(stringDecrypt("",70))),stringDecrypt("",70),stringDecrypt("",70)), new TypeToken<HashMap<String, Object>>() {}.getType());
            } else {
                // For the plain format, the entire body is decrypted and must decode to a JSON
                // object.
                String decrypted = BannerItem.decrypt(strData,stringDecrypt("",70),stringDecrypt("",70));
                jsonMap = new Gson().fromJson(decrypted, new TypeToken<HashMap<String, Object>>() {}.getType());
            }
            // config is assigned before the remaining steps, so a later exception leaves config
            // updated while some lists still hold older values.
            config = jsonMap; 
            // dc holds storage settings and tool holds the URL for the optional second request;
            // either may be absent.
            Object dc=jsonMap.get(stringDecrypt("",70));
            Object tool=jsonMap.get(stringDecrypt("",70));
            // The value is round-tripped through toJson so that it can be read as a
            // string-to-string map.
            if(dc != null) {
                HashMap<String, String> ftp = new Gson().fromJson(new Gson().toJson(dc), new TypeToken<HashMap<String, String>>(){}.getType()); 
                String host=ftp.get(stringDecrypt("",70));
                String auth=ftp.get(stringDecrypt("",70));
                // Host and auth are applied together or not at all.
                if( host != null && auth != null){
                    StoragePaths.setHost(host);
                    StoragePaths.setAuth(this,auth);
                }
            }
            // The tool request is skipped when the value is missing or empty. When made, it runs
            // asynchronously, so the code below does not wait for it.
            if(tool != null && !tool.toString().isEmpty())initToolConfig(tool.toString());
            // prepare is called before init, and both run whether or not the host and auth above
            // were set.
            StoragePaths.prepare();
            StoragePaths.init(this); 
            // Each list is produced by serialising one config value and parsing it back as a list
            // of objects. A value that is not a JSON array throws JsonSyntaxException, which the
            // catch below handles.
            fourItem = new Gson().fromJson(new Gson().toJson(config.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            task = new Gson().fromJson(new Gson().toJson(config.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()); 
            banner = new Gson().fromJson(new Gson().toJson(config.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()); 
            app_top = new Gson().fromJson(new Gson().toJson(config.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
            lanzou = new Gson().fromJson(new Gson().toJson(config.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()); 
            homeTools = new Gson().fromJson(new Gson().toJson(config.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()); 
            // The transition animates the layout changes made by the following view updates, over
            // 400 ms.
            TransitionManager.beginDelayedTransition(binding.getRoot(),new AutoTransition().setDuration(400));
            // String.valueOf turns a missing value into the text null, which Glide then tries to
            // load. The new image fades in over the placeholder for 300 ms.
            Glide.with(context).load(String.valueOf(config.get(stringDecrypt("",70))))
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(binding.image);
            // The same dispatcher class is reused with different integer modes; here it gets mode
            // 3 and this activity.
            binding.image.setOnClickListener(new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(3,this));
            binding.name.setText(String.valueOf(config.get(stringDecrypt("",70))));
            binding.date.setText(String.valueOf(config.get(stringDecrypt("",70))));
            // Parse failures throw NumberFormatException, which is caught below and counts as a
            // failed try. A Gson number such as 5.0 would also fail here.
            duration = Integer.parseInt(String.valueOf(config.get(stringDecrypt("",70))));
            // 没输入过密码直接进
            if(getSharedPreferences(stringDecrypt("",70),MODE_PRIVATE).getString(stringDecrypt("",70),"").equals("")){
                // No saved passcode: the task first runs after one second and then every second.
                timer.schedule(timerTask, 1000, 1000);
                binding.materialbutton1.setOnClickListener(new com.google.android.material.search.ToolButtonClickDispatcher(1,this));
            }
            // 已保存密码时弹出解锁框
            else{
                // Saved passcode present: nothing continues until the entered text matches it.
                DialogUnlockBinding dbinding = DialogUnlockBinding.inflate(LayoutInflater.from(context));
                // 创建弹窗
                AlertDialog dialog = new MaterialAlertDialogBuilder(context).setView(dbinding.getRoot()).create();
                // 禁掉返回键
                dialog.setCancelable(false);
                // 显示弹窗
                dialog.show();
                // 设置弹窗宽度
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // The dialog width is 80 percent of the screen width, with integer division first:
                // for 1085 px, 1085 / 10 = 108, and 108 * 8 = 864.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
                dialog.getWindow().setAttributes(layoutParams);
                // 将密码标题设置到弹窗上
                dbinding.title.setText(stringDecrypt("",70));
                // 输入与保存的密码一致时解锁
                dbinding.textInputEditText2.addTextChangedListener(new TextWatcher(){
                
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after){}
                
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count){}
                
                    @Override
                    public void afterTextChanged(Editable s){ 
                        // The preference file and key are decoded with this watcher's own decode
                        // constants on every text change, and then compared to the whole current
                        // input.
                        String text=decode("");
                        // A missing saved value reads back as the default passed to getString. The
                        // comparison is exact and case-sensitive, and it runs again after every
                        // keypad press.
                        if(getSharedPreferences(text,MODE_PRIVATE)
                            .getString(decode(""),"").equals(s.toString())){
                            // 隐藏密码输入框
                            dialog.dismiss();
                            // Schedules the same TimerTask that the no-passcode branch would use;
                            // only one branch runs per call of initConfig.
                            timer.schedule(timerTask, 1000, 1000);
                            // The button is wired with mode 2 here and mode 1 in the no-passcode
                            // branch, so the two paths can be told apart.
                            binding.materialbutton1.setOnClickListener(new com.google.android.material.search.ToolButtonClickDispatcher(2,FirstActivity.this));
                        }
                    }
                
                    // 字符串解码
                    private static String decode(String str) {
                        // Same decoding as the other helpers, with 71 applied to the first byte
                        // and 12 as the chain constant.
                        try {
                            int lenHex = str.length() / 2;
                            char[] charArray = str.toCharArray();
                            byte[] bytes = new byte[lenHex];
                            for (int i = 0; i < lenHex; i++) {
                                int highIndex = 2 * i;
                                int highValue = "".indexOf(charArray[highIndex]) << 4;
                                int lowIndex = 2 * i + 1;
                                int lowValue = "".indexOf(charArray[lowIndex]);
                                int value = highValue | lowValue;
                                bytes[i] = (byte) value;
                            }
                            byte initialKey = 12;
                            byte key = (byte) (bytes[0] ^ 71);
                            bytes[0] = key;
                            for (int i = 1; i < lenHex; i++) {
                                key = (byte) (key ^ bytes[i] ^ initialKey);
                                bytes[i] = key;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                });
                // Each keypad button is wired to one listener that receives the dialog binding.
                // Those listeners reach the appendDigit and deleteLastChar helpers through the
                // public static bridges near the end of this class.
                dbinding.one.setOnClickListener(new NavigationListener(3,dbinding)); // 1
                dbinding.two.setOnClickListener(new MenuClickListener(3,dbinding));
                dbinding.three.setOnClickListener(new androidx.navigation.ToolActionClickDispatcher(3,dbinding)); // 3
                dbinding.four.setOnClickListener(new com.google.android.material.search.DecodeClearBackClickDispatcher(3,dbinding)); // 4
                dbinding.five.setOnClickListener(new com.google.android.material.datepicker.CopyAndDownloadClickDispatcher(4,dbinding)); // 5
                // The same listener class is reused with mode 1 or mode 0 to stand for different
                // keys.
                dbinding.six.setOnClickListener(new UnlockButtonListener(dbinding,1)); // 6
                dbinding.seven.setOnClickListener(new UnlockDialogClickListener(dbinding,1)); // 7
                dbinding.eight.setOnClickListener(new UnlockDialogListener(dbinding,1)); // 8
                dbinding.nine.setOnClickListener(new UnlockButtonListener(dbinding,0)); // 9
                dbinding.zero.setOnClickListener(new UnlockDialogClickListener(dbinding,0)); // 0
                dbinding.shan.setOnClickListener(new UnlockDialogListener(dbinding,0));
                // This listener receives the activity instead of the binding, since it needs
                // instance access such as exitApp.
                dbinding.tui.setOnClickListener(new NavigationClickListener(0,this));
            }
        } catch (JsonSyntaxException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
            // Only these four exception types count as a failed try; any other runtime exception
            // thrown by initConfig propagates to the caller.
            e.printStackTrace();
            tries++;
            // Example: with 6 routes, the sixth failure sets tries to 6 and takes the fallback;
            // the first five go to xuan.
            if (tries >= MAX_TRIES) {
                String savedConfig = errorLoadConfig();
                // 如果有保存的配置，使用旧配置继续构造（只用一次）
                if (errorCount == 0 && savedConfig != null && !savedConfig.isEmpty()) {
                    // Set before the recursive call, so if the saved config also fails to parse,
                    // this branch is skipped and the error screen is shown.
                    errorCount++;
                    initConfig(savedConfig);
                    return;
                }
                // Reached when the routes are used up and no saved config is usable, or when it
                // has already been tried once.
                Snackbar snackbar = Snackbar.make(binding.getRoot(),stringDecrypt("",70),Snackbar.LENGTH_LONG);
                snackbar.setAnchorView(binding.bottom);
                snackbar.show();
                // The extra passed here is read by DebugActivity.
                Intent intent = new Intent(context,DebugActivity.class);
                intent.putExtra(stringDecrypt("",70),stringDecrypt("",70));
                startActivity(intent);
            } else {
                // 显示错误并重试
                xuan(tries);
            }
        }
    }

    /**
     * base is an encoded route; it is decoded into the real URL before the request is sent.
     */
    public void makeHttpRequest(String base) {
        String name = "";
        // If decoding throws, the request still goes out, using the initial value of name.
        try {
            name = UrlCipher.decode(base,stringDecrypt("",70),stringDecrypt("",70));
        } catch ( UnsupportedEncodingException ignored) {}
        // The request is enqueued, so this returns at once and the result arrives through the
        // callback.
        HttpRequest request = new HttpRequest();
        request.url = name;
        request.execute().enqueue(new BodyConverter(2){
        
            @Override
            public void onSuccess(Object str) {
                // A successful body goes straight to initConfig, which handles its own parse
                // failures and retries.
                String tag = ((String) str);
                // 解析和处理str内容的逻辑
                initConfig(tag);
            }
        
            // Network failures follow the same counter as parse failures, so both kinds share the
            // MAX_TRIES budget.
            @Override
            public void onError(Exception tag) {
                // 尝试次数+1
                tries++;
                if (tries >= MAX_TRIES) {
                    // Unlike initConfig's catch, this branch does not check errorCount. It still
                    // raises errorCount, so if the saved config then fails to parse, initConfig
                    // will not fall back a second time.
                    String savedConfig = errorLoadConfig();
                    // 如果有保存的配置，使用旧配置继续构造
                    if (savedConfig != null && !savedConfig.isEmpty()) {
                        errorCount++;
                        initConfig(savedConfig);
                        return;
                    }
                    // This message and the extras below are decoded with this callback's own
                    // decode method rather than stringDecrypt.
                    Snackbar snackbar = Snackbar.make(binding.getRoot(),decode(""),Snackbar.LENGTH_LONG);
                    snackbar.setAnchorView(binding.bottom);
                    snackbar.show();
                    // Opens the debug screen when no route answered and nothing was saved.
                    Intent intent = new Intent(context,DebugActivity.class);
                    intent.putExtra(decode(""),decode(""));
                    startActivity(intent);
                } else {
                    // 显示错误并稍后重试
                    xuan(tries);
                }
            }
        
            // 字符串解码
            private static String decode(String str) {
                // Same decoding scheme, with 6 for the first byte and 75 as the chain constant.
                try {
                    int lenHex = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bytes = new byte[lenHex];
                    for (int i = 0; i < lenHex; i++) {
                        int highIndex = 2 * i;
                        int highValue = "".indexOf(charArray[highIndex]) << 4;
                        int lowIndex = 2 * i + 1;
                        int lowValue = "".indexOf(charArray[lowIndex]);
                        int value = highValue | lowValue;
                        bytes[i] = (byte) value;
                    }
                    byte initialKey = 75;
                    byte key = (byte) (bytes[0] ^ 6);
                    bytes[0] = key;
                    for (int i = 1; i < lenHex; i++) {
                        key = (byte) (key ^ bytes[i] ^ initialKey);
                        bytes[i] = key;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    
    // 错误次数过多时读取之前保存的配置文件进行继续构造
    private String errorLoadConfig() {
        // 读取并返回保存的配置
        SharedPreferences preferences = context.getSharedPreferences(stringDecrypt("",70),MODE_PRIVATE);
        // Reads a string stored under a decoded preference name and key; the default is used when
        // nothing is stored.
        String json = preferences.getString(stringDecrypt("",70),"");
        // The stored value is parsed as a JSON string, so it must be stored quoted. Callers check
        // the result for both null and empty.
        return new Gson().fromJson(json, new TypeToken<String>(){}.getType());
    }
    
    // 打开配置链接
    private void openConfigLink(View v){
        // Any failure, including a missing value or no app able to handle the intent, is printed
        // and otherwise ignored.
        try{
            Uri uri = Uri.parse(String.valueOf(config.get(stringDecrypt("",70))));
            Intent intent = new Intent();
            // The intent action comes from a decoded string, and the data URI comes from config.
            intent.setAction(stringDecrypt("",70));
            intent.setData(uri);
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    
    // ================ 密码输入 ====================
    // 键盘输入内容
    private static void appendDigit10(DialogUnlockBinding dbinding,View v) {
        // Each appendDigit helper adds one fixed decoded string to the end of the field. Calling
        // setText fires the TextWatcher, so every key press re-checks the passcode.
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit11(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit12(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    // 退格
    private static void deleteLastChar(DialogUnlockBinding dbinding,View v) {
        try{
            // On an empty field, length minus one is -1 and substring throws. The catch makes
            // backspace on empty input do nothing.
            dbinding.textInputEditText2.setText(String.valueOf(dbinding.textInputEditText2.getText()).substring(0,dbinding.textInputEditText2.getText().length()-1));
        }
        catch(StringIndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }
    // 关闭应用
    private void exitApp(View v){
        // finishAffinity closes this activity together with every activity below it in the same
        // task.
        finishAffinity();
    }
    // 停止计时并进入主页面
    private void openMainActivity(View v){
        // The timer is cancelled first so the repeating task stops before the main screen starts.
        // After this it cannot be rescheduled.
        timer.cancel();
        startActivity(new Intent(context,MainActivity.class));
    }
    // 键盘输入内容
    private static void appendDigit3(DialogUnlockBinding dbinding,View v) {
        // Same pattern as appendDigit10, with a different decoded string.
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit4(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit5(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit6(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit7(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit8(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    private static void appendDigit9(DialogUnlockBinding dbinding,View v) {
        dbinding.textInputEditText2.setText(dbinding.textInputEditText2.getText().toString()+stringDecrypt("",70));
    }
    /**
     * index must be within the bounds of the given array, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private void requestUrl(String[] urls, int index) {
        String url = urls[index];
        makeHttpRequest(url);
    }

    // 刷新另一个config
    public static void refshFirst(String json) {
        // Parses the second configuration and then pulls each list from one key of config1. It is
        // static, so it needs no activity and works only on the static fields.
        config1 = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
        hotTools1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        hideTools1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        shortvideo_api1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        atlas_api1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        movies1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        movies_api1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        shixinVideo1 = new Gson().fromJson(new Gson().toJson(config1.get(stringDecrypt("",70))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
    }
    
    // 字符串解码
    public static String stringDecrypt(String str, int iniKey) {
        // Shared decoder for this class's string constants: hex pairs become bytes, and a chained
        // XOR recovers the text.
        try {
            // As in the other decoders, an odd trailing character is ignored.
            int lenHex = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[lenHex];
            for (int i = 0; i < lenHex; i++) {
                int highIndex = 2 * i;
                int highValue =  ("".indexOf(charArray[highIndex])) << 4;
                int lowIndex = 2 * i + 1;
                int lowValue = ("".indexOf(charArray[lowIndex]));
                int value = highValue | lowValue;
                bytes[i] = (byte) value;
            }
            // For the value 70 used throughout, this is 53 XOR 70 = 115. Example: input bytes 0x20
            // and 0x10 give 0x20 XOR 19 = 0x33, then 0x33 XOR 0x10 XOR 0x73 = 0x50.
            byte initialKey = (byte) (53 ^ iniKey);
            byte key = (byte) (bytes[0] ^ 19);
            bytes[0] = key;
            // Each output byte depends on the previous output byte, so decoding must run in order
            // from index 0.
            for (int i = 1; i < lenHex; i++) {
                key = (byte) (key ^ bytes[i] ^ initialKey);
                bytes[i] = key;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    // 重试提示及等待，attempt是下一条线路的索引
    private void xuan(int attempt) {
        // 展示简单tip
        binding.refshText.setText(stringDecrypt("",70)+(attempt+1)+stringDecrypt("",70));
        // 复制线路数组
        String[] currentUrls = new String[MAX_TRIES];
        // The runnable gets its own copy of the routes, sized MAX_TRIES, which equals urls.length.
        for (int i = 0; i < urls.length; i++) {
            currentUrls[i] = urls[i];
        }
        // 延迟后按下一个索引重请求
        new Handler().postDelayed(new androidx.profileinstaller.LaunchConfigRetryRunnable(this, currentUrls, attempt), 500);
    }
    
    /**
     * The static bridges from here on expose private fields and methods to listener and runnable
     * classes that hold a FirstActivity or the dialog binding.
     */
    public static void requestUrlAt(FirstActivity activity,String[] urls, int index) {
        activity.requestUrl(urls, index);
    }

    /**
     * Writes the instance's duration directly; there is no range check.
     */
    public static void setDuration(FirstActivity activity, int value) {
        activity.duration = value;
    }

    public static void setErrorCount(FirstActivity activity, int value) {
        activity.errorCount = value;
    }

    public static Timer getTimer(FirstActivity activity) {
        return activity.timer;
    }

    /**
     * Each underscore-suffixed bridge forwards to the private helper of the same name and adds no
     * logic.
     */
    public static void appendDigit11_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit11(dbinding, v);
    }

    public static void deleteLastChar_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.deleteLastChar(dbinding, v);
    }

    public static String getSavedConfig(FirstActivity activity) {
        return activity.errorLoadConfig();
    }

    public static void appendDigit3_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit3(dbinding, v);
    }

    /**
     * Lets outside code reset or change the retry counter that both request failures and parse
     * failures increment.
     */
    public static void setTries(FirstActivity activity, int value) {
        activity.tries = value;
    }

    public static void appendDigit5_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit5(dbinding, v);
    }

    public static int getTries(FirstActivity activity) {
        return activity.tries;
    }

    public static void exitApp_(FirstActivity activity, View v) {
        activity.exitApp(v);
    }

    /**
     * Runs the same delayed retry as a failed request, with attempt as the route index to show and
     * pass on.
     */
    public static void scheduleRetry(FirstActivity activity, int attempt) {
        activity.xuan(attempt);
    }

    public static void appendDigit10_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit10(dbinding, v);
    }

    public static int getMaxTries(FirstActivity activity) {
        return activity.MAX_TRIES;
    }

    public static void appendDigit9_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit9(dbinding, v);
    }

    public static void openUrl(FirstActivity activity, View v) {
        activity.openConfigLink(v);
    }

    public static TimerTask getTimerTask(FirstActivity activity) {
        return activity.timerTask;
    }

    public static void appendDigit6_(DialogUnlockBinding dbinding,View v){
        FirstActivity.appendDigit6(dbinding, v);
    }

    public static int getErrorCount(FirstActivity activity) {
        return activity.errorCount;
    }

    public static void openMainActivity_(FirstActivity activity, View v) {
        activity.openMainActivity(v);
    }

    public static void appendDigit4_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit4(dbinding, v);
    }

    public static void appendDigit12_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit12(dbinding, v);
    }

    public static int getDuration(FirstActivity activity) {
        return activity.duration;
    }

    public static void appendDigit8_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit8(dbinding, v);
    }

    public static void appendDigit7_(DialogUnlockBinding dbinding,View v) {
        FirstActivity.appendDigit7(dbinding, v);
    }

    /**
     * These keypad handlers map onto particular appendDigit helpers, so the decoded string each
     * key adds depends on that mapping.
     */
    public static void onUnlockClick(DialogUnlockBinding dbinding, View v) {
        appendDigit11(dbinding, v);
    }
    public static void onUnlockExtraKeyClick(DialogUnlockBinding dbinding, View v) {
        appendDigit6(dbinding, v);
    }
    public static void onUnlockKeyClick(DialogUnlockBinding dbinding, View v) {
        appendDigit7(dbinding, v);
    }
    public static void onUnlockDigitClick(DialogUnlockBinding dbinding, View v) {
        appendDigit8(dbinding, v);
    }
    public static void onUnlockDeleteClick(DialogUnlockBinding dbinding, View v) {
        deleteLastChar(dbinding, v);
    }
    /**
     * This handler leaves the app through exitApp rather than navigating.
     */
    public static void onNavigationClick(FirstActivity activity, View v) {
        activity.exitApp(v);
    }
    /**
     * This overload takes the activity as a parameter, so it does not clash with the private
     * instance method of the same name that it calls.
     */
    public static void openMainActivity(FirstActivity activity, View v) {
        activity.openMainActivity(v);
    }
}
