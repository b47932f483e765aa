package u.aly;

import java.util.List;

import app.analytics.DeviceInfo;
import app.analytics.EventInfo;

/**
 * 会话信息
 */
public class af {

	public String a;
	public long b;
	public long c;
	public long d;
	public aw e;
	public List<aw> f;
	public DeviceInfo g;
	public List<EventInfo> h;

	public void a(String id) {
		a = id;
	}

	public void a(long start) {
		b = start;
	}

	public void b(long end) {
		c = end;
	}

	public void c(long length) {
		d = length;
	}

	public void a(aw location) {
		e = location;
	}

	public void b(List<aw> locations) {
		f = locations;
	}

	public void a(DeviceInfo traffic) {
		g = traffic;
	}

	public void a(List<EventInfo> pages) {
		h = pages;
	}

	/**
	 * The location goes in as one value until a list of them is set.
	 */
	public boolean y() {
		return f == null;
	}
}
