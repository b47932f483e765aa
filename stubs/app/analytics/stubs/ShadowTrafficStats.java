package app.analytics.stubs;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's per-uid traffic counters: a Robolectric shadow of TrafficStats
 * (which answers -1 under Robolectric) whose received and sent byte counts the caller sets.
 */
@Implements(TrafficStats.class)
public class ShadowTrafficStats
{
    private static long receivedBytes = -1;
    private static long sentBytes = -1;

    public static void setUidBytes(long received, long sent)
    {
        receivedBytes = received;
        sentBytes = sent;
    }

    @Implementation
    protected static long getUidRxBytes(int uid)
    {
        return receivedBytes;
    }

    @Implementation
    protected static long getUidTxBytes(int uid)
    {
        return sentBytes;
    }
}
