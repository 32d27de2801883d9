/*
 * Keeps a RecyclerView adapter's rows in its own list and pairs each change to that list with the
 * matching notify call, so subclasses only create and bind views. The hosting RecyclerView's
 * context must be an Activity, since the constructor casts it. Mutators other than the no-argument
 * removeAll are synchronized on the adapter, and each row's position doubles as its id.
 */
package velbeto.fandine.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description：重构的基类适配器
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter {

    protected List<T> data = new ArrayList<T>();

    protected RecyclerView mRecyclerView;
    protected Activity mContext;
    protected LayoutInflater mInflater;

    public ListBaseAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = (Activity) recyclerView.getContext();
        mInflater = LayoutInflater.from(mContext);
    }

    public synchronized List<T> getData() {
        return data;
    }

    /**
     * Copies the elements into the internal list instead of keeping the caller's list. Later
     * changes to the caller's list are not shown until setData is called again.
     */
    synchronized public void setData(List<T> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    synchronized public void setItem(int i, T item) {
        data.set(i, item);
        notifyDataSetChanged();
    }

    synchronized public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    synchronized public void addItem(int i, T item) {
        data.add(i, item);
        notifyItemInserted(i);
    }

    synchronized public void addAll(List<T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    synchronized public void addAll(int index, List<T> newData) {
        data.addAll(index, newData);
        notifyDataSetChanged();
    }

    synchronized public void removeItem(T item) {
        // The index is looked up before removal because it is the position to notify.
        int i = data.indexOf(item);
        data.remove(item);
        notifyItemRemoved(i);
    }

    synchronized public void removeItem(int i) {
        data.remove(i);
        notifyItemRemoved(i);
    }

    synchronized public void removeAll(List<T> oldData) {
        data.removeAll(oldData);
        notifyDataSetChanged();
    }

    public void removeAll() {
        data.clear();
        notifyDataSetChanged();
    }

    synchronized public void swap(int firstPosition, int secondPosition) {
        Collections.swap(data, firstPosition, secondPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows its slot, not its item, after inserts,
        // removals or swaps.
        return position;
    }
}
