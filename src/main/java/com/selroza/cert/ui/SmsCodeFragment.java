/*
 * Screen for entering an SMS verification code during card certification, in a full-screen or
 * half-screen layout chosen by params.paySuccess. onCreateView inflates the layout, binds the
 * security keyboard to the code input and starts the countdown. Only then does initViews wire
 * titles, texts and listeners, so it needs rootView, params, smsCheckCode and keyboard set first.
 * Requests go through CertService, with result handlers that call back into showError,
 * finishWithResult and smsCheckCode. params.payStatus selects the flow: 1 routes resends and back
 * presses through the activity, and any other value sends the SMS directly.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.BaseFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.payloading.SmallCircleView;
import com.jd.pay.jdpaysdk.util.payloading.callback.StateListener;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CPSmsCheckCode;
import com.jd.pay.jdpaysdk.widget.CPTextView;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.selroza.cert.entity.PaySetInfo;
import com.selroza.cert.protocol.CPPayParamAuthParam;
import com.selroza.cert.protocol.ConfirmAuthParam;
import com.selroza.cert.protocol.RealNameAuthConfirmParam;
import com.selroza.cert.request.CertService;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.widget.dialog.HintDialog;
import com.branorio.common.bury.autobury.JDPayBury;

public class SmsCodeFragment extends BaseFragment {


  /**
   * Package-visible so KeyboardClickListener can reopen it when the layout is tapped.
   */
  protected CPSecurityKeyBoard keyboard;

  /**
   * 全屏查验布局
   */
  private JDPayScrollView scrollView;
  private LinearLayout fullLayout;
  private LinearLayout topView;
  private TextView tipText;
  private TextView payAmountText;
  private CPTextView shouldPayText;
  private CPTextView shouldPayDescText;
  CPImageView logoImageView;
  private SmallCircleView loadingCircle;
  private TextView cannotReceiveSmsText;
  StateListener loadingView;
  private ViewGroup rootView;
  /**
   * Shared with SendSmsResultHandler and SmsKeyboardCallback, which start and cancel its
   * countdown.
   */
  protected CPSmsCheckCode smsCheckCode = null;
  protected CPButton confirmButton = null;
  private CPTitleBar titleBar = null;
  private TextView descText = null;
  protected View inputView;
  /**
   * Set from uiData in onCreateView. Its paySuccess, payStatus, payResult and lastPayResult fields
   * pick the layout, titles and resend path, and result handlers update them.
   */
  CertUIData params = null;


  //重新发送短信
  private View.OnClickListener smsCodeClickListener = new SmsResendClickListener(this);

  /**
   * With payStatus 1, as set by AuthResultHandler, the activity requests the code and
   * SmsKeyboardCallback starts or cancels the countdown. Otherwise an auth request is built from
   * the stored bank card and sent through sendSms.
   */
  final void resendSmsCode() {
    //验证短信点击请求短信
    if (params.payStatus == 1) {
      ((JDPayCertActivity) activity).requestSmsCode(new SmsKeyboardCallback(this));
    } else {
      try {
        CPPayParamAuthParam param = new CPPayParamAuthParam();
        if (params.verifyResult != null) {
          param.sendMsgType = params.verifyResult.sendMsgType;
        }
        param.bankCard = params.bankCardReq;
        // The token is read from JDPayCode, but only when certParam is present.
        if (params.certParam != null) {
          param.token = JDPayCode.getToken();
        }
        param.signData = "";
        sendSms(param);
      } catch (Exception e) {
      }
    }
    // Recorded whichever path was taken.
    JDPayBury.onEvent("3D04");
  }

  //点击短信无法验证按钮事件

  final void showHintDialog() {
    // Dialog built from two string resources, the failure tip and the help text.
    new HintDialog(activity, activity.getString(R.string.jdpay_paycode_sms_code_fail_tip), activity.getString(R.string.jdpay_paycode_sms_code_help)).show();
  }
  private View.OnClickListener cannotReceiveListener = new ResendClickListener(this);

  //短信输入完毕后点击确认按钮
  private View.OnClickListener confirmListener = new ConfirmClickListener2(this);

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // uiData must be a CertUIData. paySuccess true picks the full-screen layout and false the
    // half-screen one.
    params = (CertUIData) uiData;
    if (params.paySuccess) {
      rootView = (ViewGroup) inflater.inflate(R.layout.jdpay_cert_sms_fragment, container, false);
    } else {
      rootView = (ViewGroup) inflater.inflate(R.layout.jdpay_cert_sms_half_fragment, container, false);
    }
    smsCheckCode = (CPSmsCheckCode) rootView.findViewById(R.id.cp_checkcode_sms);
    keyboard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);
    // The keyboard is bound to the activity before the code input is attached to it as a numeric
    // field.
    keyboard.bindActivity(activity);
    smsCheckCode.getCheckCodeInput().setHint(activity.getResources().getString(R.string.jdpay_sms_code));
    smsCheckCode.getCheckCodeInput().setKeyText("");
    keyboard.bindEdit(smsCheckCode.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);
    smsCheckCode.getEdit().requestFocus();

    //进入输入验证码界面启动倒计时
    clearSmsCode();
    // Passing the same flag makes initViews look up the views of the layout just inflated.
    initViews(params.paySuccess);
    JDPayBury.onEvent("3D");
    return rootView;
  }

  /**
   * 初始化界面布局
   */
  public void initViews(boolean isFullView) {
    loadingCircle = (SmallCircleView) rootView.findViewById(R.id.jdpay_cardinfo_img_pay);//底部加载圈
    loadingCircle.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.jdpay_shield_white_icon));
    cannotReceiveSmsText = (TextView) rootView.findViewById(R.id.jdpay_can_not_receive_sms_code);//短信无法接收按钮
    logoImageView = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);//底部logo
    // Full-screen branch: it shows the back button, hides the description and hands the scroll
    // view to the activity. It then shows pageDesc from payResult, or a default text when that is
    // missing.
    if (isFullView) {
      descText = (TextView) rootView.findViewById(R.id.payment_target_des);//支付描述
      titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_sms_full_title);
      titleBar.getBackButton().setVisibility(View.VISIBLE);
      titleBar.getBackButton().setImageUrl("", R.drawable.jdpay_icon_back);
      payAmountText = (TextView) rootView.findViewById(R.id.jdpay_txt_pay_amount);//支付金额
      descText.setVisibility(View.GONE);
      scrollView = (JDPayScrollView) rootView.findViewById(R.id.jdpay_counter_full_sms_scrollview);//可滚动布局
      fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_full_layout);//全部布局
      activity.setScrollView(scrollView);//设置滚动布局
      inputView = rootView.findViewById(R.id.jdpay_paysms_full_input_view);
      shouldPayText = (CPTextView) rootView.findViewById(R.id.txt_sms_shouldpay);//全屏需要支付
      shouldPayDescText = (CPTextView) rootView.findViewById(R.id.txt_sms_shouldPayDesc);//全屏查验描述信息
      shouldPayDescText.setVisibility(View.VISIBLE);
      if (params.payResult != null && params.payResult.displayData != null &&
          !TextUtils.isEmpty(params.payResult.displayData.pageDesc)) {
        shouldPayDescText.setText(params.payResult.displayData.pageDesc);
      } else {
        shouldPayDescText.setText(R.string.jdpay_free_check_txt_sms);
      }
      // Scroll events go to ScrollListener with this fragment as owner.
      scrollView.setOnScrollListener(new ScrollListener(this));
    } else {
      // Half-screen branch: transparent title bar, topView, and a tip taken from
      // lastPayResult.commonTip or a default text.
      titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_sms_half_title);
      titleBar.getBackButton().setVisibility(View.VISIBLE);
      titleBar.getBackButton().setImageUrl("", R.drawable.jdpay_icon_back);
      titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
      fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_full_layout);
      topView = (LinearLayout) rootView.findViewById(R.id.top_view);
      tipText = (TextView) rootView.findViewById(R.id.txt_tip);//半屏查验描述信息
      if (params.lastPayResult != null && params.lastPayResult.displayData != null &&
          !TextUtils.isEmpty(params.lastPayResult.displayData.commonTip)) {
        tipText.setText(params.lastPayResult.displayData.commonTip);//通知短信查验信息
      } else {
        tipText.setText(R.string.jdpay_free_check_txt_sms);
      }
      inputView = rootView.findViewById(R.id.jdpay_paysms_half_input_view);
    }

    // Title rule: payStatus 1 uses lastPayResult.title, and other states use payResult.title, each
    // falling back to the default auth title. For example, after a resend SendSmsResultHandler
    // sets payStatus 0 and copies the bind-card title into payResult, so that title shows.
    if (params.payStatus == 1) {
      if (params.lastPayResult != null && params.lastPayResult.displayData != null &&
          !TextUtils.isEmpty(params.lastPayResult.displayData.title)) {
        titleBar.getTitleText().setText(params.lastPayResult.displayData.title);//通知短信查验信息
      } else {
        titleBar.getTitleText().setText(activity.getResources().getString(R.string.jdpay_sms_title_auth));
      }

    } else if (params.payResult != null && params.payResult.displayData != null &&
        !TextUtils.isEmpty(params.payResult.displayData.title)) {
      titleBar.getTitleText().setText(params.payResult.displayData.title);//通知短信查验信息
    } else {
      titleBar.getTitleText().setText(activity.getResources().getString(R.string.jdpay_sms_title_auth));
    }
    activity.setTitleBar(titleBar);
    //设置标题栏关闭事件

    titleBar.getBackButton().setOnClickListener(new BackClickListener4(this));
    confirmButton = (CPButton) rootView.findViewById(R.id.jdpay_sms_sure_btn);//确认按钮
    confirmButton.setAutoPerformClick(false);
    confirmButton.setText(R.string.confirm);
    loadingCircle.setVisibility(View.GONE);
    //绑定观察
    //激活密码键盘，输入完成回调
    confirmButton.observer(smsCheckCode.getCheckCodeInput());
    keyboard.setOnKeyBordFinishLisener(new ActiveCodeKeyboardListener(this));
    //激活码输入框焦点改变监听器
    smsCheckCode.getCheckCodeInput().setParentScrollProcessor(new EditFocusScrollListener(this));
    //添加halfview查验信息点击事件
    if (topView != null) {
      // topView is assigned only in the half-screen branch, hence the null check.
      topView.setOnClickListener(new ClearClickListener(this));
    }
    // Tapping anywhere on the layout reopens the keyboard if it is hidden.
    fullLayout.setOnClickListener(new KeyboardClickListener(this));
    // Runs last because each setter skips a view that has not been looked up yet.
    initListeners();
  }

  public void initListeners() {
    setSmsCodeListener(smsCodeClickListener);//重新发送短信
    setConfirmListener(confirmListener);//确认支付
    setCannotReceiveListener(cannotReceiveListener);//短信接收不到
    loadingCircle.setCircleListner(new LoadingCircleListener(this));//loading动画完毕
  }

  /**
   * The null check makes this a no-op when confirmButton has not been found.
   */
  public void setConfirmListener(View.OnClickListener onClickListener) {
    if (null != confirmButton) {
      confirmButton.setOnClickListener(onClickListener);
    }
  }

  public void setCannotReceiveListener(View.OnClickListener onClickListener) {
    if (null != cannotReceiveSmsText) {
      cannotReceiveSmsText.setOnClickListener(onClickListener);
    }
  }

  public void setSmsCodeListener(View.OnClickListener onClickListener) {
    if (null != smsCheckCode) {
      smsCheckCode.setOnClickListener(onClickListener);
    }
  }

  /**
   * 开始短信验证码倒计时
   */
  public void clearSmsCode() {
    // Starts the countdown when the code view exists. An OutOfMemoryError thrown there is caught
    // and ignored.
    try {
      if (null != smsCheckCode) {
        smsCheckCode.startCountDown();
      }
    } catch (OutOfMemoryError outOfMemoryError) {
    }
  }


  /**
   * 短信输入页面点击back键回退
   */
  @Override
  protected boolean onBackPressed() {
    //点击界面的回退到上一页
    JDPayBury.onEvent("3A01");
    // With payStatus 1, back closes the whole activity and consumes the event. In other states it
    // returns false.
    if (params.payStatus == 1) {
      activity.finish();
      return true;
    }
    return false;
  }

  /**
   * 短信验证码相关错误在这里做出响应
   */
  public void showError(String message, PayResultControl control) {
    // A control with at least one entry gets a PayNewErrorDialog shown by the activity, whose main
    // button follows the entry's link through SmsErrorDialogListener. A null or empty control gets
    // a toast instead.
    if (control != null && !CollectionUtils.isEmpty(control.controlList)) {
      PayNewErrorDialog dialog = new PayNewErrorDialog(activity);
      dialog.setControlListner(new SmsErrorDialogListener(this, dialog));
      ((JDPayCertActivity) activity).showErrorDialog(message, control, dialog);
    } else {
      ToastUtil2.makeText(message).show();
    }
  }

  void verifyRealName(RealNameAuthConfirmParam param) {
    // Every real-name confirmation from this screen carries this fixed bizSource.
    param.bizSource = "FKM";
    CertService service = new CertService(activity);
    // RealNameResultHandler reports back to this fragment's progress, error and finishWithResult
    // methods.
    service.confirmRealNameAuth(param, new RealNameResultHandler(this));
  }

  void confirmAuth(ConfirmAuthParam param) {
    CertService service = new CertService(activity);
    service.confirmAuth(param, new ConfirmAuthResultHandler(this));
  }

  private void sendSms(CPPayParamAuthParam param) {
    // Every SMS request sent from here carries this fixed type.
    param.sendMsgType = "AUTHBINDCARD";
    CertService service = new CertService(activity);
    service.payAuth(param, new SendSmsResultHandler(this));
  }

  void finishWithResult(PayResultData resultData) {
    // Needs a non-empty paySetInfoList: only the first entry is serialized to JSON, and get(0)
    // throws if the list is empty.
    PaySetInfo paySetInfo = resultData.paySetInfoList.get(0);
    String json = JsonUtil.objectToJson(paySetInfo, PaySetInfo.class);

    Intent intent = new Intent();
    intent.putExtra("jdpay_Result", json);
    intent.putExtra("GIDETYPE", resultData.nextStep);
    // Result code 1024 is the same code AuthResultHandler passes to the activity's
    // finishWithResult. It carries the JSON and the next step back to the caller.
    activity.setResult(1024, intent);
    activity.finish();
  }
}
