/*
 * Fills a header from FirstActivity.config, rounds two cards, and builds one WebFragment per entry
 * of FirstActivity.lanzou. These pages are shown in a ViewPager2 with tabs. Titles are collected
 * in the same loop, and bindTabTitle hands them to the tabs by position. A share action sends a
 * config value through a chooser. Both share and bindTabTitle are reached through the public
 * static methods at the bottom. Keys and texts come from stringDecrypt with key 91.
 */
package com.briberel.duck.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ui.PhotoSetAppSearchTabCallbacks;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavo.app.FirstActivity;
import com.briberel.duck.activity.ClickDispatchListener2;
import com.briberel.duck.adapter.ViewPager2Adapter;
import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentFiveBinding;
import com.lorvavo.utils.Utils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiveFragment extends BaseFragment<FragmentFiveBinding> {
  public AgentWeb mAgentWeb;
  /**
   * mFragments and titles are fields that grow in the same loop iteration, so index i in both
   * refers to the same lanzou entry. They are not cleared here, so each onInitView call appends
   * more.
   */
  private List<Fragment> mFragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();

  /**
   * Both overrides keep default behaviour: onPageStarted does nothing and URL loading defers to
   * super.
   */
  private WebViewClient mWebViewClient =
      new WebViewClient() {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {}

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          return super.shouldOverrideUrlLoading(view, request);
        }
      };

  private WebChromeClient mWebChromeClient =
      new WebChromeClient() {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
          super.onReceivedTitle(view, title);
        }
      };

  @Override
  public void lazyLoad() {}

  @Override
  public void onInitView(
      Bundle savedInstanceState, FragmentFiveBinding binding, FragmentActivity activity) {
    // String.valueOf shows the text "null" instead of failing when the config key is missing.
    binding.title.setText(
        String.valueOf(FirstActivity.config.get(stringDecrypt("", 91))));
    binding.subtitle.setText(
        String.valueOf(FirstActivity.config.get(stringDecrypt("", 91))));
    Utils.setCardCorners(context, binding.cardOne, 12, 12, 0, 0);
    Utils.setCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
    binding.iconCard.setOnClickListener(
        new ClickDispatchListener2(4, this));
    // A NullPointerException inside this block, such as from a missing lanzou list, is printed.
    // The pager is then left without an adapter, and fragments added before the exception stay in
    // mFragments.
    try {

      for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
        // The Gson round trip (toJson, then fromJson with a TypeToken) converts whatever object is
        // stored into an ArrayList<HashMap<String, Object>>. Numbers in it come back as Double,
        // Gson's default for Object values.
        mFragments.add(
            new WebFragment(
                String.valueOf(
                    FirstActivity.lanzou
                        .get(i)
                        .get(stringDecrypt("", 91))),
                i,
                (ArrayList<HashMap<String, Object>>)
                    new Gson()
                        .fromJson(
                            new Gson()
                                .toJson(
                                    FirstActivity.lanzou
                                        .get(i)
                                        .get(stringDecrypt("", 91))),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())));
        titles.add(
            String.valueOf(
                FirstActivity.lanzou
                    .get(i)
                    .get(stringDecrypt("", 91))));
      }
      ViewPager2Adapter vpa = new ViewPager2Adapter(context, mFragments);
      binding.viewpager.setAdapter(vpa);
      // Keeps up to three pages on each side of the current one alive.
      binding.viewpager.setOffscreenPageLimit(3);
      // Swiping is disabled, so pages change only through the tabs or code.
      binding.viewpager.setUserInputEnabled(false);
      // The mediator asks the callback to configure each tab when attach runs; the callback object
      // is given this fragment.
      new TabLayoutMediator(binding.tabs, binding.viewpager, new PhotoSetAppSearchTabCallbacks(18, this))
          .attach();
    } catch (NullPointerException noe) {
      noe.printStackTrace();
    }
  }

  /**
   * Builds an intent with an action, one extra taken from config and a MIME type, and wraps it in
   * a chooser. The view argument is not read.
   */
  private void share(View view) {
    Intent intent = new Intent();
    intent.setAction(stringDecrypt("", 91));
    intent.putExtra(
        stringDecrypt("", 91),
        String.valueOf(FirstActivity.config.get(stringDecrypt("", 91))));
    intent.setType(stringDecrypt("", 91));
    startActivity(Intent.createChooser(intent, stringDecrypt("", 91)));
  }

  private void bindTabTitle(TabLayout.Tab tab, int position) {
    // Relies on titles holding one entry per pager page, which the loop in onInitView guarantees
    // by adding both together.
    tab.setText(titles.get(position));
  }

  /**
   * Uses the same pair-to-byte and chained-XOR decoding as the other fragment, but byte 0 is XORed
   * with 0x32 and key = encryptKey ^ 31. With encryptKey 91, key = 91 ^ 31 = 68. Failures are
   * printed and return externalFiles.
   */
  public static String stringDecrypt(String input_text, int encryptKey) {
    String externalFiles = "";
    try {
      int length = (int) (input_text.length() / 2);
      char[] charArray = input_text.toCharArray();
      String charList = "";
      byte[] plain = new byte[length];
      for (int i = 0; i < length; i++) {
        plain[i] =
            (byte)
                ((charList.indexOf(charArray[i * 2]) << 4)
                    | charList.indexOf(charArray[i * 2 + 1]));
      }
      byte key = (byte) (encryptKey ^ 31);
      plain[0] = (byte) (plain[0] ^ 0x32);
      for (int i = 1; i < plain.length; i++) {
        plain[i] = (byte) (plain[i - 1] ^ plain[i] ^ key);
      }
      return new String(plain, externalFiles);
    } catch (Exception e) {

      e.printStackTrace();
      return externalFiles;
    }
  }

  // Entry points used by the external listener classes.
  public static void shareApp(FiveFragment fragment, View view) {
    // Static forwarders take the fragment explicitly and call its private share and tab-title
    // methods.
    fragment.share(view);
  }

  public static void dispatchTabConfig(FiveFragment fragment, TabLayout.Tab tab, int position) {
    fragment.bindTabTitle(tab, position);
  }
}
