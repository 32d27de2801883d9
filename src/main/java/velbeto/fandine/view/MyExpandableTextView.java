/*
 * Vertical layout, built in code, holding a text view and an arrow image. setText measures how
 * many lines the text takes at the width set by setTextViewWidthPx, and stores short or collapsed
 * for the current position unless an entry already exists. apply sets the line limit and the arrow
 * from that entry, and a tap on the arrow switches it between expanded and collapsed and notifies
 * the listener. setTextViewWidthPx and setCollapsedStatus have to come before setText, because
 * setText reads both.
 */
package velbeto.fandine.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Text shown collapsed to a few lines, with an arrow below to expand and collapse it when it is
 * longer. In a list the adapter hands in one shared status map, keyed by row position, so a row
 * keeps its state when its view is reused.
 */
public class MyExpandableTextView extends LinearLayout {
    public static final int MAX_COLLAPSED_LINES = 4;
    /** Values of the status map. */
    public static final int STATUS_SHORT = 0;
    public static final int STATUS_COLLAPSED = 1;
    public static final int STATUS_EXPANDED = 2;

    public interface OnExpandStatusChangedListener {
        void onExpandStatusChanged(boolean isExpand);
    }

    private final TextView textView;
    private final ImageView toggle;
    /**
     * Own map by default. Replacing it with a shared map makes positions keys across every row
     * that uses that map.
     */
    private Map<Integer, Integer> collapsedStatus = new HashMap<>();
    private float textViewWidthPx;
    private int position;
    private OnExpandStatusChangedListener listener;

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new ImageView(context);
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleParams.gravity = Gravity.END;
        addView(toggle, toggleParams);
        toggle.setOnClickListener(v -> {
            boolean expand = status() != STATUS_EXPANDED;
            // A tap only writes the map and reapplies. Short text never reaches this point,
            // because its arrow is gone.
            collapsedStatus.put(position, expand ? STATUS_EXPANDED : STATUS_COLLAPSED);
            apply();
            if (listener != null) listener.onExpandStatusChanged(expand);
        });
    }

    public void setTextViewWidthPx(float widthPx) {
        this.textViewWidthPx = widthPx;
    }

    public void setCollapsedStatus(Map<Integer, Integer> collapsedStatus) {
        this.collapsedStatus = collapsedStatus;
    }

    public void setExpandStatusChangedListener(OnExpandStatusChangedListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        setText(text, 0);
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        textView.setText(text);
        // An existing entry wins, so a reused view shows the row's last expanded or collapsed
        // state, and each position is measured only once.
        if (!collapsedStatus.containsKey(position)) {
            collapsedStatus.put(position, lineCount(text) > MAX_COLLAPSED_LINES ? STATUS_COLLAPSED : STATUS_SHORT);
        }
        apply();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    private int status() {
        Integer status = collapsedStatus.get(position);
        return status == null ? STATUS_SHORT : status;
    }

    private int lineCount(CharSequence text) {
        if (text == null || text.length() == 0) return 0;
        // At least 1 pixel, so the layout can still be built when no width was set.
        int width = Math.max(1, Math.round(textViewWidthPx));
        return StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build().getLineCount();
    }

    private void apply() {
        int status = status();
        // Collapsed shows 4 lines; short and expanded show every line.
        textView.setMaxLines(status == STATUS_COLLAPSED ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggle.setVisibility(status == STATUS_SHORT ? GONE : VISIBLE);
        toggle.setImageResource(status == STATUS_EXPANDED
                ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    }
}
