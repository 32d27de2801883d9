package velbeto.fandine.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a screen shows: its texts and list rows, once the main looper has drawn them. */
public final class Views {

    private Views() {
    }

    /**
     * Runs the main looper, its clock with it (so that frames are drawn and lists laid out), until
     * the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(Duration.ofMillis(20), condition);
    }

    /** Runs the main looper, its clock moving on by step each time (zero: what is due now), until the condition holds. */
    public static void waitFor(Duration step, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts the activity shows, in drawing order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    public static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView) return v;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Types the keyword in the screen's search box (the action bar's search, opened first) and submits it. */
    public static void search(Activity screen, String keyword) {
        if (searchBox(screen.getWindow().getDecorView()) == null) screen.findViewById(velbeto.fandine.R.id.action_search).performClick();
        waitFor(() -> searchBox(screen.getWindow().getDecorView()) != null);
        searchBox(screen.getWindow().getDecorView()).setQuery(keyword, true);
    }

    private static SearchView searchBox(View view) {
        if (view instanceof SearchView && view.isShown()) return (SearchView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
