package u.aly;

import android.content.Context;

/**
 * 保存服务器要求客户端保留的值
 */
public class f {

	private final Context a;
	private String b;

	f(Context ctx) {
		a = ctx.getApplicationContext();
	}

	public void b(String value) {
		b = value;
	}

	public void c() {
		PrefsStore.getDefaultPrefs(a).edit().putString("server_kept", b).commit();
	}
}
