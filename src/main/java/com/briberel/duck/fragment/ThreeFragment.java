/*
 * Shows a header whose texts come from FirstActivity.config and a list built from
 * FirstActivity.inform. onInitView fills the header, rounds the cards and sets the icon's click
 * listener; lazyLoad builds the list adapter and attaches an item-click callback that holds this
 * fragment. shareInfo sends a config value through a system chooser, and openItem opens
 * BrowserActivity with a value from the clicked item's map. The static run methods forward to
 * these private methods for listener classes outside this one.
 */
package com.briberel.duck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.adapter.InformListAdapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentThreeBinding;
import com.lorvavo.utils.Utils;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public AgentWeb mAgentWeb;

    @Override
    public void lazyLoad() {
        // Any exception while building the list is printed and leaves the list as it was.
        try {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            InformListAdapter adapter = new InformListAdapter(FirstActivity.inform);
            // The callback gets this fragment so it can call back in through the static run
            // methods.
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.MusicTimeLabelThreeItemCallbacks(14, ThreeFragment.this));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding t, FragmentActivity fragmentActivity) {
        // String.valueOf shows the text "null" when the key is missing.
        t.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 84))));
        t.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 84))));
        // cardOne gets radius 12 on two corners and 0 on the other two; cardTwo gets 24 on all
        // four.
        Utils.setCardCorners(context, t.cardOne, 12, 12, 0, 0);
        Utils.setCardCorners(context, t.cardTwo, 24, 24, 24, 24);
        t.iconCard.setOnClickListener(new RouteClickListener(0, ThreeFragment.this));
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the second argument
    public static String stringDecrypt(String str, int i) {
        try {
            final int length = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] array = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                final int n = i2 * 2;
                array[i2] = (byte) (((byte) (("".indexOf(charArray[n])) << 4)) | ((byte) ("".indexOf(charArray[n + 1]))));
            }
            // For key 84 this is 0x54 ^ 0x3B = 0x6F; the chaining matches the other fragments but
            // with its own constants.
            final byte b = (byte) (i ^ 0x3b);
            byte b2 = (byte) (array[0] ^ 0x5c);
            array[0] = b2;
            for (int i3 = 1; i3 < array.length; i3++) {
                b2 = (byte) (array[i3] ^ b2 ^ b);
                array[i3] = b2;
            }
            return new String(array, "");
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    /**
     * Builds a send intent carrying a config value as text and lets the user pick the receiving
     * app through the chooser.
     */
    private void shareInfo(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(stringDecrypt("", 84));
        sendIntent.putExtra(stringDecrypt("", 84), String.valueOf(FirstActivity.config.get(stringDecrypt("", 84))));
        sendIntent.setType(stringDecrypt("", 84));
        startActivity(Intent.createChooser(sendIntent, stringDecrypt("", 84)));
    }

    /**
     * The position argument is accepted to match the click callback's shape.
     */
    private void openItem(View v, HashMap<?,?> hm, int i) {
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 84), String.valueOf(hm.get(stringDecrypt("", 84))));
        startActivity(intent);
    }

    public static void runIconClick(ThreeFragment fragment, View view) {
        fragment.shareInfo(view);
    }

    /**
     * Both this and runItemClick lead to openItem.
     */
    public static void runOpenItem(ThreeFragment fragment, View view, HashMap map, int i) {
        fragment.openItem(view, map, i);
    }

    public static void runItemClick(ThreeFragment fragment, View view, HashMap map, int i) {
        fragment.openItem(view, map, i);
    }
}
