/*
 * Hosts three child screens (FirmwareActivity, GeneralActivity, DefaultActivity) inside one
 * container and swaps between them from a tab bar built by Group_View. onCreate builds that view,
 * gives five layouts the same touch listener and shows child 0. On press a tab turns blue. On
 * release it switches the child through switchActivity and resets the other two tabs to the
 * inactive look. The exit and settings buttons open their own activities instead of switching. The
 * field state records which child is shown, so releasing the current tab does not restart it.
 */
package com.ps.electsetting;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.views.Group_View;

public class GroupActivity extends ActivityGroup implements AdapterView.OnItemClickListener,
		View.OnTouchListener {
	/**
	 * Set from the intent's "tag" extra on each onCreate, and 0 when the extra is missing; nothing
	 * in this class reads it afterwards.
	 */
	public static int tagInt = 0;
	private Group_View group_view = null;
	/**
	 * Holds the decor view of the child activity currently shown; switchActivity empties it before
	 * adding the next one.
	 */
	public LinearLayout container = null;
	private int state = 0;		//当前子页面：0固件，1通用，2默认

	// 启动当前activity
	public static void launch(Context c) {
		Intent intent = new Intent(c, GroupActivity.class);
		// With CLEAR_TOP, activities above an existing GroupActivity in the task are removed
		// instead of another copy being stacked on them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		c.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Must come before setContentView, or the window rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		tagInt = getIntent().getIntExtra("tag", 0);
		group_view = new Group_View(this);
		setContentView(group_view.getView());
		group_view.getLayout_firmware().setOnTouchListener(this);
		group_view.getLayout_general().setOnTouchListener(this);
		group_view.getLayout_default().setOnTouchListener(this);
		group_view.getLayout_exit().setOnTouchListener(this);
		group_view.getLayout_setting().setOnTouchListener(this);
		// container has to be set before switchActivity(0), because switchActivity calls
		// removeAllViews on it.
		container = group_view.getLayout();
		switchActivity(0);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The clicked position is used directly as the child index, 0 to 2.
		switchActivity(arg2);
	}

	public void switchActivity(int id) {
		state = id;
		// The old child's view is removed first so only one child fills the container.
		container.removeAllViews();
		Intent intent = null;
		if (id == 0) {
			intent = new Intent(GroupActivity.this, FirmwareActivity.class);
		} else if (id == 1) {
			intent = new Intent(GroupActivity.this, GeneralActivity.class);
		} else if (id == 2) {
			intent = new Intent(GroupActivity.this, DefaultActivity.class);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// All three children use the id "subActivity", so LocalActivityManager replaces the
		// previous child instead of keeping one per tab.
		Window subActivity = getLocalActivityManager().startActivity(
				"subActivity", intent);
		// The child's decor view is stretched to fill the container.
		container.addView(subActivity.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		switch (id) {
		case R.id.layout_firmware:
			// A press only highlights the tab; the child switch waits for ACTION_UP.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_firmware().setBackgroundResource(
						R.drawable.btn_blue_big);
				group_view.getTv_firmware().setTextColor(Color.WHITE);
				break;

			case MotionEvent.ACTION_UP:
				// Skips restarting the child already shown, but the other tabs are still reset
				// below.
				if (state != 0) {
					switchActivity(0);
				}
				// The released tab keeps its blue press look; only the other two go back to black
				// with dark-blue text.
				group_view.getLayout_general().setBackgroundResource(
						R.drawable.btn_black_big);
				group_view.getLayout_default().setBackgroundResource(
						R.drawable.btn_black_big);
				group_view.getTv_general().setTextColor(
						Color.parseColor("#184d80"));
				group_view.getTv_default().setTextColor(
						Color.parseColor("#184d80"));
				break;

			default:
				break;
			}
			break;

		case R.id.layout_general:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_general().setBackgroundResource(
						R.drawable.btn_blue_big);
				group_view.getTv_general().setTextColor(Color.WHITE);
				break;

			case MotionEvent.ACTION_UP:
				if (state != 1) {
					switchActivity(1);
				}
				group_view.getLayout_firmware().setBackgroundResource(
						R.drawable.btn_black_big);
				group_view.getLayout_default().setBackgroundResource(
						R.drawable.btn_black_big);
				group_view.getTv_firmware().setTextColor(
						Color.parseColor("#184d80"));
				group_view.getTv_default().setTextColor(
						Color.parseColor("#184d80"));
				break;

			default:
				break;
			}
			break;

		case R.id.layout_default:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getLayout_default().setBackgroundResource(
						R.drawable.btn_blue_big);
				group_view.getTv_default().setTextColor(Color.WHITE);
				break;

			case MotionEvent.ACTION_UP:
				if (state != 2) {
					switchActivity(2);
				}
				group_view.getLayout_firmware().setBackgroundResource(
						R.drawable.btn_black_big);
				group_view.getLayout_general().setBackgroundResource(
						R.drawable.btn_black_big);
				group_view.getTv_firmware().setTextColor(
						Color.parseColor("#184d80"));
				group_view.getTv_general().setTextColor(
						Color.parseColor("#184d80"));
				break;

			default:
				break;
			}
			break;

		case R.id.layout_exit:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getImg_exit().setImageResource(R.drawable.btn_exit_gray);
				break;
			case MotionEvent.ACTION_UP:
				group_view.getImg_exit().setImageResource(R.drawable.btn_exit_blue);
				// The icon returns to blue before ExitActivity is opened on top of this screen.
				startActivity(new Intent(GroupActivity.this, ExitActivity.class));
				break;
			default:
				break;
			}
			break;

		case R.id.layout_setting:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				group_view.getImg_setting().setImageResource(R.drawable.btn_three_gray);
				break;
			case MotionEvent.ACTION_UP:
				group_view.getImg_setting().setImageResource(R.drawable.btn_three_blue);
				startActivity(new Intent(GroupActivity.this, LanguSettingActivity.class));
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// Returning true for every event is what keeps ACTION_UP coming after ACTION_DOWN; it also
		// means click listeners on these views never fire.
		return true;
	}
}
