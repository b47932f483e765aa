package app.analytics;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A page timing read back from one stored row, as TimingLog.saveRecords writes it: a JSON array
 * of the page's name and its duration.
 */
public class SerializedRecord extends EventInfo
{
    public SerializedRecord(String row) throws JSONException
    {
        JSONArray array = new JSONArray(row);
        this.name = array.getString(0);
        this.duration = array.getLong(1);
    }
}
