package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for Tencent's XG push SDK: gives the token that XGPushManager.registerPush kept.
 */
public class XGPushConfig {
	static final String PREFS = "xgpush";

	public static String getToken(Context context) {
		return context.getSharedPreferences(PREFS, 0).getString("token", null);
	}
}
