/*
 * Drives the launch, category, fail, login, console, exit, language and no-network screens against
 * the device started by device(type). Each test checks which activity a step starts, which toast
 * or dialog it shows and which bytes reach the device. AppTest's tearDown waits for worker
 * threads, closes the device and resets isEng. Because of that, a test may end with isEng false or
 * a device still open.
 */
package com.ps.electsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ps.electsetting.util.CommentUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;

/** The app's connection screens: launch, detection, address, console, exit, language, network. */
public class ConnectionJobsTest extends AppTest {

	/**
	 * With no device listening, the welcome screen starts CategoryActivity only after its delay.
	 * CategoryActivity then starts FailConnectActivity.
	 */
	@Test
	public void splashOpensCategoryWhichFailsWithoutDevice() throws Exception {
		// Binding and then closing a socket yields a local port that nothing listens on.
		try (DatagramSocket unused = new DatagramSocket()) {
			CommentUtil.UDP_PORT = String.valueOf(unused.getLocalPort());
		}
		CommentUtil.SERVER_IP = "127.0.0.1";
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Nothing has started by 1900 ms of looper time. 100 ms more must start CategoryActivity
		// and finish the welcome screen, so the delay ends between 1900 and 2000 ms.
		idleFor(1900);
		assertNull(shadowOf(app()).getNextStartedActivity());
		idleFor(100);
		follow(CategoryActivity.class);
		assertTrue(welcome.isFinishing());
		follow(FailConnectActivity.class);
	}

	@Test
	public void eachDeviceTypeOpensItsScreen() throws Exception {
		// Each row holds a device type, the screen CategoryActivity should open, the tag extra
		// expected (-1 being getIntExtra's default when none is sent) and the picture the category
		// screen shows.
		Object[][] cases = { { 0x2a, BeastGroupActivity.class, 2, R.drawable.turbo_btn },
				{ 0x29, BeastGroupActivity.class, 3, R.drawable.tp_btn }, { 0x2b, BeastpsActivity.class, -1, R.drawable.beast_btn },
				{ 0x2c, Pager3Activity.class, 0, R.drawable.gecko_btn }, { 0x2d, Pager3Activity.class, 1, R.drawable.seal_btn } };
		for (Object[] c : cases) {
			device((Integer) c[0]);
			Activity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
			Activity screen = follow((Class<? extends Activity>) c[1]);
			assertEquals(c[2], screen.getIntent().getIntExtra("tag", -1));
			View shown = category.findViewById(R.id.img_show);
			assertEquals(View.VISIBLE, shown.getVisibility());
			assertEquals(c[3], shadowOf(shown.getBackground()).getCreatedFromResId());
			// Closed on each row, so the next device(type) call starts a new device and points the
			// app at its port.
			device.close();
		}
	}

	/**
	 * Yes finishes the fail screen and reconnects through CategoryActivity. Quit finishes every
	 * registered screen at once, including the earlier category and Beast screens.
	 */
	@Test
	public void failedConnectionRetriesOrQuits() throws Exception {
		device(0x2b);
		Activity fail = open(FailConnectActivity.class, 0);
		tap(fail.findViewById(R.id.layout_fail_yes));
		assertTrue(fail.isFinishing());
		Activity category = follow(CategoryActivity.class);
		Activity beast = follow(BeastpsActivity.class);
		Activity fail2 = open(FailConnectActivity.class, 0);
		tap(fail2.findViewById(R.id.layout_fail_quit));
		assertTrue(category.isFinishing() && beast.isFinishing() && fail2.isFinishing());
	}

	/**
	 * Each bad entry must show its toast, start nothing and leave SERVER_IP at the sentinel
	 * before. This shows the address is stored only after every check passes.
	 */
	@Test
	public void addressChecksRefuseEachBadEntry() throws Exception {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText ip = login.findViewById(R.id.server_ip_ed), port = login.findViewById(R.id.udp_port_ed);
		assertEquals("192.168.1.11", ip.getText().toString());
		assertEquals("8008", port.getText().toString());
		CommentUtil.SERVER_IP = "before";
		// Cases in check order are an empty ip, an empty port, an octet above 255 and a port above
		// 65535, each with the toast text expected.
		String[][] bad = { { "", "8008", "ip不能为空" }, { "127.0.0.1", "", "port不能为空" }, { "127.0.0.256", "8008", "ip地址不合法" },
				{ "127.0.0.1", "65536", "port不合法" } };
		for (String[] b : bad) {
			ip.setText(b[0]);
			port.setText(b[1]);
			login.findViewById(R.id.setting_btn).performClick();
			assertEquals(b[2], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app()).getNextStartedActivity());
			assertEquals("before", CommentUtil.SERVER_IP);
		}
	}

	@Test
	public void goodAddressIsStoredAndReachesDevice() throws Exception {
		device(0x2c);
		String devicePort = CommentUtil.UDP_PORT;
		// UDP_PORT is reset so that the stored port can only come from the field. The ip is typed
		// with spaces and must be stored trimmed.
		CommentUtil.UDP_PORT = "8008";
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.server_ip_ed)).setText(" 127.0.0.1 ");
		((EditText) login.findViewById(R.id.udp_port_ed)).setText(devicePort);
		login.findViewById(R.id.setting_btn).performClick();
		assertEquals("127.0.0.1", CommentUtil.SERVER_IP);
		assertEquals(devicePort, CommentUtil.UDP_PORT);
		follow(CategoryActivity.class);
		follow(Pager3Activity.class);
	}

	@Test
	public void ipRule() {
		for (String good : new String[] { "127.0.0.1", "0.0.0.0", "255.255.255.255", "10.1.20.199" }) {
			assertTrue(good, CommentUtil.isIp(good));
		}
		for (String bad : new String[] { "256.1.1.1", "1.2.3", "1.2.3.4.5", "a.b.c.d", "1..2.3", "1.2.3.4x" }) {
			assertFalse(bad, CommentUtil.isIp(bad));
		}
		// Each byte prints as two upper-case hex digits, unsigned, so (byte) 0x80 gives 80 rather
		// than a negative value.
		assertEquals("007F80FF", CommentUtil.bytes2HexString(new byte[] { 0, 0x7f, (byte) 0x80, (byte) 0xff }));
	}

	/**
	 * Checks each console button. Type and read show the device's reply in their text fields. Each
	 * update button's payload is checked on the device of the type it is sent to, so the device is
	 * swapped between 2b, 29 and 2c.
	 */
	@Test
	public void consoleShowsRepliesAndSendsPayloads() throws Exception {
		device(0x2b);
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView type = main.findViewById(R.id.car_dev_type_ed), data = main.findViewById(R.id.car_read_data_ed);
		main.findViewById(R.id.car_dev_type_btn).performClick();
		// waitFor is needed because each reply arrives from a worker thread through the main
		// looper.
		waitFor(() -> type.getText().toString().equals("2B"));
		assertEquals("2B", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.car_read_data_btn).performClick();
		waitFor(() -> data.getText().toString().equals("2A0001040002020004000200"));

		main.findViewById(R.id.car_update_data_btn).performClick();
		waitFor(() -> frame().equals("010002040002020404000200"));
		device.close();
		device(0x29);
		main.findViewById(R.id.car_v3_update_data_btn).performClick();
		waitFor(() -> frame().equals("0101010101010101010101010101010101010101010101010101010101" + "0000"));
		device.close();
		device(0x2c);
		main.findViewById(R.id.air_update_data_btn).performClick();
		waitFor(() -> frame().equals("000000000000000001"));
		main.findViewById(R.id.board_update_data_btn).performClick();
		waitFor(() -> frame().equals("000101010101010101"));
	}

	@Test
	public void exitYesClosesEveryScreenNoOnlyTheDialog() throws Exception {
		Activity other = Robolectric.buildActivity(LanguSettingActivity.class).setup().get();
		Activity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
		// No finishes only the exit screen and leaves the other open screen running.
		tap(exit.findViewById(R.id.layout_exit_no));
		assertTrue(exit.isFinishing());
		assertFalse(other.isFinishing());
		Activity exit2 = Robolectric.buildActivity(ExitActivity.class).setup().get();
		// Yes finishes the other open screen too.
		tap(exit2.findViewById(R.id.layout_exit_yes));
		assertTrue(other.isFinishing() && exit2.isFinishing());
	}

	@Test
	public void languageSwapsArtAndTexts() throws Exception {
		device(0x2c);
		Activity langu = Robolectric.buildActivity(LanguSettingActivity.class).setup().get();
		tap(langu.findViewById(R.id.layout_jtzw));
		assertFalse(CommentUtil.isEng);
		assertTrue(langu.isFinishing());
		Activity category = follow(CategoryActivity.class);
		assertEquals(View.VISIBLE, category.findViewById(R.id.img_connecting_zw).getVisibility());
		Activity gecko = follow(Pager3Activity.class);
		assertEquals("固 件", ((TextView) gecko.findViewById(R.id.tv_firmware)).getText().toString());
		assertEquals(R.drawable.btn_exit_blue_zw, imageOf(gecko, R.id.img_exit));

		Activity langu2 = Robolectric.buildActivity(LanguSettingActivity.class).setup().get();
		tap(langu2.findViewById(R.id.layout_eng));
		assertTrue(CommentUtil.isEng);
		follow(CategoryActivity.class);
		gecko = follow(Pager3Activity.class);
		assertEquals("Firmware", ((TextView) gecko.findViewById(R.id.tv_firmware)).getText().toString());
		assertEquals(R.drawable.btn_exit_blue, imageOf(gecko, R.id.img_exit));
	}

	@Test
	public void noNetworkPromptOpensWirelessSettingsOrCloses() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes isNetWorkAvailable return false, so the prompt appears when
		// the screen opens.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(LoginActivity.class).setup();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		tap(prompt.findViewById(R.id.dialog_ok_layout));
		assertFalse(prompt.isShowing());
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next.getAction());

		// MainActivity shows the same prompt. Cancel closes it and starts nothing.
		Robolectric.buildActivity(MainActivity.class).setup();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		tap(prompt.findViewById(R.id.dialog_cancel_layout));
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}
}
