// Stand-in for EasyAdapter's MultiItemTypeAdapter: a small working replacement written from the
// app's calls. A RecyclerView adapter whose rows each take the layout of the first item delegate
// that accepts them; a tap on a row goes to the OnItemClickListener through dispatchItemClick.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /** One kind of row: its layout, which items it shows, and how it fills the row. */
    public interface ItemDelegate<T> {
        int getLayoutId();

        boolean isForViewType(T item, int position);

        void bind(ViewHolder holder, T item, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    protected final List<T> data;
    private final List<ItemDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    public MultiItemTypeAdapter<T> addItemDelegate(ItemDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Hands a tap on holder's row to the adapter's item-click listener with the row's position. */
    public static void dispatchItemClick(MultiItemTypeAdapter<?> adapter, ViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition();
        if (adapter.onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.onItemClickListener.onItemClick(view, holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No item delegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).getLayoutId(), parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> dispatchItemClick(this, holder, v));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).bind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
