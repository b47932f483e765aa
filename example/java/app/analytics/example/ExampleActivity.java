package app.analytics.example;

import android.app.Activity;

import app.analytics.TimingLog;

import u.aly.v;

/**
 * One screen of an app that uses the library: sessions on resume and pause, and its own timing.
 */
public class ExampleActivity extends Activity
{
    private final v session = new v();
    private final TimingLog timings = new TimingLog();

    @Override
    protected void onResume()
    {
        super.onResume();
        this.session.c(this);
        this.timings.start("ExampleActivity");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        this.timings.stop("ExampleActivity");
        this.timings.saveRecords(this);
        this.session.d(this);
    }
}
