/*
 * Centered progress dialog with a rotating image and a message line; show and dismiss act only
 * when ActivityResolver.findActivity returns a non-finishing activity for the dialog's context,
 * and do nothing otherwise.
 */
package com.jd.pay.jdpaysdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.branorio.util.ActivityResolver;

/**
 * 加载等待提示框
 */

public class LoadingDialog extends Dialog {

    private ImageView loadingImage = null;
    private TextView messageText = null;
    private Animation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.jdpay_common_cp_progressdialog);// 设置布局
        getWindow().getAttributes().gravity = Gravity.CENTER;// 设置窗口的gravity属性为 center
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        messageText = (TextView) findViewById(R.id.id_tv_loadingmsg);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.jdpay_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator gives the rotation a constant speed, replacing any interpolator
        // set in the animation resource.
        rotateAnimation.setInterpolator(lin);
    }

    @Override
    public void show() {
        Activity realActivity = ActivityResolver.findActivity(getContext());
        if (realActivity != null && !realActivity.isFinishing()) {
            super.show();
            // Clearing first restarts the animation from its beginning on each show.
            loadingImage.clearAnimation();
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void dismiss() {
        Activity realActivity = ActivityResolver.findActivity(getContext());
        // If the check fails, nothing is dismissed and the animation is not cleared.
        if (realActivity != null && !realActivity.isFinishing()) {
            super.dismiss();
            loadingImage.clearAnimation();
        }
    }

    public LoadingDialog setMessageText(String msg) {
        if (messageText != null) {
            messageText.setText(msg);
        }
        // Returns this so calls can be chained, for example with show().
        return this;
    }
}
