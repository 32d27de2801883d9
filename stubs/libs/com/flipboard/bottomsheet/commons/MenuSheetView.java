// Stand-in for Flipboard BottomSheet 1.5 (com.flipboard:bottomsheet-commons), written from the
// app's calls. A sheet that lists the items of a menu resource under a title, one row each with
// its icon; tapping a row hands the MenuItem to the OnMenuItemClickListener.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class MenuSheetView extends LinearLayout {

    /**
     * Only LIST exists in this stub; the library's MenuType also has GRID.
     */
    public enum MenuType {LIST}

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final MenuBuilder menu;
    private final OnMenuItemClickListener listener;
    private final List<TextView> rows = new ArrayList<>();

    public MenuSheetView(Context context, MenuType menuType, int titleRes, OnMenuItemClickListener listener) {
        this(context, menuType, titleRes == 0 ? null : context.getString(titleRes), listener);
    }

    /**
     * The menuType argument is ignored here, so every sheet lays out as a vertical list.
     */
    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        menu = new MenuBuilder(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            TextView titleView = row(title);
            titleView.setTextColor(Color.GRAY);
            addView(titleView);
        }
    }

    private TextView row(CharSequence text) {
        TextView view = new TextView(getContext());
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablePadding(pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        view.setText(text);
        return view;
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenu();
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Shows the menu's items as they are now (after items were added to getMenu()).
     */
    public void updateMenu() {
        for (TextView row : rows) removeView(row);
        rows.clear();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView view = row(item.getTitle());
            view.setId(item.getItemId());
            view.setEnabled(item.isEnabled());
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onMenuItemClick(item);
            });
            rows.add(view);
            addView(view);
        }
    }
}
