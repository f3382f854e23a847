/*
 * A named settings store on top of SharedPreferences. Reads go straight to the preferences, while
 * every put lands on one cached editor that flush commits and then drops. Because of that, a value
 * that has been put but not yet flushed is not seen by the getters.
 */
package com.promo.sdk.data;

import android.content.SharedPreferences;
import android.net.Uri;

import com.app.engine.PromoManager;

/**
 * Settings kept in the app's preferences under a name, so that they last across launches. Writes
 * wait for flush.
 */
public class DataSource {

	private final String name;
	private SharedPreferences.Editor editor;

	DataSource(String name) {
		this.name = name;
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE; the file is looked up on every call through PromoManager's
	 * context, which must already be set.
	 */
	private SharedPreferences prefs() {
		return PromoManager.getInstance().getContext().getSharedPreferences(name, 0);
	}

	private synchronized SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = prefs().edit();
		}
		return editor;
	}

	/** Null when missing. */
	public String getString(String key) {
		return prefs().getString(key, null);
	}

	/** 0 when missing. */
	public Long getLong(String key) {
		return prefs().getLong(key, 0L);
	}

	public boolean getBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putLong(String key, long value) {
		edit().putLong(key, value);
	}

	public synchronized void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	/**
	 * Replaces every setting with those of a query line ("key=value&key=value"). Nothing changes
	 * when the line is null, as when the server can't be reached.
	 */
	public void load(String query) {
		if (query != null) {
			// The leading "?" makes Uri read the line as a query string, so each value comes back
			// already decoded.
			Uri settings = Uri.parse("?" + query);
			// An empty query gives no keys, so every setting is cleared; a key given twice keeps
			// its first value, so "a=1&a=2" stores a=1.
			edit().clear();
			for (String key : settings.getQueryParameterNames()) {
				edit().putString(key, settings.getQueryParameter(key));
			}
			flush();
		}
	}
}
