package com.zentalia.wiimu.common.view.recycler.multitype.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.wiimu.common.view.recycler.multitype.adapter.delegate.ItemViewDelegate;
import com.zentalia.wiimu.common.view.recycler.multitype.base.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows come from several kinds of row (delegates): each item is shown by the
 * first delegate added whose matches() accepts it, in that delegate's layout.
 */
public class Callback2<T> extends RecyclerView.Adapter<ItemViewHolder> {

    private final List<T> items;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public Callback2(List<T> items) {
        this.items = items;
    }

    public Callback2<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).matches(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No row kind matches the item at position " + position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).getLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
