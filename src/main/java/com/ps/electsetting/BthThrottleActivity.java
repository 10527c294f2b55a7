/*
 * Throttle settings page. Five spinners map to the throttle fields of the shared tTurbo, and each
 * position is stored as the field's byte code. SetDataToSpinner fills them after a read, and
 * getTurbo copies them back before a send.
 */
package com.ps.electsetting;

import android.os.Bundle;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;
import com.ps.electsetting.vo.Turbo;

/**
 * Screen for the throttle settings: reverse speed, switch point, punch rates and throttle curve.
 */
public class BthThrottleActivity extends BthPageActivity {

	/**
	 * Four fixed steps, so the default position 1 is code 1 and shows 50%.
	 */
	private static final String[] str_thrs = { "25%", "50%", "75%", "100%" };
	private static final String[] str_thc = { "Linear", "Custom" };

	private Spinner sp_thrs, sp_swip, sp_punr1, sp_punr2, sp_thc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bt_throttle);
		initButtons(R.id.layout_rs_btt, R.id.img_rs_btt, R.id.layout_ss_btt, R.id.img_ss_btt);

		sp_thrs = initSpinner(R.id.sp_threverse_spd_btt, str_thrs, 1);
		// Eleven labels from 0% to 100% in steps of 10, so the default position 5 shows 50%.
		sp_swip = initSpinner(R.id.sp_switch_point_btt, steps(0, 10, 11, "%"), 5);
		// Labels 1 to 30, so position 9 shows 10.
		sp_punr1 = initSpinner(R.id.sp_punch_rate1_btt, steps(1, 1, 30, ""), 9);
		sp_punr2 = initSpinner(R.id.sp_punch_rate2_btt, steps(1, 1, 30, ""), 9);
		sp_thc = initSpinner(R.id.sp_thcurve_btt, str_thc, 0);
	}

	@Override
	protected void SetDataToSpinner() {
		// A code past a list's end keeps the current selection.
		CommentUtil.setSelection(sp_thrs, tTurbo.getB_thr_s());
		CommentUtil.setSelection(sp_swip, tTurbo.getB_swip());
		CommentUtil.setSelection(sp_punr1, tTurbo.getB_pun_r1());
		CommentUtil.setSelection(sp_punr2, tTurbo.getB_pun_r2());
		CommentUtil.setSelection(sp_thc, tTurbo.getB_thc());
	}

	@Override
	public Turbo getTurbo() {
		// Only the throttle fields are written. Fields owned by other pages keep their last read
		// values.
		tTurbo.setB_thr_s((byte) sp_thrs.getSelectedItemPosition());
		tTurbo.setB_swip((byte) sp_swip.getSelectedItemPosition());
		tTurbo.setB_pun_r1((byte) sp_punr1.getSelectedItemPosition());
		tTurbo.setB_pun_r2((byte) sp_punr2.getSelectedItemPosition());
		tTurbo.setB_thc((byte) sp_thc.getSelectedItemPosition());
		return tTurbo;
	}
}
