package u.aly;

import android.content.Context;

public class h {

	private static f a;

	public static synchronized f b(Context ctx) {
		if (a == null)
			a = new f(ctx);
		return a;
	}
}
