/*
 * Keeps a GridView's items in a copy-on-write list and redraws the grid after each change. Every
 * mutator edits the list and then calls notifyDataSetChanged, so callers need no separate refresh.
 * The kept grid reference lets callers reach a visible cell's sub-views by view id through that
 * cell's tag.
 */
package velbeto.fandine.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseGridAdapter<T> extends BaseAdapter {
    /**
     * Copy-on-write, so iterating while another call adds or removes items does not throw
     * ConcurrentModificationException; each write copies the whole array.
     */
    protected CopyOnWriteArrayList<T> data = new CopyOnWriteArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected GridView mGridView;

    public BaseGridAdapter(GridView gridView) {
        mGridView = gridView;
        mContext = gridView.getContext();
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<T> data) {
        // Replaces rather than appends. The list is cleared first, so a null argument leaves it
        // empty before addAll throws.
        this.data.clear();
        this.data.addAll(data);

        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setItem(int position, T object) {
        this.data.set(position, object);
        notifyDataSetChanged();
    }

    public void addItem(T object) {
        data.add(object);
        notifyDataSetChanged();
    }

    public void addItem(int location, T object) {
        data.add(location, object);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(int location, List<T> list) {
        data.addAll(location, list);
        notifyDataSetChanged();
    }

    public void removeItem(T object) {
        data.remove(object);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll(List<T> list) {
        data.removeAll(list);
        notifyDataSetChanged();
    }

    public void swap(int indexOne, int indexTwo) {
        Collections.swap(data, indexOne, indexTwo);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift on every insert or removal.
        return position;
    }

    /**
     * getChildAt indexes only the grid's current child views, so position counts from the first
     * visible cell, not from the start of data. The cast expects each child's tag to hold a
     * SparseArray of its sub-views.
     */
    public SparseArray<View> getItemSparseArray(int position) {
        View view = mGridView.getChildAt(position);
        return (SparseArray<View>) view.getTag();
    }

    /**
     * Looks up one sub-view of a visible cell by its view id in that cell's tagged SparseArray.
     */
    public View getItemViewById(int position, int idItemView) {
        SparseArray<View> itemSparseArray = getItemSparseArray(position);
        return itemSparseArray.get(idItemView);
    }
}
