package u.aly;

import android.content.Context;

/**
 * 会话存储
 */
public class k {

	private static k b;

	public af a;

	private k() {
	}

	public static synchronized k a(Context ctx) {
		if (b == null)
			b = new k();
		return b;
	}

	public void a(af session) {
		a = session;
	}
}
