/*
 * A loading dialog built from the loading_dialog layout. The back key cannot cancel it, and it
 * shows an optional tip message. Each time its window gains or loses focus, it starts the loading
 * animation on its image.
 */
package com.ixvenor.EOP.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;

public class MyLoadingDialog extends Dialog {

	public MyLoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		init(context);
	}

	Context context;
	LinearLayout layout;
	TextView tipTextView;
	String tipMessage = "";

	/**
	 * Stores the text and, once the text view exists, shows it straight away, so the message can
	 * be changed while the dialog is open.
	 */
	public void setMessage(String msg) {
		this.tipMessage = msg;
		if (tipTextView != null)
			tipTextView.setText(tipMessage);
	}

	private void init(Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
				null);
		// Both views are looked up in the inflated layout before the content is set, so setMessage
		// can reach the text view from the constructor onward.
		layout = (LinearLayout) v.findViewById(R.id.loading_view);
		tipTextView = (TextView) v.findViewById(R.id.loading_tipTextView);

		tipTextView.setText(tipMessage);// 设置加载信息
		// 自定义LoadingDialog
		this.setCancelable(false);
		// Only the loading_view container becomes the content, at wrap-content size, so the dialog
		// is only as large as its contents.
		this.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Guards against focus changes that arrive before init has built the layout.
		if (layout == null)
			return;// 判断条件，否则会报错
		// The image id comes from the platform library's R class, not the app's. The animation
		// restarts on every focus change, both gain and loss.
		ImageView spaceshipImage = (ImageView) layout
				.findViewById(com.briroza.platform.im.R.id.loading_img);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		System.out.println("onWindowFocusChanged");
	}
}
