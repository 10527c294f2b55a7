/*
 * Walks the app from LoginActivity to the device's settings screen. The device type comes from the
 * device system property, read as hex with 2c as the default. For each screen, describe prints its
 * visible texts and spinner choices, and show draws it at 360 by 640 pixels into a PNG under
 * target/screens/. CategoryActivity screens are passed through. The first screen of any other
 * class ends the walk once its read has settled.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: runs the app against the device stand-in as a tester would, from
 * LoginActivity to the screen of the device's type (-Ddevice=29, 2a, 2b, 2c or 2d), printing
 * each screen and saving its picture under target/screens/. Surefire's plain run skips it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppTour extends AppTest {

	@Test
	public void tour() throws Exception {
		String type = System.getProperty("device", "2c");
		// The property is parsed as hex, so 2c becomes 44.
		device(Integer.parseInt(type, 16));
		System.out.println("device stand-in " + type + " on 127.0.0.1:" + device.port());
		Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) find(screen, R.id.server_ip_ed)).setText("127.0.0.1");
		((EditText) find(screen, R.id.udp_port_ed)).setText(String.valueOf(device.port()));
		show(screen, 1);
		screen.findViewById(R.id.setting_btn).performClick();
		// Pictures are numbered 2 to 5. The loop returns at the first screen that is not
		// CategoryActivity, and gives up after four started screens.
		for (int n = 2; n < 6; n++) {
			screen = follow();
			if (!(screen instanceof CategoryActivity)) {
				settle(); // lets the screen's first read of the device end
				// One second of looper time lets the screen's own delays pass before it is
				// pictured.
				idleFor(1000);
				show(screen, n);
				return;
			}
			show(screen, n);
		}
	}

	private static void show(Activity screen, int n) throws Exception {
		View root = screen.getWindow().getDecorView();
		StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName());
		describe(root, out);
		System.out.println(out);
		// Measures and lays out the tree at exactly 360 by 640, so the bitmap drawn below is
		// filled at that size.
		root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 360, 640);
		Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream png = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("   picture: " + file);
	}

	private static void describe(View v, StringBuilder out) {
		// Hidden and gone views are skipped along with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// A spinner prints its resource entry name and chosen item. Spinners are checked before
		// ViewGroup, so their children are not walked. Empty text views print nothing.
		if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) {
			out.append("\n   ").append(v.getResources().getResourceEntryName(v.getId())).append(": ")
					.append(((Spinner) v).getSelectedItem());
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append("\n   ").append(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
