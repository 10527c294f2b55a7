/*
 * Shows a connecting screen, asks the device for its type on a worker thread, then opens the
 * settings screen for that type. NetUtil.reqCarDevType returns a code: an empty string opens
 * FailConnectActivity, and "2a", "2b", "2c", "2d" and "29" are posted to myHandler as 0x31 to
 * 0x35. The handler waits one second, shows that product's image and starts the target activity,
 * passing a "tag" extra where that activity needs one. Any other code leaves the screen unchanged.
 */
package com.ps.electsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ps.electsetting.application.MyApplication;
import com.ps.electsetting.util.CommentUtil;
import com.ps.electsetting.util.NetUtil;

public class CategoryActivity extends Activity {
	private LinearLayout layout_cate,img_show;
	private ImageView img_connecting_zw;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(CategoryActivity.this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_category);
		layout_cate = (LinearLayout) findViewById(R.id.layout_cate);
		img_show = (LinearLayout) findViewById(R.id.img_show);
		img_connecting_zw = (ImageView)findViewById(R.id.img_connecting_zw);
		// When isEng is false, the connect_blank background and the img_connecting_zw view are
		// used for the connecting screen; each handler case hides that view again.
		if(!CommentUtil.isEng){
			layout_cate.setBackgroundResource(R.drawable.connect_blank);
			img_connecting_zw.setVisibility(View.VISIBLE);
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				NetUtil net = new NetUtil();
				String categoryStr = net.reqCarDevType();
				// An empty reply means no device type was received, so FailConnectActivity opens
				// instead of a product screen.
				if (categoryStr.equalsIgnoreCase("")) {
					startActivity(new Intent(CategoryActivity.this, FailConnectActivity.class));
				} else if (categoryStr.equalsIgnoreCase("2a")) {
					myHandler.sendEmptyMessage(0x31);
				} else if (categoryStr.equalsIgnoreCase("2b")) {
					myHandler.sendEmptyMessage(0x32);
				} else if (categoryStr.equalsIgnoreCase("2c")) {
					myHandler.sendEmptyMessage(0x33);
				} else if (categoryStr.equalsIgnoreCase("2d")) {
					myHandler.sendEmptyMessage(0x34);
				} else if (categoryStr.equalsIgnoreCase("29")) {
					myHandler.sendEmptyMessage(0x35);
				}

			}

		}).start();
	}
	
	//初始化页面显示
		private Handler myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0x31:
					// The one-second delay keeps the product image visible before the next
					// activity opens.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							layout_cate.setBackgroundResource(R.drawable.connect_blank);
							img_show.setBackgroundResource(R.drawable.turbo_btn);
							img_show.setVisibility(View.VISIBLE);
							if(!CommentUtil.isEng){
								img_connecting_zw.setVisibility(View.GONE);
							}
							
							Intent intent = new Intent(CategoryActivity.this, BeastGroupActivity.class);
							Bundle bundle = new Bundle();
							// BeastGroupActivity gets tag 2 for "2a" and tag 3 for "29".
							bundle.putInt("tag", 2);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}, 1000);
					break;
				case 0x32:
					new Handler().postDelayed(new Runnable() {
						public void run() {
							layout_cate.setBackgroundResource(R.drawable.connect_blank);
							img_show.setBackgroundResource(R.drawable.beast_btn);
							img_show.setVisibility(View.VISIBLE);
							if(!CommentUtil.isEng){
								img_connecting_zw.setVisibility(View.GONE);
							}
							
							// "2b" opens BeastpsActivity with no extras, unlike the other types.
							startActivity(new Intent(CategoryActivity.this,BeastpsActivity.class));
						}
					}, 1000);
					break;
				case 0x33:
					new Handler().postDelayed(new Runnable() {
						public void run() {
							layout_cate.setBackgroundResource(R.drawable.connect_blank);
							img_show.setBackgroundResource(R.drawable.gecko_btn);
							img_show.setVisibility(View.VISIBLE);
							if(!CommentUtil.isEng){
								img_connecting_zw.setVisibility(View.GONE);
							}
							
							Intent intent = new Intent(CategoryActivity.this, Pager3Activity.class);
							Bundle bundle = new Bundle();
							// "2c" and "2d" share Pager3Activity and are told apart by tag 0 and
							// tag 1.
							bundle.putInt("tag", 0);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}, 1000);
					break;
				case 0x34:
					new Handler().postDelayed(new Runnable() {
						public void run() {
							layout_cate.setBackgroundResource(R.drawable.connect_blank);
							img_show.setBackgroundResource(R.drawable.seal_btn);
							img_show.setVisibility(View.VISIBLE);
							if(!CommentUtil.isEng){
								img_connecting_zw.setVisibility(View.GONE);
							}
							
							Intent intent = new Intent(CategoryActivity.this, Pager3Activity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("tag", 1);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}, 1000);
					break;
				case 0x35:
					new Handler().postDelayed(new Runnable() {
						public void run() {
							layout_cate.setBackgroundResource(R.drawable.connect_blank);
							img_show.setBackgroundResource(R.drawable.tp_btn);
							img_show.setVisibility(View.VISIBLE);
							if(!CommentUtil.isEng){
								img_connecting_zw.setVisibility(View.GONE);
							}
							
							Intent intent = new Intent(CategoryActivity.this, BeastGroupActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("tag", 3);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}, 1000);
					break;
				}
			}
		};
	
	
}
