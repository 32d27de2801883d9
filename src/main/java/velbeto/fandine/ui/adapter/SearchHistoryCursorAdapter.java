/*
 * Filters an in-memory list of suggestion strings by case-insensitive prefix and feeds the matches
 * to a SimpleCursorAdapter through a MatrixCursor with "_id" and "text" columns. newView inflates
 * the given layout and caches its text view in the tag, and bindView reads the "text" column into
 * it. The list is changed through addAllToSuggestionList and clearSuggestionList, and those
 * changes show only after the next populate call.
 */
package velbeto.fandine.ui.adapter;

import velbeto.fandine.R;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchHistoryCursorAdapter extends SimpleCursorAdapter {
    class Holder {
        TextView tv_text;
    }

    private List<String> suggestionList = new ArrayList<>();
    private int layout;

    public SearchHistoryCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        // Kept so newView can inflate the same row layout given to the superclass.
        this.layout = layout;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        Holder holder = new Holder();

        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        holder.tv_text = (TextView) view.findViewById(R.id.text1);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Holder holder = (Holder) view.getTag();
        holder.tv_text.setText(cursor.getString(cursor.getColumnIndex("text")));
    }

    public void populate(String input) {
        // CursorAdapter needs an "_id" column, so each match gets its list index as id. For
        // example, with list ["Pizza", "pasta", "Sushi"] and input "PA", the rows are (0, Pizza)
        // and (1, pasta).
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "text"});
        for (int i = 0; i < suggestionList.size(); i++) {
            if (suggestionList.get(i).toLowerCase().startsWith(input.toLowerCase())) {
                cursor.addRow(new Object[]{i, suggestionList.get(i)});
            }
        }
        // changeCursor swaps in the new matches and closes the previous cursor.
        changeCursor(cursor);
    }

    public void remove() {
        // Shows no suggestions by switching to an empty cursor, while leaving suggestionList
        // intact for later populate calls.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "text"});
        changeCursor(cursor);
    }

    public void addAllToSuggestionList(Collection<String> collection) {
        suggestionList.addAll(collection);
    }

    public void clearSuggestionList() {
        suggestionList.clear();
    }
}
