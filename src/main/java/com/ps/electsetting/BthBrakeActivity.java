/*
 * Brake settings page. onCreate builds seven spinners, and each spinner's position is the byte
 * code of one brake field in the shared tTurbo. After a read from the device, SetDataToSpinner
 * copies those fields into the spinners. Before a send, getTurbo copies the positions back and
 * leaves tTurbo's other fields as they were last read.
 */
package com.ps.electsetting;

import android.os.Bundle;
import android.widget.Spinner;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;
import com.ps.electsetting.vo.Turbo;

/**
 * Screen for the brake settings: drag brake, brake strength, initial brake, switch point, brake
 * rates and brake curve.
 */
public class BthBrakeActivity extends BthPageActivity {

	/**
	 * Position 0 or 1 is the brake-curve code.
	 */
	private static final String[] str_brac = { "Linear", "Custom" };

	private Spinner sp_drab, sp_bras, sp_inib, sp_swip, sp_brar1, sp_brar2, sp_brac;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_bt_brake);
		// The layout must be set first, because these ids are looked up in it.
		initButtons(R.id.layout_rs_btb, R.id.img_rs_btb, R.id.layout_ss_btb, R.id.img_ss_btb);

		// Builds 21 labels from 0% to 100% in steps of 5. The code is the position, so code 4
		// shows 20%.
		String[] percent = steps(0, 5, 21, "%");
		sp_drab = initSpinner(R.id.sp_drag_brake_btb, percent, 0);
		// Default position 15 shows 75%.
		sp_bras = initSpinner(R.id.sp_brake_strength_btb, percent, 15);
		sp_inib = initSpinner(R.id.sp_initial_brake_btb, percent, 0);
		sp_swip = initSpinner(R.id.sp_switch_point_btb, percent, 4);
		// Builds labels 1 to 20, so the default position 9 shows 10. Each spinner gets its own
		// array.
		sp_brar1 = initSpinner(R.id.sp_brake_rate1_btb, steps(1, 1, 20, ""), 9);
		sp_brar2 = initSpinner(R.id.sp_brake_rate2_btb, steps(1, 1, 20, ""), 9);
		sp_brac = initSpinner(R.id.sp_brake_curve_btb, str_brac, 0);
	}

	@Override
	protected void SetDataToSpinner() {
		// A code outside a spinner's list leaves that spinner's selection as it was.
		CommentUtil.setSelection(sp_drab, tTurbo.getB_dra_b());
		CommentUtil.setSelection(sp_bras, tTurbo.getB_bra_s());
		CommentUtil.setSelection(sp_inib, tTurbo.getB_ini_b());
		CommentUtil.setSelection(sp_swip, tTurbo.getB_swi_p());
		CommentUtil.setSelection(sp_brar1, tTurbo.getB_bra_r1());
		CommentUtil.setSelection(sp_brar2, tTurbo.getB_bra_r2());
		CommentUtil.setSelection(sp_brac, tTurbo.getB_bra_c());
	}

	@Override
	public Turbo getTurbo() {
		// Positions reach at most 20 here, so the byte cast keeps them unchanged.
		tTurbo.setB_dra_b((byte) sp_drab.getSelectedItemPosition());
		tTurbo.setB_bra_s((byte) sp_bras.getSelectedItemPosition());
		tTurbo.setB_ini_b((byte) sp_inib.getSelectedItemPosition());
		tTurbo.setB_swi_p((byte) sp_swip.getSelectedItemPosition());
		tTurbo.setB_bra_r1((byte) sp_brar1.getSelectedItemPosition());
		tTurbo.setB_bra_r2((byte) sp_brar2.getSelectedItemPosition());
		tTurbo.setB_bra_c((byte) sp_brac.getSelectedItemPosition());
		return tTurbo;
	}
}
