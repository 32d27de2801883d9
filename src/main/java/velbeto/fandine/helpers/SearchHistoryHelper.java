/*
 * Keeps a set of search strings in SharedPreferences under one key given by the caller. Adding
 * reads the stored set, copies it and writes the copy back, and clearing writes null to drop the
 * key.
 */
package velbeto.fandine.helpers;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

public class SearchHistoryHelper {

    private final String SHARED_PREFS_KEY;
    private SharedPreferences sharedprefs;

    public SearchHistoryHelper(String sharedPrefsKey, SharedPreferences sharedprefs) {
        this.SHARED_PREFS_KEY = sharedPrefsKey;
        this.sharedprefs = sharedprefs;
    }

    public void addSearchHistory(String value) {
        Set<String> set = sharedprefs.getStringSet(SHARED_PREFS_KEY, new LinkedHashSet<String>());
        // SharedPreferences must not be modified through the set it returns, so the value is added
        // to a copy before saving.
        Set<String> copySet = new LinkedHashSet<>(set);
        // A value already present leaves the set unchanged.
        copySet.add(value);
        sharedprefs.edit().putStringSet(SHARED_PREFS_KEY, copySet).apply();
    }

    public void clearSearchHistory() {
        // Per the Android API, putting null for a key removes it, so later reads get the empty
        // default.
        sharedprefs.edit().putStringSet(SHARED_PREFS_KEY, null).apply();
    }

    public Set<String> getSearchHistory() {
        return sharedprefs.getStringSet(SHARED_PREFS_KEY, new LinkedHashSet<String>());
    }
}
