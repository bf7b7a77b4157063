/*
 * Glide bitmap target for the buyer-welfare screen. When a bitmap arrives, it begins an auto
 * transition on the screen binding's root view and then posts an indexed runnable, carrying this
 * target and the bitmap, to the UI thread.
 */
package com.briberel.duck.activity;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.briberel.duck.databinding.ActivityBuyerWeifareBinding;

import dispatch.IndexedRunnable;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public final class BuyerWelfareImageTarget extends BitmapImageViewTarget {
    public final BuyerWelfareImageLoadHost listener;

    public BuyerWelfareImageTarget(BuyerWelfareImageLoadHost buyerWelfareListener, AppCompatImageView view) {
        super(view);
        this.listener = buyerWelfareListener;
    }

    @Override
    public final void setResource(Bitmap bitmap) {
        // A null bitmap is ignored: no transition starts and nothing is posted, so the view keeps
        // whatever it showed before.
        if (bitmap != null) {
            final BuyerWelfareImageLoadHost buyerWelfareListener = this.listener;
            androidx.appcompat.widget.AutoTransitionHelper.beginAutoTransition(((ActivityBuyerWeifareBinding) buyerWelfareListener.activity.binding).getRoot());

            buyerWelfareListener.activity.runOnUiThread(new IndexedRunnable(2, this, bitmap));
        }
    }
}
