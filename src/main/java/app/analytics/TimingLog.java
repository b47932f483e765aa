/*
 * Measures named durations: start stamps the current time for a name, and stop turns that stamp
 * into a TimingRecord held in memory. saveRecords appends all held records to a delimited string
 * in the default preferences and clears the list. parseEntries reads such a string back as one
 * SerializedRecord per non-empty row. The map of open timers and the list of records each have
 * their own lock, so starts, stops and saves can come from different threads.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import u.aly.bj;
import u.aly.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimingLog
{
    private static short[] stringTable = {5106,5104,5095,5114,5093,5114,5095,5114,5110,5088,5913,5642,5640,5663,5634,5661,5634,5663,5634,5646,5656,9311,2543,2454,2449,2503,2454,2456,2449,2512,2537,7894,4806,4804,4819,4814,4817,4814,4819,4814,4802,4820,3947,3945,3966,3939,3964,3939,3966,3939,3951,3961,3631,3635,3642,3646,3628,3642,3711,3644,3646,3635,3635,3711,3704,3632,3633,3599,3646,3640,3642,3596,3627,3646,3629,3627,3703,3706,3628,3702,3704,3711,3645,3642,3641,3632,3629,3642,3711,3632,3633,3599,3646,3640,3642,3610,3633,3643,9028,9062,9067,9066,9061,9056,9066,9058,9032,9070,9068,9063,9085,5518,5516,5531,5510,5529,5510,5531,5510,5514,5532};

    private static String keyA = decrypt(111,121,5615);

    /**
     * Open timers keyed by event name, where a second start with the same name replaces the
     * earlier stamp.
     */
    private final Map<String, Long> startTimes = new HashMap<String, Long>();
    /**
     * Finished timings waiting for saveRecords, which is the only place that empties the list.
     */
    private final ArrayList<TimingRecord> records = new ArrayList<TimingRecord>();

    public void start(String eventName)
    {
        if (TextUtils.isEmpty(eventName))
            return;

        synchronized (this.startTimes)
        {
            this.startTimes.put(eventName, System.currentTimeMillis());
        }
    }

    public void stop(String eventName)
    {
        if (TextUtils.isEmpty(eventName))
            return;

        Long startTime;

        synchronized (this.startTimes)
        {
            // Removing the entry pairs each start with at most one stop, so a repeated stop finds
            // nothing.
            startTime = this.startTimes.remove(eventName);
        }

        if (startTime == null)
        {
            // A stop without a matching start is only logged through bj.b and adds no record.
            String message = decrypt(52,98,3679);

            bj.b(decrypt(98,111,8969), String.format(message, eventName));
            return;
        }

        // Elapsed wall-clock milliseconds, so a timer started at 2000 and stopped at 2750 gives
        // 750.
        long elapsed = System.currentTimeMillis() - startTime;

        synchronized (this.records)
        {
            this.records.add(new TimingRecord(eventName, elapsed));
        }
    }

    public void stopLongest()
    {
        long largestTime = 0;
        String name = null;

        synchronized (this.startTimes)
        {
            // Keeps the entry with the largest start timestamp, which is the most recently started
            // timer, and the strict comparison keeps the first one the HashMap yields on a tie.
            for (Map.Entry<String, Long> entry : this.startTimes.entrySet())
            {
                if (entry.getValue() > largestTime)
                {
                    largestTime = entry.getValue();
                    name = entry.getKey();
                }
            }
        }

        // Nothing happens when no timer is open.
        if (name != null)
            stop(name);
    }

    public void saveRecords(Context context)
    {
        SharedPreferences settings = PrefsStore.getDefaultPrefs(context);
        SharedPreferences.Editor editor = settings.edit();

        // With no records the editor is committed with no changes.
        if (this.records.size() > 0)
        {
            String val = settings.getString(decrypt(11,21,5739), "");

            StringBuilder records = new StringBuilder();

            // Text from earlier saves is kept and joined to the new rows with a separator, so
            // successive saves accumulate.
            if (!TextUtils.isEmpty(val))
            {
                records.append(val);
                records.append(decrypt(21,22,9316));
            }

            synchronized (this.records)
            {
                for (TimingRecord rec : this.records)
                {
                    records.append(String.format(decrypt(22,31,2484), rec.eventName, rec.elapsed));
                    // Each record is followed by a one-character separator, so the text always
                    // ends in that character before the deletion below.
                    records.append(decrypt(31,32,7917));
                }

                this.records.clear();
            }

            // drop the trailing separator
            records.deleteCharAt(records.length() - 1);
            editor.remove(decrypt(32,42,4775));
            val = records.toString();
            editor.putString(decrypt(42,52,3850), val);
        }

        editor.commit();
    }

    public static List<EventInfo> parseEntries(SharedPreferences settings)
    {
        String entries = settings.getString(decrypt(0,10,5011), "");

        // An empty or missing value gives null rather than an empty list.
        if ("".equals(entries))
            return null;

        List<EventInfo> eventInfos = new ArrayList<EventInfo>();

        try
        {
            // Splits on a one-character delimiter, and empty rows such as those between adjacent
            // delimiters are skipped.
            String [] rows = entries.split(decrypt(10,11,5922));

            for (int i = 0; i < rows.length; i++)
            {
                String r = rows[i];

                if (!TextUtils.isEmpty(r))
                    eventInfos.add(new SerializedRecord(r));
            }
        }
        catch (Exception e)
        {
            // An exception while parsing a row ends the loop, but rows already parsed are kept.
            e.printStackTrace();
        }

        // Callers get null rather than an empty list when no row was parsed.
        if (eventInfos.size() > 0)
            return eventInfos;

        return null;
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
