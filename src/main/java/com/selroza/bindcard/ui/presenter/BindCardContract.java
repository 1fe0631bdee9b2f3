package com.selroza.bindcard.ui.presenter;

import com.jd.pay.jdpaysdk.PayCallback;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.core.ui.CPFragment;
import com.selroza.bindcard.entity.CheckErrorInfo;
import com.selroza.bindcard.entity.ControlInfo;

/**
 * 短信验证
 * 
 */
public interface BindCardContract {
    /**
     * Actions forwarded from the SMS screen. Primary, secondary and tertiary map to the code
     * input, the confirm button and the not-received link.
     */
    interface PayPresenter extends PayCallback {

		/**
		 * 点击验证码输入框
		 */
        void onPrimaryAction();
		
		/**
		 * 点击确认按钮
		 */
        void onSecondaryAction();

		/**
		 * 没有接收到短信
		 */
        void onTertiaryAction();

		/**
		 * 是否全屏
		 * @return
		 */
        boolean isFullView();
		
		/**
		 * 提交验证码
		 * @param code
		 */
        void onSubmitCode(String code);

		/**
		 * 取消收银台
		 */
        void onCancel();

		/**
		 * 处理异常
		 *
		 * @param controlInfo
		 * @param checkInfo
		 */
       void onCheckError(ControlInfo controlInfo, CheckErrorInfo checkInfo);

    }

    /**
     * View side driven by the presenter. Most methods touch views found in onCreateView or
     * initViews, so call them only after those have run. The full-screen-only views are null in
     * the half layout.
     */
    interface PayView extends com.jd.pay.jdpaysdk.PayPresenter<PayPresenter> {

		/**
		 * 初始化界面，true为全屏
		 * @param isFullView
		 */
        void initViews(boolean isFullView);

		/**
		 * 获取字符串资源
		 * @param resId
		 * @return
		 */
        String getStringResource(int resId);

		/**
		 * 取消倒计时，可再次获取验证码
		 */
        void cancelCountdown();

		/**
		 * 设置应付金额
		 * @param price
		 */
        void setShouldPay(String price);

		/**
		 * 设置金额
		 * @param price
		 */
        void setAmount(String price);

		/**
		 * 设置输入框
		 * @param hint
		 */
        void setCheckCodeHint(String hint);

		/**
		 * 设置收款方
		 * @param property
		 */
        void setPaymentTarget(String property);

		/**
		 * 设置底部logo
		 * @param url
		 */
        void setLogoUrl(String url);

		/**
		 * 绑定监听器
		 */
        void bindListeners();

		/**
		 * 获取当前的activity
		 * @return
		 */
        CPActivity getCurrentActivity();

		/**
		 * 设置底部提示文本
		 * @param tip
		 */
		void setBottomNotice(String tip);

		/**
		 * 消失倒计时
		 */
        void hideCircle();

		/**
		 * 倒计时显示
		 */
        void startCountdown();

		/**
		 * 延时关闭
		 */
        void delayClose();

		/**
		 * 禁用提交按钮
		 */
        void disableSubmit();

		/**
		 * 启用提交按钮
		 */
        void enableSubmit();

		/**
		 * 消息
		 * @param message
		 */
        void showMessage(String message);

		/**
		 * 获取验证码
		 * @return
		 */
        String getCode();

		/**
		 * 清空验证码
		 */
        void clearCode();

		/**
		 * 隐藏键盘
		 */
        void hideKeyboard();

		/**
		 * 测试键盘是否存在
		 * @return
		 */
        boolean hasKeyboard();
		
		/**
		 * 返回Fragment
		 * @return
		 */
        CPFragment getFragment();

		/**
		 * 显示异常
		 *
		 * @param msg
		 * @param controlInfo
		 */
       void showError(String msg, ControlInfo controlInfo);

        /**
         * Text for a tip; an empty value may be ignored.
         */
        void setTip(String tip);
    }

}
