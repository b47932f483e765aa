/*
 * Keeps per-app counts of successful and failed attempts, the length of the latest timed interval
 * and the start time of the last finished attempt, all backed by the default preferences from
 * PrefsStore. The constructor loads the stored values. Callers then bracket an attempt with
 * markStart and markElapsed, record its outcome with onAttemptEnd or incrementFailures, and
 * persist everything with saveState. A separate timestamp is written by saveTimestamp and read
 * lazily through hasNoStoredTime. loadStats reads the persisted counters into a StatsSnapshot
 * without building a tracker.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import u.aly.PrefsStore;

public class AttemptTracker
{
    private static short[] stringTable = {5982,5977,5969,5972,5981,5980,5991,5962,5981,5961,5965,5981,5963,5964,5963,5912,1726,1715,1697,1702,1677,1696,1719,1699,1703,1719,1697,1702,1677,1697,1698,1719,1724,1702,1677,1727,1697,8151,8145,8135,8135,8129,8151,8151,8130,8145,8136,8187,8150,8129,8149,8145,8129,8151,8144,3054,3048,3070,3070,3064,3054,3054,3067,3048,3057,3010,3055,3064,3052,3048,3064,3054,3049,149,146,154,159,150,151,172,129,150,130,134,150,128,135,128,211,7934,7923,7905,7910,7885,7904,7927,7907,7911,7927,7905,7910,7885,7905,7906,7927,7932,7910,7885,7935,7905,6587,6582,6564,6563,6536,6565,6578,6566,6562,6578,6564,6563,6536,6563,6590,6586,6578,5330,5332,5314,5314,5316,5330,5330,5319,5332,5325,5374,5331,5316,5328,5332,5316,5330,5333,3462,3457,3465,3468,3461,3460,3519,3474,3461,3473,3477,3461,3475,3476,3475,3520,2812,2801,2787,2788,2767,2786,2805,2785,2789,2805,2787,2788,2767,2787,2784,2805,2814,2788,2767,2813,2787,1994,1991,2005,2002,2041,2004,1987,2007,2003,1987,2005,2002,2041,2002,1999,1995,1987,1533,1522,1513,1512,1519,1476,1530,1528,1519,1522,1517,1530,1519,1534,1476,1519,1522,1526,1534,3595,3588,3615,3614,3609,3634,3596,3598,3609,3588,3611,3596,3609,3592,3634,3609,3588,3584,3592,566,560,550,550,544,566,566,547,560,553,538,567,544,564,560,544,566,561,2482,2485,2493,2488,2481,2480,2443,2470,2481,2469,2465,2481,2471,2464,2471,2548,8911,8898,8912,8919,8956,8913,8902,8914,8918,8902,8912,8919,8956,8912,8915,8902,8909,8919,8956,8910,8912,7618,7631,7645,7642,7665,7644,7627,7647,7643,7627,7645,7642,7665,7642,7623,7619,7627,4037,4042,4049,4048,4055,4092,4034,4032,4055,4042,4053,4034,4055,4038,4092,4055,4042,4046,4038};

    /**
     * Upper bound used by getClampedElapsed, set to 3600000 milliseconds, which is one hour.
     */
    private final int maxIntervalMillis;
    private Context appContext;

    public int successCount;
    public int failureCount;
    public long lastAttemptTime;
    /**
     * Milliseconds between markStart and the latest markElapsed, held as int and persisted by
     * saveState.
     */
    private int elapsedMillis;

    /**
     * Set by markStart and 0 until then, which is the value onAttemptEnd and markElapsed see if it
     * is never called.
     */
    private long startTime;
    /**
     * Cache for hasNoStoredTime, where 0 means no timestamp has been found yet, so the preferences
     * are consulted again.
     */
    private long storedTime;

    private static String successCountKey = decrypt(237, 255, 581);
    private static String failureCountKey = decrypt(255, 271, 2516);
    private static String elapsedKey = decrypt(271, 292, 8867);
    private static String lastAttemptKey = decrypt(292, 309, 7598);
    private static String storedTimeKey = decrypt(309, 328, 4003);


    public AttemptTracker(Context context)
    {
        this.maxIntervalMillis = 3600000;
        this.startTime = 0;
        this.storedTime = 0;

        // Loading here means the counters already reflect earlier sessions, and appContext is set
        // before saveState, saveTimestamp or hasNoStoredTime use it.
        this.loadState(context);
    }

    private void loadState(Context context)
    {
        this.appContext = context.getApplicationContext();
        SharedPreferences preferences = PrefsStore.getDefaultPrefs(context);
        // Missing keys fall back to 0, so a first run starts with zero counts and an unset last
        // attempt time.
        this.successCount = preferences.getInt(decrypt(55, 73, 2973), 0);
        this.failureCount = preferences.getInt(decrypt(73, 89, 243), 0);
        this.elapsedMillis = preferences.getInt(decrypt(89, 110, 7826), 0);
        this.lastAttemptTime = preferences.getLong(decrypt(110, 127, 6615), 0);
    }

    public int getClampedElapsed()
    {
        // Caps the reported duration at maxIntervalMillis, so a stored 5000000 gives 3600000 while
        // 1200 gives 1200.
        return (this.elapsedMillis > this.maxIntervalMillis ? this.maxIntervalMillis : this.elapsedMillis);
    }

    public boolean isUnset()
    {
        // 0 is both the load default and the result of ending an attempt without markStart, so
        // true means no timed attempt is on record.
        return (this.lastAttemptTime == 0);
    }

    public void onAttemptEnd()
    {
        this.successCount++;
        // Without an earlier markStart this stores 0 and the tracker reads as unset again.
        this.lastAttemptTime = this.startTime;
    }

    public void incrementFailures()
    {
        this.failureCount++;
    }

    public void markStart()
    {
        this.startTime = System.currentTimeMillis();
    }

    public void markElapsed()
    {
        // Needs markStart first, so a start at 1000 and a call at 4500 stores 3500.
        this.elapsedMillis = (int) (System.currentTimeMillis() - this.startTime);
    }

    public void saveState()
    {
        // commit writes synchronously, so the four values are stored when this returns, and the
        // in-memory counters are kept as they are.
        PrefsStore.getDefaultPrefs(this.appContext).edit()
                .putInt(decrypt(127, 145, 5281), this.successCount)
                .putInt(decrypt(145, 161, 3552), this.failureCount)
                .putInt(decrypt(161, 182, 2704), this.elapsedMillis)
                .putLong(decrypt(182, 199, 1958), this.lastAttemptTime)
                .commit();
    }

    public void saveTimestamp()
    {
        // Writes the current wall-clock time under its own key and leaves the cached storedTime
        // field unchanged.
        PrefsStore.getDefaultPrefs(this.appContext).edit()
                .putLong(decrypt(199, 218, 1435), System.currentTimeMillis())
                .commit();
    }

    public boolean hasNoStoredTime()
    {
        // The preferences are read only while the cache is 0, and a non-zero value found once is
        // reused for the life of this object.
        if (this.storedTime == 0)
            this.storedTime = PrefsStore.getDefaultPrefs(this.appContext).getLong(decrypt(218, 237, 3693), 0);

        return (this.storedTime == 0);
    }

    public long getStoredTimeOrNow()
    {
        // Falls back to the current time when no timestamp is stored, so callers always get an
        // epoch value.
        return (hasNoStoredTime() ? System.currentTimeMillis() : this.storedTime);
    }

    public static StatsSnapshot loadStats(Context context)
    {
        // Reads only persisted values, so counts a live tracker has not yet written with saveState
        // are not included.
        SharedPreferences preferences = PrefsStore.getDefaultPrefs(context);
        StatsSnapshot statsSnapshot = new StatsSnapshot();
        statsSnapshot.setSuccessCount(preferences.getInt(decrypt(37, 55, 8100), 0));
        statsSnapshot.setFailureCount(preferences.getInt(decrypt(0, 16, 5944), 0));
        statsSnapshot.setElapsedMillis(preferences.getInt(decrypt(16, 37, 1746), 0));
        return statsSnapshot;
    }

    // decodes a slice of stringTable by xor-ing each entry with the key
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end-start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start+i] ^ key);
        }
        return new String(chars);
    }

}
