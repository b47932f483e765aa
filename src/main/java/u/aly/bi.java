package u.aly;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public class bi {

	public static String f(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE,
					ctx.getPackageName()) != PackageManager.PERMISSION_GRANTED)
				return null;
			TelephonyManager tm = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	public static String v(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		return pm.getApplicationLabel(ctx.getApplicationInfo()).toString();
	}

	public static String d(Context ctx)
			throws PackageManager.NameNotFoundException {
		return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
	}
}
