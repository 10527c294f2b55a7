/*
 * Tests the Beast PS screen, the Pager3Activity pager for plane and boat, and the GroupActivity
 * tab group. Each test first sets the device's fields through set(marker, value) pairs. It opens a
 * screen and waits for a read to fill the spinners. It then changes choices, taps send and waits
 * for the device's frame to hold the expected bytes. Read, reset and the exit and settings buttons
 * are checked afterwards.
 */
package com.ps.electsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;

import org.robolectric.shadows.ShadowAlertDialog;

/** The Beast PS screen, the Gecko pager and the Gecko tab group. */
public class SettingsScreensTest extends AppTest {

	@Test
	public void beastReadsOnEntryAndSendsChoices() throws Exception {
		device(0x2b);
		set(0xEC, 0x2E, 0xE2, 2, 0xE3, 8, 0xE4, 7, 0xE5, 4, 0xE6, 3, 0xE7, 8, 0xE8, 6, 0xEA, 5, 0xEB, 1);
		Activity beast = open(BeastpsActivity.class, 0);
		// Beast reads on opening. Waiting on the cutoff spinner marks the end of that read before
		// the other nine positions are compared.
		waitFor(() -> selected(beast, R.id.sp_cutoff_voltage2) == 4);
		int[] ids = { R.id.sp_running_mode2, R.id.sp_percentage_braking2, R.id.sp_percentage_drag_brake2, R.id.sp_motor_timing2,
				R.id.sp_initial_accelaration2, R.id.sp_throttle_limit2, R.id.sp_throttle_percent_reverse2, R.id.sp_neutral_range2,
				R.id.sp_motor_rotation2 };
		// The expected positions are the values of the E2 to EB pairs above, in the same order.
		int[] read = { 2, 8, 7, 4, 3, 8, 6, 5, 1 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(read[i], selected(beast, ids[i]));
		}
		select(beast, R.id.sp_cutoff_voltage2, 5);
		select(beast, R.id.sp_running_mode2, 0);
		tap(find(beast, R.id.layout_ss2));
		// Only two choices changed, so the frame shows the other fields sent back as they were
		// read.
		waitFor(() -> frame().equals("2F0000080704030806000501"));

		set(0xEC, 0x26, 0xEB, 0);
		tap(find(beast, R.id.layout_rs2));
		waitFor(() -> selected(beast, R.id.sp_cutoff_voltage2) == 0 && selected(beast, R.id.sp_motor_rotation2) == 0);
		opens(beast, R.id.layout_exit2, ExitActivity.class);
		opens(beast, R.id.layout_setting2, LanguSettingActivity.class);
	}

	/** The general page's spinners in the order of the device frame. */
	private static final int[] GENERAL = { R.id.sp_brake_type, R.id.sp_battery_type, R.id.sp_cvt, R.id.sp_lvcot,
			R.id.sp_sbec_voltage_output, R.id.sp_motor_timing, R.id.sp_sus, R.id.sp_motor_rotation, R.id.sp_governor_mode };

	/**
	 * Compares the first positions.length spinners of GENERAL and names the failing index.
	 */
	private static void assertGeneral(Object page, int... positions) {
		for (int i = 0; i < positions.length; i++) {
			assertEquals("field " + i, positions[i], selected(page, GENERAL[i]));
		}
	}

	/**
	 * Item 0 of the device spinner shows which device the page was built for.
	 */
	private static String firstItem(Object page, int spinnerId) {
		return (String) ((Spinner) find(page, spinnerId)).getItemAtPosition(0);
	}

	@Test
	public void planePagerReadsSwitchesSendsAndResets() throws Exception {
		device(0x2c);
		set(0xE2, 3, 0xE3, 2, 0xE4, 3, 0xEA, 1, 0xE9, 3, 0xE5, 5, 0xE6, 8, 0xE8, 1, 0xE7, 4);
		Pager3Activity pager = open(Pager3Activity.class, 0);
		ViewPager tabs = find(pager, R.id.tabpager);
		View general = tabs.getChildAt(1);
		waitFor(() -> selected(general, R.id.sp_brake_type) == 3);
		// The positions equal the set values in the order they were sent, so the frame order
		// matches GENERAL.
		assertGeneral(general, 3, 2, 3, 1, 3, 5, 8, 1, 4);
		assertEquals("GECKO PLANE", firstItem(tabs.getChildAt(0), R.id.sp_device));
		assertEquals(View.VISIBLE, find(general, R.id.layout_gover).getVisibility());

		// The current tab's label turns white and the other turns #184d80, whether the page
		// changes by tap or by setCurrentItem.
		tap(find(pager, R.id.layout_general));
		assertEquals(1, tabs.getCurrentItem());
		assertEquals(Color.WHITE, ((TextView) find(pager, R.id.tv_general)).getCurrentTextColor());
		assertEquals(Color.parseColor("#184d80"), ((TextView) find(pager, R.id.tv_firmware)).getCurrentTextColor());
		tabs.setCurrentItem(0);
		assertEquals(Color.WHITE, ((TextView) find(pager, R.id.tv_firmware)).getCurrentTextColor());
		assertEquals(Color.parseColor("#184d80"), ((TextView) find(pager, R.id.tv_general)).getCurrentTextColor());

		select(general, R.id.sp_sus, 2);
		select(general, R.id.sp_governor_mode, 1);
		tap(find(general, R.id.layout_ss));
		// The frame is the nine GENERAL positions as bytes, with sus now 2 and governor 1: 03 02
		// 03 01 03 05 02 01 01.
		waitFor(() -> frame().equals("030203010305020101"));

		tap(find(pager, R.id.layout_default));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		tap(confirm.findViewById(R.id.dialog_cancel_layout));
		// Cancel must leave the device untouched.
		assertEquals("030203010305020101", frame());
		tap(find(pager, R.id.layout_default));
		tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok_layout));
		// OK sends the reset values and shows them. The wait covers both the frame and the
		// spinner.
		waitFor(() -> frame().equals("000101000000040000") && selected(general, R.id.sp_sus) == 4);
		assertGeneral(general, 0, 1, 1, 0, 0, 0, 4, 0, 0);

		set(0xE2, 2);
		tap(find(general, R.id.layout_rs));
		waitFor(() -> selected(general, R.id.sp_brake_type) == 2);
		opens(pager, R.id.layout_exit, ExitActivity.class);
		opens(pager, R.id.layout_setting, LanguSettingActivity.class);
	}

	@Test
	public void boatHidesRowsAndLeavesGovernorOut() throws Exception {
		device(0x2d);
		set(0xE2, 1, 0xE7, 3, 0xE6, 9);
		Pager3Activity pager = open(Pager3Activity.class, 1);
		ViewPager tabs = find(pager, R.id.tabpager);
		View general = tabs.getChildAt(1);
		waitFor(() -> selected(general, R.id.sp_brake_type) == 1);
		assertEquals("SEAL BOAT", firstItem(tabs.getChildAt(0), R.id.sp_device));
		assertEquals(View.INVISIBLE, find(general, R.id.layout_sbec).getVisibility());
		assertEquals(View.INVISIBLE, find(general, R.id.layout_gover).getVisibility());
		// the governor byte is not read for the boat, and sus 9 lies past its list
		assertEquals(0, selected(general, R.id.sp_governor_mode));
		// The spinner keeps the position 4 it held before the read.
		assertEquals(4, selected(general, R.id.sp_sus));
		select(general, R.id.sp_governor_mode, 2);
		select(general, R.id.sp_brake_type, 2);
		tap(find(general, R.id.layout_ss));
		// The frame ends in 03, the value set on the device, not the chosen 2, because the boat
		// leaves the governor out.
		waitFor(() -> frame().equals("020101000000040003"));
		// After the boat's send ends, a new plane pager must still be built as GECKO PLANE.
		settle();
		View plane = ((ViewPager) find(open(Pager3Activity.class, 0), R.id.tabpager)).getChildAt(0);
		assertEquals("GECKO PLANE", firstItem(plane, R.id.sp_device));
	}

	@Test
	public void groupShowsPagesAndGeneralReadsAndSends() throws Exception {
		device(0x2c);
		set(0xE9, 3, 0xE6, 8, 0xE7, 2);
		// GroupActivity hosts each page as the local activity subActivity, and tag 1 builds the
		// SEAL page.
		Activity seal = open(GroupActivity.class, 1).getLocalActivityManager().getActivity("subActivity");
		assertEquals("SEAL", firstItem(seal, R.id.sp_device));
		// launch starts GroupActivity from another activity, and its first hosted page is
		// FirmwareActivity for GECKO.
		GroupActivity.launch(open(DefaultActivity.class, 0));
		GroupActivity group = follow(GroupActivity.class);
		assertTrue(group.getLocalActivityManager().getActivity("subActivity") instanceof FirmwareActivity);
		assertEquals("GECKO", firstItem(group.getLocalActivityManager().getActivity("subActivity"), R.id.sp_device));
		tap(find(group, R.id.layout_general));
		Activity general = group.getLocalActivityManager().getActivity("subActivity");
		assertTrue(general instanceof GeneralActivity);
		assertEquals(Color.WHITE, ((TextView) find(group, R.id.tv_general)).getCurrentTextColor());
		tap(find(general, R.id.layout_rs));
		waitFor(() -> selected(general, R.id.sp_sus) == 8);
		// Positions 4, 6 and 8 show the 3, 8 and 2 set above. The other six match the reset values
		// seen in the plane test.
		assertGeneral(general, 0, 1, 1, 0, 3, 0, 8, 0, 2);
		select(general, R.id.sp_brake_type, 2);
		tap(find(general, R.id.layout_ss));
		// Only the prefix is checked: brake type 2 followed by the read values through sus.
		waitFor(() -> frame().startsWith("02010100030008"));
		// In the group, Default swaps the hosted page to DefaultActivity.
		tap(find(group, R.id.layout_default));
		assertTrue(group.getLocalActivityManager().getActivity("subActivity") instanceof DefaultActivity);
		opens(group, R.id.layout_exit, ExitActivity.class);
		opens(group, R.id.layout_setting, LanguSettingActivity.class);
	}
}
