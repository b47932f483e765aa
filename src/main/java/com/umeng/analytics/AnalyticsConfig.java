package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Settings that an app gives the library: its app key (manifest meta-data APPKEY), its
 * location, and how sessions are counted.
 */
public class AnalyticsConfig {

	/**
	 * When on, a pause without a preceding resume only logs.
	 */
	public static boolean ACTIVITY_DURATION_OPEN = true;

	/**
	 * How long after a pause a resume still extends the session, in milliseconds.
	 */
	public static long kContinueSessionMillis = 30000L;

	private static double[] location;

	public static String getAppkey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void setLocation(double latitude, double longitude) {
		location = new double[] { latitude, longitude };
	}

	public static double[] getLocation() {
		return location;
	}
}
