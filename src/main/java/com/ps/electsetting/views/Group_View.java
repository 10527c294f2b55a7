/*
 * Inflates the group_mode layout once in the constructor and keeps typed references to its root, a
 * middle container, three row containers with their text labels, and the exit and setting
 * containers with their icons. A caller builds one instance per Context, attaches getView() to the
 * screen, and uses the getters to bind listeners or change text. The getters and setters only read
 * and write fields and never search the view tree again.
 */
package com.ps.electsetting.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ps.electsetting.R;

public class Group_View {
	
	/**
	 * Holds the child found by R.id.layout_middle, not the inflated root, which is kept in view.
	 */
	private LinearLayout layout = null;
	/**
	 * Root of the inflated layout; every other widget field is a descendant looked up from it in
	 * the constructor, so replacing it through setView leaves those fields pointing into the old
	 * tree.
	 */
	private View view = null;
	/**
	 * Each row container is paired with the TextView of the same suffix on the next line; the
	 * pairing comes only from matching ids in group_mode.
	 */
	private LinearLayout layout_firmware = null,layout_general=null,layout_default=null;
	private TextView tv_firmware = null,tv_general=null,tv_default=null;
	private LinearLayout layout_exit = null;
	private ImageView img_exit = null;
	private LinearLayout layout_setting = null;
	private ImageView img_setting = null;

	public LinearLayout getLayout() {
		return layout;
	}
	
	/**
	 * Swaps only the stored reference; the new container is not added to view, and the old one
	 * stays attached.
	 */
	public void setLayout(LinearLayout layout) {
		this.layout = layout;
	}
	
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
	public LinearLayout getLayout_firmware() {
		return layout_firmware;
	}
	public void setLayout_firmware(LinearLayout layout_firmware) {
		this.layout_firmware = layout_firmware;
	}
	public LinearLayout getLayout_general() {
		return layout_general;
	}
	public void setLayout_general(LinearLayout layout_general) {
		this.layout_general = layout_general;
	}
	public LinearLayout getLayout_default() {
		return layout_default;
	}
	public void setLayout_default(LinearLayout layout_default) {
		this.layout_default = layout_default;
	}
	public TextView getTv_firmware() {
		return tv_firmware;
	}
	public void setTv_firmware(TextView tv_firmware) {
		this.tv_firmware = tv_firmware;
	}
	public TextView getTv_general() {
		return tv_general;
	}
	public void setTv_general(TextView tv_general) {
		this.tv_general = tv_general;
	}
	public TextView getTv_default() {
		return tv_default;
	}
	public void setTv_default(TextView tv_default) {
		this.tv_default = tv_default;
	}
	public LinearLayout getLayout_exit() {
		return layout_exit;
	}
	public void setLayout_exit(LinearLayout layout_exit) {
		this.layout_exit = layout_exit;
	}
	
	public ImageView getImg_exit() {
		return img_exit;
	}
	
	public void setImg_exit(ImageView img_exit) {
		this.img_exit = img_exit;
	}
	
	public LinearLayout getLayout_setting() {
		return layout_setting;
	}
	
	public void setLayout_setting(LinearLayout layout_setting) {
		this.layout_setting = layout_setting;
	}
	
	public ImageView getImg_setting() {
		return img_setting;
	}
	
	public void setImg_setting(ImageView img_setting) {
		this.img_setting = img_setting;
	}
	

	/**
	 * Inflating with a null root returns a view with no parent, so the root element's layout_
	 * attributes apply only once a caller adds view to a container. findViewById returns null for
	 * an id absent from group_mode, and a widget of another type makes its cast throw
	 * ClassCastException here at construction rather than at first use.
	 */
	public Group_View(Context context){
		view = LayoutInflater.from(context).inflate(R.layout.group_mode, null);
		layout = (LinearLayout) view.findViewById(R.id.layout_middle);
		layout_firmware = (LinearLayout) view.findViewById(R.id.layout_firmware);
		layout_general = (LinearLayout) view.findViewById(R.id.layout_general);
		layout_default = (LinearLayout) view.findViewById(R.id.layout_default);
		layout_exit = (LinearLayout) view.findViewById(R.id.layout_exit);
		layout_setting = (LinearLayout) view.findViewById(R.id.layout_setting);
		tv_firmware = (TextView) view.findViewById(R.id.tv_firmware);
		tv_general = (TextView) view.findViewById(R.id.tv_general);
		tv_default = (TextView) view.findViewById(R.id.tv_default);
		img_exit = (ImageView)view.findViewById(R.id.img_exit);
		img_setting = (ImageView)view.findViewById(R.id.img_setting);
	}

}
