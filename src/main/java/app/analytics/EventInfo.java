package app.analytics;

/**
 * One stored page timing: the page's name and how long it was shown, in milliseconds.
 */
public class EventInfo
{
    protected String name;
    protected long duration;

    public String getName()
    {
        return this.name;
    }

    public long getDuration()
    {
        return this.duration;
    }
}
