package u.aly;

/**
 * 位置信息
 */
public class aw {

	public double a;
	public double b;
	public long c;

	public aw(double latitude, double longitude, long time) {
		a = latitude;
		b = longitude;
		c = time;
	}
}
