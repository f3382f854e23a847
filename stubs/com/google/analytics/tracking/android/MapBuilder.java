// Stand-in for Google Analytics v3's MapBuilder: builds a hit's fields as a map.
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		map.putAll(params);
		return this;
	}

	/** Takes the utm_ parameters of a campaign URL as the hit's campaign fields. */
	public MapBuilder setCampaignParamsFromUrl(String url) {
		// Only source, medium and campaign are read here; the library's MapBuilder also takes
		// utm_content, utm_term and gclid.
		Uri uri = Uri.parse(url);
		set("&cs", uri.getQueryParameter("utm_source"));
		set("&cm", uri.getQueryParameter("utm_medium"));
		set("&cn", uri.getQueryParameter("utm_campaign"));
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
