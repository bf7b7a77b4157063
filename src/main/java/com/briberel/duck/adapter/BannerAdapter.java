/*
 * bindData loads each page and stores its BannerItem as the tag of the page's root view. The
 * card's click listener is a MultiScreenClickDispatcher built with code 21 and the holder.
 * handleClick reads the item back from that tag, so it always acts on the item currently bound to
 * the page.
 */
package com.briberel.duck.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import com.bumptech.glide.Glide;
import com.google.android.material.sidesheet.MultiScreenClickDispatcher;
import com.lorvavo.app.BrowserActivity;
import com.lorvavo.app.R;
import com.briberel.duck.base.BaseActivity;
import com.briberel.duck.databinding.ItemBannerBinding;
import com.lorvavo.utils.BannerItem;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * Home banner pages: the image (first) and title (second) of each item; a click opens the item's
 * target, a web link in the in-app browser and anything else as a deep link.
 */
public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        ItemBannerBinding binding = ItemBannerBinding.bind(holder.itemView);
        // The tag is the only link from the holder back to its item, and handleClick depends on
        // it.
        holder.itemView.setTag(data);
        Glide.with(holder.itemView).load(data.first).centerCrop().into(binding.imageview1);
        binding.title.setText(data.second);
        binding.cardview.setOnClickListener(new MultiScreenClickDispatcher(21, holder));
    }

    public static void handleClick(BaseViewHolder holder, View view) {
        BannerItem item = (BannerItem) holder.itemView.getTag();
        // Items without a target do nothing when clicked.
        if (item == null || item.target == null) {
            return;
        }
        Context context = view.getContext();
        try {
            // http and https targets open in the in-app browser; any other scheme, such as a
            // custom one, goes out as ACTION_VIEW.
            if (URLUtil.isNetworkUrl(item.target)) {
                context.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(BaseActivity.stringDecrypt("", 2), item.target));
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.target)));
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
