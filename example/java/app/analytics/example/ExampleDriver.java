package app.analytics.example;

import android.content.Context;

import app.analytics.AttemptTracker;
import app.analytics.EventInfo;
import app.analytics.StatsSnapshot;
import app.analytics.TrafficStatsReader;
import app.analytics.stubs.CollectionServer;
import app.analytics.stubs.ShadowTrafficStats;

import com.umeng.analytics.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import u.aly.af;
import u.aly.k;
import u.aly.r;

/**
 * Plays the host for the example app: two visits to its screen with a long pause between, then
 * an upload to the collection-server stand-in. Prints what the library gave back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowTrafficStats.class)
public class ExampleDriver
{
    @Test
    public void run() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsConfig.setLocation(52.52, 13.405);
        AnalyticsConfig.kContinueSessionMillis = 200;

        ShadowTrafficStats.setUidBytes(10000, 4000);
        System.out.println("first traffic read (seeds the counters): " + TrafficStatsReader.readTrafficDelta(context));

        ActivityController<ExampleActivity> screen = Robolectric.buildActivity(ExampleActivity.class).setup();
        Thread.sleep(120);
        screen.pause();
        Thread.sleep(400);
        ShadowTrafficStats.setUidBytes(25000, 9000);
        screen.resume();

        af previous = k.a(context).a;
        System.out.println("previous session: id " + previous.a + ", start " + previous.b + ", end " + previous.c
                + ", length " + previous.d + " ms");
        System.out.println("  location " + previous.e.a + ", " + previous.e.b
                + "; traffic delta " + previous.g.getFirstTrafficDelta() + " / " + previous.g.getSecondTrafficDelta());
        for (EventInfo page : previous.h)
            System.out.println("  page " + page.getName() + " shown " + page.getDuration() + " ms");

        CollectionServer server = new CollectionServer(0);
        com.umeng.analytics.a.f = new String[] { server.address() };
        AttemptTracker tracker = new AttemptTracker(context);
        r uploader = new r(context);
        uploader.a(tracker);
        int result = uploader.a("example payload".getBytes("UTF-8"));
        tracker.saveState();
        StatsSnapshot stats = AttemptTracker.loadStats(context);
        server.stop();
        System.out.println("upload result " + result + " (2 accepted, 3 refused, 1 no answer); server kept "
                + server.payloads().size() + " payload(s)");
        System.out.println("upload stats: success " + stats.getSuccessCount() + ", failure " + stats.getFailureCount()
                + ", elapsed " + stats.getElapsedMillis() + " ms");
    }
}
