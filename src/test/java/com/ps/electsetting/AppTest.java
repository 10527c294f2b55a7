package com.ps.electsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.ps.electsetting.util.CommentUtil;

import device.DeviceStandIn;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app's own classes under Robolectric against the device stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected DeviceStandIn device;

	/** Starts the stand-in of this type and points the app at it, as LoginActivity would. */
	protected DeviceStandIn device(int type) throws Exception {
		device = new DeviceStandIn(0, type).start();
		CommentUtil.SERVER_IP = "127.0.0.1";
		CommentUtil.UDP_PORT = String.valueOf(device.port());
		return device;
	}

	/** Lets the app's worker threads end and the main looper take their messages. */
	protected static void settle() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Thread-")) {
				t.join(15000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() throws InterruptedException {
		// the app's worker threads read CommentUtil's address when they send: let them end first
		settle();
		if (device != null) {
			device.close();
		}
		CommentUtil.isEng = true;
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Lets the main looper run, its clock passing the app's own delays, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idleFor(100);
			Thread.sleep(10);
		}
	}

	protected static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger press and release on the view. */
	protected static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** Waits for the app to start an activity and opens it, as Android would. */
	protected static Activity follow() throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
		Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	protected static <T extends Activity> T follow(Class<T> expected) throws Exception {
		Activity started = follow();
		if (!expected.isInstance(started)) {
			throw new AssertionError("started " + started.getClass().getName());
		}
		return expected.cast(started);
	}

	/** Taps the button and checks it starts an activity of the expected class. */
	protected static void opens(Object screen, int buttonId, Class<?> expected) {
		tap(find(screen, buttonId));
		assertEquals(expected.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	protected static <T extends Activity> T open(Class<T> type, int tag) {
		return Robolectric.buildActivity(type, new Intent(app(), type).putExtra("tag", tag)).setup().get();
	}

	/** The view of this id in an activity's window or below a view. */
	protected static <V extends View> V find(Object root, int id) {
		View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
		return v.findViewById(id);
	}

	protected static int selected(Object root, int spinnerId) {
		return ((Spinner) find(root, spinnerId)).getSelectedItemPosition();
	}

	protected static void select(Object root, int spinnerId, int position) {
		((Spinner) find(root, spinnerId)).setSelection(position);
	}

	protected static int imageOf(Object root, int imageId) {
		return shadowOf(((ImageView) find(root, imageId)).getDrawable()).getCreatedFromResId();
	}

	/** Sets stand-in fields directly, as (marker, value) pairs. */
	protected void set(int... pairs) throws Exception {
		byte[] b = new byte[pairs.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) pairs[i];
		}
		try (DatagramSocket s = new DatagramSocket()) {
			s.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), device.port()));
			s.receive(new DatagramPacket(new byte[256], 256));
		}
	}

	protected String frame() {
		return CommentUtil.bytes2HexString(device.frame());
	}
}
