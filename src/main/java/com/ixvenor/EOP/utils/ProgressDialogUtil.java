/*
 * Shows and hides one loading dialog at a time. showCustomDialog inflates a layout with a spinning
 * image and a message, wraps it in a styled Dialog, shows it and keeps it in loadingDialog.
 * dismiss and getLoadingDialog reach the dialog later through that field. Calling showCustomDialog
 * while a dialog is open first dismisses the old one, so only the newest dialog is kept.
 */
package com.ixvenor.EOP.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;

/**
 * 自定义dialog
 */

public class ProgressDialogUtil {
    public Context context;
    public Dialog loadingDialog;
    Handler handler;


    public ProgressDialogUtil(Context context) {
        this.context = context;
    }

    public ProgressDialogUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Views and the Dialog are built from the constructor's context field, not from ct. isCancel
     * only decides whether a tap outside the dialog closes it.
     */
    public void showCustomDialog(Context ct, String title, boolean isCancel) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismiss();
        }
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.loading_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(com.briroza.platform.im.R.id.loading_img);
        TextView tipTextView = (TextView) v.findViewById(R.id.loading_tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(title);// 设置加载信息

        loadingDialog = new Dialog(context, com.briroza.platform.sc.R.style.ImageloadingDialogStyle);// 创建自定义样式dialog
        loadingDialog.setCanceledOnTouchOutside(isCancel);  //点击空白处是否消失
        // Only the inner loading_view layout becomes the content, sized to match the parent in
        // both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        // The dialog was just created above, so this check passes and show runs on each call.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden. The field keeps its
     * reference, so getLoadingDialog still returns the dismissed dialog.
     */
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
