package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.TimingLog;

import com.umeng.analytics.AnalyticsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PrefsStore.getDefaultPrefs(ctx);
	private final v s = new v();

	@Before
	public void reset() {
		AnalyticsConfig.kContinueSessionMillis = 30000L;
		k.a(ctx).a((af) null);
	}

	@Test
	public void firstResumeStartsSession() {
		s.c(ctx);

		assertNull(k.a(ctx).a);
		af now = s.a(ctx);
		assertNotNull(now.a);
		assertTrue(now.b > 0);
	}

	@Test
	public void resumeSoonAfterPauseExtendsSession() throws Exception {
		s.c(ctx);
		long firstResume = System.currentTimeMillis();
		s.d(ctx);
		Thread.sleep(20);
		s.c(ctx);

		assertNull(k.a(ctx).a);
		assertTrue(s.a(ctx).b <= firstResume);
	}

	@Test
	public void resumeAfterLongPauseHandsPreviousSessionToStore() throws Exception {
		AnalyticsConfig.kContinueSessionMillis = 50;
		TimingLog pages = new TimingLog();
		s.c(ctx);
		pages.start("home");
		pages.stop("home");
		pages.saveRecords(ctx);
		s.d(ctx);
		Thread.sleep(120);
		s.c(ctx);

		af last = k.a(ctx).a;
		assertNotNull(last);
		assertTrue(last.c >= last.b && last.d == last.c - last.b);
		assertEquals("home", last.h.get(0).getName());
		af next = s.a(ctx);
		assertNotEquals(last.a, next.a);
		assertNull(next.h);
	}

	@Test
	public void pauseWithoutResumeWritesNothing() {
		s.d(ctx);

		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void idNeedsAppKey() {
		assertNotNull(s.b(ctx));
		shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName())
				.applicationInfo.metaData.remove("APPKEY");

		assertThrows(RuntimeException.class, () -> s.b(ctx));
	}
}
