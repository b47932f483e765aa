package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import u.aly.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class TimingLogTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedTimingsAreReadBack() throws Exception
    {
        TimingLog log = new TimingLog();
        log.start("home");
        Thread.sleep(30);
        log.stop("home");
        log.saveRecords(context);
        log.start("settings");
        log.stopLongest();
        log.saveRecords(context);

        List<EventInfo> entries = TimingLog.parseEntries(PrefsStore.getDefaultPrefs(context));
        assertEquals(2, entries.size());
        assertEquals("home", entries.get(0).getName());
        assertTrue(entries.get(0).getDuration() >= 30);
        assertEquals("settings", entries.get(1).getName());
    }

    @Test
    public void stopWithoutStartRecordsNothing()
    {
        TimingLog log = new TimingLog();
        log.stop("home");
        log.saveRecords(context);

        assertNull(TimingLog.parseEntries(PrefsStore.getDefaultPrefs(context)));
    }
}
