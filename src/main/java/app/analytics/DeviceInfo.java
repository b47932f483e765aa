package app.analytics;

/**
 * How much the app's two traffic counters grew between two reads.
 */
public class DeviceInfo
{
    private int firstTrafficDelta;
    private int secondTrafficDelta;

    public int getFirstTrafficDelta()
    {
        return this.firstTrafficDelta;
    }

    public void setFirstTrafficDelta(int firstTrafficDelta)
    {
        this.firstTrafficDelta = firstTrafficDelta;
    }

    public int getSecondTrafficDelta()
    {
        return this.secondTrafficDelta;
    }

    public void setSecondTrafficDelta(int secondTrafficDelta)
    {
        this.secondTrafficDelta = secondTrafficDelta;
    }
}
