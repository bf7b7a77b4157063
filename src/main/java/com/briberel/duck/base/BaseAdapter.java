/*
 * Subclasses supply only a binding class and a bind step. onCreateViewHolder calls the binding's
 * static inflate reflectively, and onBindViewHolder attaches the click handlers before delegating
 * to onBindView. The context field is set when the first row is created, so it is null before
 * that. The mutators change data and then send the matching notification, and setFullSpan installs
 * a span lookup on a grid.
 */
package com.briberel.duck.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * The app's list adapter: holds the items, inflates each row from the view-binding class that
 * the subclass names, lets the subclass bind it, and hands row clicks and long clicks to the
 * listeners with the row's view, position and item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    public ArrayList<T> data;
    /**
     * Null until onCreateViewHolder first runs.
     */
    public Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onLongItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        // A null list becomes empty, so data is never null. A non-null list is shared with the
        // caller, not copied.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** The binding class of the row of this view type. */
    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    public int getItemViewType(int position, T item) {
        return 0;
    }

    /**
     * Final, so subclasses supply the view type through the item-aware overload instead.
     */
    @Override
    public final int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        Class<? extends ViewBinding> type = onCreateView(parent, viewType);
        try {
            // The class must declare a static inflate(LayoutInflater, ViewGroup, boolean), which
            // generated view bindings do. Passing false leaves attaching to the RecyclerView.
            ViewBinding binding = (ViewBinding) type
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
            return new ViewHolder(binding);
        } catch (ReflectiveOperationException e) {
            // A binding class without that method fails fast, with its name in the message.
            throw new IllegalStateException(type.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = data.get(position);
        View root = holder.binding.getRoot();
        // Setting null clears a recycled row's old handler. The position is read at click time, so
        // after removals the current item is used. NO_POSITION, a row being removed, is ignored.
        root.setOnClickListener(onItemClickListener == null ? null : v -> {
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at, data.get(at));
            }
        });
        if (onLongItemClickListener != null) {
            root.setOnLongClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (at == RecyclerView.NO_POSITION) {
                    return false;
                }
                onLongItemClickListener.onItemClick(v, at, data.get(at));
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
        // The subclass gets the position at bind time. Click handlers use the live position
        // instead.
        onBindView(holder.binding, item, position, getItemViewType(position), data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Rebinds every row so that visible rows pick up the new listener.
        notifyDataSetChanged();
    }

    public void setOnLongItemClickListener(OnItemClickListener listener) {
        onLongItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        // With 5 items, the new one is at index 5 and only that row is inserted.
        notifyItemInserted(data.size() - 1);
    }

    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Removing position 2 of 6 leaves 5, so positions 2..4 (count 3) rebind and their
        // positions stay current.
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void removeDataAll() {
        // The count is taken before clearing, because after the clear the size is 0.
        int count = data.size();
        data.clear();
        notifyItemRangeRemoved(0, count);
    }

    /** Rows start..end (inclusive) of the grid take the whole width. */
    public static void setFullSpan(GridLayoutManager manager, int start, int end) {
        // Replaces any span lookup already set on the manager.
        manager.setSpanSizeLookup(new BaseAdapterRangeSpanLookup(start, end, manager));
    }

    /** The given rows of the grid take the whole width. */
    public static void setFullSpan(GridLayoutManager manager, int... positions) {
        manager.setSpanSizeLookup(new BaseAdapterPositionsSpanLookup(positions, manager));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public ViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public interface ItemClickListener extends OnItemClickListener {
    }

    /** Binds a view of a row to its item. */
    public interface ViewBinder {
        void bindView(View view, int position, Object item);
    }

    public interface Callback {
        void applyToView(View view, int position, Object item);
    }

    public interface OnSongsLoadedListener {
        void onSongsLoaded(ArrayList list, boolean isCache);
    }
}
