/*
 * Hosts a settings screen as an ActivityGroup: a Group_View3 layout supplies a row of touchable
 * buttons and a container, and the selected settings page runs as an embedded activity whose
 * window is placed inside that container. onCreate builds the view, routes every button to onTouch
 * and calls switchActivity(0) so a first page is showing. When a tab button is released, onTouch
 * calls switchActivity with that tab's index unless the field state already holds it. It then
 * restyles the buttons so only the released one keeps its highlighted look. The setting and exit
 * buttons open separate activities instead, and the public static tagInt is set from the launching
 * intent's "tag" extra.
 */
package com.ps.electsetting;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.views.Group_View3;

/**
 * Implements both listener interfaces itself, so one instance handles touch events from all of its
 * buttons and item clicks from any adapter view it is registered with.
 */
public class BeastGroupActivity extends ActivityGroup implements
		AdapterView.OnItemClickListener, View.OnTouchListener {

	/**
	 * Built in onCreate; every button, text and image lookup in onTouch goes through it, so
	 * onTouch relies on onCreate having run first.
	 */
	private Group_View3 group_view = null;

	/**
	 * Taken from group_view in onCreate; switchActivity empties it and refills it with the
	 * embedded page's window each time the page changes.
	 */
	public LinearLayout container = null;
	/**
	 * Index last passed to switchActivity: 0 to 6 for the embedded pages, 7 for apply and 8 for
	 * default. onTouch compares against it so that releasing the already selected tab does not
	 * rebuild its page.
	 */
	private int state = 0;
	/**
	 * Overwritten in every onCreate from the "tag" extra; being static, one value is shared by all
	 * instances and outlives any one of them, so the initial 2 only holds until the first
	 * onCreate.
	 */
	public static int tagInt = 2;

	/**
	 * Starts GroupActivity with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is already in the
	 * task, the activities above it are finished instead of a second copy being stacked.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, GroupActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}

	/**
	 * The steps run in a fixed order: window feature, then content view, then touch listeners,
	 * then container, then the first page. Each later step depends on an earlier one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication.getInstance().addActivity(this);

		// Must come before setContentView below, because the window rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Bundle.getInt returns 0 when the "tag" key is absent, so a launch without it sets tagInt
		// to 0 rather than keeping the earlier value.
		tagInt = extras.getInt("tag");

		// All eleven layouts below send their touches to onTouch, which tells them apart by view
		// id.
		group_view = new Group_View3(this);
		setContentView(group_view.getView());
		group_view.getLayout_firmware3().setOnTouchListener(this);
		group_view.getLayout_general3().setOnTouchListener(this);
		group_view.getLayout_throttle3().setOnTouchListener(this);
		group_view.getLayout_brake3().setOnTouchListener(this);
		group_view.getLayout_boost3().setOnTouchListener(this);
		group_view.getLayout_turbo3().setOnTouchListener(this);
		group_view.getLayout_data3().setOnTouchListener(this);
		group_view.getLayout_apply3().setOnTouchListener(this);
		group_view.getLayout_default3().setOnTouchListener(this);
		group_view.getLayout_exit3().setOnTouchListener(this);
		group_view.getLayout_setting3().setOnTouchListener(this);

		// Must be assigned before switchActivity runs, because switchActivity clears and fills it.
		container = group_view.getLayout();
		// Sets state to 0 and shows the page for index 0, which is the index the firmware button
		// uses in onTouch.
		switchActivity(0);

	}

	/**
	 * The clicked position is used directly as the page index, so any adapter bound to this
	 * listener must list its entries in the same 0-to-8 order that switchActivity and onTouch use.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		switchActivity(arg2);
	}

	/**
	 * Replaces the embedded page. state is updated and the container emptied before the index is
	 * checked, so for 7 and 8 (apply and default in onTouch), or any value outside 0 to 6, the
	 * container is left empty while state records the index. Example: switchActivity(3) removes
	 * the old window, starts BthBrakeActivity and adds its decor view.
	 */
	public void switchActivity(int index) {
		state = index;
		Intent intent = null;
		container.removeAllViews();
		if (index == 0) {
			intent = new Intent(this, BthFirmwareActivity.class);
		} else if (index == 1) {
			intent = new Intent(this, BthGeneralActivity.class);
		} else if (index == 2) {
			intent = new Intent(this, BthThrottleActivity.class);
		} else if (index == 3) {
			intent = new Intent(this, BthBrakeActivity.class);
		} else if (index == 4) {
			intent = new Intent(this, BthBoostActivity.class);
		} else if (index == 5) {
			intent = new Intent(this, BthTurboActivity.class);
		} else if (index == 6) {
			intent = new Intent(this, BthDataActivity.class);
		} 

		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Every page is started under the same id "subActivity", so the local activity manager
			// holds one embedded page at a time. With FLAG_ACTIVITY_CLEAR_TOP and a different
			// intent, the manager finishes the running page and starts the new one rather than
			// reusing it.
			Window subActivity = getLocalActivityManager().startActivity(
					"subActivity", intent);
			// The decor view is the page window's whole view tree; adding it with FILL_PARENT in
			// both directions makes the page fill the container.
			container.addView(subActivity.getDecorView(),
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
		}
	}

	/**
	 * Handles every button through raw touch events rather than click listeners: ACTION_DOWN gives
	 * the pressed look and ACTION_UP performs the action. Other actions, such as ACTION_MOVE and
	 * ACTION_CANCEL, are not handled, so a cancelled press keeps its pressed look until a later
	 * release restyles it.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		// The setting and exit buttons swap an image instead of a background and never call
		// switchActivity, so state and the embedded page stay as they were.
		case R.id.layout_setting3:
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				group_view.getImg_setting3().setImageResource(
						R.drawable.btn_three_gray);
				break;
			// Restores the unpressed image first, then opens the language settings activity on top
			// of this group.
			case MotionEvent.ACTION_UP:
				group_view.getImg_setting3().setImageResource(
						R.drawable.btn_three_blue);
				startActivity(new Intent(BeastGroupActivity.this,
						LanguSettingActivity.class));
				break;
			}
			break;
		// Follows the same pattern as the setting button, but opens ExitActivity on release.
		case R.id.layout_exit3:
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				group_view.getImg_exit3().setImageResource(R.drawable.btn_exit_gray);
				break;
			case MotionEvent.ACTION_UP:
				group_view.getImg_exit3().setImageResource(R.drawable.btn_exit_blue);
				startActivity(new Intent(BeastGroupActivity.this,
						ExitActivity.class));
				break;
			}
			break;
		// The nine tab buttons (apply, default, data, turbo, boost, brake, throttle, general and
		// firmware) share one pattern. On release each one switches to its own index and resets
		// the other eight to the black background and the unselected text colour. This leaves the
		// released button as the only one still showing the blue background and white text set on
		// ACTION_DOWN.
		case R.id.layout_apply3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_blue_small);
		
				group_view.getTv_apply3().setTextColor(Color.WHITE);
				break;
			// The state check skips switchActivity when apply is already selected. Index 7 has no
			// page in switchActivity, so the first release here only empties the container.
			case MotionEvent.ACTION_UP:
				if (state != 7) {
					switchActivity(7);
				}
				// Apply is missing from this list on purpose, so its blue background from
				// ACTION_DOWN stays and marks it as selected.
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
				break;
			}
			break;
		// Same as apply but with index 8, which also has no page in switchActivity.
		case R.id.layout_default3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_blue_small);
			
				group_view.getTv_default3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 8) {
					switchActivity(8);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				
				break;
			}
			break;
		// From here down each tab's index starts a page: data 6, turbo 5, boost 4, brake 3,
		// throttle 2, general 1, firmware 0. These match the if-chain in switchActivity, so
		// changing an index means changing it in both places.
		case R.id.layout_data3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_blue_small);
		
				group_view.getTv_data3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 6) {
					switchActivity(6);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
			
				break;
			}
			break;
		case R.id.layout_turbo3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_blue_small);
			
				group_view.getTv_turbo3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 5) {
					switchActivity(5);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
				
				break;
			}
			break;
		// The order of the reset lines differs from case to case, but each case covers exactly the
		// other eight tab buttons, both background and text colour.
		case R.id.layout_boost3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_blue_small);
				
				group_view.getTv_boost3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 4) {
					switchActivity(4);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
			
			
				break;
			}
			break;
		case R.id.layout_brake3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_blue_small);
			
				group_view.getTv_brake3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 3) {
					switchActivity(3);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
			
				break;
			}
			break;
		case R.id.layout_throttle3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_blue_small);
			
				group_view.getTv_throttle3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 2) {
					switchActivity(2);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
				
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
			
				break;
			}
			break;
		case R.id.layout_general3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_blue_small);
			
				group_view.getTv_general3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				if (state != 1) {
					switchActivity(1);
				}
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
		
				group_view.getTv_firmware3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
			
				break;
			}
			break;
		case R.id.layout_firmware3:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_firmware3().setBackgroundResource(R.drawable.btn_blue_small);
				group_view.getTv_firmware3().setTextColor(Color.WHITE);
				break;
			case MotionEvent.ACTION_UP:
				// onCreate already set state to 0, so releasing firmware right after launch only
				// restyles the buttons and does not reload the page.
				if (state != 0) {
					switchActivity(0);
				}
				group_view.getLayout_general3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_throttle3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_brake3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_boost3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_turbo3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_data3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_apply3().setBackgroundResource(R.drawable.btn_black_small);
				group_view.getLayout_default3().setBackgroundResource(R.drawable.btn_black_small);
			
				group_view.getTv_general3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_throttle3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_brake3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_boost3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_turbo3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_data3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_apply3().setTextColor(Color.parseColor("#184d80"));
				group_view.getTv_default3().setTextColor(Color.parseColor("#184d80"));
		
				break;
			}
			break;

		// Touches from views with any other id do nothing, but the return below still consumes
		// them.
		default:
			break;
		}
		// Returning true for ACTION_DOWN makes the view deliver the rest of the gesture, including
		// ACTION_UP, to this listener; returning false there would stop the release actions from
		// ever running. The ACTION_UP arrives even when the finger is lifted outside the button,
		// so the action still runs.
		return true;
	}

}
