/*
 * Shows a picture list screen with a collapsing toolbar and a pull-to-refresh list. On creation it
 * styles the system bars, sets up the toolbar and list, and starts a refresh. Loading sends an
 * HTTP request whose response is handled by PictureBingListCallback. Public static bridge methods
 * let other classes reach the private back handler, the loader and the two fields map and listmap.
 */
package com.briberel.duck.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListClickRefreshPaletteDispatcher;

import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.ActivityClickListener;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityPictureBingBinding;
import com.lorvavo.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import com.lorvavo.utils.HttpRequest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PictureBingActivity extends BaseActivity<ActivityPictureBingBinding> {

    /**
     * Both fields are read and replaced from outside only through the static getters and setters
     * below.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle parm) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(this.binding.toolbar);
        // Dark status bar text and icons are used unless uiMode equals exactly UI_MODE_NIGHT_YES |
        // UI_MODE_TYPE_NORMAL. Any other combination, such as night mode with a different UI type,
        // still gets dark icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();

        setSupportActionBar(this.binding.toolbar);
        // The title and subtitle both come from stringDecrypt with key 12.
        this.binding.ctl.setTitle(stringDecrypt("", 12));
        this.binding.ctl.setSubtitle(stringDecrypt("", 12));
        this.binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(11, this));

        Utils.applyViewOutline(this.binding.rv, 10);
        // A cache of 999 keeps almost every item view instead of recycling it.
        this.binding.rv.setItemViewCacheSize(999);
        this.binding.srl.setOnRefreshListener(new ListClickRefreshPaletteDispatcher(10, this));

        // Starts a refresh with no delay as soon as the screen is set up.
        this.binding.srl.autoRefresh(0);
    }

    private void loadPictures(RefreshLayout refreshLayout) {
        if (!Utils.hasWifiOrEthernet()) {
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 12);
            // The request is enqueued, so PictureBingListCallback runs later, after initActivity
            // has returned.
            request.execute().enqueue(new PictureBingListCallback(this));
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    public static String stringDecrypt(String str, int packageinfolengthA) {
        try {
            int receiver = str.length();
            char[] packageinfolengthc = str.toCharArray();
            byte[] bytes = new byte[receiver / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(packageinfolengthc[i * 2]) << 4) | "".indexOf(packageinfolengthc[(i * 2) + 1]));

            }
            // Same decoding scheme as the piano screen but with different constants, so strings
            // encoded for one class will not decode in the other.
            byte triggerNotificationType2 = (byte) (packageinfolengthA ^ 0x50);
            byte triggerNotificationType3 = (byte) (bytes[0] ^ 0x21);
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

    //供监听与回调类访问的桥接方法
    public static void onToolbarNavigationClick(PictureBingActivity activity, View view) {
        // Routes a toolbar navigation click to the normal back-press handling.
        activity.onBackClick(view);
    }

    public static void setListmap(PictureBingActivity activity, ArrayList listmap) {
        activity.listmap = listmap;
    }

    public static HashMap getMap(PictureBingActivity activity) {
        // Returns the live map field, so changes made by the caller affect this activity.
        return activity.map;
    }

    public static void setMap(PictureBingActivity activity, HashMap map) {
        activity.map = map;
    }

    public static ArrayList getListmap(PictureBingActivity activity) {
        return activity.listmap;
    }

    public static void dispatchRefresh(PictureBingActivity activity, SmartRefreshLayout layout) {
        // Starts a picture load for the given refresh layout.
        activity.loadPictures(layout);
    }
}
