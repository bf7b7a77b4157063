package com.briberel.duck.hide.chiguawang;

import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lorvavo.app.MainActivity;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityCgwBinding;
import com.lorvavo.utils.BodyConverter;
import com.lorvavo.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import com.lorvavo.utils.HttpRequest;

public class CgwActivity extends BaseActivity<ActivityCgwBinding> {
  public static String cdn;
  public String data;

  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.titleBar(binding.toolbar);
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    binding.toolbar.setTitle(
        stringDecrypt("", 88));
    setSupportActionBar(binding.toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    binding.toolbar.setNavigationOnClickListener(view -> {
      onBackPressed();
    });
    binding.bottomNavigationView.setOnItemSelectedListener(menuItem -> {
      int itemId = menuItem.getItemId();
      if (itemId == 2131231340) {
        binding.viewPager.setCurrentItem(0);
      } else if (itemId == 2131231708) {
        binding.viewPager.setCurrentItem(1);
      }
      return true;
    });
    Utils.showLoadingDialog(context);
    // first request for cdn
    HttpRequest cdnRequest = new HttpRequest();
    cdnRequest.url = stringDecrypt("", 88);
    cdnRequest.addParam(
        stringDecrypt("", 88),
        stringDecrypt("", 88));
    cdnRequest.addParam(stringDecrypt("", 88),
        stringDecrypt("", 88));
    cdnRequest.addParam(stringDecrypt("", 88),
        stringDecrypt("", 88));
    cdnRequest.addParam(stringDecrypt("", 88),
        stringDecrypt("", 88));
    cdnRequest.addParam(stringDecrypt("", 88),
        MainActivity.cgw_token);
    cdnRequest.addParam(stringDecrypt("", 88), stringDecrypt("", 88));
    cdnRequest.addParam(stringDecrypt("", 88), stringDecrypt("", 88));
    cdnRequest.addParam(stringDecrypt("", 88),
        stringDecrypt("", 88));
    cdnRequest.body =
        stringDecrypt("", 88);
    cdnRequest.mediaType = MediaType.parse(stringDecrypt("", 88));
    cdnRequest.execute().enqueue(new BodyConverter(2) {
      @Override
      public final void onSuccess(Object o) {
        String result = (String) o;
        Utils.dialog.dismiss();
        byte[] key = Base64.decode(
            decode(
                       ""),
            Base64.DEFAULT);
        byte[] iv = Base64.decode(
            decode(
                       ""),
            Base64.DEFAULT);
        HashMap<String, Object> data = new Gson().fromJson(decrypt(
            Utils.substringBetween(result, decode(""),
                decode("")),
            key, iv), new CgwMapTypeToken().getType());
        cdn = String.valueOf(((ArrayList<HashMap<String, Object>>) new Gson().fromJson(
            new
                Gson().toJson(data.get(decode(
                    ""))),
            new CgwListTypeToken().getType())).get(0).get(decode("")));
        HttpRequest request = new HttpRequest();
        request.url = decode("");
        request.addParam(
            decode(""),
            decode(""));
        request.addParam(decode(""),
            decode(""
             ));
        request.addParam(decode(""),
            decode(""
             ));
        request.addParam(decode(""),
            decode(""
             ));
        request.addParam(decode(""),
            MainActivity.cgw_token);
        request.addParam(decode(""),
            decode(""
             ));
        request.addParam(decode(""),
            decode(""
             ));
        request.addParam(decode(""),
            decode(""));
        request.body =
            decode("");
        request.mediaType = MediaType.Companion.get(
            decode(""));
        request.execute().enqueue(new PagerSetupCallback(new CgwActivityCallback(CgwActivity.this)));
      }

      // Decodes a hex-encoded, XOR-chained string.
      public String decode(String s) {
        try {
          int length = s.length() / 2;
          char[] chars = s.toCharArray();
          byte[] bytes = new byte[length];
          for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "".indexOf(chars[pos]) << 4;
            bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
          }
          byte mask = (byte) 8;
          byte previous = (byte) (bytes[0] ^ 0x16);
          bytes[0] = previous;
          for (int i = 1; i < length; i++) {
            previous = (byte) (previous ^ bytes[i] ^ mask);
            bytes[i] = previous;
          }
          return new String(bytes, "");
        } catch (Exception e) {
          e.printStackTrace();
          return "";
        }
      }

      @Override
      public final void onError(Exception e) {
        Utils.dialog.dismiss();
      }
    });
  }

  public static String decrypt(String encryptedString, byte[] keyBytes,
      byte[] ivBytes) {
    try {
      Cipher cipher = Cipher.getInstance(
          stringDecrypt("", 88));
      SecretKey key = new SecretKeySpec(keyBytes,
          stringDecrypt("", 88));
      cipher.init(Cipher.DECRYPT_MODE, key);
      byte[] decodedBytes = Base64.decode(encryptedString, Base64.DEFAULT);
      byte[] decryptedBytes = cipher.doFinal(decodedBytes);
      return new String(decryptedBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Decodes a hex-encoded, XOR-chained string.
  public static String stringDecrypt(String s, int key) {
    try {
      int length = s.length() / 2;
      char[] chars = s.toCharArray();
      byte[] bytes = new byte[length];
      for (int i = 0; i < length; i++) {
        int pos = i * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      byte mask = (byte) (key ^ 0x18);
      byte previous = (byte) (bytes[0] ^ 0x26);
      bytes[0] = previous;
      for (int i = 1; i < length; i++) {
        previous = (byte) (previous ^ bytes[i] ^ mask);
        bytes[i] = previous;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static void handleClick(CgwActivity activity, android.view.View view) {
    activity.onBackPressed();
  }

  public static boolean handleNavigationItem(CgwActivity activity, android.view.MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == 2131231340) {
      activity.binding.viewPager.setCurrentItem(0);
    } else if (itemId == 2131231708) {
      activity.binding.viewPager.setCurrentItem(1);
    }
    return true;
  }
}
