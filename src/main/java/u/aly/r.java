package u.aly;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.umeng.analytics.AnalyticsConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.protocol.TCompactProtocol;

import app.analytics.AttemptTracker;

public class r {

	/**
	 * 数据上传失败
	 */
	public static final int a = 1;

	/**
	 * 上传成功
	 */
	public static final int b = 2;

	/**
	 * 服务器返回失败
	 */
	public static final int c = 3;

	private final int d = 1;
	private String f = $(0, 10, 107);
	private int g = 80;
	private AttemptTracker i;
	private Context context;
	private f j;
	private String e;

	public r(Context ctx) {
		context = ctx;
		j = h.b(ctx);
		e = a(ctx);
	}

	public void a(AttemptTracker lis) {
		i = lis;
	}

	/**
	 * 依次向各上传地址发送数据，返回上传状态
	 */
	public int a(byte[] data) {
		byte[] response = null;
		for (int i = 0; i < com.umeng.analytics.a.f.length; i++) {
			response = a(data, com.umeng.analytics.a.f[i]);
			
			if (response == null) {
				if (this.i != null)
					this.i.incrementFailures();
				continue;
			} else {
				if (this.i != null)
					this.i.onAttemptEnd();
				break;
			}
		}

		if (response == null) {
			return a;
		}
		return b(response);
	}

	/**
	 * 判断当前网络是否需要使用代理
	 */
	private boolean a() {
		PackageManager pm = context.getPackageManager();
		String pkg = context.getPackageName();
		String permission = $(29, 68, 9204);
		if (pm.checkPermission(permission, pkg) != PackageManager.PERMISSION_GRANTED)
			return false;

		try {
			String svcName = $(68, 80, 537);
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(svcName);
			NetworkInfo netinfo = cm.getActiveNetworkInfo();
			if (netinfo == null)
				return false;
			int netType = netinfo.getType();
			if (netType == ConnectivityManager.TYPE_WIFI)
				return false;

			String extraInfo = netinfo.getExtraInfo();
			if (extraInfo == null)
				return false;
			else if (extraInfo.equals($(80, 85, 5133))
					|| extraInfo.equals($(85, 90, 7450))
					|| extraInfo.equals($(90, 96, 8115)))
				return true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * http post封装
	 */
	private byte[] a(byte[] uploadData, String uploadAddress) {
		String TAG = $(96, 109, 1056);
		HttpPost post = new HttpPost(uploadAddress);

		BasicHttpParams httpParams = new BasicHttpParams();
		int connectTimeout = 10 * 1000;
		HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeout);
		int soTimeout = 30 * 1000;
		HttpConnectionParams.setSoTimeout(httpParams, soTimeout);
		HttpClient client = new DefaultHttpClient(httpParams);

		String firstHeader = $(109, 120, 2229);
		post.addHeader(firstHeader, e);

		String secondHeader = $(120, 128, 3659);
		String secondValue = $(128, 136, 9876);
		post.addHeader(secondHeader, secondValue);

		try {
			if (a()) {
				HttpHost proxy = new HttpHost(f, g);
				client.getParams().setParameter($(136, 160, 8327), proxy);
			}

			InputStream bytes = new ByteArrayInputStream(uploadData);
			InputStreamEntity reqEntity = new InputStreamEntity(bytes,
					uploadData.length);
			post.setEntity(reqEntity);

			if (i != null)
				i.markStart();

			HttpResponse response = client.execute(post);

			if (i != null)
				i.markElapsed();

			int status = response.getStatusLine().getStatusCode();
			bj.a(TAG, $(160, 174, 7349) + status);
			if (status == HttpStatus.SC_OK) {
				bj.a(TAG, $(174, 190, 9490) + uploadAddress);
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					InputStream input = resEntity.getContent();
					try {
						return bv.b(input);
					} finally {
						bv.c(input);
					}
				}
			}
		} catch (ClientProtocolException e) {
			bj.b(TAG, $(225, 272, 8151), e);
		} catch (IOException e) {
			bj.b(TAG, $(190, 225, 2975), e);
		} finally {
			client.getConnectionManager().shutdown();
		}

		return null;
	}

	/**
	 * 构建设备信息
	 */
	private String a(Context ctx) {
		StringBuffer sb = new StringBuffer();
		sb.append($(10, 17, 1061));
		String sep1 = $(17, 18, 185);
		sb.append(sep1);
		sb.append($(18, 23, 2684));
		String sep2 = $(23, 24, 2540);
		sb.append(sep2);
		try {
			String s2 = bi.v(ctx) + sep1
					+ bi.d(ctx) + sep2 + Build.MODEL + sep1
					+ Build.VERSION.RELEASE + sep2
					+ bv.a(AnalyticsConfig.getAppkey(ctx));
			String enc = $(24, 29, 4902);
			sb.append(URLEncoder.encode(s2, enc));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private int b(byte[] body) {
		bb item = new bb();
		try {
			TDeserializer parser = new TDeserializer(new TCompactProtocol.Factory());
			parser.deserialize(item, body);
			if (item.a == 1) {
				j.b(item.j());
				j.c();
			}
			bj.a($(272, 285, 9712),
					$(285, 294, 2642) + item.f());
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (item.a == 1) {
			return b;
		}

		return c;
	}

	private static short[] $ = { 90, 91, 69, 91, 69, 91, 69, 90, 92,
			89, 1124, 1099, 1089, 1111, 1098, 1100, 1089, 150, 2633, 2642,
			2638, 2642, 2632, 2508, 4979, 4978, 4960, 4875, 4894, 9109, 9114,
			9104, 9094, 9115, 9117, 9104, 9178, 9092, 9105, 9094, 9113, 9117,
			9095, 9095, 9117, 9115, 9114, 9178, 9141, 9143, 9143, 9137, 9127,
			9127, 9131, 9146, 9137, 9120, 9123, 9147, 9126, 9151, 9131, 9127,
			9120, 9141, 9120, 9137, 634, 630, 631, 631, 636, 634, 621, 624,
			623, 624, 621, 608, 5230, 5216, 5242, 5228, 5245, 7465, 7549, 7533,
			7547, 7530, 8134, 8157, 8154, 8132, 8146, 8131, 1133, 1103, 1090,
			1091, 1100, 1097, 1091, 1099, 1121, 1095, 1093, 1102, 1108, 2285,
			2200, 2272, 2264, 2256, 2267, 2258, 2200, 2278, 2257, 2270, 3590,
			3640, 3628, 3686, 3615, 3634, 3643, 3630, 9969, 9978, 9954, 9969,
			9976, 9979, 9956, 9969, 8431, 8435, 8435, 8439, 8361, 8437, 8424,
			8434, 8435, 8418, 8361, 8419, 8418, 8417, 8422, 8434, 8427, 8435,
			8362, 8439, 8437, 8424, 8447, 8446, 7366, 7361, 7380, 7361, 7360,
			7366, 7317, 7382, 7386, 7377, 7376, 7317, 7311, 7317, 9537, 9591,
			9596, 9574, 9522, 9599, 9591, 9569, 9569, 9587, 9589, 9591, 9522,
			9574, 9597, 9522, 3030, 3024, 3034, 3047, 3068, 3066, 3055, 3051,
			3062, 3056, 3057, 2995, 3033, 3070, 3062, 3059, 3066, 3067, 3007,
			3051, 3056, 3007, 3052, 3066, 3057, 3067, 3007, 3058, 3066, 3052,
			3052, 3070, 3064, 3066, 2993, 8084, 8123, 8126, 8114, 8121, 8099,
			8071, 8101, 8120, 8099, 8120, 8116, 8120, 8123, 8082, 8111, 8116,
			8114, 8103, 8099, 8126, 8120, 8121, 8187, 8081, 8118, 8126, 8123,
			8114, 8115, 8183, 8099, 8120, 8183, 8100, 8114, 8121, 8115, 8183,
			8122, 8114, 8100, 8100, 8118, 8112, 8114, 8185, 9661, 9631, 9618,
			9619, 9628, 9625, 9619, 9627, 9649, 9623, 9621, 9630, 9604, 2593,
			2615, 2620, 2614, 2674, 2622, 2621, 2613, 2664 };

	private static String $(int start, int end, int xorVal) {
		char[] buf = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			buf[i] = (char) ($[start + i] ^ xorVal);
		}
		return new String(buf);
	}
}
