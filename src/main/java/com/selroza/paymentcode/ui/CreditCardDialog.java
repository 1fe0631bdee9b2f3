/*
 * Collects a credit card's expiry date and CVV in a half-screen dialog and sends them as a
 * set-pay-method request for the payment code. initView fills the header from the caller's UI
 * params and the PayChannel, then wires both inputs to the secure keyboard and the submit button.
 * show opens the keyboard after a short delay. Submitting encrypts the inputs into a
 * ModifyPayWayBizData and hands it to PaymentCodeModel. On success, PayMethodResultHandler writes
 * the returned seed into entranceInfo and calls onPayFinished. The helper listener classes reach
 * back into the package-visible fields.
 */
package com.selroza.paymentcode.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.dialog.BaseDialog;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPValidDateInput;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.jd.pay.jdpaysdk.widget.keyboard.KeyboardType;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.BankCardInfo;
import com.selroza.paymentcode.entity.ModifyPayWayBizData;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.util.CertChecker;
import com.branorio.common.bury.autobury.JDPayBury;

public class CreditCardDialog extends BaseDialog {
    private Context context = null;

    PaymentCodeActivity activity;
    private CPTitleBar titleBar = null;
    private JDPayScrollView scrollView;

    private TextView tipText;
    private CPImageView logoImage;
    private TextView cardNumberText;
    private TextView cardHolderText;
    CPButton submitButton = null;


    private RelativeLayout validDateLayout;
    CPValidDateInput validDateInput;
    View validDateTipImage;
    private LinearLayout cvvLayout;
    CPCVVInput cvvInput;
    protected CPSecurityKeyBoard securityKeyBoard;
    LinearLayout rootLayout;
    private String codeType;

    /**
     * PayMethodResultHandler fills this object in place on success, and onPayFinished then passes
     * it to JDPayCode.updateInfo.
     */
    PaymentCodeEntranceInfo entranceInfo;
    /**
     * Created empty in the constructor and not reassigned here, so initView always takes the
     * visible branches of updateCvvView and updateValidDateView.
     */
    private BankCardInfo bankCardInfo;
    private PaymentCodeUiData params;
    /**
     * Delay in milliseconds before the keyboard runnable runs: 200 by default, raised to 300 when
     * the dialog is not cancelable.
     */
    private int showDelay = 200;
    PayChannel payChannel;
    /**
     * Read by BackClickListener to choose between closing this dialog and exiting the whole flow.
     */
    boolean cancelable;
    private PayResultCallback resultCallback;
    private com.jd.pay.jdpaysdk.widget.picker.ValidDatePicker datePicker;

    /**
     * The keyboard's finish action also reaches submit, by clicking the button that uses this
     * listener.
     */
    private View.OnClickListener submitListener = new SubmitClickListener(this);

    private CPXInput.TextChangeListener textChangeListener = new CardInputWatcher(this);

    public interface PayResultCallback {
        void onResult(final CPPayResultInfo obj);
    }

    private com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker.OnPickListener pickerListener = new ExpiryPickerListener(this);

    /**
     * Only stores its arguments; views are looked up later in initView, so params and the pay
     * channel must be ready by then.
     */
    public CreditCardDialog(PaymentCodeActivity activity, PaymentCodeUiData params, boolean cancelable, PayResultCallback resultCallback) {
        super(activity, R.style.transparentDialog);
        this.activity = activity;
        this.params = params;
        this.cancelable = cancelable;
        if (!this.cancelable) {
            showDelay = 300;
        }

        bankCardInfo = new BankCardInfo();
        this.resultCallback = resultCallback;
    }

    public void setCodeType(@NonNull String codeType) {
        this.codeType = codeType;
    }

    /**
     * PayMethodResultHandler writes seed fields straight into this object, so it must be set
     * before a pay-method response arrives.
     */
    public void setEntranceInfo(@NonNull PaymentCodeEntranceInfo info) {
        entranceInfo = info;
    }

    /**
     * initView reads payChannel.logo and channelName, so this must be called before the view is
     * built.
     */
    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_paymentcode_creditcard_half_fragment;
    }

    @Override
    protected void initView() {

        scrollView = (JDPayScrollView) findViewById(R.id.jdpay_name_scrollview);
        rootLayout = (LinearLayout) findViewById(R.id.jdpay_full_layout);
        titleBar = (CPTitleBar) findViewById(R.id.bar_title);
        titleBar.getBackImage().setVisibility(View.VISIBLE);
        titleBar.getBackImage().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(params.leftBtnText)) {
            titleBar.getTitleText().setText(params.leftBtnText);
        } else {
            titleBar.getTitleText().setText(activity.getString(R.string.counter_smscode_check));
        }

        titleBar.getBackImage().setOnClickListener(new BackClickListener(this));

        tipText = (TextView) findViewById(R.id.txt_tip);

        if (TextUtils.isEmpty(params.rightBtnText)) {
            tipText.setVisibility(View.GONE);
        } else {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(params.rightBtnText);
        }


        logoImage = (CPImageView) findViewById(R.id.creditcard_logo);
        cardNumberText = (TextView) findViewById(R.id.jdpay_creditCardinfo_cardnum);
        cardHolderText = (TextView) findViewById(R.id.jdpay_creditCardinfo_name);

        logoImage.setImageUrl(payChannel.logo);
        cardHolderText.setText(payChannel.channelName);

        validDateLayout = (RelativeLayout) findViewById(R.id.jdpay_valid_date_layout);
        validDateInput = (CPValidDateInput) findViewById(R.id.jdpay_input_validdata);
        validDateTipImage = findViewById(R.id.valid_date_tip_img);
        cvvLayout = (LinearLayout) findViewById(R.id.jdpay_cvv);
        cvvInput = (CPCVVInput) findViewById(R.id.jdpay_input_cvv);
        securityKeyBoard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        securityKeyBoard.bindDialog(this);

        submitButton = (CPButton) findViewById(R.id.btn_sure);
        submitButton.setOnClickListener(submitListener);
        securityKeyBoard.setOnKeyBordFinishLisener(new KeyboardFinishListener2(this));

        rootLayout.setOnClickListener(new KeyboardClickListener(this));

        scrollView.setOnScrollListener(new ScrollListener2(this));

        // Both update methods register inputs with submitButton and the keyboard, so they must run
        // after those views are found; focusInput relies on the visibility they set.
        updateCvvView(bankCardInfo);

        updateValidDateView(bankCardInfo);
        focusInput();

        JDPayBury.onEvent("1C");
    }

    public void close() {
        dismiss();
        cancel();
    }

    /**
     * Expiry year, month and CVV go into a new BankCardInfo, wrapped with codeType and whether a
     * certificate exists, serialised to JSON and encrypted with JDPayCode.randomData, the same key
     * the result handler decrypts with. A null payChannel sends nothing, and any exception while
     * building or encrypting ends the attempt without a request.
     */
    final void submit() {
        try {
            if (payChannel != null) {

                BankCardInfo info = new BankCardInfo();
                info.validYear = validDateInput.getYear();
                info.validMonth = validDateInput.getMonth();
                info.cvv2 = cvvInput.getText();
                ModifyPayWayBizData data = new ModifyPayWayBizData();
                data.bankCard = info;
                data.codeType = codeType;
                data.isCertExists = CertChecker.hasCertificate(getContext());
                String encrypted = DesUtil.encrypt(JsonUtil.objectToJson(data, ModifyPayWayBizData.class), JDPayCode.randomData);
                setPayMethod(payChannel, encrypted);
            }
        } catch (Exception ignored) {
        }

    }


    /**
     * Each call builds a new PaymentCodeModel; the handler keeps the same channel so it can set it
     * on entranceInfo on success.
     */
    public void setPayMethod(PayChannel channel, String encryptedInfo) {
        if (channel != null) {
            new PaymentCodeModel(activity).setPayMethod(channel, encryptedInfo, new PayMethodResultHandler(this, channel));
        }
    }

    /**
     * Null hides the CVV row. Otherwise the row is shown; if the input exposes an edit view, it is
     * bound to the secure keyboard in CVV mode, else it is prefilled from info.cvv2. submitButton
     * then observes it.
     */
    private void updateCvvView(BankCardInfo info) {
        if (info == null) {
            cvvLayout.setVisibility(View.GONE);
        } else {
            cvvLayout.setVisibility(View.VISIBLE);
            cvvInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
            cvvInput.setShowTipStatus(true);
            cvvInput.setDialogTipEnable(true);
            if (cvvInput.getEdit() != null) {
                securityKeyBoard.bindEditSecure(cvvInput.getEdit(), KeyboardType.CVV);
            } else if (info.cvv2 != null) {
                cvvInput.setText(info.cvv2);
            }
            submitButton.observer(cvvInput);
        }
    }

    /**
     * Null hides the expiry row. Otherwise the input is registered with submitButton and the text
     * watcher, prefilled when a month is known, and given a ValidDatePicker bound to its edit view
     * that reports through pickerListener.
     */
    private void updateValidDateView(BankCardInfo info) {
        if (info == null) {
            validDateLayout.setVisibility(View.GONE);
        } else {
            validDateLayout.setVisibility(View.VISIBLE);
            validDateInput.setDialogTipEnable(true);
            submitButton.observer(validDateInput);
            validDateInput.setTextChangeListener(textChangeListener);
            if (!TextUtils.isEmpty(info.validMonth)) {
                // Prefill is the month, a slash, then the year.
                validDateInput.setText(info.validMonth + "/" + info.validYear);
            }

            datePicker = new com.jd.pay.jdpaysdk.widget.picker.ValidDatePicker(activity, pickerListener);
            datePicker.bindEditText(validDateInput.getEdit());
            datePicker.create();

            validDateInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));

            validDateTipImage.setVisibility(View.VISIBLE);
            validDateTipImage.setOnClickListener(new ValidateTipListener(this));

        }
    }

    /**
     * The expiry input wins when its row and input are visible and the input is enabled; only
     * otherwise does the CVV input take focus. Each successful focus reports its own event code.
     */
    public void focusInput() {
        if (validDateLayout.getVisibility() == View.VISIBLE
                && (validDateInput.getVisibility() == View.VISIBLE && validDateInput.isEnabled())) {
            if (validDateInput.getEdit() != null) {
                validDateInput.getEdit().requestFocus();
                JDPayBury.onEvent("2C03");
            }
        } else if (cvvLayout.getVisibility() == View.VISIBLE
                && (cvvInput.getVisibility() == View.VISIBLE && cvvInput.isEnabled())) {
            cvvInput.requestFocus();
            JDPayBury.onEvent("2C04");
        }
    }


    /**
     * Called by PayMethodResultHandler after entranceInfo is filled: it pushes the info to
     * JDPayCode, reports completion with a null result, then closes the dialog.
     */
    void onPayFinished(PaymentCodeEntranceInfo info) {
        JDPayCode.updateInfo(info);
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
        close();
    }

    /**
     * The keyboard opens showDelay after the dialog, for example 300 ms when not cancelable. The
     * delay is posted on a Handler bound to the calling thread's looper.
     */
    @Override
    public void show() {
        super.show();
        Handler handler = new Handler();
        handler.postDelayed(new ShowKeyboardRunnable(this), showDelay);
    }
}
