package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AttemptTrackerTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadStatsReadsWhatSaveStateWrote() throws Exception
    {
        AttemptTracker tracker = new AttemptTracker(context);
        for (int i = 0; i < 3; i++)
            tracker.onAttemptEnd();
        tracker.incrementFailures();
        tracker.markStart();
        Thread.sleep(30);
        tracker.markElapsed();
        tracker.saveState();

        StatsSnapshot stats = AttemptTracker.loadStats(context);
        assertEquals(3, stats.getSuccessCount());
        assertEquals(1, stats.getFailureCount());
        assertEquals(tracker.getClampedElapsed(), stats.getElapsedMillis());
        assertTrue(stats.getElapsedMillis() >= 30);
        assertEquals(3, new AttemptTracker(context).successCount);
    }

    @Test
    public void firstActivationTimeIsKeptOnceStored() throws Exception
    {
        AttemptTracker tracker = new AttemptTracker(context);
        assertTrue(tracker.hasNoStoredTime());
        tracker.saveTimestamp();

        AttemptTracker later = new AttemptTracker(context);
        assertFalse(later.hasNoStoredTime());
        long stored = later.getStoredTimeOrNow();
        Thread.sleep(5);
        assertEquals(stored, later.getStoredTimeOrNow());
    }
}
