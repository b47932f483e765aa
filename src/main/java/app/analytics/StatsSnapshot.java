package app.analytics;

/**
 * The upload counters as AttemptTracker last saved them.
 */
public class StatsSnapshot
{
    private int successCount;
    private int failureCount;
    private int elapsedMillis;

    public int getSuccessCount()
    {
        return this.successCount;
    }

    public void setSuccessCount(int successCount)
    {
        this.successCount = successCount;
    }

    public int getFailureCount()
    {
        return this.failureCount;
    }

    public void setFailureCount(int failureCount)
    {
        this.failureCount = failureCount;
    }

    public int getElapsedMillis()
    {
        return this.elapsedMillis;
    }

    public void setElapsedMillis(int elapsedMillis)
    {
        this.elapsedMillis = elapsedMillis;
    }
}
