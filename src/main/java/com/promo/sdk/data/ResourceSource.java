/*
 * A read-only view of the app's resources through the DataSource getters; each key is resolved by
 * name and type at the moment it is read.
 */
package com.promo.sdk.data;

import android.content.Context;
import android.content.res.Resources;

import com.app.engine.PromoManager;

/**
 * The app's fixed texts and numbers: its string, integer and bool resources, by name.
 */
class ResourceSource extends DataSource {

	ResourceSource() {
		super(null);
	}

	private int id(String key, String type) {
		Context ctx = PromoManager.getInstance().getContext();
		// getIdentifier returns 0 when no resource of that name and type exists, and each getter
		// below treats 0 as missing.
		return ctx.getResources().getIdentifier(key, type, ctx.getPackageName());
	}

	private Resources resources() {
		return PromoManager.getInstance().getContext().getResources();
	}

	@Override
	public String getString(String key) {
		int res = id(key, "string");
		return res == 0 ? null : resources().getString(res);
	}

	@Override
	public Long getLong(String key) {
		int res = id(key, "integer");
		// Missing integers read as 0, missing bools as false and missing strings as null, the same
		// defaults the preference store gives.
		return res == 0 ? 0L : resources().getInteger(res);
	}

	@Override
	public boolean getBoolean(String key) {
		int res = id(key, "bool");
		return res != 0 && resources().getBoolean(res);
	}
}
