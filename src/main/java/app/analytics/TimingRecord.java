package app.analytics;

/**
 * One finished timing, kept in memory by TimingLog until saveRecords writes it.
 */
class TimingRecord
{
    final String eventName;
    final long elapsed;

    TimingRecord(String eventName, long elapsed)
    {
        this.eventName = eventName;
        this.elapsed = elapsed;
    }
}
