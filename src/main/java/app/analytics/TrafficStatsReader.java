/*
 * Reports how much two per-app counters grew since the previous call. readUidTraffic gets both
 * counters for the app's uid by invoking two static methods of a class looked up by name through
 * reflection. readTrafficDelta stores the new readings in the default preferences and subtracts
 * the readings cached by the previous call. Both the readings and the differences must be
 * positive, so the first call only seeds the cache and returns null.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import u.aly.bj;
import u.aly.PrefsStore;

import java.lang.reflect.Method;

public class TrafficStatsReader
{
    private static short[] stringTable = {4820,4830,4804,4802,7777,7780,7776,7782,1628,1662,1651,1650,1661,1656,1650,1658,1616,1654,1652,1663,1637,5776,5767,5768,5827,5775,5766,5776,5776,5827,5783,5771,5762,5773,5827,5841,5837,5841,5827,5771,5762,5776,5827,5764,5766,5783,5827,5773,5772,5827,5783,5777,5762,5765,5765,5770,5760,3463,3464,3458,3476,3465,3471,3458,3528,3464,3459,3474,3528,3506,3476,3463,3456,3456,3471,3461,3509,3474,3463,3474,3477,7203,7201,7216,7185,7213,7200,7190,7228,7174,7229,7216,7201,7223,628,630,615,582,634,631,583,619,593,618,615,630,608,895,890,894,888,8910,8900,8926,8920};

    // cache keys
    private static String keyA = decrypt(107, 111, 778);
    private static String keyB = decrypt(111, 115, 8874);

    public static DeviceInfo readTrafficDelta(Context context)
    {
        // Preference keys holding the readings from the previous call.
        String firstCacheKey = decrypt(0,4,4784);
        String secondCacheKey = decrypt(4,8,7700);

        try
        {
            // Created up front but returned only after both differences pass the checks.
            DeviceInfo deviceInfo = new DeviceInfo();

            // read the per-uid counters
            long[] deviceTraffic = readUidTraffic(context);

            // if any counter is not positive, return null
            if (deviceTraffic[0] <= 0 || deviceTraffic[1] <= 0)
                return null;

            // get data from shared prefs cache
            SharedPreferences settings = PrefsStore.getDefaultPrefs(context);
            // -1 marks a reading that was never stored, and the new readings are written next
            // either way, so the cache advances even when this call returns null.
            long cachedSecond = settings.getLong(secondCacheKey, -1);
            long cachedFirst = settings.getLong(firstCacheKey, -1);

            // store device data in shared pref cache
            settings.edit()
                    .putLong(secondCacheKey, deviceTraffic[1])
                    .putLong(firstCacheKey, deviceTraffic[0])
                    .commit();

            // quit if any values have not been set
            if (cachedSecond <= 0 || cachedFirst <= 0)
                return null;

            // diff current data and cached data
            deviceTraffic[0] -= cachedFirst;
            // Cached 1000 and 400 with current readings 1500 and 700 give differences 500 and 300,
            // and a counter that went down gives a non-positive difference and null.
            deviceTraffic[1] -= cachedSecond;

            // if any difference is not positive, quit and return null
            if (deviceTraffic[0] <= 0 || deviceTraffic[1] <= 0)
                return null;

            // set data in DeviceInfo
            deviceInfo.setFirstTrafficDelta((int)deviceTraffic[0]);
            // The differences are narrowed to int for DeviceInfo.
            deviceInfo.setSecondTrafficDelta((int)deviceTraffic[1]);

            return deviceInfo;
        }
        catch (Exception e)
        {
            // Any exception, including reflection failures and a null array from readUidTraffic,
            // ends here with a logged message and null.
            bj.b(decrypt(8,21,1553), decrypt(21,57,5859));

            return null;
        }
    }

    private static long[] readUidTraffic(Context context) throws Exception
    {
        final String className = decrypt(57,81,3558);
        final String firstMethodName = decrypt(81,94,7236);
        final String secondMethodName = decrypt(94,107,531);

        // These lookups throw if the class or an int-taking method is absent, and readTrafficDelta
        // catches that.
        Class<?> counterClass = Class.forName(className);

        Method firstCounterMethod = counterClass.getMethod(firstMethodName, new Class[] { int.class });
        Method secondCounterMethod = counterClass.getMethod(secondMethodName, new Class[] { int.class });

        int uid = context.getApplicationInfo().uid;

        // Process.INVALID_UID is -1, and the null returned here makes the first check in
        // readTrafficDelta throw and land in its catch.
        if (uid == Process.INVALID_UID)
            return null;

        // invoke gets a null receiver because the methods are static, and a long result arrives
        // boxed, which the casts unwrap.
        long result[] = {
            (Long)firstCounterMethod.invoke(null, uid),
            (Long)secondCounterMethod.invoke(null, uid)
        };

        return result;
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
