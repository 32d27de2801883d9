/*
 * Subclasses name one preferences file and use the protected overloads; the type of the default or
 * value picks the typed getter or putter.
 */
package velbeto.fandine.sharedpreferences;

import velbeto.fandine.FanDineApplication;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed reads and writes on one shared-preferences file. A read returns the default while the
 * key has no value.
 */
public abstract class AbstractSharedPreference {

    private final SharedPreferences preferences;

    public AbstractSharedPreference(String fileName) {
        preferences = FanDineApplication.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    protected String read(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    protected int read(String key, int defaultValue) {
        // A key stored under another type makes the getter throw ClassCastException instead of
        // returning the default.
        return preferences.getInt(key, defaultValue);
    }

    protected boolean read(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    protected void write(String key, String value) {
        // apply updates the in-memory values at once and saves in the background, so a read right
        // after sees the value.
        preferences.edit().putString(key, value).apply();
    }

    protected void write(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    protected void write(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
