package com.briberel.duck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * Pages of a full-screen vertical video feed. Each page holds an empty player container (the
 * screen moves its one VideoView into the page it plays), a DKPlayer prepare overlay that the
 * screen attaches to its controller, and a title line the screen fills.
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {
    public final List<HashMap<String, Object>> list;

    public TikTokAdapter(List<HashMap<String, Object>> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        holder.mPosition = position;
        holder.title.setText(null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The page views; the holder is also the page's tag, which the screens read back. */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final FrameLayout mPlayerContainer;
        public final PrepareView mTikTokView;
        public final TextView title;
        public int mPosition;

        public VideoHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.setBackgroundColor(Color.BLACK);
            mPlayerContainer = new FrameLayout(context);
            root.addView(mPlayerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTikTokView = new PrepareView(context);
            mTikTokView.setClickStart();
            mPlayerContainer.addView(mTikTokView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setMaxLines(3);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            title.setPadding(padding, padding, padding, padding * 4);
            root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            root.setTag(this);
        }
    }
}
