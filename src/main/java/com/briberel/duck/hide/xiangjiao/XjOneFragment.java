package com.briberel.duck.hide.xiangjiao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentXjOneBinding;

import refresh.RefreshLayout;

import network.HttpRequest;

public class XjOneFragment extends BaseFragment<FragmentXjOneBinding> {

  private void refreshList(final FragmentXjOneBinding _binding, RefreshLayout _ref) {
    final HttpRequest request = new HttpRequest();
    request.url = stringDecrypt("", 120);
    request.execute().enqueue(new XjOneFragment$1(this, _binding));
  }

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
    _binding.srl.setOnRefreshListener(_ref -> {
      refreshList(_binding, _ref);
    });
  }

  @Override
  public void lazyLoad() {
    binding.srl.autoRefresh(0);
  }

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
          bytes[i] = (byte) (bytes[i] ^bytes[i - 1] ^ word);
        }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }
}
