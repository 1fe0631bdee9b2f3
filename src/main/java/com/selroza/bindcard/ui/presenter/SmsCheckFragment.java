/*
 * Implements the view side of the bind-card SMS check. It inflates the code input, secure
 * keyboard, title bar and submit button, and forwards user actions to the attached presenter
 * through small listener classes. The presenter must be attached before onCreateView, which picks
 * the full or half layout from presenter.isFullView and starts the code countdown. The presenter
 * then calls initViews with the same full-view value, and bindListeners only after that. Back
 * presses either open an exit dialog or pop this fragment, and errors appear as a toast or as a
 * control dialog that reports choices back to the presenter.
 */
package com.selroza.bindcard.ui.presenter;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.core.ui.CPFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.payloading.SmallCircleView;
import com.jd.pay.jdpaysdk.util.payloading.callback.StateListener;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CPSmsCheckCode;
import com.jd.pay.jdpaysdk.widget.CPTextView;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;
import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 短信验证界面
 * 
 */
public class SmsCheckFragment extends CPFragment implements BindCardContract.PayView {

    /**
     * Found in onCreateView. getCode, clearCode and the countdown methods use it without a null
     * check, so they need onCreateView to have run.
     */
    protected CPSmsCheckCode checkCodeInput = null;

    /**
     * Null until initViews. KeyboardFinishListener and ScrollToViewListener reach it through the
     * owner, and the enable and listener setters check it for null.
     */
    protected CPButton submitButton = null;

    private CPTitleBar titleBar = null;

    protected View inputView;
    private TextView paymentTargetText = null;

    /**
     * Found in onCreateView. KeyboardToggleListener shows it on taps of the full layout, and
     * hasKeyboard only reports that it was found.
     */
    protected CPSecurityKeyBoard keyboard;
    /**
     * Set by attach. Every click listener calls it without a null check, so attach must come
     * before any tap.
     */
    BindCardContract.PayPresenter presenter;
    CPImageView logoView;

	private JDPayScrollView scrollView;
	private LinearLayout fullLayout;

	private TextView amountText;
	private CPTextView shouldPayText;
	private CPTextView shouldPayDescText;
	private SmallCircleView circleView;
	private TextView payLabelText;
	private TextView cannotReceiveText;

	/**
	 * LoadingCircleListener calls onStateChanged(true) on it when the circle finishes, so it must
	 * be non-null by then.
	 */
	StateListener loadingController;
	/**
	 * Receives message 1000 from DelayCloseRunnable and closes the loading dialog; see delayClose.
	 */
	Handler handler = new LoadingCloseHandler(this);
    String code = "";
    private Message message = new Message();
    /**
     * One-shot guard for CodeSendHandler: it submits code only while this is true and clears it
     * afterwards, so a repeated message does not submit twice.
     */
    boolean codePending = true;
    private Handler codeSendHandler = new CodeSendHandler(this);
				/**
				 * Kept from onCreateView so that initViews can look up the layout-specific views
				 * later.
				 */
				private ViewGroup rootView;
		
    
    public static SmsCheckFragment newInstance() {
        SmsCheckFragment smsCheckFragment = new SmsCheckFragment();
        return smsCheckFragment;
    }

    /**
     * Tells the presenter through its PayCallback onComplete before the base resume runs; this is
     * skipped while no presenter is attached.
     */
    @Override
    public void onResume() {
        if (presenter != null) {
            presenter.onComplete();
        }
        super.onResume();
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // With no presenter attached yet, the half layout is used, so the presenter's choice only
        // counts if attach runs first.
        if (presenter != null && presenter.isFullView()) {
            rootView = (ViewGroup)inflater.inflate(R.layout.jdpay_common_sms_fragment, container, false);
        } else {
            rootView = (ViewGroup)inflater.inflate(R.layout.jdpay_common_sms_half_fragment, container, false);
        }

        checkCodeInput = (CPSmsCheckCode) rootView.findViewById(R.id.cp_checkcode_sms);
        keyboard = (CPSecurityKeyBoard) rootView.findViewById(R.id.security_keyboard);
        // Ties the keyboard to the hosting activity; activity comes from the base fragment.
        keyboard.bindActivity(activity);
        // Hint and key text start empty; setCheckCodeHint supplies the hint later.
        checkCodeInput.getCheckCodeInput().setHint("");
        checkCodeInput.getCheckCodeInput().setKeyText("");
        // The secure keyboard, not the system one, types into the code edit.
        keyboard.bindEdit(checkCodeInput.getEdit(), KeyboardHelper.KeyboardEditCallback.DEFAULT);

        checkCodeInput.getEdit().requestFocus();
        // Starts the countdown as soon as the view is built, before initViews runs.
        resetCheckCode();

        // Records two tracking events each time the view is created.
        JDPayBury.onEvent("4E03");
        JDPayBury.onEvent("4E");

        return rootView;

    }

    /**
     * Shows the text inside the code widget and makes the widget visible in case it was hidden.
     */
    @Override
    public void showMessage(String msg){
        checkCodeInput.setMessage(msg);
        checkCodeInput.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化View
     */
    @Override
    public void initViews(boolean isFullView) {
        // isFullView selects the full-screen view ids. Those views exist only in the full layout, so
        // isFullView must match the layout chosen in onCreateView.
        circleView = (SmallCircleView) rootView.findViewById(R.id.jdpay_cardinfo_img_pay);
        circleView.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.jdpay_shield_white_icon));
        payLabelText = (TextView) rootView.findViewById(R.id.jdpay_cardinfo_txt_pay);
        cannotReceiveText = (TextView) rootView.findViewById(R.id.jdpay_can_not_receive_sms_code);
        logoView = (CPImageView) rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
		// Only the full layout has the payment target, amount, scroll, full-layout and should-pay
		// views. In half mode they stay null, so setPaymentTarget and setShouldPay, which have no
		// null check, are for the full layout only.
		if(isFullView){

			paymentTargetText = (TextView) rootView.findViewById(R.id.payment_target_des);
			titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_sms_full_title);
            titleBar.getLeftImage().setVisibility(View.VISIBLE);
            titleBar.getLeftImage().setImageUrl("", R.drawable.jdpay_icon_back);
			amountText = (TextView) rootView.findViewById(R.id.jdpay_txt_pay_amount);
			// Hidden until setPaymentTarget fills it.
			paymentTargetText.setVisibility(View.GONE);
			scrollView = (JDPayScrollView) rootView.findViewById(R.id.jdpay_counter_full_sms_scrollview);
			fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_full_layout);
			// Registers the scroll view with the activity, which ScrollToViewListener later asks
			// to scroll to the submit button.
			activity.setScrollView(scrollView);
			inputView = rootView.findViewById(R.id.jdpay_paysms_full_input_view);
            shouldPayText = (CPTextView)rootView.findViewById(R.id.txt_sms_shouldpay);
            shouldPayDescText = (CPTextView)rootView.findViewById(R.id.txt_sms_shouldPayDesc);
            shouldPayDescText.setVisibility(View.VISIBLE);
            shouldPayDescText.setText(R.string.jdpay_free_check_txt_sms);
		} else {
			titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_sms_half_title);
            titleBar.getLeftImage().setVisibility(View.VISIBLE);
            titleBar.getLeftImage().setImageUrl("", R.drawable.jdpay_icon_back);
            // The half-layout title bar gets a transparent background.
            titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
            inputView = rootView.findViewById(R.id.jdpay_paysms_half_input_view);
        }
		titleBar.getTitleText().setText(activity.getResources().getString(R.string.counter_mobile_paypwd_verify));
		// Registers this title bar with the activity and sends the back arrow to
		// BackClickListener, which calls the activity's onBackPressed.
		activity.setTitleBar(titleBar);
		titleBar.getLeftImage().setOnClickListener(new BackClickListener(this));

        submitButton = (CPButton) rootView.findViewById(R.id.jdpay_sms_sure_btn);
        submitButton.setText(getText(R.string.confirm));
        submitButton.setAutoPerformClick(false);
        submitButton.observer(checkCodeInput.getCheckCodeInput());

        // The keyboard's finish key clicks submit through KeyboardFinishListener, but only while
        // submit is enabled.
        keyboard.setOnKeyBordFinishLisener(new KeyboardFinishListener(this));
        // When the code input needs scrolling, ScrollToViewListener brings the submit button into
        // view.
        checkCodeInput.getCheckCodeInput().setParentScrollProcessor(new ScrollToViewListener(this));
        // 半屏布局中没有滚动区域
        if (fullLayout != null) {
		    fullLayout.setOnClickListener(new KeyboardToggleListener(this));
        }
        if (scrollView != null) {
		    scrollView.setOnScrollListener(new ScrollStateListener(this));
        }
    }

    /**
     * In the half layout amountText is null, so the amount is dropped.
     */
    @Override
    public void setAmount(String amount) {
        if(amountText!=null)
            amountText.setText(amount);
    }

    @Override
    public void setPaymentTarget(String property) {
        paymentTargetText.setText(property);
        paymentTargetText.setVisibility(View.VISIBLE);
    }

    /**
     * Example: "12.00" shows the text with a strike-through, while null or "" hides the view.
     */
    @Override
    public void setShouldPay(String shouldPay) {
        if(!TextUtils.isEmpty(shouldPay)){
            shouldPayText.setVisibility(View.VISIBLE);
            shouldPayText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shouldPayText.setText(shouldPay);
        }else{
            shouldPayText.setVisibility(View.GONE);
        }
    }

	@Override
	public void setBottomNotice(String text){
	}

	@Override
	public void setLogoUrl(String url) {
		logoView.setImageUrl(url);
	}

	/**
	 * Uses circleView, submitButton and cannotReceiveText found in initViews, so it must run after
	 * initViews; circleView has no null check.
	 */
	@Override
	public void bindListeners() {
		setCheckCodeListener(primaryListener);
		setSubmitListener(secondaryListener);
		setCannotReceiveListener(tertiaryListener);
		// When the loading circle finishes, LoadingCircleListener notifies loadingController.
		circleView.setCircleListner(new LoadingCircleListener(this));
	}

    /**
     * Resolved against the activity, so the fragment must be attached.
     */
    @Override
    public String getStringResource(int resId) {
        return activity.getString(resId);
    }

    @Override
    public CPActivity getCurrentActivity() {
        return getCPActivity();
    }

    @Override
	public CPFragment getFragment() {
		return this;
	}

    @Override
    public void clearCode() {
        checkCodeInput.setCheckCode("");
    }

    /**
     * An OutOfMemoryError from the countdown is caught and dropped, so the screen stays up without
     * a countdown.
     */
    @Override
    public void startCountdown() {
        try {
            checkCodeInput.startCountDown();
        }catch (OutOfMemoryError oom){

        }
    }

    /**
     * Same OutOfMemoryError handling as startCountdown.
     */
    @Override
    public void cancelCountdown() {
        try {
            checkCodeInput.cancelCountDown();
        }catch (OutOfMemoryError oom){

        }
    }

    @Override
    public void hideKeyboard() {
		keyboard.hide();
    }

    /**
     * True once onCreateView found the keyboard view; it does not say whether the keyboard is
     * showing.
     */
    @Override
    public boolean hasKeyboard(){
        return keyboard != null;
    }

	/**
	 * The null check lets the presenter call this before initViews, in which case the call has no
	 * effect.
	 */
	@Override
	public void disableSubmit() {
		if (submitButton != null) {
			submitButton.setEnabled(false);
		}
	}

    @Override
    public void enableSubmit() {
        if (submitButton != null) {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Also resets the key text to empty, as onCreateView does.
     */
    @Override
    public void setCheckCodeHint(String hint) {
        checkCodeInput.getCheckCodeInput().setHint(hint);
        checkCodeInput.getCheckCodeInput().setKeyText("");
    }

    /**
     * This and the next two setters ignore the call while their view is null, for example before
     * initViews.
     */
    public void setSubmitListener(View.OnClickListener listener) {
        if (submitButton != null) {
            submitButton.setOnClickListener(listener);
        }
    }

    public void setCannotReceiveListener(View.OnClickListener listener) {
        if (cannotReceiveText != null){
            cannotReceiveText.setOnClickListener(listener);
        }
    }

    public void setCheckCodeListener(View.OnClickListener listener){
        if (checkCodeInput != null)
            checkCodeInput.setOnClickListener(listener);
    }

	/**
	 * Trace: after 1000 ms DelayCloseRunnable sends message 1000 to handler, and
	 * LoadingCloseHandler then closes the loading dialog.
	 */
	@Override
	public void delayClose() {
		handler.postDelayed(new DelayCloseRunnable(this), 1000);
	}

	/**
	 * Null-guarded form of startCountdown, used from onCreateView; it does nothing if the code
	 * widget was not found.
	 */
	public void resetCheckCode() {
        try {
            if (checkCodeInput != null)
                checkCodeInput.startCountDown();
        }catch (OutOfMemoryError oom){

        }
    }

	@Override
	public String getCode() {
        return checkCodeInput.getCheckCode();
    }

	@Override
	public void attach(BindCardContract.PayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void start() {
		load();
	}

	@Override
	public boolean validate(String code) {
		return isValid(code);
	}

	/**
	 * The presenter sees the view as enabled only while the fragment is added to its activity.
	 */
	@Override
	public boolean isEnabled() {
		return isAdded();
	}

    /**
     * 点击提交按钮
     */
    private View.OnClickListener secondaryListener = new SecondaryClickListener(this);

    /**
	 * 点击没有收到验证码
     */
    private View.OnClickListener tertiaryListener = new TertiaryClickListener(this);

    /**
     * 点击输入框
     */
    private View.OnClickListener primaryListener = new PrimaryClickListener(this);

    /**
     * Both branches return true, so the back press counts as handled; the tracking event is
     * recorded first either way.
     */
    @Override
    protected boolean onBackPressed() {
        JDPayBury.onEvent("4E01");
        // 如果是最后一个fragment，弹出确认对话框
        if (activity.isLastFragment()) {
            return showExitDialog();
        } else {
            // 否则，移除当前fragment并出栈
            activity.getSupportFragmentManager().beginTransaction().remove(this).commit();
            // popBackStackImmediate runs pending transactions first, so the removal just committed
            // takes effect before the pop.
            activity.getSupportFragmentManager().popBackStackImmediate();
            return true;
        }
    }

    /**
     * The OK button only dismisses the dialog and leaves the user on this screen; the cancel
     * button calls presenter.onCancel through CancelClickListener.
     */
    public boolean showExitDialog() {
        ConfirmDialog exitDialog = new ConfirmDialog(activity);

        exitDialog.setTitleText(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        exitDialog.setCancelable(false);
        exitDialog.setOkButton(getResources().getString(
                R.string.jdpay_pay_combination_by_cancel_dialog_sure),
                new DismissDialogListener(this, exitDialog));
        exitDialog.setCancelButton(getResources().getString(
                R.string.jdpay_pay_combination_by_cancel_dialog_cancel),
                new CancelClickListener(this));
        // 点击返回键和点击对话框外部，对话框不会消失，保持用户在当前界面
        exitDialog.show();
        return true;
    }

	@Override
	public void showError(String msg, ControlInfo controlInfo) {
		// Example: a null ControlInfo, or one whose controlList is empty, gives a plain toast with
		// msg. Otherwise the activity shows a control dialog whose main button calls
		// presenter.onCheckError with this ControlInfo.
		if(controlInfo==null ||CollectionUtils.isEmpty(controlInfo.controlList)) {
			ToastUtil2.makeText(msg).show();
		}else{
			PayNewErrorDialog errorDialog = new PayNewErrorDialog(activity);
			errorDialog.setControlListner(new ErrorControlListener(this, controlInfo));
			((JDPayBindCardActivity)activity).showControlError(msg, controlInfo, errorDialog);
		}
	}

	@Override
	public void hideCircle() {
		// circleView comes from initViews, so this needs initViews to have run.
		circleView.setVisibility(View.GONE);
	}

    @Override
    public void setTip(String tip) {
        if(!TextUtils.isEmpty(tip)) {
        }
    }

}
