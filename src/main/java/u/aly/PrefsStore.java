/*
 * Opens app-private SharedPreferences, either under a caller-supplied name or under a fixed name.
 * The fixed name is rebuilt on every getDefaultPrefs call by the private helper, which reads a
 * slice of the short table.
 */
package u.aly;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	private PrefsStore() {
	}

	public static SharedPreferences getPrefs(Context ctx, String key) {
		return ctx.getSharedPreferences(key, Context.MODE_PRIVATE);
	}

	public static SharedPreferences getDefaultPrefs(Context ctx) {
		return ctx.getSharedPreferences($(0, 20, 4187), Context.MODE_PRIVATE);
	}

	private static short[] $ = { 4142, 4150, 4158, 4149, 4156,
			4100, 4156, 4158, 4149, 4158, 4137, 4154, 4151, 4100, 4152, 4148,
			4149, 4157, 4146, 4156, 2073, 2049, 2057, 2050, 2059, 2099, 2059,
			2057, 2050, 2057, 2078, 2061, 2048, 2099, 2063, 2051, 2050, 2058,
			2053, 2059 };

	private static String a = $(20, 40, 2156);

	/**
	 * Returns end minus start chars, each being the table entry at start plus i XOR-ed with
	 * xorVal; an end below start gives a negative array size and throws.
	 */
	private static String $(int start, int end, int xorVal) {
		char[] buf = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			buf[i] = (char) ($[start + i] ^ xorVal);
		}
		return new String(buf);
	}
}
