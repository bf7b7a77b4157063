/*
 * Base for screens that bind a view-binding layout and apply a user-chosen theme. onCreate reads
 * the stored theme title from SharedPreferences, resolves it against the static themeList through
 * getThemeEntity, and applies that item's position as a style. It then optionally applies dynamic
 * colors, inflates the binding and hands control to the subclass through initActivity. themeList
 * is filled once by the static initializer and shared by every activity and by themeTitle.
 */
package com.briberel.duck.base;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewbinding.ViewBinding;

import com.lorvavo.app.OptionItem;
import com.lorvavo.utils.UrlEncoder;
import com.just.agentweb.filechooser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.google.android.material.color.DynamicColors;
import functions.ThemeTitleMapper;

/**
 * The runtime subclass is passed to UrlEncoder.inflateBinding and the result is cast to T, so T
 * must match what that call returns for the subclass.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    //主题列表 第一个为默认
    public static final List<OptionItem> themeList = new ArrayList<>();
    /**
     * Set in onCreate before initActivity runs, so subclasses can use it from initActivity onward.
     */
    public T binding;
    /**
     * Assigned to this in onCreate, just before initActivity.
     */
    public Context context;

    /**
     * Returns the colorRes of the item chosen by getThemeEntity, so it falls back to the first
     * theme when the stored title matches nothing.
     */
    public static Integer getBarColor(Context context) {
        return BaseActivity.getThemeEntity(context).colorRes;
    }

    //获取主题
    public static Integer getThemeColor(Context context) {
        // The item's position field is returned; onCreate passes it to Theme.applyStyle as a style
        // resource id.
        return BaseActivity.getThemeEntity(context).position;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Forces the app-wide default night mode off before the theme is applied.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        int theme = BaseActivity.getThemeColor(this);
        // With force set to true the chosen style overrides attributes the activity theme already
        // sets; it runs before inflation so the inflated views pick it up.
        this.getTheme().applyStyle(theme, true);
        // The preference file name and the dynamic-color flag key come from stringDecrypt; the
        // flag defaults to false, so dynamic colors apply only when it was stored as true.
        SharedPreferences sp = getSharedPreferences(stringDecrypt("", 72), MODE_PRIVATE);

        //取色
        if (sp.getBoolean(stringDecrypt("", 72), false))
            DynamicColors.applyToActivityIfAvailable(this);

        // The binding is created with a null parent, and its root then becomes the content view.
        T binding = (T) UrlEncoder.inflateBinding(getClass(), LayoutInflater.from(this), null);
        this.binding = binding;
        setContentView(binding.getRoot());
        context = this;
        // initActivity runs before super.onCreate, so subclass setup happens ahead of
        // AppCompatActivity's own onCreate work; moving code across this call changes what is
        // already set up.
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the stored theme title, whose key and default both come from stringDecrypt, and
     * returns the first themeList item with an equal title. When nothing matches, themeList.get(0)
     * is returned, so an unknown or stale stored title falls back to the first theme.
     */
    public static OptionItem getThemeEntity(Context context) {
        String theme = context.getSharedPreferences(stringDecrypt("", 72), MODE_PRIVATE).getString(stringDecrypt("", 72), stringDecrypt("", 72));
        List<OptionItem> result = themeList.stream().filter(optionItem -> optionItem.title.equals(theme))
                .collect(Collectors.toList());
        return result.isEmpty() ? themeList.get(0) : result.get(0);
    }

    /**
     * Builds one byte from each pair of characters: the first character's index in a lookup string
     * gives the high nibble and the second's gives the low nibble. The first byte is XORed with
     * 0x1d, and each later byte becomes previous output ^ input ^ key, where key is the low byte
     * of seed ^ 0x61 (seed 72 gives 0x29). Any exception has its stack trace printed and yields an
     * empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            // len rounds down, so an odd trailing character is ignored.
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                int idx = i * 2;
                int high = "".indexOf(chars[idx]) << 4;
                out[i] = (byte) ("".indexOf(chars[idx + 1]) | high);
            }

            byte key = (byte) (seed ^ 0x61);
            byte last = (byte) (out[0] ^ 0x1d);
            out[0] = last;
            // Example with seed 72: input bytes 0x10, 0x20 give 0x10 ^ 0x1d = 0x0D, then 0x0D ^
            // 0x20 ^ 0x29 = 0x04.
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ out[i] ^ key);
                out[i] = last;
            }

            // The second argument is a charset name; an unsupported name throws and lands in the
            // catch below.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 取主题标题数组
     */
    public static String[] themeTitle() {
        // Keeps only items that pass ThemeFilter and maps each through ThemeTitleMapper(8). The
        // raw result is cast to List<String>, so the mapper must produce strings or toArray fails.
        List<String> strings = (List<String>) themeList.stream().filter(new ThemeFilter()).map(new ThemeTitleMapper(8)).collect(Collectors.toList());
        return strings.toArray(new String[0]);
    }

    /**
     * Called from onCreate once binding and context are set and before super.onCreate;
     * savedInstanceState is passed through unchanged.
     */
    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // Finishes through supportFinishAfterTransition instead of calling super, so any
        // shared-element exit transition plays; the MissingSuperCall lint check is suppressed for
        // this.
        supportFinishAfterTransition();
    }

    @Override
    public void onStop() {
        // On API 29 and above, while the activity is not finishing, onSaveInstanceState is invoked
        // through a new Instrumentation into a fresh Bundle that is then discarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!isFinishing()) {
                Instrumentation instrumentation = new Instrumentation();
                instrumentation.callActivityOnSaveInstanceState(this, new Bundle());
            }
        }
        super.onStop();
    }

    static {
        // Seven entries in fixed order, the first being the fallback in getThemeEntity. The
        // numeric arguments are literal integers, and every entry passes true as its last
        // argument.
        themeList.add(new OptionItem(stringDecrypt("", 72), R.color.black, 2131886891, true));
        themeList.add(new OptionItem(stringDecrypt("", 72), 2131035438, 2131886894, true));
        themeList.add(new OptionItem(stringDecrypt("", 72), 2131035440, 2131886896, true));
        themeList.add(new OptionItem(stringDecrypt("", 72), 2131034250, 2131886893, true));
        themeList.add(new OptionItem(stringDecrypt("", 72), 2131034249, 2131886892, true));
        themeList.add(new OptionItem(stringDecrypt("", 72), 2131034194, 2131886890, true));
        themeList.add(new OptionItem(stringDecrypt("", 72), 2131035439, 2131886895, true));
    }
}
