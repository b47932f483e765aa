package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.analytics.stubs.ShadowTrafficStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTrafficStats.class)
public class TrafficStatsReaderTest
{
    @Test
    public void secondReadGivesCounterGrowth()
    {
        Context context = RuntimeEnvironment.getApplication();
        ShadowTrafficStats.setUidBytes(1000, 400);
        assertNull(TrafficStatsReader.readTrafficDelta(context));

        ShadowTrafficStats.setUidBytes(1500, 700);
        DeviceInfo delta = TrafficStatsReader.readTrafficDelta(context);
        assertEquals(500, delta.getFirstTrafficDelta());
        assertEquals(300, delta.getSecondTrafficDelta());
    }
}
