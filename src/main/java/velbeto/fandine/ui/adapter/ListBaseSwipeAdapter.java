/*
 * Gives swipe-enabled adapters built on the imported RecyclerSwipeAdapter the same list handling
 * as ListBaseAdapter: an internal list whose every change is paired with the matching notify call.
 * The constructor casts the RecyclerView's context to Activity, so the list must be hosted in one.
 * Mutators other than the no-argument removeAll are synchronized, and getItemId returns the
 * position.
 */
package velbeto.fandine.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Реализация базового класса для адаптера для RecyclerView с
 * Поддерживается возможность - свайп для открытия/закрытия определенных элементов списка
 */
public abstract class ListBaseSwipeAdapter<T> extends RecyclerSwipeAdapter {

    protected List<T> data = new ArrayList<T>();

    protected RecyclerView mRecyclerView;
    protected Activity mContext;
    protected LayoutInflater mInflater;

    public ListBaseSwipeAdapter(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = (Activity) recyclerView.getContext();
        mInflater = LayoutInflater.from(mContext);
    }

    public synchronized List<T> getData() {
        return data;
    }

    /**
     * Replaces the contents with the references from newData and redraws every row.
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
        // Appends at the end and notifies only that new last position.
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
        // indexOf runs first because notifyItemRemoved needs the removed item's old position.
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
        // The null check yields 0 rows if a subclass sets data to null.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids move with slots as items are added, removed or swapped.
        return position;
    }
}
