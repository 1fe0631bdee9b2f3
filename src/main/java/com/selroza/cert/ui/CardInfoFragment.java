/*
 * Collects bank card details in one scrolling form: card number, bank name, expiry, CVV,
 * certificate type, phone and protocol links, with numeric fields bound to an on-screen keyboard.
 * onCreateView reads the shared CertUIData, inflates the layout and calls bindViews, which finds
 * every view and then runs setupPage to choose visible rows from the saved BankCardReqVo and wire
 * listeners. Focus then goes to the first usable input. On submit the fragment either verifies the
 * card number alone through CertService, while the bank-name row is hidden, or builds an encrypted
 * BankCardReqVo, shares it through CertUIData and sends a bind-card authorization. handleError
 * shows server errors as a toast or a dialog.
 */
package com.selroza.cert.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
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
import com.jd.pay.jdpaysdk.widget.picker.ValidDatePicker;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.cert.entity.AuthVerifyResultData;
import com.selroza.cert.entity.BankCardReqVo;
import com.selroza.cert.entity.CertInfo;
import com.selroza.cert.entity.H5Url;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.entity.VerifyCardNoResultData;
import com.selroza.cert.protocol.CPPayParamAuthParam;
import com.selroza.cert.protocol.VerifyCardNoyParam;
import com.selroza.cert.request.CertService;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.selroza.cert.widget.input.JDPCertTypeInput;
import com.selroza.paymentcode.JDPayCode;
import com.branorio.common.bury.autobury.JDPayBury;

/**
 * 卡信息采集
 */
public class CardInfoFragment extends CPFragment {
    /**
     * Gets its click handler in bindSupportBank, which setupPage calls only when verifyResult is
     * non-null.
     */
    CPTextView supportBankUrl;//支持银行查询
    /**
     * Page state cast from the inherited uiData in onCreateView; submitCardInfo reads
     * userCardInfo, verifyResult and certInfo from it and writes the built request back into
     * bankCardReq.
     */
    CertUIData params = null;
    /**
     * Inflated layout root; every lookup in bindViews searches it, so bindViews only works after
     * onCreateView has assigned it.
     */
    private View rootView;
    private JDPayScrollView scrollView;
    private LinearLayout fullLayout;
    /**
     * 顶部布局
     */
    private LinearLayout topView;
    /**
     * 键盘
     */
    CPSecurityKeyBoard keyboard;
    /**
     * 下一步按钮
     */
    CPButton nextButton;
    /**
     * titlebar
     */
    private CPTitleBar titleBar;
    /**
     * 通用tips
     */
    private TextView commonTip;
    /**
     * 卡名称
     */
    CPXInput cardTypeInput;

    /**
     * 促销内容frame
     */
    private LinearLayout promotionFrame;
    /**
     * 促销内容
     */
    private CPXInput promotionText;

    /**
     * 银行卡号所在layout
     */
    private LinearLayout cardNumLayout;
    /**
     * 银行卡号输入框
     */
    CPBankCardInput bankCardInput;
    /**
     * 卡号提示图标
     */
    private CPImageView cardNumTipImg;

    /**
     * 有效期所在layout
     */
    private RelativeLayout validDateLayout;
    /**
     * 有效日期输入框
     */
    CPValidDateInput validDateInput;
    /**
     * 日期输入框提示
     */
    View validDateTipImg;

    /**
     * cvv输入框
     */
    CPCVVInput cvvInput;
    /**
     * cvv所在layout
     */
    private LinearLayout cvvLayout;

    /**
     * 证件
     */
    private LinearLayout certTypeLayout;

    /**
     * 证件类型
     */
    private JDPCertTypeInput certTypeInput;
    /**
     * 证件号所在layout
     */
    private RelativeLayout certLayout;
    /**
     * 证件号输入框
     */
    private JDPCertNumInput certNumInput;
    View idCardTipImg;
    /**
     * 姓名布局
     */
    private LinearLayout nameLayout;
    /**
     * 姓名输入框
     */
    private CPNameInput nameInput;
    /**
     * 手机号
     */
    private CPPhoneInput phoneInput;

    /**
     * 协议 cpTextView
     */
    private CPTextView protocolUrl;
    /**
     * 银行协议cpTextView
     */
    private CPTextView bankProtocolUrl;
    /**
     * 保存加密请求参数
     */
    private BankCardReqVo reqVo;
    /**
     * 验证卡号接口返回对象
     */
    VerifyCardNoResultData cardNoResult;

    /**
     * Arguments are an empty Bundle; the page data is read from uiData in onCreateView instead.
     */
    public static CardInfoFragment newInstance() {
        Bundle args = new Bundle();
        CardInfoFragment fragment = new CardInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // uiData must already hold a CertUIData: another type fails this cast, and null makes the
        // params.verifyResult read below throw.
        params = (CertUIData) uiData;

        rootView = inflater.inflate(R.layout.jdpay_cert_cardinfo_fragment, container, false);
        // Has to follow the inflate, because bindViews looks up every view under rootView.
        bindViews(params.verifyResult);
        // 给页面添加事件
        JDPayBury.onEvent("3C");
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * These listeners are built once per fragment object during field initialization and each
     * keeps a reference to it, so a view created again reuses the same instances.
     */
    private final TextWatcher textWatcher = new CardNoTextWatcher(this);

    /**
     * 手机号监听
     */
    private CPXInput.TextChangeListener phoneListener = new CardNoInputListener3(this);

    /**
     * 卡号监听
     */
    private CPXInput.TextChangeListener cardNoListener = new CardNoWatcher(this);

    private CPXInput.TextChangeListener cvvListener = new PlaceholderWatcher(this);

    /**
     * 有效期监听
     */
    private CPXInput.TextChangeListener validDateListener = new ClearIconWatcher(this);

    /**
     * 有效期选择
     */
    private com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker.OnPickListener pickerListener = new ExpiryPickerListener(this);

    /**
     * setupPage calls this after bindViews has found cardNumTipImg; an earlier call would throw on
     * the null field.
     */
    public void bindCardNumTip() {
        cardNumTipImg.setOnClickListener(new EmptyClickListener(this));
    }

    /**
     * setupPage calls this, but bindViews sets another click listener on nextButton at its end,
     * and a View keeps only one, so the listener set here is replaced.
     */
    public void bindNextButton() {
        nextButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Sends only the encrypted card number and the current token; the reply goes to a
     * VerifyCardNoResultHandler bound to this fragment.
     */
    final void requestVerifyCardNo() {
        // 请求验卡接口
        VerifyCardNoyParam requestVerifyCardNo = new VerifyCardNoyParam();
        requestVerifyCardNo.cardNo = EncryptTool.encryptStr(bankCardInput.getCardNumber());
        requestVerifyCardNo.token = JDPayCode.getToken();
        requestVerifyCard(requestVerifyCardNo);
    }

    /**
     * isShown is true only when cardTypeInput and all its parents are visible, which bindBankName
     * allows only for a non-null request object. While the row is hidden the card number is
     * verified first; otherwise the full bind request is built.
     */
    final void submitCardInfo() {
        if (!cardTypeInput.isShown()) {
            requestVerifyCardNo();
        } else {
            // 调用支付授权接口
            CPPayParamAuthParam requestParam = new CPPayParamAuthParam();

            // A new request object replaces reqVo on every submit, so nothing from an earlier
            // submit carries over; card number and phone are encrypted, while CVV and expiry are
            // copied as typed.
            reqVo = new BankCardReqVo();
            reqVo.bankCardNum = EncryptTool.encryptStr(bankCardInput.getCardNumber());

            // Bank type, code and name come from the stored verification result; without one they
            // stay as the new object was created.
            if (cardNoResult != null) {
                reqVo.bankCardType = cardNoResult.bankCardType;
                reqVo.bankCodeEn = cardNoResult.bankCodeEn;
                reqVo.bankName = cardNoResult.bankName;
            }

            reqVo.cvv2 = cvvInput.getText();

            // isCVV is only ever set to true here: a typed CVV such as 123 sets it, an empty field
            // leaves the flag as the object was created.
            if (!TextUtils.isEmpty(reqVo.cvv2)) {
                reqVo.isCVV = true;
            }

            reqVo.telephone = EncryptTool.encryptStr(phoneInput.getPhoneNumber());
            reqVo.validYear = validDateInput.getYear();
            reqVo.validMonth = validDateInput.getMonth();

            if (params.userCardInfo != null) {
                reqVo.defaultCreditId = params.userCardInfo.defaultCreditId;
            }

            // Expiry counts as entered when the year is non-empty; the month is not checked.
            if (!TextUtils.isEmpty(reqVo.validYear)) {
                reqVo.isValidate = true;
            }

            if (params.verifyResult != null) {
                requestParam.sendMsgType = params.verifyResult.sendMsgType;
            }

            reqVo.certInfo = params.certInfo;

            requestParam.bankCard = reqVo;
            // The same object goes into params, and reqVo is also the field setupPage reads, so a
            // view built again is refilled from this submit.
            params.bankCardReq = reqVo;

            requestParam.signData = "";
            requestParam.token = JDPayCode.getToken();
            requestBindCard(requestParam);
        }
    }


    /**
     * Create view
     *
     * @param data 页面数据
     */
    public void bindViews(final AuthVerifyResultData data) {
        /* bind views */
        // ScrollView
        scrollView = (JDPayScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview);
        fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_full_layout);
        topView = (LinearLayout) rootView.findViewById(R.id.top_view);
        keyboard = (CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_security_keyboard);
        nextButton = (CPButton) rootView.findViewById(R.id.btn_next);
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_verify_cardinfo_bin_title);

        commonTip = (TextView) rootView.findViewById(R.id.jdpay_common_tip);
        Drawable tipImg = getResources().getDrawable(R.drawable.cert_tip);
        // setCompoundDrawables draws a drawable at its own bounds, so the 26 by 26 pixel bounds
        // must be set first or the icon has no size.
        tipImg.setBounds(0, 0, 26, 26);
        commonTip.setCompoundDrawables(tipImg, null, null, null);

        cardTypeInput = (CPXInput) rootView.findViewById(R.id.jdpay_input_cardtype);

        promotionFrame = (LinearLayout) rootView.findViewById(R.id.jdpay_promation_frame);
        promotionText = (CPXInput) rootView.findViewById(R.id.jdpay_promation_txt);

        cardNumLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cardinfo_cardnum_layout);
        bankCardInput = (CPBankCardInput) rootView
                .findViewById(R.id.jdpay_cardinfo_cardnum);
        cardNumTipImg = (CPImageView) rootView
                .findViewById(R.id.jdpay_input_counter_cardnum_tip_img);

        validDateLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_valid_date_layout);

        validDateInput = (CPValidDateInput) rootView
                .findViewById(R.id.jdpay_input_validdata);
        validDateTipImg = rootView.findViewById(R.id.valid_date_tip_img);

        cvvInput = (CPCVVInput) rootView.findViewById(R.id.jdpay_input_cvv);
        cvvLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cvv);

        certTypeLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_input_certtype_layout);
        certTypeInput = (JDPCertTypeInput) rootView.findViewById(R.id.jdpay_input_certtype);
        certLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_input_cert_layout);
        certNumInput = (JDPCertNumInput) rootView.findViewById(R.id.jdpay_input_cert);
        idCardTipImg = rootView.findViewById(R.id.id_card_tip_img);

        nameInput = (CPNameInput) rootView.findViewById(R.id.jdpay_input_name);
        nameLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_input_name_layout);

        phoneInput = (CPPhoneInput) rootView.findViewById(R.id.jdpay_input_mobile);
        protocolUrl = (CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_protocol_url);
        bankProtocolUrl = (CPTextView) rootView.findViewById(R.id.jdpay_bank_protocol_url);
        // Hands the activity the page's scroll view, found by the same id as scrollView above.
        activity
                .setScrollView((ScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview));

        supportBankUrl = (CPTextView) rootView
                .findViewById(R.id.jdpay_addbankcard_supportbank_url);
        activity
                .setScrollView((ScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview));

        // Order matters: setupPage decides which rows are visible, focusFirstEmptyInput then
        // chooses among visible rows, and scroll processors are attached last.
        setupPage(data);
        focusFirstEmptyInput();
        bindInputScrollProcessors();

        // Final Next handler; it overrides the listener bindNextButton set during setupPage.
        nextButton.setOnClickListener(new BuryCloseClickListener(this));
    }

    /**
     * reqVo stays null until submitCardInfo builds one, so on a first pass the bank-name, expiry
     * and CVV rows are hidden while the card number and phone rows stay available.
     */
    public void setupPage(AuthVerifyResultData data) {
        // Keyboard
        setupKeyboard();
        // Title
        setNextButtonText(getResString(R.string.next));
        // Title and common tip are set only with server data; without it the back arrow gets no
        // click handler either, since setTitle attaches it.
        if (data != null) {
            setTitle(data.title);
            showCommonTip(data.commonTip);
        }

        bindCardNumField(reqVo);
        bindBankName(reqVo);
        // A fresh CertInfo with isShowCardNo set keeps the card-number row in bindCardNumInput;
        // its other flags stay at their defaults.
        CertInfo certInfo = new CertInfo();
        certInfo.isShowCardNo = true;
        // 卡号
        bindCardNumInput(certInfo, reqVo);
        // 有效期
        bindValidDateInput(reqVo);

        bindCvvInput(reqVo);
        // 证件类型
        bindCertType(null);

        // 电话
        bindPhoneInput(reqVo);

        bindProtocols(params.verifyResult);
        if (params.verifyResult != null) {
            bindSupportBank(params.verifyResult.url);
        }
        bindCardNumTip();
        bindNextButton();
        // Focuses the card field now; bindViews then runs focusFirstEmptyInput, which may move
        // focus to another row.
        focusCardNum();


        fullLayout.setOnClickListener(new HintClickListener(this));

        scrollView.setOnScrollListener(new TipScrollListener(this));

        topView.setOnClickListener(new WarningClickListener(this));
    }

    /**
     * Three outcomes: a non-empty message with no control list shows a toast; a non-empty control
     * list shows the error dialog whether or not there is a message; an empty message with no
     * controls shows nothing. The dialog path casts activity to JDPayCertActivity, so it needs
     * that host.
     */
    public void handleError(String msg, PayResultControl resultControl) {

        if (!TextUtils.isEmpty(msg) && (resultControl == null || CollectionUtils.isEmpty(resultControl.controlList))) {
            ToastUtil2.makeText(msg).show();
        } else if (resultControl != null && !CollectionUtils.isEmpty(resultControl.controlList)) {
            PayNewErrorDialog dialog = new PayNewErrorDialog(activity);
            dialog.setControlListner(new ErrorDialogControlListener(this, dialog));
            ((JDPayCertActivity) activity).showErrorDialog(msg, resultControl, dialog);
        }
    }

    @Override
    protected boolean onBackPressed() {
        JDPayBury.onEvent("3C01");
        return false;
    }

    /**
     * 设置证件类型
     */
    private void bindCertType(CertInfo certInfo) {
        // With certificate info, the default type is applied first, then the row is hidden, made
        // read-only, or given a drop list tied to the keyboard and certNumInput. setupPage passes
        // null, so on this page the row is always hidden.
        if (certInfo == null) {
            certTypeLayout.setVisibility(View.GONE);
        } else {
            // 证件类型默认值
            certTypeInput.setCertTypeStr(certInfo.defaultCertType);

            // 是否显示证件类型
            if (!certInfo.isShowCertType) {
                certTypeLayout.setVisibility(View.GONE);
            } else if (!certInfo.isEditCertType) {
                certTypeInput.setEnabled(false);
            } else {
                certTypeInput.setDropListData(certInfo.certTypeList, certInfo.defaultCertType,
                        keyboard, certNumInput);
            }

        }

    }

    /**
     * 设置cvv码输入框
     */
    void bindCvvInput(BankCardReqVo vo) {
        // All three conditions must hold; a stored request with a bankCardType but isCVV false
        // keeps the CVV row hidden.
        if (vo != null && vo.bankCardType != null && vo.isCVV) {
            cvvLayout.setVisibility(View.VISIBLE);
            JDPayBury.onEvent("3C06");
            cvvInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
            cvvInput.setShowTipStatus(true);
            cvvInput.setDialogTipEnable(true);
            // When the inner edit exists only the keyboard is bound; a saved cvv2 is written back
            // only on the path where there is no edit.
            if (cvvInput.getEdit() != null) {
                keyboard.bindEdit(cvvInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);
            } else {
                if (vo.cvv2 != null) {
                    cvvInput.setText(vo.cvv2);
                }
            }

            nextButton.observer(cvvInput);
        } else {
            cvvLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置有效期输入框
     */
    void bindValidDateInput(BankCardReqVo vo) {
        // Shown only for a stored request flagged isValidate, which submitCardInfo sets when a
        // year was entered.
        if (vo != null && vo.isValidate) {
            validDateLayout.setVisibility(View.VISIBLE);
            JDPayBury.onEvent("3C07");

            validDateInput.setDialogTipEnable(true);
            nextButton.observer(validDateInput);
            validDateInput.setTextChangeListener(validDateListener);
            // Restored as month/year, so month 08 and year 27 give 08/27; a missing month skips
            // restoring even when a year is present.
            if (!TextUtils.isEmpty(vo.validMonth)) {
                validDateInput.setText(vo.validMonth + "/" + vo.validYear);
            }

            // Attaches a date picker to the edit; the chosen value is delivered to pickerListener.
            new ValidDatePicker(activity, pickerListener).bindEditText(validDateInput.getEdit());

            validDateInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
            validDateTipImg.setVisibility(View.VISIBLE);
            validDateTipImg.setOnClickListener(new ValidateTipClickListener(this));
        } else {
            validDateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置卡号输入框
     */
    private void bindCardNumInput(CertInfo certInfo, BankCardReqVo bankCardReq) {
        // Listener and button observer are attached even if the row is hidden below.
        bankCardInput.setTextChangeListener(cardNoListener);

        nextButton.observer(bankCardInput);

        if (certInfo != null && certInfo.isShowCardNo) {

            if (bankCardReq != null) {
                // Masked text appears only when a request exists and isBankCardMask is set; it is
                // written after bindCardNumField, so it takes the place of any number that method
                // put in.
                if (certInfo.isBankCardMask) {
                    // 卡号mask处理
                    bankCardInput.setText(bankCardReq.bankCardNumMask);
                }
            }
            bankCardInput.setKeyText(activity.getResources()
                    .getString(R.string.jdpay_counter_card_num_key));
            // Tip icon shows only when the card number may be edited.
            if (certInfo.isEditCardNo) {
                cardNumTipImg.setVisibility(View.VISIBLE);
            } else {
                cardNumTipImg.setVisibility(View.GONE);
            }
            bankCardInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
        } else {
            cardNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This visibility choice steers submitCardInfo: a hidden row leads to card verification, a
     * shown row to building the bind request. When shown, the bank name is read-only in the
     * secondary text color.
     */
    void bindBankName(BankCardReqVo bankCardReq) {
        if (bankCardReq == null) {
            cardTypeInput.setVisibility(View.GONE);
        } else {
            cardTypeInput.setVisibility(View.VISIBLE);

            cardTypeInput.setText(bankCardReq.bankName);
            cardTypeInput.setEnabled(false);
            cardTypeInput.setTextColor(activity.getResources().getColor(R.color.jdpay_txt_secondary));
        }

    }

    /**
     * 设置支持银行
     */
    private void bindSupportBank(H5Url h5Url) {
        supportBankUrl.setOnClickListener(new SupportBankClickListener2(this, h5Url));
    }

    /**
     * 设置标题栏
     */
    void setTitle(String title) {

        titleBar.getTitleText().setText(title);
        titleBar.getLeftImage().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getLeftImage().setVisibility(View.VISIBLE);
        titleBar.getLeftImage().setOnClickListener(new BackPressClickListener(this));

        activity.setTitleBar(titleBar);
    }

    void showCommonTip(String commonTip) {
        // Null or empty text hides the tip row instead of leaving a blank line.
        if (TextUtils.isEmpty(commonTip)) {
            this.commonTip.setVisibility(View.GONE);
        } else {
            this.commonTip.setText(commonTip);
            this.commonTip.setVisibility(View.VISIBLE);
        }
    }

    void setNextButtonText(String text) {
        nextButton.setText(text);
    }

    /**
     * 初始化键盘
     */
    private void setupKeyboard() {
        // setupPage runs this before the bind methods attach edits to the keyboard.
        keyboard.bindActivity(activity);
        keyboard.setNeedAnim(false);
        keyboard.setOnKeyBordFinishLisener(new CardKeyboardListener(this));
    }

    /**
     * 设置卡号输入框
     */
    private void bindCardNumField(BankCardReqVo vo) {
        bankCardInput.setHint(activity.getResources().getString(R.string.jdpay_input_hint_cardinput));

        // A stored card number is passed through DesUtil.decrypt with a fixed key and the result
        // written into the edit; a null or empty number skips this.
        if (vo != null && !TextUtils.isEmpty(vo.bankCardNum)) {
            bankCardInput.getEdit().setText(DesUtil.decrypt(vo.bankCardNum, "DES_KEY_PLACEHOLDER"));
        }

        nextButton.observer(bankCardInput);
        bankCardInput.setEnabled(true);
        bankCardInput.setTextColor(activity.getResources().getColor(R.color.status_bar_bg));
        // 绑定键盘

        keyboard.bindEdit(bankCardInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);
        // Binds the card edit for numeric entry and attaches the keyboard to it, so typing starts
        // in the card field.
        keyboard.attachEditText(bankCardInput.getEdit());

    }

    /**
     * 清空卡号
     */
    public void clearCardNum() {
        bankCardInput.getEdit().setText("");
        bankCardInput.requestFocus();
        // Reattaching after requesting focus keeps keyboard input going into the emptied card
        // field.
        keyboard.attachEditText(bankCardInput.getEdit());
    }

    /**
     * 绑定下方协议
     */
    private void bindProtocols(AuthVerifyResultData m) {
        // Without server data neither link is touched and both keep their layout visibility; an
        // empty name hides only that link.
        if (m != null) {
            if (TextUtils.isEmpty(m.protocolName)) {
                this.protocolUrl.setVisibility(View.GONE);
            } else {
                this.protocolUrl.setText(m.protocolName);
                this.protocolUrl.setOnClickListener(new ProtocolClickListener2(this, m));
            }
            if (TextUtils.isEmpty(m.bankProtocolName)) {
                this.bankProtocolUrl.setVisibility(View.GONE);
            } else {
                this.bankProtocolUrl.setText(m.bankProtocolName);
                this.bankProtocolUrl.setOnClickListener(new BankProtocolClickListener2(this, m));
            }
        }
    }

    /**
     * 设置手机号输入框
     */
    void bindPhoneInput(BankCardReqVo vo) {
        // The saved phone becomes the original number and, when non-empty, the field text; the row
        // is made visible either way.
        if (vo != null) {
            phoneInput.setOriginMobile(vo.telephone);
            if (!TextUtils.isEmpty(vo.telephone)) {
                phoneInput.setText(vo.telephone);
            }
        }
        phoneInput.setTextChangeListener(phoneListener);
        phoneInput.setShowTipStatus(true);
        phoneInput.setDialogTipEnable(true);
        phoneInput.setVisibility(View.VISIBLE);

        keyboard.bindEdit(phoneInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);

        nextButton.observer(phoneInput);
    }


    public void focusCardNum() {
        bankCardInput.requestFocus();
    }

    /**
     * Pairs each input with the view handed to FocusScrollListener: expiry with the CVV row, CVV
     * with the certificate row, certificate number with phone, phone with the Next button.
     */
    private void bindInputScrollProcessors() {
        // 有效日期
        bindScrollProcessor(validDateInput, cvvLayout);
        // cvv请求焦点后滚动到证件号布局
        bindScrollProcessor(cvvInput, certLayout);
        // 证件
        bindScrollProcessor(certNumInput, phoneInput);
        // 手机号
        bindScrollProcessor(phoneInput, nextButton);
    }

    private void bindScrollProcessor(CPXInput input, final View view) {
        // A null input is skipped without error.
        if (input != null) {
            input.setParentScrollProcessor(new FocusScrollListener(this, view));
        }
    }

    /**
     * 光标跳转到第一个可输入的输入框
     */
    public void focusFirstEmptyInput() {
        // Checks rows in fixed order, card number, expiry, CVV, certificate number, name, phone,
        // and focuses the first whose layout and input are visible and whose input is enabled;
        // text content is not checked, and if none qualifies nothing is focused. Card, expiry, CVV
        // and phone also record an event.
        if (cardNumLayout.getVisibility() == View.VISIBLE
                && bankCardInput.getVisibility() == View.VISIBLE && bankCardInput.isEnabled()) {
            // 卡号
            bankCardInput.requestFocus();
            JDPayBury.onEvent("3C02");
        } else if (validDateLayout.getVisibility() == View.VISIBLE
                && validDateInput.getVisibility() == View.VISIBLE && validDateInput.isEnabled()) {
            // 有效期
            if (validDateInput.getEdit() != null) {
                validDateInput.getEdit().requestFocus();
            }
            JDPayBury.onEvent("3C07");
        } else if (cvvLayout.getVisibility() == View.VISIBLE
                && cvvInput.getVisibility() == View.VISIBLE && cvvInput.isEnabled()) {
            // cvv
            cvvInput.requestFocus();
            JDPayBury.onEvent("3C06");
        } else if (certLayout.getVisibility() == View.VISIBLE
                && certNumInput.getVisibility() == View.VISIBLE && certNumInput.isEnabled()) {
            // 证件号
            certNumInput.requestFocus();

        } else if (nameLayout.getVisibility() == View.VISIBLE
                && nameInput.getVisibility() == View.VISIBLE && nameInput.isEnabled()) {
            // 姓名
            nameInput.requestFocus();
        } else if (phoneInput.getVisibility() == View.VISIBLE && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            // Only the phone branch also attaches the keyboard to the focused edit.
            keyboard.attachEditText(phoneInput.getEdit());
            JDPayBury.onEvent("3C03");
        }
    }

    public String getResString(int id) {
        return activity.getResources().getString(id);
    }

    /**
     * 调用验卡接口
     */
    void requestVerifyCard(VerifyCardNoyParam param) {
        // 接口调用
        new CertService(activity)
                .verifyCardNo(param, new VerifyCardNoResultHandler(this));
    }

    /**
     * 调用绑卡接口
     */
    private void requestBindCard(CPPayParamAuthParam param) {
        // Fixed message type for this call, written over any sendMsgType that submitCardInfo
        // copied from verifyResult.
        param.sendMsgType = "AUTHBINDCARD";

        // 接口调用
        new CertService(activity).payAuth(param,
                new CertResultHandler(this));

    }
}
