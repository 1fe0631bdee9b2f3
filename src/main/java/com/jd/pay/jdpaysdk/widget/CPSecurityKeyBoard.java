/*
 * Container for a secure keyboard: it inflates a layout holding a KeyboardView and a hidden title
 * bar, and hands the keyboard to a KeyboardHelper created by bindActivity or bindDialog. Once
 * bound, attaching edit fields, showing, hiding and listener registration go through that helper.
 */
package com.jd.pay.jdpaysdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

/**
 * 安全键盘自定义View
 */
public class CPSecurityKeyBoard extends LinearLayout  {

	KeyboardView keyboardView;
	View titleLayout;
	OnFinishListener finishListener;
	private Context context;
	KeyboardHelper keyboardHelper;
	
	/**
     * 是否需要动画
     */
    boolean needAnim = true;
	
	public CPSecurityKeyBoard(Context context) {
		super(context, null);
		this.context = context;
		initView();
	}
	public CPSecurityKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	private void initView(){

		LayoutInflater mInflater = LayoutInflater.from(context); 
		// Inflated without a parent, so the layout root drops its own layout_ attributes and
		// addView gives it default LinearLayout params.
		View root= mInflater.inflate(R.layout.jdpay_common_security_keyboard_layout, null);
		keyboardView = (KeyboardView) root.findViewById(R.id.cp_keyboard_view);
		titleLayout = root.findViewById(R.id.security_title_layout);
		titleLayout.setVisibility(GONE);
		titleLayout.setOnClickListener(new TitleClickListener(this));
		addView(root);
	}


	public void bindActivity(Activity activity)
	{
		// This or bindDialog must run before attachEditText, show, bindEdit, bindEditSecure or
		// setOnKeyBordStatusLisener, which use keyboardHelper without a null check; calling again
		// replaces the earlier helper.
		keyboardHelper = new KeyboardHelper(activity, keyboardView);
		keyboardHelper.setKeyboardCallback(new ActivityKeyboardCallback(this, activity));
	}

	/**
	 * 是否需要动画
	 * @param needAnim
	 */
	public void setNeedAnim(boolean needAnim) {
		// This class only stores the flag and never reads it; the field is package-visible.
		this.needAnim = needAnim;
	}

    public void bindDialog(Dialog dialog)
    {
        keyboardHelper = new KeyboardHelper(dialog, keyboardView);
        keyboardHelper.setKeyboardCallback(new DialogKeyboardCallback(this));
    }

	public void  attachEditText(EditText edit)
	{
        // Copies this container's current visibility onto the keyboard view before the helper
        // takes over.
        keyboardView.setVisibility(getVisibility());
		keyboardHelper.attachEditText(edit);
	}

	public void show()
	{
        keyboardView.setVisibility(getVisibility());
		keyboardHelper.show();
	}

	/**
	 * 收起键盘
	 */
	public void hide()
	{
		// With no bound helper, hiding falls back to hiding this whole container.
		if (keyboardHelper != null) {
			keyboardHelper.hide();
		} else {
			setVisibility(GONE);
		}
	}
	
   /**
    * 容器控件增加事件回调函数
    * @param editText
    */
   public void bindEdit( CPEdit editText, KeyboardHelper.KeyboardEditCallback listener)
   {
	   keyboardHelper.bindEdit( editText, listener );
   }
   
   /**
    * 安全键盘绑定xinput或者对应edittext
    * @param editText
    */
   public void bindEditSecure( CPEdit editText, KeyboardHelper.KeyboardEditCallback listener)
   {
	   keyboardHelper.bindEditSecure(editText, listener);
   }
   
	public void setOnKeyBordStatusLisener(KeyboardHelper.OnStatusListener listener)
	{
		keyboardHelper.setOnStatusListener(listener);
	}

	public void setOnKeyBordFinishLisener(OnFinishListener listener)
	{
		finishListener=listener;
	}

	
	public interface OnFinishListener
	{
		public void onFinish();
	}


}
