package velbeto.fandine.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A dialog listing strings to pick from. The data may be set before or after show(); the item
 * listener gets the picked position, and getData the strings shown.
 */
public class ListDialog extends Dialog {
    private final ArrayAdapter<String> adapter;
    private final ListView listView;
    private String[] data = new String[0];

    public ListDialog(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView = new ListView(context);
        listView.setAdapter(adapter);
        setContentView(listView);
    }

    public void setData(String[] data) {
        this.data = data != null ? data : new String[0];
        adapter.clear();
        adapter.addAll(Arrays.asList(this.data));
    }

    public void setData(String first, String... rest) {
        String[] all = new String[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        setData(all);
    }

    public String[] getData() {
        return data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
