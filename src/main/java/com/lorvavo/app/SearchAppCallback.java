/*
 * Turns a JSON response into the app list shown on the search screen. onSuccess dismisses the
 * shared loading dialog and parses the text into a map of string keys to lists of string maps,
 * stored on SearchAppActivity. It then pulls one entry by a decoded key, converts it into
 * LinkedHashMap items and binds them to a new AppListAdapter behind a slide-up transition. onError
 * only dismisses the loading dialog, so the list keeps its previous content.
 */
package com.lorvavo.app;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.callback.AppOpenListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briberel.duck.adapter.AppListAdapter;
import com.briberel.duck.databinding.ActivitySearchAppBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class SearchAppCallback extends BodyConverter {
    public final SearchAppActivityResultHost owner;

    public SearchAppCallback(SearchAppActivityResultHost owner1) {
        // Passes 2 to BodyConverter; the owner is kept to reach the activity through its this$0
        // field.
        super(2);
        this.owner = owner1;
    }

    @Override
    public final void onError(Exception e) {
        Utils.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object object) {
        String t = (String) object;
        // Dismissed before parsing, so the loading dialog closes even if the JSON handling below
        // throws.
        Utils.dialog.dismiss();
        SearchAppActivityResultHost owner = this.owner;
        SearchAppActivity activity1 = owner.this$0;
        //初始化JSON组件
        Gson gson1 = new Gson();
        //将返回的数据转化为集合
        SearchAppActivity.setMap(activity1,gson1.fromJson(t, new TypeToken<HashMap<String, ArrayList<HashMap<String, String>>>>() { }.getType()));
        SearchAppActivity activity2 = owner.this$0;
        Gson gson2 = new Gson();
        Gson gson3 = new Gson();
        //取出标签下的集合
        ArrayList list = (ArrayList) SearchAppActivity.getMap(activity2).get(hexXorDecode("671b170e"));
        //将标签数据转化为集合并且存起来
        SearchAppActivity.setListmap(activity2, gson2.fromJson(gson3.toJson(list), new TypeToken<ArrayList<LinkedHashMap<String, String>>>() { }.getType()));
        SearchAppActivity activity3 = owner.this$0;
        //创建动画组件
        Transition slide = new Slide(Gravity.BOTTOM).setDuration(400);
        //开始播放动画
        TransitionManager.beginDelayedTransition(((ActivitySearchAppBinding)activity3.binding).rv, slide);
        //创建App管理器
        AppListAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(activity3));
        //设置App管理器的监听接口
        adapter.setOnItemClickListener((view, position, data) -> new AppOpenListener(position, this).onItemClick(view, position, data));
        //配置App管理器
        ((ActivitySearchAppBinding)activity3.binding).rv.setAdapter(adapter);
    }

    /**
     * Hex pairs become bytes. Byte 0 is XORed with 14, and each later byte with the previous
     * decoded byte and the mask 6. Any exception is printed and yields an empty string, and an odd
     * trailing digit is ignored.
     */
    public static String hexXorDecode(String hexStr) {
        try {
            String hexCharsStr = "0123456789abcdef";
            int numParam = 6;

            int length = hexStr.length() / 2;
            char[] hexChars = hexStr.toCharArray();
            byte[] bytes = new byte[length];

            // 转换为字节数组
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = hexCharsStr.indexOf(hexChars[pos]) << 4;
                int low = hexCharsStr.indexOf(hexChars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte prevByte = (byte) (bytes[0] ^ 14);
            bytes[0] = prevByte;
            // 异或解密
            for (int i = 1; i < bytes.length; i++) {
                byte mask = (byte) numParam;
                prevByte = (byte) (prevByte ^ bytes[i] ^ mask);
                bytes[i] = prevByte;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
