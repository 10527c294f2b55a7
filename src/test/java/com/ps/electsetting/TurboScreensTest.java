/*
 * Drives BeastGroupActivity's tabbed pages against a device that answers each write with its whole
 * settings frame, compared here as a hex string of 31 bytes. Each test picks a device type, seeds
 * fields by (marker, value) pairs and opens the group for a tag. On each page it taps the tab and
 * the read button, checks spinner positions, changes some spinners and taps send until the frame
 * matches. The frame carries over from page to page, so each expected frame is built from the one
 * before and the step order in the first test matters.
 */
package com.ps.electsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The seven turbo pages of BeastGroupActivity, for tags 2 and 3. */
public class TurboScreensTest extends AppTest {

	/**
	 * Returns the child the LocalActivityManager holds under "subActivity" once the tab is tapped,
	 * which is the page that tab shows.
	 */
	private static Activity page(BeastGroupActivity group, int tabId) {
		tap(find(group, tabId));
		return group.getLocalActivityManager().getActivity("subActivity");
	}

	/** Reads the frame into a page and checks its spinners show their fields. */
	private static void read(Activity page, int buttonId, int[] spinners, int[] positions) throws Exception {
		tap(find(page, buttonId));
		// Waits on the first spinner only, then expects the others to have been filled in the same
		// update.
		waitFor(() -> selected(page, spinners[0]) == positions[0]);
		for (int i = 0; i < spinners.length; i++) {
			assertEquals(page.getClass().getSimpleName() + " " + i, positions[i], selected(page, spinners[i]));
		}
	}

	/** Sends the page's Turbo and waits for the stand-in to hold it. */
	private void send(Activity page, int buttonId, String expected) throws Exception {
		tap(find(page, buttonId));
		try {
			// If the wait times out, the assertion in finally still runs and reports the expected
			// and actual frames.
			waitFor(() -> frame().equals(expected));
		} finally {
			assertEquals(expected, frame());
		}
	}

	// run_m .. tur_off, then E0, E2 and the end bytes
	private static final String READ = "02" + "03010300020405" + "01" + "0607080" + "90A0B01" + "141E3201" + "01" + "0F02091407" + "01"
			+ "00" + "00" + "0000";

	@Test
	public void turboPagesReadAndSendWithBecForTag2() throws Exception {
		// Type 2a knows only the first 28 markers, so byte 28 (marker E2) stays 00 whatever is
		// written.
		device(0x2a);
		set(0xA4, 2, 0xE8, 3, 0xEC, 1, 0xEF, 3, 0xE7, 0, 0xEA, 2, 0xE6, 4, 0xEB, 5, 0xE9, 1, 0xE4, 6, 0xE3, 7, 0xED, 8,
				0xEE, 9, 0xA6, 10, 0xA7, 11, 0xE1, 1, 0xE5, 20, 0xA3, 30, 0xA8, 50, 0xA9, 1, 0xAA, 1, 0xA1, 15, 0xAB, 2,
				0xA2, 9, 0xAC, 20, 0xAD, 7, 0xA5, 1);
		// Each pair lands at its marker's position, e.g. A4,2 gives byte 0 = 02 and E5,20 gives
		// byte 16 = 14; chars 0 to 54 cover bytes 0 to 26.
		assertEquals(READ, frame());
		BeastGroupActivity group = open(BeastGroupActivity.class, 2);
		assertTrue(group.getLocalActivityManager().getActivity("subActivity") instanceof BthFirmwareActivity);

		Activity general = page(group, R.id.layout_general3);
		assertEquals(Color.WHITE, ((TextView) find(group, R.id.tv_general3)).getCurrentTextColor());
		assertEquals(Color.parseColor("#184d80"), ((TextView) find(group, R.id.tv_firmware3)).getCurrentTextColor());
		assertEquals(View.VISIBLE, find(general, R.id.layout_bec_out_bg).getVisibility());
		read(general, R.id.layout_rs_btg, new int[] { R.id.sp_run_mode_bg, R.id.sp_voltage_cutoff_bg, R.id.sp_ehp_bg, R.id.sp_mr_bg,
				R.id.sp_bec_out_bg }, new int[] { 2, 1, 3, 0, 1 });
		select(general, R.id.sp_run_mode_bg, 1);
		select(general, R.id.sp_bec_out_bg, 2);
		// Run mode 1 goes straight to byte 0 (A4) and BEC out 2 to byte 27 (E0).
		send(general, R.id.layout_ss_btg, "01" + READ.substring(2, 54) + "02" + "000000");

		Activity throttle = page(group, R.id.layout_throttle3);
		assertTrue(throttle instanceof BthThrottleActivity);
		read(throttle, R.id.layout_rs_btt, new int[] { R.id.sp_threverse_spd_btt, R.id.sp_switch_point_btt, R.id.sp_punch_rate1_btt,
				R.id.sp_punch_rate2_btt, R.id.sp_thcurve_btt }, new int[] { 3, 2, 4, 5, 1 });
		select(throttle, R.id.sp_threverse_spd_btt, 0);
		select(throttle, R.id.sp_thcurve_btt, 0);
		// Bytes 1 (E8) and 8 (E9) become 00 from the two selections, and the expected frame has
		// the BEC byte back at 00.
		String afterThrottle = "0100" + READ.substring(4, 16) + "00" + READ.substring(18, 54) + "00000000";
		send(throttle, R.id.layout_ss_btt, afterThrottle);

		Activity brake = page(group, R.id.layout_brake3);
		assertTrue(brake instanceof BthBrakeActivity);
		read(brake, R.id.layout_rs_btb, new int[] { R.id.sp_drag_brake_btb, R.id.sp_brake_strength_btb, R.id.sp_initial_brake_btb,
				R.id.sp_switch_point_btb, R.id.sp_brake_rate1_btb, R.id.sp_brake_rate2_btb, R.id.sp_brake_curve_btb },
				new int[] { 6, 7, 8, 9, 10, 11, 1 });
		select(brake, R.id.sp_brake_curve_btb, 0);
		// Chars 30 to 32 are byte 15, marker E1, which the brake curve sets to 00.
		send(brake, R.id.layout_ss_btb, afterThrottle.substring(0, 30) + "00" + afterThrottle.substring(32));

		Activity boost = page(group, R.id.layout_boost3);
		read(boost, R.id.layout_rs_bb, new int[] { R.id.sp_boost_timing_bb, R.id.sp_start_rpm_bb, R.id.sp_end_rpm_bb,
				R.id.sp_slope_bb, R.id.sp_stablity_bb }, new int[] { 20, 30, 50, 1, 1 });
		select(boost, R.id.sp_boost_timing_bb, 21);
		// Byte 16, marker E5, becomes 0x15 = 21 from the boost timing selection.
		String afterBoost = afterThrottle.substring(0, 30) + "0015" + afterThrottle.substring(34);
		send(boost, R.id.layout_ss_bb, afterBoost);
		Activity turbo = page(group, R.id.layout_turbo3);
		assertEquals(View.GONE, find(turbo, R.id.layout_turbo_choose).getVisibility());
		read(turbo, R.id.layout_rs_btu, new int[] { R.id.sp_turbo_timing_btu, R.id.sp_activation_method_btu, R.id.sp_turbo_delay_btu,
				R.id.sp_start_rpm_btu, R.id.sp_tson_btu, R.id.sp_tsoff_btu }, new int[] { 15, 2, 9, 20, 7, 1 });
		Activity data = page(group, R.id.layout_data3);
		assertEquals(View.VISIBLE, find(data, R.id.layout_data_choose).getVisibility());
		tap(find(data, R.id.layout_rs_btd));
		settle();
		set(0xA4, 0);
		// Byte 0 was set to 00 on the device after the read, yet the expected frame holds 01
		// again, so this page sends back the run mode it read.
		send(data, R.id.layout_ss_btd, afterBoost.substring(0, 54) + "00000000"); // as read; the data page sets no BEC

		page(group, R.id.layout_apply3);
		// Apply and default show no page in the container.
		assertEquals(0, group.container.getChildCount());
		page(group, R.id.layout_default3);
		assertEquals(0, group.container.getChildCount());
		opens(group, R.id.layout_exit3, ExitActivity.class);
		opens(group, R.id.layout_setting3, LanguSettingActivity.class);
	}

	@Test
	public void pagesReadAndSendBackFieldsFrom80ToFF() throws Exception {
		device(0x2a);
		set(0xE5, 0x80, 0xA4, 2, 0xE8, 3, 0xA1, 12); // boost timing 80, on pages that do not show it
		BeastGroupActivity group = open(BeastGroupActivity.class, 2);
		read(page(group, R.id.layout_general3), R.id.layout_rs_btg, new int[] { R.id.sp_run_mode_bg }, new int[] { 2 });
		read(page(group, R.id.layout_throttle3), R.id.layout_rs_btt, new int[] { R.id.sp_threverse_spd_btt }, new int[] { 3 });
		read(page(group, R.id.layout_turbo3), R.id.layout_rs_btu, new int[] { R.id.sp_turbo_timing_btu }, new int[] { 12 });
		tap(find(page(group, R.id.layout_data3), R.id.layout_rs_btd));
		settle();
		set(0xA3, 30, 0xA4, 0x85); // boost timing 80, past its list, keeps the spinner's selection
		Activity boost = page(group, R.id.layout_boost3);
		read(boost, R.id.layout_rs_bb, new int[] { R.id.sp_start_rpm_bb, R.id.sp_boost_timing_bb }, new int[] { 30, 0 });
		select(boost, R.id.sp_boost_timing_bb, 21);
		String before = frame();
		// Byte 0 must return as 85 and byte 16 as 0x15, so bytes from 0x80 up are sent back
		// unchanged.
		send(boost, R.id.layout_ss_bb, "85" + before.substring(2, 32) + "15" + before.substring(34));
	}

	@Test
	public void tag3HidesRowsAndSendsTurboLevels() throws Exception {
		// Type 29 knows all 31 markers, so bytes 27 and 28 can be written here.
		device(0x29);
		BeastGroupActivity group = open(BeastGroupActivity.class, 3);
		Activity general = page(group, R.id.layout_general3);
		assertEquals(View.INVISIBLE, find(general, R.id.layout_promode).getVisibility());
		assertEquals(View.INVISIBLE, find(general, R.id.layout_bec_out_bg).getVisibility());
		assertEquals(View.GONE, find(page(group, R.id.layout_data3), R.id.layout_data_choose).getVisibility());

		Activity turbo = page(group, R.id.layout_turbo3);
		assertEquals(View.VISIBLE, find(turbo, R.id.layout_turbo_choose).getVisibility());
		set(0xA1, 12);
		String before = frame();
		read(turbo, R.id.layout_rs_btu, new int[] { R.id.sp_turbo_timing_btu }, new int[] { 12 });
		select(turbo, R.id.sp_tklvl_bb, 7);
		select(turbo, R.id.sp_ttlvl_bb, 3);
		// Turbo levels 7 and 3 land at byte 27 (E0) and byte 28 (E2).
		send(turbo, R.id.layout_ss_btu, before.substring(0, 54) + "0703" + "0000");
	}
}
