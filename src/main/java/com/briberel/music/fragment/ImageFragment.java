/*
 * Shows one bitmap full-size; setImage must run only after onInitView has bound the view.
 */
package com.briberel.music.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briberel.duck.base.BaseFragment;
import com.briberel.duck.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    @Override

    public void onInitView(Bundle savedInstanceState, FragmentImageBinding binding, FragmentActivity mActivity) {

    }

    @Override

    public void lazyLoad() {

    }

    /**
     * Takes the bitmap straight onto the bound image view and keeps no copy of its own.
     */
    public void setImage(Bitmap bitmap) {

        binding.image.setImageBitmap(bitmap);

    }

}
