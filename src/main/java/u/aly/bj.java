package u.aly;

import android.util.Log;

/**
 * 日志
 */
public class bj {

	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void b(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
