// Stand-in for BannerViewPager's BaseBannerAdapter: a small working replacement written from the
// app's calls. Subclasses give the page layout and fill each page; when looping, the adapter
// repeats its items over a very long run of positions so the pager can keep going forward.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_COUNT = 1 << 20;

    protected final List<T> mList = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    /** Layout of the page for viewType. */
    public abstract int getLayoutId(int viewType);

    /** Fills holder with data, the item at position among pageSize items. */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public BaseViewHolder<T> createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    /** Hands a tap on holder's page to the pager's page-click listener with the item's position. */
    public static void dispatchPageClick(BaseBannerAdapter<?> adapter, BaseViewHolder<?> holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.pageClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.pageClickListener.onPageClick(view, adapter.getRealPosition(position));
        }
    }

    void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    boolean isLooping() {
        return mList.size() > 1;
    }

    public int getListSize() {
        return mList.size();
    }

    int getRealPosition(int position) {
        int size = mList.size();
        return size == 0 ? 0 : position % size;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? LOOP_COUNT : mList.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 pages must fill the pager.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        holder.itemView.setOnClickListener(v -> dispatchPageClick(this, holder, v));
        bindData(holder, mList.get(real), real, mList.size());
    }
}
