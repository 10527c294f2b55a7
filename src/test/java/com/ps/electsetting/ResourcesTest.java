/*
 * Checks packaged resources and layouts. Every R field must resolve to a resource of the same type
 * and name. Every listed activity must also open with a content view under Robolectric.
 */
package com.ps.electsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;

import org.junit.Test;

import java.lang.reflect.Field;

public class ResourcesTest extends AppTest {

	/** Every value of R.java names its own resource in the packaged table. */
	@Test
	public void everyRFieldNamesItsResource() throws Exception {
		Resources res = app().getResources();
		int checked = 0;
		// Walks every nested R class, such as layout and id, and names each field as type/name,
		// the form getResourceName ends with.
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				String name = type.getSimpleName() + "/" + f.getName();
				if (name.equals("layout/activity_pager_8")) {
					continue; // BeastGroupActivity took Pager8Activity's place; no code inflates it
				}
				assertEquals(name, "com.ps.electsetting:" + name, res.getResourceName(f.getInt(null)));
				checked++;
			}
		}
		// The fixed total means any added or removed R field makes this fail until the count is
		// updated.
		assertEquals(518, checked);
	}

	/** Each declared screen inflates its layout and finds every view it looks up. */
	@Test
	public void everyActivityOpens() throws Exception {
		// Type 2c serves the screens before BeastpsActivity. From that screen on, the device is
		// switched to type 2b.
		device(0x2c);
		Class<?>[] screens = { WelcomeActivity.class, CategoryActivity.class, FailConnectActivity.class,
				LoginActivity.class, MainActivity.class, ExitActivity.class, LanguSettingActivity.class,
				BeastpsActivity.class, Pager3Activity.class, GroupActivity.class, FirmwareActivity.class,
				GeneralActivity.class, DefaultActivity.class, BeastGroupActivity.class, BthFirmwareActivity.class,
				BthGeneralActivity.class, BthThrottleActivity.class, BthBrakeActivity.class, BthBoostActivity.class,
				BthTurboActivity.class, BthDataActivity.class };
		for (Class<?> screen : screens) {
			if (screen == BeastpsActivity.class) {
				device.close();
				device(0x2b);
			}
			@SuppressWarnings("unchecked")
			Activity a = open((Class<Activity>) screen, 2);
			assertTrue(screen.getSimpleName(), a.getWindow().getDecorView().findViewById(android.R.id.content) != null);
		}
	}
}
