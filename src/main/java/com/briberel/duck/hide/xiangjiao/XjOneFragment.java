/*
 * Drives a home screen with six shortcut views and a pull-to-refresh list. Every shortcut opens
 * XjCategoryActivity. A refresh sends an HTTP request, and XjOneFragmentHomeResponseCallback
 * handles the reply with this fragment and its binding. lazyLoad starts that refresh once the
 * fragment is shown. Public static bridges let other classes reach the private handlers.
 */
package com.briberel.duck.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjOneBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lorvavo.utils.HttpRequest;

public class XjOneFragment extends BaseFragment<FragmentXjOneBinding> {

  private void refreshList(final FragmentXjOneBinding _binding, RefreshLayout _ref) {
    final HttpRequest request = new HttpRequest();
    request.url = stringDecrypt("", 120);
    // enqueue runs the request asynchronously, and the callback keeps a reference to this fragment
    // until the reply arrives.
    request.execute().enqueue(new XjOneFragmentHomeResponseCallback(this, _binding));
  }

  /**
   * All six category handlers build the same explicit intent with no extras, so every shortcut
   * opens the category screen in the same way.
   */
  private void clickCategory0(View v) {
    Intent inf = new Intent();
    inf.setClass(context, XjCategoryActivity.class);
    startActivity(inf);
  }

  private void clickCategory1(View v) {
    Intent inf = new Intent();
    inf.setClass(context, XjCategoryActivity.class);
    startActivity(inf);
  }

  private void clickCategory2(View v) {
    Intent inf = new Intent();
    inf.setClass(context, XjCategoryActivity.class);
    startActivity(inf);
  }

  private void clickCategory3(View v) {
    Intent inf = new Intent();
    inf.setClass(context, XjCategoryActivity.class);
    startActivity(inf);
  }

  private void clickCategory4(View v) {
    Intent inf = new Intent();
    inf.setClass(context, XjCategoryActivity.class);
    startActivity(inf);
  }

  private void clickCategory5(View v) {
    Intent inf = new Intent();
    inf.setClass(context, XjCategoryActivity.class);
    startActivity(inf);
  }

  @Override
  public void onInitView(Bundle _savedInstanceState, FragmentXjOneBinding _binding, FragmentActivity _activity) {
    _binding.ttGo.setOnClickListener(v -> {
      clickCategory0(v);
    });
    _binding.zxGo.setOnClickListener(v -> {
      clickCategory1(v);
    });
    _binding.xhGo.setOnClickListener(v -> {
      clickCategory2(v);
    });
    _binding.tpGo.setOnClickListener(v -> {
      clickCategory3(v);
    });
    _binding.crdmGo.setOnClickListener(v -> {
      clickCategory4(v);
    });
    _binding.rmGo.setOnClickListener(v -> {
      clickCategory5(v);
    });
    // The listener receives the refresh layout that fired it and passes it along with the binding
    // captured here.
    _binding.srl.setOnRefreshListener(_ref -> {
      refreshList(_binding, _ref);
    });
  }

  @Override
  public void lazyLoad() {
    // A zero delay starts the refresh at once and fires the listener set in onInitView, so the
    // first load goes through refreshList. This assumes onInitView has already run.
    binding.srl.autoRefresh(0);
  }

  /**
   * Reads the input as pairs of characters and turns each pair into one byte: the first
   * character's index in the lookup string gives the high nibble and the second gives the low one.
   * A trailing odd character is dropped. Input shorter than two characters gives an empty array,
   * so bytes[0] throws and the catch returns an empty string.
   */
  public static String stringDecrypt(String _str, int _word) {
    try {
      int length = _str.length() / 2;
      char[] chars = _str.toCharArray();
      byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
          int pos = i * 2;
          bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
        }
        //循环用XOR解密
        byte word = (byte) (_word ^ 0x50);
        bytes[0] = (byte) (bytes[0] ^ 0x43);
        for (int i = 1; i < length; i++) {
          // The array is changed in place, so bytes[i - 1] already holds the decoded previous
          // byte, and each byte is chained to the one before it.
          bytes[i] = (byte) (bytes[i] ^bytes[i - 1] ^ word);
        }
      // An unknown charset name also lands in the catch.
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Each static bridge forwards to exactly one private handler. dispatchViewClick maps to category
   * 0 and handleClick to category 1.
   */
  public static void refreshList(XjOneFragment fragment, FragmentXjOneBinding _binding, RefreshLayout _ref) {
    fragment.refreshList(_binding, _ref);
  }

  public static void dispatchViewClick(XjOneFragment fragment, View v) {
    fragment.clickCategory0(v);
  }

  public static void handleClick(XjOneFragment fragment, View v) {
    fragment.clickCategory1(v);
  }

  public static void clickCategory2(XjOneFragment fragment, View v) {
    fragment.clickCategory2(v);
  }

  public static void clickCategory3(XjOneFragment fragment, View v) {
    fragment.clickCategory3(v);
  }

  public static void clickCategory4(XjOneFragment fragment, View v) {
    fragment.clickCategory4(v);
  }

  public static void clickCategory5(XjOneFragment fragment, View v) {
    fragment.clickCategory5(v);
  }

    /** Item-click target of this screen's list, handed to the shared list dispatcher. */
    public static final class ImageAdapter {
        public static final class OnItemClickListener {
            public final XjOneFragment owner;

            public OnItemClickListener(XjOneFragment owner) {
                this.owner = owner;
            }

            /**
             * Word 0 makes the key 0x50.
             */
            public static String decryptSeed107(String s) {
                return XjOneFragment.stringDecrypt(s, 0);
            }
        }
    }
}
