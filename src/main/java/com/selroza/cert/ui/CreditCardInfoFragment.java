/*
 * Drives a card-verification screen. onCreateView builds default screen text and a request object
 * that requires expiry and CVV; bindViews then finds every view, and setupView configures the
 * card, expiry, CVV and SMS sections around one secure numeric keyboard. The chosen card lives in
 * creditInfo, taken from flowData.userCardInfo.creditList and changed through the list dialog that
 * showCreditListDialog opens. submitBankCardAuth sends the auth request whose reply goes to
 * SmsSendResultHandler, and submitRealNameConfirm sends the confirm request, with the encrypted
 * SMS code, to NextStepResultHandler. finishWithResult hands the first pay-set entry back to the
 * activity as JSON and closes it.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.BaseFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CPSmsCheckCode;
import com.jd.pay.jdpaysdk.widget.CPTextView;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.input.CPBankCardInput;
import com.jd.pay.jdpaysdk.widget.input.CPCVVInput;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.jd.pay.jdpaysdk.widget.input.CPValidDateInput;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.jd.pay.jdpaysdk.widget.input.JDPCertNumInput;
import com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker;
import com.jd.pay.jdpaysdk.widget.picker.ValidDatePicker;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.BankCardReqVo;
import com.selroza.cert.entity.CertBankCardReqVo;
import com.selroza.cert.entity.CertInfo;
import com.selroza.cert.entity.CreditCardResultData;
import com.selroza.cert.entity.CreditInfo;
import com.selroza.cert.entity.H5Url;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.PayResultData;
import com.selroza.cert.entity.PaySetInfo;
import com.selroza.cert.protocol.RealNameAuthConfirmParam;
import com.selroza.cert.protocol.RealNameAuthParam;
import com.selroza.cert.request.CertService;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.selroza.cert.widget.input.JDPCertTypeInput;
import com.selroza.paymentcode.JDPayCode;
import com.branorio.common.bury.autobury.JDPayBury;

/**
 * Collects expiry date, CVV and SMS code to authenticate the card picked from
 * flowData.userCardInfo.creditList. uiData must be a CertUIData, and most methods read
 * flowData without a null check.
 */
public class CreditCardInfoFragment extends BaseFragment {

    private JDPayScrollView scrollView;
    private LinearLayout fullLayout;
    private LinearLayout topView;
    private CPTitleBar titleBar;

    private View creditLayout;
    private CPImageView logoView;
    private TextView cardNumView;
    private TextView nameView;
    private TextView commonTipView;
    private LinearLayout promotionFrame;
    private CPXInput promotionText;

    private LinearLayout nameLayout;
    private TextView forgetView = null;
    private LinearLayout certTypeLayout;
    private RelativeLayout certLayout;
    private LinearLayout cvvLayout;
    private RelativeLayout validDateLayout;
    /**
     * The package-private view fields here and below are read directly by the listener classes;
     * for example, CardNoInputListener reads cardNumInput and cardTypeInput, and
     * KeyboardFinishListener clicks nextButton.
     */
    TextView smsTipText;
    CPBankCardInput cardNumInput;
    CPXInput cardTypeInput;
    private CPNameInput nameInput;

    private LinearLayout cardNumLayout;
    private CPImageView cardNumTipImg;

    private JDPCertTypeInput certTypeInput;
    private JDPCertNumInput certNumInput;
    private CPPhoneInput phoneInput;
    //protocol
    private CPTextView addCardProtocolView, bankProtocolView;
    View idCardTipImg, validDateTipImg;
    CPTextView supportBankView;
    CPCVVInput cvvInput;
    CPValidDateInput validDateInput;
    CPButton nextButton;
    CPSecurityKeyBoard securityKeyBoard;
    /**
     * Null until bindViews finds it; setupSmsInput and submitRealNameConfirm both dereference it,
     * so neither may run earlier.
     */
    CPSmsCheckCode smsCheckCode = null;

    /**
     * Set from uiData at the start of onCreateView; setupView, both submit methods and
     * showCreditListDialog read it without a null check.
     */
    CertUIData flowData = null;

    /**
     * Receives picks from the ValidDatePicker that setupValidDate binds to the expiry edit.
     */
    private YearMonthPicker.OnPickListener pickerListener = new ExpiryDatePickerListener(this);

    private CPXInput.OnInputListener cardNoFocusListener = new CardNoInputListener(this);
    private CPXInput.OnInputListener cardNumChangeListener = new CardNoInputListener2(this);
    /**
     * Attached to smsCheckCode by setupSmsInput, so taps on the SMS send control reach
     * NextClickListener.
     */
    private View.OnClickListener smsSendClickListener = new NextClickListener(this);

    View smsTipView = null;
    /**
     * Replaced by a new dialog on every showCreditListDialog call that gets past its guards.
     */
    private PayChannelDialog creditDialog;
    private View rootView;
    /**
     * The selected card. When it is null, setupCreditInfo or showCreditListDialog fills it with
     * the first creditList entry; both submit methods read its cardId, userInfoId and signData.
     */
    public CreditInfo creditInfo;
    private CreditCardResultData creditCardResult;

    /**
     * Built in onCreateView and passed to every setup step. isValidate shows the expiry row, and
     * isCVV together with a non-null bankCardType shows the CVV row, so the empty string set there
     * is enough.
     */
    private BankCardReqVo bankCardReqVo;

    private CPXInput.TextChangeListener cvvChangeListener = new InputHintToggleListener(this);
    private CPXInput.TextChangeListener validDateChangeListener = new InputValidationListener(this);
    /**
     * Overwritten by each showSmsCodeFailDialog call.
     */
    private com.jd.pay.jdpaysdk.widget.dialog.TipDialog smsErrorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any uiData that is not a CertUIData throws ClassCastException here, before the layout is
        // inflated.
        flowData = (CertUIData) uiData;

        rootView = inflater.inflate(R.layout.jdpay_cert_creditcard_info_fragment, container, false);
        // Screen text and request flags are built locally rather than read from flowData. Both
        // objects must exist before bindViews, whose setupView reads them.
        creditCardResult = new CreditCardResultData();
        creditCardResult.title = "完善银行卡信息";
        creditCardResult.commonTip = "请完善以下银行卡信息用于本人身份认证";
        bankCardReqVo = new BankCardReqVo();
        bankCardReqVo.isValidate = true;
        bankCardReqVo.isCVV = true;
        bankCardReqVo.bankCardType = "";

        // Needs rootView inflated above, since every view lookup runs against it.
        bindViews(creditCardResult);

        JDPayBury.onEvent("2C");
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCardNumTipListener() {
        cardNumTipImg.setOnClickListener(new NoopClickListener(this));
    }

    public void setNextClickListener() {
        nextButton.setOnClickListener(new BackClickListener3(this));
    }


    /**
     * Builds the auth request from the selected card plus the entered expiry and CVV. creditInfo
     * and flowData.userCardInfo must be set. Any exception while building ends the method without
     * sending a request.
     */
    final void submitBankCardAuth() {

        RealNameAuthParam authParam = new RealNameAuthParam();
        try {
            CertBankCardReqVo bankCard = new CertBankCardReqVo();
            bankCard.cardId = creditInfo.cardId;
            bankCard.needRealNameAuth = flowData.userCardInfo.needRealNameAuth;
            bankCard.userInfoId = creditInfo.userInfoId;
            bankCard.validYear = validDateInput.getYear();
            bankCard.validMonth = validDateInput.getMonth();
            bankCard.cvv2 = cvvInput.getText();

            authParam.token = JDPayCode.getToken();
            authParam.signData = creditInfo.signData;

            authParam.bankCard = bankCard;

            sendAuthRequest(authParam);
        } catch (Exception e) {

        }
    }

    public void bindViews(CreditCardResultData creditCardResultData) {

        // Lookups run against rootView; a missing id returns null, and the first call on that view
        // throws.
        scrollView = rootView.findViewById(R.id.jdpay_cardinfo_scrollview);
        fullLayout = rootView.findViewById(R.id.jdpay_full_layout);
        topView = rootView.findViewById(R.id.top_view);
        securityKeyBoard = rootView.findViewById(R.id.jdpay_security_keyboard);
        nextButton = rootView.findViewById(R.id.btn_next);

        titleBar = rootView.findViewById(R.id.jdpay_verify_cardinfo_bin_title);

        creditLayout = rootView.findViewById(R.id.jdpay_creditCardinfo_layout);
        logoView = rootView.findViewById(R.id.creditcard_logo);
        cardNumView = rootView.findViewById(R.id.jdpay_creditCardinfo_cardnum);
        nameView = rootView.findViewById(R.id.jdpay_creditCardinfo_name);
        commonTipView = rootView.findViewById(R.id.jdpay_common_tip);

        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
        // first; 26 is in pixels, not scaled for screen density.
        Drawable drawable = getResources().getDrawable(R.drawable.cert_tip);
        drawable.setBounds(0, 0, 26, 26);
        commonTipView.setCompoundDrawables(drawable, null, null, null);

        cardTypeInput = rootView.findViewById(R.id.jdpay_input_cardtype);
        promotionFrame = rootView.findViewById(R.id.jdpay_promation_frame);
        promotionText = rootView.findViewById(R.id.jdpay_promation_txt);

        cardNumLayout = rootView.findViewById(R.id.jdpay_cardinfo_cardnum_layout);
        cardNumInput = rootView.findViewById(R.id.jdpay_cardinfo_cardnum);
        cardNumTipImg = rootView.findViewById(R.id.jdpay_input_counter_cardnum_tip_img);

        validDateLayout = rootView.findViewById(R.id.jdpay_valid_date_layout);
        validDateInput = rootView.findViewById(R.id.jdpay_input_validdata);
        validDateTipImg = rootView.findViewById(R.id.valid_date_tip_img);
        cvvInput = rootView.findViewById(R.id.jdpay_input_cvv);
        cvvLayout = rootView.findViewById(R.id.jdpay_cvv);
        certTypeLayout = rootView.findViewById(R.id.jdpay_input_certtype_layout);
        certTypeInput = rootView.findViewById(R.id.jdpay_input_certtype);
        certLayout = rootView.findViewById(R.id.jdpay_input_cert_layout);
        certNumInput = rootView.findViewById(R.id.jdpay_input_cert);
        idCardTipImg = rootView.findViewById(R.id.id_card_tip_img);

        nameInput = rootView.findViewById(R.id.jdpay_input_name);
        nameLayout = rootView.findViewById(R.id.jdpay_input_name_layout);
        phoneInput = rootView.findViewById(R.id.jdpay_input_mobile);

        addCardProtocolView = rootView.findViewById(R.id.jdpay_addbankcard_protocol_url);
        bankProtocolView = rootView.findViewById(R.id.jdpay_bank_protocol_url);
        // The activity is handed the same scroll view that is stored in scrollView, cast to
        // ScrollView.
        activity.setScrollView((ScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview));
        supportBankView = rootView.findViewById(R.id.jdpay_addbankcard_supportbank_url);

        smsCheckCode = (CPSmsCheckCode) rootView.findViewById(R.id.cp_checkcode_sms);

        smsTipView = rootView.findViewById(R.id.view_sms_tip);
        smsTipView.setVisibility(View.GONE);
        smsTipText = (TextView) rootView.findViewById(R.id.txt_sms_tip);
        forgetView = (TextView) rootView.findViewById(R.id.forget);
        forgetView.setOnClickListener(new ConfirmClickListener(this));

        // setupView needs every field found above, so it runs after the lookups;
        // focusFirstEmptyInput then overrides the focus that setupView left.
        setupView(creditCardResultData);

        focusFirstEmptyInput();

        bindScrollProcessors();

        // This runs after setupView, so it replaces the BackClickListener3 that
        // setNextClickListener attached. A view keeps only its last click listener, so the next
        // button ends up with SubmitClickListener.
        nextButton.setOnClickListener(new SubmitClickListener(this));
        // Tapping the card summary opens the card list, and tapping the top area hides the
        // keyboard.
        creditLayout.setOnClickListener(new CreditListClickListener(this));
        topView.setOnClickListener(new TopViewClickListener(this));

    }


    public void setupView(CreditCardResultData creditCardResultData) {
        // The keyboard gets the activity and its finish listener before setupCardNumInput,
        // setupCvv and setupSmsInput bind edits to it.
        initKeyboard();
        setNextText(getStringRes(R.string.next));
        // With null data, the title bar is neither filled nor registered with the activity, and
        // the tip keeps its layout state.
        if (creditCardResultData != null) {
            setTitleText(creditCardResultData.title);
            setCommonTip(creditCardResultData.commonTip);

        }
        setupCreditInfo();
        setupCardNumInput(bankCardReqVo);

        setupBankName(bankCardReqVo);

        // Only isShowCardNo is set, so setupCardNum shows the card-number row; the mask and edit
        // flags keep CertInfo's defaults.
        CertInfo certInfo = new CertInfo();
        certInfo.isShowCardNo = true;
        setupCardNum(certInfo, bankCardReqVo);

        setupValidDate(bankCardReqVo);

        setupCvv(bankCardReqVo);

        // A null CertInfo hides the certificate-type row.
        setupCertType(null);

        // Focus moves several times: setupSmsInput focuses the SMS edit, focusCardNumInput below
        // moves it to the card number, and bindViews finally calls focusFirstEmptyInput.
        setupSmsInput();

        // Without a verify result, the protocol and support-bank views keep their layout state and
        // get no click listeners.
        if (flowData.verifyResult != null) {
            setProtocolLinks(flowData.verifyResult);
            setupSupportBankLink(flowData.verifyResult.url);
        }

        setCardNumTipListener();
        setNextClickListener();
        focusCardNumInput();

        fullLayout.setOnClickListener(new FullLayoutClickListener(this));

        scrollView.setOnScrollListener(new ScrollStateListener(this));

    }


    /**
     * Three cases: a message with no control list shows a toast; a non-empty control list shows
     * the error dialog, even when the message is empty; an empty message with no controls shows
     * nothing.
     */
    public void showErrorMessage(String msg, PayResultControl control) {
        if (!TextUtils.isEmpty(msg) && (control == null || CollectionUtils.isEmpty(control.controlList))) {
            ToastUtil2.makeText(msg).show();
        } else if (control != null && !CollectionUtils.isEmpty(control.controlList)) {
            PayNewErrorDialog dialog = new PayNewErrorDialog(activity);
            // The listener needs the dialog itself to forward main-button links; it also hides the
            // keyboard when the dialog shows and clears the card number when it is dismissed.
            dialog.setControlListner(new ErrorDialogListener2(this, dialog));
            ((JDPayCertActivity) activity).showErrorDialog(msg, control, dialog);
        }
    }


    @Override
    protected boolean handleBackPressed() {
        // Only logs the event and returns false; no fields change.
        JDPayBury.onEvent("2C01");
        return false;
    }

    private void setCommonTip(String commonTip) {
        // Null or empty text hides the tip row; otherwise the row is filled and made visible
        // again.
        if (TextUtils.isEmpty(commonTip)) {
            commonTipView.setVisibility(View.GONE);
        } else {
            commonTipView.setText(commonTip);
            commonTipView.setVisibility(View.VISIBLE);
        }

    }


    private void setNextText(String nextText) {
        nextButton.setText(nextText);
    }

    private void initKeyboard() {
        securityKeyBoard.bindActivity(activity);
        securityKeyBoard.setNeedAnim(false);
        // When the keyboard finishes, KeyboardFinishListener clicks the next button if it is
        // enabled.
        securityKeyBoard.setOnKeyBordFinishLisener(new KeyboardFinishListener(this));
    }


    /**
     * Called when the error dialog closes: the number is cleared, the input refocused, and the
     * keyboard attached to it so typing can restart.
     */
    public void resetCardNumInput() {
        cardNumInput.getEdit().setText("");
        cardNumInput.requestFocus();
        securityKeyBoard.attachEditText(cardNumInput.getEdit());
    }


    private void setProtocolLinks(AuthVerifyResultData addBankCardProtocol) {
        // A null argument changes nothing. A view that has a name keeps its current visibility and
        // gets a listener that receives the whole result object.
        if (addBankCardProtocol != null) {
            if (TextUtils.isEmpty(addBankCardProtocol.protocolName)) {
                addCardProtocolView.setVisibility(View.GONE);
            } else {
                addCardProtocolView.setText(addBankCardProtocol.protocolName);
                addCardProtocolView.setOnClickListener(new ProtocolClickListener(this, addBankCardProtocol));
            }

            if (TextUtils.isEmpty(addBankCardProtocol.bankProtocolName)) {
                bankProtocolView.setVisibility(View.GONE);
            } else {

                bankProtocolView.setText(addBankCardProtocol.bankProtocolName);
                bankProtocolView.setOnClickListener(new BankProtocolClickListener(this, addBankCardProtocol));
            }
        }
    }


    private void setupCertType(CertInfo certInfo) {
        // Precedence: a null CertInfo or isShowCertType false hides the row. Otherwise a
        // non-editable type is disabled, and only an editable one gets the drop list, which also
        // links the keyboard and the certificate-number input.
        if (certInfo == null) {
            certTypeLayout.setVisibility(View.GONE);
        } else {
            certTypeInput.setCertTypeStr(certInfo.defaultCertType);
            if (!certInfo.isShowCertType) {
                certTypeLayout.setVisibility(View.GONE);
            } else if (!certInfo.isEditCertType) {
                certTypeInput.setEnabled(false);
            } else {
                certTypeInput.setDropListData(certInfo.certTypeList, certInfo.defaultCertType, securityKeyBoard, certNumInput);
            }
        }


    }

    private void setupCvv(BankCardReqVo bankCardVo) {
        // The CVV row shows only with a non-null request, a non-null bankCardType and isCVV true;
        // with onCreateView's defaults (empty type, isCVV true) it shows.
        if ((bankCardVo != null && bankCardVo.bankCardType != null) && bankCardVo.isCVV) {
            cvvLayout.setVisibility(View.VISIBLE);
            JDPayBury.onEvent("2C04");
            cvvInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
            cvvInput.setShowTipStatus(true);
            cvvInput.setDialogTipEnable(true);
            // The keyboard is bound when the edit exists; a preset cvv2 is copied in only when
            // there is no edit.
            if (null != cvvInput.getEdit()) {
                securityKeyBoard.bindEdit(cvvInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMERIC);
            } else if (bankCardVo.cvv2 != null) {
                cvvInput.setText(bankCardVo.cvv2);
            }
            // Registers the CVV input with the next button, as setupValidDate and setupSmsInput do
            // for their inputs.
            nextButton.observer(cvvInput);

        } else {
            cvvLayout.setVisibility(View.GONE);
        }

    }

    private void setupValidDate(BankCardReqVo bankCardVo) {
        if (bankCardVo != null && bankCardVo.isValidate) {
            validDateLayout.setVisibility(View.VISIBLE);
            validDateInput.setDialogTipEnable(true);
            nextButton.observer(validDateInput);
            validDateInput.setTextChangeListener(validDateChangeListener);
            // Prefill needs a non-empty month and is written month first; for example, validMonth
            // 05 and validYear 27 give 05/27.
            if (!TextUtils.isEmpty(bankCardVo.validMonth)) {
                validDateInput.setText(bankCardVo.validMonth + "/" + bankCardVo.validYear);
            }
            // The picker is bound before the simulated tap below, so when the year is empty the
            // edit receives a click right after binding.
            new ValidDatePicker(activity, pickerListener).bindEditText(validDateInput.getEdit());
            if (TextUtils.isEmpty(validDateInput.getYear())) {
                validDateInput.getEdit().performClick();
            }
            validDateInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
            validDateTipImg.setVisibility(View.VISIBLE);
            validDateTipImg.setOnClickListener(new TipClickListener(this));
        } else {
            validDateLayout.setVisibility(View.GONE);
        }

    }

    private void setupCardNum(CertInfo certInfo, BankCardReqVo bankCardVo) {
        // The change listener is attached before the visibility check, so it is set even when the
        // row is hidden.
        cardNumInput.setTextChangeListener(cardNumChangeListener);

        if (certInfo == null || !certInfo.isShowCardNo) {
            cardNumLayout.setVisibility(View.GONE);

        } else {
            if (bankCardVo != null) {
                // isBankCardMask picks the masked number over the plain one; nothing is written
                // when the request is null.
                if (certInfo.isBankCardMask) {
                    cardNumInput.setText(bankCardVo.bankCardNumMask);
                } else {
                    cardNumInput.setText(bankCardVo.bankCardNum);
                }
            }
            cardNumInput.setKeyText(activity.getResources().getString(R.string.jdpay_counter_card_num_key));

            // The tip image follows isEditCardNo and is shown only for editable numbers.
            if (certInfo.isEditCardNo) {
                cardNumTipImg.setVisibility(View.VISIBLE);
            } else {
                cardNumTipImg.setVisibility(View.GONE);
            }
            cardNumInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
        }

    }

    private void setupBankName(BankCardReqVo bankCardReqVo) {
        // A null request hides the bank-name field; otherwise the field shows bankName as disabled
        // text in the secondary color.
        if (bankCardReqVo == null) {
            cardTypeInput.setVisibility(View.GONE);
        } else {
            cardTypeInput.setVisibility(View.VISIBLE);
            cardTypeInput.setText(bankCardReqVo.bankName);
            cardTypeInput.setEnabled(false);
            cardTypeInput.setTextColor(activity.getResources().getColor(R.color.jdpay_txt_secondary));//设置文字颜色
        }

    }


    /**
     * Sends the confirm request with the same card fields as submitBankCardAuth, plus the last
     * sign result and the encrypted SMS code. A null creditInfo sends nothing and shows no
     * message, while any exception shows a retry toast instead.
     */
    final void submitRealNameConfirm() {
        try {
            RealNameAuthConfirmParam authConfirmParam = new RealNameAuthConfirmParam();
            if (creditInfo != null) {
                CertBankCardReqVo bankCard = new CertBankCardReqVo();
                bankCard.cardId = creditInfo.cardId;
                bankCard.needRealNameAuth = flowData.userCardInfo.needRealNameAuth;
                bankCard.userInfoId = creditInfo.userInfoId;

                bankCard.cardId = creditInfo.cardId;
                bankCard.validYear = validDateInput.getYear();
                bankCard.validMonth = validDateInput.getMonth();
                bankCard.cvv2 = cvvInput.getText();

                authConfirmParam.bankCard = bankCard;
                authConfirmParam.token = JDPayCode.getToken();
                authConfirmParam.signData = creditInfo.signData;

                // signResult is copied only when flowData holds a previous pay result.
                if (flowData.lastPayResult != null) {
                    authConfirmParam.signResult = flowData.lastPayResult.signResult;
                }
                // An empty SMS code leaves activeCode unset; a non-empty one is encrypted before
                // it is sent.
                String inputStr = smsCheckCode.getEdit().getText().toString();
                if (!TextUtils.isEmpty(inputStr)) {
                    authConfirmParam.activeCode = EncryptTool.encryptStr(inputStr);
                }

                sendAuthConfirmRequest(authConfirmParam);
            }

        } catch (Exception e) {
            ToastUtil2.makeText("认证信息提交失败，请重试").show();
        }

    }


    private void setupSmsInput() {
        // The hint is cleared while PayEnvironment.retryCount is below 600 and is set from
        // resources otherwise.
        if (PayEnvironment.retryCount < 600) {
            smsCheckCode.getCheckCodeInput().setHint("");
        } else {
            smsCheckCode.getCheckCodeInput().setHint(activity.getResources().getString(R.string.jdpay_sms_code));
        }
        smsCheckCode.setSendTipText(activity.getResources().getString(R.string.click_to_send));
        smsCheckCode.setSendTipTextColor(activity.getResources().getColor(R.color.jdpay_paycode_common_blue));
        smsCheckCode.setSendTipTextSize(13);
        smsCheckCode.setSpaceLineVisible(true);
        smsCheckCode.setSendButtonBack(R.drawable.jdpay_common_lightbtn_bg_normal);
        smsCheckCode.getCheckCodeInput().setKeyText("");
        // The SMS edit uses the numeric secure keyboard and is focused, and the next button
        // observes its input.
        securityKeyBoard.bindEdit(smsCheckCode.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMERIC);


        smsCheckCode.getEdit().requestFocus();

        nextButton.observer(smsCheckCode.getCheckCodeInput());
        smsCheckCode.getCheckCodeInput().getEdit().requestFocus();

        smsCheckCode.setOnClickListener(smsSendClickListener);
        //sms
        JDPayBury.onEvent("2C06");

    }

    private void setupSupportBankLink(H5Url urlInfo) {
        // The listener receives urlInfo as given, including null when verifyResult has no url.
        supportBankView.setOnClickListener(new SupportBankClickListener(this, urlInfo));
    }


    private void setTitleText(String title) {
        // Besides setting the text, this shows the back image with BackClickListener2 and
        // registers the title bar with the activity.
        titleBar.getTitleText().setText(title);
        titleBar.getBackImage().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getBackImage().setVisibility(View.VISIBLE);
        titleBar.getBackImage().setOnClickListener(new BackClickListener2(this));
        activity.setTitleBar(titleBar);
    }


    final void setupCreditInfo() {
        // Nothing happens without userCardInfo and creditList.
        if (flowData.userCardInfo != null && flowData.userCardInfo.creditList != null) {

            if (null == creditInfo) {
                String defaultCreditId = flowData.userCardInfo.defaultCreditId;
                // When nothing is selected, the first entry is taken; creditList must therefore be
                // non-empty here, because get(0) has no size check.
                creditInfo = flowData.userCardInfo.creditList.get(0);
            }

            if (null != creditInfo) {
                logoView.setImageUrl(creditInfo.logo);
                // The number view is filled from userInfoId and the name view from bankCardDesc.
                cardNumView.setText(creditInfo.userInfoId);
                nameView.setText(creditInfo.bankCardDesc);

            }
        }


    }

    private void setupCardNumInput(BankCardReqVo bankCardReqVo) {

        cardNumInput.setHint(activity.getResources().getString(R.string.jdpay_input_hint_cardinput));
        // A non-empty bankCardNum is DES-decrypted with DesUtil and a fixed key before it is
        // shown; an empty one leaves the edit unchanged.
        if (bankCardReqVo != null && !TextUtils.isEmpty(bankCardReqVo.bankCardNum)) {
            cardNumInput.getEdit().setText(DesUtil.decrypt(bankCardReqVo.bankCardNum, "DES_KEY_PLACEHOLDER"));
        }
        cardNumInput.setEnabled(true);
        cardNumInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
        // The card-number edit is bound to the numeric secure keyboard and then attached to it.
        securityKeyBoard.bindEdit(cardNumInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMERIC);
        securityKeyBoard.attachEditText(cardNumInput.getEdit());
    }


    public void focusCardNumInput() {
        cardNumInput.requestFocus();
    }


    private void bindScrollProcessors() {
        // Each input scrolls to the view that follows it on screen: expiry to the CVV row, CVV to
        // the certificate row, certificate number to phone, and phone to the next button.
        setScrollProcessor(validDateInput, cvvLayout);
        setScrollProcessor(cvvInput, certLayout);
        setScrollProcessor(certNumInput, phoneInput);
        setScrollProcessor(phoneInput, nextButton);
    }


    private void setScrollProcessor(CPXInput input, View view) {
        // A null input is skipped without error.
        if (null != input) {
            input.setParentScrollProcessor(new ScrollToViewListener(this, view));
        }
    }


    public void focusFirstEmptyInput() {
        // Rows are checked in screen order, and the first visible, enabled one gets focus. The
        // text is never checked, so a filled input can still win. The expiry and CVV branches also
        // log events, and the phone branch attaches the keyboard.
        if (cardNumLayout.getVisibility() == View.VISIBLE && cardNumInput.getVisibility() == View.VISIBLE && cardNumInput.isEnabled()) {
            cardNumInput.requestFocus();
        } else if (validDateLayout.getVisibility() == View.VISIBLE && validDateInput.getVisibility() == View.VISIBLE && validDateInput.isEnabled()) {
            validDateInput.getEdit().requestFocus();
            JDPayBury.onEvent("2C03");
        } else if (cvvLayout.getVisibility() == View.VISIBLE && cvvInput.getVisibility() == View.VISIBLE && cvvInput.isEnabled()) {
            cvvInput.requestFocus();
            JDPayBury.onEvent("2C04");
        } else if (certLayout.getVisibility() == View.VISIBLE && certNumInput.getVisibility() == View.VISIBLE && certNumInput.isEnabled()) {
            certNumInput.requestFocus();
        } else if (nameLayout.getVisibility() == View.VISIBLE && nameInput.getVisibility() == View.VISIBLE && nameInput.isEnabled()) {
            nameInput.requestFocus();
        } else if (phoneInput.getVisibility() == View.VISIBLE && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            securityKeyBoard.attachEditText(phoneInput.getEdit());
        }

    }


    public String getStringRes(int id) {
        return activity.getResources().getString(id);
    }


    final void showCreditListDialog() {
        // Nothing happens once the fragment is detached. flowData.userCardInfo must be non-null
        // here, as it is read without a check.
        if (isAdded()) {
            if (!CollectionUtils.isEmpty(flowData.userCardInfo.creditList)) {
                // the last entry of the list is the "add card" item
                int len = flowData.userCardInfo.creditList.size();
                // Flagging runs on every call; for example, a three-card list marks index 2 each
                // time, and the flag stays set on the shared list.
                CreditInfo addCredit = flowData.userCardInfo.creditList.get(len - 1);
                addCredit.isAdd = true;
            }

            // When creditList is empty and no card has been selected yet, no dialog is shown.
            if (creditInfo == null) {
                if (CollectionUtils.isEmpty(flowData.userCardInfo.creditList)) {
                    return;
                }
                // With no selection, the first entry becomes selected before the dialog opens.
                creditInfo = flowData.userCardInfo.creditList.get(0);
            }

            if (activity != null) {
                // The dialog gets the whole list, including the entry flagged isAdd, plus the
                // current selection; CreditSelectListener receives the choice.
                creditDialog = new PayChannelDialog(activity, flowData.userCardInfo.creditList, creditInfo,
                        R.style.transparentDialog,
                        new CreditSelectListener(this));

                Window window = creditDialog.getWindow();
                // The window is anchored to the bottom and animated with menustyle before show is
                // called.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.menustyle);

                creditDialog.show();
            }
        }
    }


    private void sendAuthRequest(RealNameAuthParam authParam) {
        // A new CertService is made per request; SmsSendResultHandler receives the reply.
        CertService service = new CertService(activity);
        service.realNameAuth(authParam, new SmsSendResultHandler(this));

    }

    private void sendAuthConfirmRequest(RealNameAuthConfirmParam authConfirmParam) {
        // Every confirm request is tagged with bizSource FKM before sending.
        authConfirmParam.bizSource = "FKM";
        CertService certService = new CertService(activity);
        certService.confirmRealNameAuth(authConfirmParam, new NextStepResultHandler(this));
    }


    void finishWithResult(PayResultData resultData) {
        // paySetInfoList must be non-empty, as only its first entry is serialized to JSON.
        String resultJson = JsonUtil.objectToJson(resultData.paySetInfoList.get(0), PaySetInfo.class);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("jdpay_Result", resultJson);
        resultIntent.putExtra("GIDETYPE", resultData.nextStep);
        // The activity result code is 1024, with the JSON under jdpay_Result and nextStep under
        // GIDETYPE; the activity then finishes.
        activity.setResult(1024, resultIntent);
        activity.finish();

    }

    final void showSmsCodeFailDialog() {
        // Each call builds and shows a new tip dialog, replacing the reference to any earlier one.
        smsErrorDialog = new com.jd.pay.jdpaysdk.widget.dialog.TipDialog(activity,
                activity.getString(R.string.jdpay_paycode_sms_code_fail_tip),
                activity.getString(R.string.jdpay_paycode_sms_code_help));
        smsErrorDialog.show();

    }

}
