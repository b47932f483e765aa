/*
 * Tracks analytics sessions in the default preference file. c starts a session: b(prefs) compares
 * the stored times with AnalyticsConfig.kContinueSessionMillis, and only when a new session is
 * needed does a(context, prefs) generate an id. Before that id is written, a(Context) packs the
 * previous session into an af, and that af goes to k. d records activity times between starts.
 * a(Context) reads the stored id and times, adds location, traffic and timing events, then clears
 * the session keys through a(prefs).
 */
package u.aly;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.analytics.DeviceInfo;
import app.analytics.EventInfo;
import app.analytics.TimingLog;
import app.analytics.TrafficStatsReader;

import com.umeng.analytics.AnalyticsConfig;

import java.util.Arrays;
import java.util.List;

public class v {

	/**
	 * Every string this class uses is a slice of this table, so each index pair passed to $ must
	 * stay within its length.
	 */
	private static short[] $ =
	{ 6962, 6924, 6944, 6951, 6962, 6945, 6951, 6924, 6951, 6970, 6974,

	6966, 56, 6, 60, 55, 61, 6, 45, 48, 52, 60, 6602, 6620, 6602, 6602, 6608,

	6614, 6615, 6630, 6608, 6621, 1501, 1483, 1501, 1501, 1479, 1473, 1472,

	1521, 1501, 1498, 1487, 1500, 1498, 1521, 1498, 1479, 1475, 1483, 6980,

	6994, 6980, 6980, 7006, 7000, 7001, 7016, 6994, 7001, 6995, 7016, 6979,

	7006, 7002, 6994, 8847, 8857, 8847, 8847, 8853, 8851, 8850, 8867, 8847,

	8840, 8861, 8846, 8840, 8867, 8840, 8853, 8849, 8857, 126, 104, 126,

	126, 100, 98, 99, 82, 104, 99, 105, 82, 121, 100, 96, 104, 2428, 2410,

	2428, 2428, 2406, 2400, 2401, 2384, 2406, 2411, 350, 352, 332, 331, 350,

	333, 331, 352, 331, 342, 338, 346, 3190, 3144, 3186, 3193, 3187, 3144,

	3171, 3198, 3194, 3186, 437, 439, 416, 445, 418, 445, 416, 445, 433,

	423, 1405, 1347, 1391, 1384, 1405, 1390, 1384, 1347, 1384, 1397, 1393,

	1401, 8044, 8018, 8040, 8035, 8041, 8018, 8057, 8036, 8032, 8040, 5806,

	5772, 5761, 5760, 5775, 5770, 5760, 5768, 5794, 5764, 5766, 5773, 5783,

	2251, 2250, 2294, 2241, 2263, 2257, 2249, 2241, 2180, 2247, 2245, 2248,

	2248, 2241, 2240, 2180, 2246, 2241, 2242, 2251, 2262, 2241, 2180, 2251,

	2250, 2292, 2245, 2257, 2263, 2241, 5204, 5186, 5204, 5204, 5198, 5192,

	5193, 5240, 5198, 5187, 5578, 5596, 5578, 5578, 5584, 5590, 5591, 5606,

	5578, 5581, 5592, 5579, 5581, 5606, 5581, 5584, 5588, 5596, 7689, 7711,

	7689, 7689, 7699, 7701, 7700, 7717, 7711, 7700, 7710, 7717, 7694, 7699,

	7703, 7711, 9405, 9356, 9356, 9367, 9369, 9349, 9436, 9365, 9359, 9436,

	9362, 9353, 9360, 9360, 9436, 9363, 9358, 9436, 9369, 9361, 9356, 9352,

	9349, 9424, 9436, 9388, 9360, 9369, 9373, 9359, 9369, 9436, 9375, 9364,

	9369, 9375, 9367, 9436, 9405, 9362, 9368, 9358, 9363, 9365, 9368, 9393,

	9373, 9362, 9365, 9370, 9369, 9359, 9352, 9426, 9348, 9361, 9360, 3509,

	3479, 3482, 3483, 3476, 3473, 3483, 3475, 3513, 3487, 3485, 3478, 3468,

	4685, 4714, 4735, 4716, 4714, 4670, 4720, 4731, 4713, 4670, 4717, 4731,

	4717, 4717, 4727, 4721, 4720, 4644, 4670, 8703, 8681, 8703, 8703, 8677,

	8675, 8674, 8659, 8677, 8680, 598, 619, 615, 630, 637, 631, 563, 624,

	614, 609, 609, 630, 637, 615, 563, 608, 630, 608, 608, 634, 636, 637,

	553, 563, 8781, 8819, 8799, 8792, 8781, 8798, 8792, 8819, 8792, 8773,

	8769, 8777, 7500, 7538, 7496, 7491, 7497, 7538, 7513, 7492, 7488, 7496,

	4991, 4929, 4973, 4970, 4991, 4972, 4970, 4929, 4970, 4983, 4979, 4987,

	2389, 2423, 2426, 2427, 2420, 2417, 2427, 2419, 2393, 2431, 2429, 2422,

	2412, 9817, 9816, 9830, 9815, 9795, 9797, 9811, 9750, 9813, 9815, 9818,

	9818, 9811, 9810, 9750, 9812, 9811, 9808, 9817, 9796, 9811, 9750, 9817,

	9816, 9828, 9811, 9797, 9795, 9819, 9811, 1345, 1407, 1349, 1358, 1348,

	1407, 1364, 1353, 1357, 1349, 1604, 1618, 1604, 1604, 1630, 1624, 1625,

	1640, 1618, 1625, 1619, 1640, 1603, 1630, 1626, 1618, 637, 619, 637,

	637, 615, 609, 608, 593, 637, 634, 623, 636, 634, 593, 634, 615, 611,

	619, 2604, 2618, 2604, 2604, 2614, 2608, 2609, 2560, 2618, 2609, 2619,

	2560, 2603, 2614, 2610, 2618, 2663, 2673, 2663, 2663, 2685, 2683, 2682,

	2635, 2685, 2672, 5729, 5731, 5748, 5737, 5750, 5737, 5748, 5737, 5733,

	5747 };

	private static String a=$(477,495,526);
	
	private static String b=$(495,511,2655);
	
	private static String c=$(511,521,2580);
	
	private static String f=$(521,531,5632);

	private final String d = $(0, 12, 6995);
	private final String e = $(12, 22, 89);

	/**
	 * 获取存储在应用内设置值信息
	 */
	public af a(Context context) {
		SharedPreferences prefs = PrefsStore.getDefaultPrefs(context);
		String id = prefs.getString($(207, 217, 5159), null);

		// With no stored id there is no earlier session, so nothing is built and the clearing step
		// at the end is skipped.
		if (id == null)
			return null;

		String startKey = $(217, 235, 5561);
		long startTime = prefs.getLong(startKey, 0);
		String endKey = $(235, 251, 7802);
		long latestActivityTime = prefs.getLong(endKey, 0);

		long length = 0;
		// A latest time of 0 (absent or reset) leaves the length at 0 instead of producing a large
		// negative gap from the start time.
		if (latestActivityTime != 0) {
			length = latestActivityTime - startTime;

			// Durations over 24 hours count as zero, so start 1000 and latest
			// 86402000 give 86401000, which becomes 0. A negative gap is clamped by the same
			// limit.
			if (Math.abs(length) > DateUtils.DAY_IN_MILLIS)
				length = 0;
		}

		af info = new af();
		info.a(id);
		info.a(startTime);
		info.b(latestActivityTime);
		info.c(length);

		double[] location = AnalyticsConfig.getLocation();
		if (location != null) {
			aw locationInfo = new aw(location[0],
					location[1], System.currentTimeMillis());

			// The result of info.y() decides whether the location goes in as a single value or as
			// a one-element list.
			if (info.y()) {
				info.a(locationInfo);
			} else {
				info.b(Arrays.asList(locationInfo));
			}
		}
		DeviceInfo device = TrafficStatsReader.readTrafficDelta(context);
		if (device != null) {
			info.a(device);
		}

		// Timing entries are parsed from the same preference file and attached only when at least
		// one exists.
		List<EventInfo> events = TimingLog.parseEntries(prefs);
		if (events != null && events.size() > 0) {
			info.a(events);
		}

		// Clearing runs only after every stored value has been read; moving it earlier would lose
		// them.
		a(prefs);
		
		return info;
	}

	/**
	 * 清除会话相关的存储项
	 */
	private void a(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove($(66, 84, 8956));
		editor.remove($(84, 100, 13));
		editor.remove($(100, 110, 2319));
		editor.remove($(110, 122, 319));
		editor.remove($(122, 132, 3095));

		// This key is set to an empty string instead of being removed, so later getString calls
		// see the empty string rather than their null default.
		editor.putString($(132, 142, 468), "");

		editor.commit();

	}

	/**
	 * 生成唯一标识
	 */
	public String b(Context context) {
		// The id is bv.a applied to timestamp, appkey and imei concatenated as text: 1000, "key"
		// and "123" give "1000key123", and a null imei appears as the text null.
		String imei = bi.f(context);
		String appkey = AnalyticsConfig.getAppkey(context);
		long timestamp = System.currentTimeMillis();
		// This exception propagates through a(context, prefs) and c, so c fails if no app key is
		// configured.
		if (appkey == null)
			throw new RuntimeException(
					$(251, 308, 9468));
		return bv.a(timestamp + appkey + imei);
		
	}

	/**
	 * 启动始化接口，Session始化处理函数
	 */
	public void c(Context context) {
		SharedPreferences prefs = PrefsStore.getDefaultPrefs(context);
		if (prefs == null)
			return;
		
		String TAG = $(308, 321, 3576);
		
		// A new session is created only when b says the gap is too long; otherwise the stored id
		// is kept and only logged.
		if (b(prefs)) {
			String sessionId = a(context, prefs);
			bj.a(TAG, $(321, 340, 4638) + sessionId);
		} else {
			String sessionId = prefs.getString($(340, 350, 8588), null);
			bj.a(TAG, $(350, 374, 531) + sessionId);
		}

		// Both branches then write the current time under one key and 0 under another.
		SharedPreferences.Editor editor = prefs.edit();
		long now=System.currentTimeMillis();
		editor.putLong($(374, 386, 8748), now);
		editor.putLong($(386, 396, 7469), 0);
		editor.commit();
		
	}

	/**
	 * 记录当前时间
	 */
	public void d(Context context) {
		SharedPreferences prefs = PrefsStore.getDefaultPrefs(context);
		if (prefs == null)
			return;
		
		String key = $(396, 408, 4894);
		// A zero under this key while AnalyticsConfig.ACTIVITY_DURATION_OPEN is set is logged as
		// an error, and nothing is written.
		if (prefs.getLong(key, 0) == 0 && AnalyticsConfig.ACTIVITY_DURATION_OPEN) {
			bj.b($(408, 421, 2328), $(421, 451, 9782));
			return;
		}

		long now = System.currentTimeMillis();
		SharedPreferences.Editor editor = prefs.edit();
		// Resetting the key to 0 means a second d call with no start in between hits the guard
		// above whenever the flag is set.
		editor.putLong(key, 0);
		String timeKey = $(451, 461, 1312);
		editor.putLong(timeKey, now);
		String secondTimeKey =$(461, 477, 1591);
		editor.putLong(secondTimeKey, now);
		editor.commit();
	}
	
	/**
	 * Returns true when a new session is needed. With start and end both 0 (first run), now minus
	 * 0 exceeds the limit, giving true. A nonzero start younger than the limit always gives false,
	 * whatever end holds.
	 */
	private boolean b(SharedPreferences prefs) {
		long start = prefs.getLong($(142, 154, 1308), 0);
		
		long end = prefs.getLong($(154, 164, 7949), 0);
		
		long now = System.currentTimeMillis();

		if (start != 0 && (now - start) < AnalyticsConfig.kContinueSessionMillis) {
			bj.b($(164, 177, 5859), $(177, 207, 2212));
			return false;
		}
		
		if ((now - end) > AnalyticsConfig.kContinueSessionMillis)
			return true;
		
		return false;
	}

	/**
	 * 创建新的Session
	 */
	private String a(Context context, SharedPreferences prefs) {
		// The order matters: a(context) must read and clear the previous session before the new id
		// is written, or it would report the new session instead.
		k store = k.a(context);
		String id = b(context);
		af lastSession = a(context);

		SharedPreferences.Editor editor = prefs.edit();
		// The new session gets its id, a start time of now and a latest time of 0.
		editor.putString($(22, 32, 6585), id);
		long now=System.currentTimeMillis();
		editor.putLong($(32, 50, 1454), now);
		editor.putLong($(50, 66, 6967), 0);
		editor.commit();

		if (lastSession != null) {
			store.a(lastSession);
		} else {
			// The cast fixes which store.a overload receives the null.
			store.a((af) null);
		}

		return id;
	}

	/**
	 * Same slice-and-XOR string builder as the one in PrefsStore, reading this class's own table.
	 */
	private static String $(int start, int end, int xorVal) {
		char[] buf = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			buf[i] = (char) ($[start + i] ^ xorVal);
		}
		return new String(buf);
	}
}
