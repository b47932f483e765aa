package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.analytics.AttemptTracker;
import app.analytics.stubs.CollectionServer;

import com.umeng.analytics.a;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private CollectionServer server;
	private String closed;

	@Before
	public void start() throws Exception {
		// h keeps the process's one f, which holds the application of the test that made it.
		Field one = h.class.getDeclaredField("a");
		one.setAccessible(true);
		one.set(null, null);
		server = new CollectionServer(0);
		try (ServerSocket s = new ServerSocket(0)) {
			closed = "http://127.0.0.1:" + s.getLocalPort() + "/";
		}
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void fallsBackToNextAddressAndSavesWhatServerAsksToKeep() throws Exception {
		a.f = new String[] { closed, server.address() };
		AttemptTracker t = new AttemptTracker(ctx);
		r up = new r(ctx);
		up.a(t);

		assertEquals(r.b, up.a(new byte[] { 1, 2, 3 }));
		assertEquals(1, t.failureCount);
		assertEquals(1, t.successCount);
		assertEquals(1, server.payloads().size());
		assertTrue(PrefsStore.getDefaultPrefs(ctx).getAll().containsValue("payload 1"));
	}

	@Test
	public void refusedOrUnansweredUploads() throws Exception {
		a.f = new String[] { server.address() };
		assertEquals(r.c, new r(ctx).a(new byte[0]));

		a.f = new String[] { closed };
		assertEquals(r.a, new r(ctx).a(new byte[] { 1 }));
	}
}
