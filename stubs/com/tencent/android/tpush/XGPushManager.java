package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Tencent's XG push SDK, which no registry serves: registering makes this device's
 * token once and keeps it in the app's preferences. No push server is reached.
 */
public class XGPushManager {
	public static void registerPush(Context context) {
		SharedPreferences pre = context.getSharedPreferences(XGPushConfig.PREFS, 0);
		if (!pre.contains("token"))
			pre.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).commit();
	}
}
