/*
 * Inflates the group_mode3 layout once in the constructor and keeps typed references to its root,
 * a middle container, nine row containers each paired with a TextView, and the exit and setting
 * containers with their icons. It follows the same pattern as Group_View with a longer menu, and
 * its fields and ids carry a 3 suffix so they resolve to different widgets than that class's. A
 * caller creates it with a Context, attaches getView() to a parent and reaches each widget through
 * its getter to add listeners or update text. Getters and setters only read and write fields, so
 * all widget state lives in the inflated views themselves.
 */
package com.ps.electsetting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.electsetting.R;

public class Group_View3 {

	/**
	 * Root returned by the inflater; every widget field below is found under it, so swapping it
	 * with setView leaves the other fields bound to the old hierarchy.
	 */
	private View view = null;
	/**
	 * Refers to the child with id layout_middle3, not the root.
	 */
	private LinearLayout layout = null;
	/**
	 * Nine row containers, each found under the id that matches its field name; the order here
	 * does not fix their order on screen, which comes from the XML.
	 */
	private LinearLayout layout_firmware3 = null,layout_general3=null,layout_throttle3=null,layout_brake3=null,layout_boost3=null,layout_turbo3=null,layout_data3=null,layout_apply3=null,layout_default3=null;
	/**
	 * Nine labels, each sitting beside the container with the same suffix on the line above;
	 * updating one label does not touch its container.
	 */
	private TextView tv_firmware3 = null,tv_general3=null,tv_throttle3=null,tv_brake3=null,tv_boost3=null,tv_turbo3=null,tv_data3=null,tv_apply3=null,tv_default3=null;
	/**
	 * The exit and setting rows each have a container and an icon as separate fields, so a
	 * listener on the container and one on the icon are independent.
	 */
	private LinearLayout layout_exit3 = null;
	private ImageView img_exit3 = null;
	private LinearLayout layout_setting3 = null;
	private ImageView img_setting3 = null;
	public View getView() {
		return view;
	}
	/**
	 * Stores the reference only; the widget fields stay bound to the tree inflated in the
	 * constructor and are not searched again under the new view.
	 */
	public void setView(View view) {
		this.view = view;
	}
	public LinearLayout getLayout() {
		return layout;
	}
	public void setLayout(LinearLayout layout) {
		this.layout = layout;
	}
	public LinearLayout getLayout_firmware3() {
		return layout_firmware3;
	}
	public void setLayout_firmware3(LinearLayout layout_firmware3) {
		this.layout_firmware3 = layout_firmware3;
	}
	public LinearLayout getLayout_general3() {
		return layout_general3;
	}
	public void setLayout_general3(LinearLayout layout_general3) {
		this.layout_general3 = layout_general3;
	}
	public LinearLayout getLayout_throttle3() {
		return layout_throttle3;
	}
	public void setLayout_throttle3(LinearLayout layout_throttle3) {
		this.layout_throttle3 = layout_throttle3;
	}
	public LinearLayout getLayout_brake3() {
		return layout_brake3;
	}
	public void setLayout_brake3(LinearLayout layout_brake3) {
		this.layout_brake3 = layout_brake3;
	}
	public LinearLayout getLayout_boost3() {
		return layout_boost3;
	}
	public void setLayout_boost3(LinearLayout layout_boost3) {
		this.layout_boost3 = layout_boost3;
	}
	public LinearLayout getLayout_turbo3() {
		return layout_turbo3;
	}
	public void setLayout_turbo3(LinearLayout layout_turbo3) {
		this.layout_turbo3 = layout_turbo3;
	}
	public LinearLayout getLayout_data3() {
		return layout_data3;
	}
	public void setLayout_data3(LinearLayout layout_data3) {
		this.layout_data3 = layout_data3;
	}
	public LinearLayout getLayout_apply3() {
		return layout_apply3;
	}
	public void setLayout_apply3(LinearLayout layout_apply3) {
		this.layout_apply3 = layout_apply3;
	}
	public LinearLayout getLayout_default3() {
		return layout_default3;
	}
	public void setLayout_default3(LinearLayout layout_default3) {
		this.layout_default3 = layout_default3;
	}
	public TextView getTv_firmware3() {
		return tv_firmware3;
	}
	public void setTv_firmware3(TextView tv_firmware3) {
		this.tv_firmware3 = tv_firmware3;
	}
	public TextView getTv_general3() {
		return tv_general3;
	}
	public void setTv_general3(TextView tv_general3) {
		this.tv_general3 = tv_general3;
	}
	public TextView getTv_throttle3() {
		return tv_throttle3;
	}
	public void setTv_throttle3(TextView tv_throttle3) {
		this.tv_throttle3 = tv_throttle3;
	}
	public TextView getTv_brake3() {
		return tv_brake3;
	}
	public void setTv_brake3(TextView tv_brake3) {
		this.tv_brake3 = tv_brake3;
	}
	public TextView getTv_boost3() {
		return tv_boost3;
	}
	public void setTv_boost3(TextView tv_boost3) {
		this.tv_boost3 = tv_boost3;
	}
	public TextView getTv_turbo3() {
		return tv_turbo3;
	}
	public void setTv_turbo3(TextView tv_turbo3) {
		this.tv_turbo3 = tv_turbo3;
	}
	public TextView getTv_data3() {
		return tv_data3;
	}
	public void setTv_data3(TextView tv_data3) {
		this.tv_data3 = tv_data3;
	}
	public TextView getTv_apply3() {
		return tv_apply3;
	}
	public void setTv_apply3(TextView tv_apply3) {
		this.tv_apply3 = tv_apply3;
	}
	public TextView getTv_default3() {
		return tv_default3;
	}
	public void setTv_default3(TextView tv_default3) {
		this.tv_default3 = tv_default3;
	}
	public LinearLayout getLayout_exit3() {
		return layout_exit3;
	}
	public void setLayout_exit3(LinearLayout layout_exit3) {
		this.layout_exit3 = layout_exit3;
	}
	public ImageView getImg_exit3() {
		return img_exit3;
	}
	public void setImg_exit3(ImageView img_exit3) {
		this.img_exit3 = img_exit3;
	}
	public LinearLayout getLayout_setting3() {
		return layout_setting3;
	}
	public void setLayout_setting3(LinearLayout layout_setting3) {
		this.layout_setting3 = layout_setting3;
	}
	public ImageView getImg_setting3() {
		return img_setting3;
	}
	public void setImg_setting3(ImageView img_setting3) {
		this.img_setting3 = img_setting3;
	}
	
	/**
	 * Inflating with a null parent gives a detached view whose root layout_ attributes take effect
	 * only once a caller adds it to a container. Each lookup casts to the field's type, so a
	 * widget of another type under that id throws ClassCastException during construction, and an
	 * id missing from group_mode3 leaves that field null.
	 */
	public Group_View3(Context context){
		view = LayoutInflater.from(context).inflate(R.layout.group_mode3, null);
		// The container kept in layout is looked up first, but no later lookup depends on it; all
		// go through view directly.
		layout = (LinearLayout) view.findViewById(R.id.layout_middle3);
		layout_firmware3 = (LinearLayout) view.findViewById(R.id.layout_firmware3);
		layout_general3 = (LinearLayout) view.findViewById(R.id.layout_general3);
		layout_throttle3 = (LinearLayout) view.findViewById(R.id.layout_throttle3);
		layout_brake3 = (LinearLayout) view.findViewById(R.id.layout_brake3);
		layout_boost3 = (LinearLayout) view.findViewById(R.id.layout_boost3);
		layout_turbo3 = (LinearLayout) view.findViewById(R.id.layout_turbo3);
		layout_data3 = (LinearLayout) view.findViewById(R.id.layout_data3);
		layout_apply3 = (LinearLayout)view.findViewById(R.id.layout_apply3);
		layout_default3 = (LinearLayout) view.findViewById(R.id.layout_default3);
		layout_exit3 = (LinearLayout) view.findViewById(R.id.layout_exit3);
		layout_setting3 = (LinearLayout) view.findViewById(R.id.layout_setting3);
		tv_firmware3 = (TextView) view.findViewById(R.id.tv_firmware3);
		tv_general3 = (TextView) view.findViewById(R.id.tv_general3);
		tv_throttle3 = (TextView) view.findViewById(R.id.tv_throttle3);
		tv_brake3 = (TextView) view.findViewById(R.id.tv_brake3);
		tv_boost3 = (TextView) view.findViewById(R.id.tv_boost3);
		tv_turbo3 = (TextView) view.findViewById(R.id.tv_turbo3);
		tv_data3 = (TextView) view.findViewById(R.id.tv_data3);
		tv_apply3 = (TextView) view.findViewById(R.id.tv_apply3);
		tv_default3 = (TextView) view.findViewById(R.id.tv_default3);
		// Icons are fetched last; the order of lookups is free because each one searches the same
		// root independently.
		img_exit3 = (ImageView) view.findViewById(R.id.img_exit3);
		img_setting3 = (ImageView) view.findViewById(R.id.img_setting3);
	}
}
