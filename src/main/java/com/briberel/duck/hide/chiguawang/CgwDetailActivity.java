package com.briberel.duck.hide.chiguawang;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ActivityCgwDetailBinding;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import imageloader.BitmapLoader;
import xyz.doikki.videocontroller.StandardVideoController;

import java.util.HashMap;
import java.util.Objects;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

import com.briberel.duck.widget.xrichtext.XRichText;

public class CgwDetailActivity extends BaseActivity<ActivityCgwDetailBinding> {
    private StandardVideoController controller;
    HashMap<String, Object> data = new HashMap<>();
    HashMap<String, Object> article = new HashMap<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        data = new Gson().fromJson(getIntent().getStringExtra(
                stringDecrypt("", 41)
        ), new CgwMapTypeToken().getType());
        data = new Gson().fromJson(new Gson().toJson(data.get(
                stringDecrypt("", 41)
        )), new CgwMapTypeToken().getType());
        binding.toolbar.setTitle(String.valueOf(data.get(
                stringDecrypt("", 41)
        )));
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new LiveControlView(this));
        binding.videoview.setVideoController(controller);
        if (data.get(stringDecrypt("", 41)) != null && !TextUtils.isEmpty(String.valueOf(data.get(
                stringDecrypt("", 41)
        )))) {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.videoview.setUrl(String.valueOf(data.get(
                    stringDecrypt("", 41)
            )).replace(
                    stringDecrypt("", 41)
                    , ""));
            binding.videoview.start();
        } else {
            binding.cardView.setVisibility(View.GONE);
        }
    binding.richTextView.callback(new XRichText.Callback() {
    }).imageDownloader(CgwDetailActivity::downloadImage).text(String.valueOf(data.get(
            stringDecrypt("", 41)
    )).replace(
        stringDecrypt("", 41),
        stringDecrypt("", 41))
        .replace(
      stringDecrypt("", 41),
            stringDecrypt("", 41)));
    }

  private void onBackClick(View v) {
    this.onBackPressed();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.videoview.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    binding.videoview.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    binding.videoview.release();
  }

  // Sets up the shared loader, then always fails with a NullPointerException.
  public static Bitmap downloadImage(String urlStr) {
    if (BitmapLoader.instance == null) {
      synchronized (BitmapLoader.class) {
        if (BitmapLoader.instance == null) {
          BitmapLoader.instance = new BitmapLoader();
        }
      }
    }
    throw null;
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
      byte mask = (byte) (key ^ 0x1c);
      byte previous = (byte) (bytes[0] ^ 0x75);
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

  public static void onBackClick(CgwDetailActivity a, View v) {
    a.onBackClick(v);
  }
}
