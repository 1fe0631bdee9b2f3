/*
 * Screen for entering the holder's certificate type, certificate number and name for a
 * card-binding verification. onCreateView takes the shared CertUIData from the base class,
 * inflates the layout and calls initViews, which finds the views and fills them from
 * uiData.bindCardResult through bindCardPage. bindCardPage sets, in order, the title, the secure
 * keyboard, the certificate type, the name input and the number input. submitVerify builds an
 * AuthVerifyParam from the inputs and sends it through CertService with a VerifyResultHandler. It
 * also keeps a DES copy of the entries in savedCertInfo, so a later bindCardPage call on the same
 * instance refills the fields.
 */
package com.selroza.cert.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.BaseFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CPTextView;
import com.jd.pay.jdpaysdk.widget.KeyboardHelper;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.input.CPBankCardInput;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.jd.pay.jdpaysdk.widget.input.CPPhoneInput;
import com.jd.pay.jdpaysdk.widget.input.CPXInput;
import com.jd.pay.jdpaysdk.widget.input.JDPCertNumInput;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.cert.entity.AuthBindCardResultData;
import com.selroza.cert.entity.CertInfo;
import com.selroza.cert.entity.CertTypeInfo;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.protocol.AuthVerifyParam;
import com.selroza.cert.request.CertService;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.selroza.cert.widget.input.JDPCertTypeInput;
import com.selroza.paymentcode.JDPayCode;
import com.branorio.common.bury.autobury.JDPayBury;

import java.util.List;

/**
 * 输入卡信息界面,包含卡信息或持卡人信息输入
 * 
 *
 */
public class CardInputFragment extends BaseFragment {

    /**
     * Static, so every instance shares it; when it is true and uiData.userCardInfo exists,
     * submitVerify copies defaultCreditId into the request.
     */
    public static boolean useDefaultCredit = false;
    boolean verifyPending;
    boolean inputLocked;
    CPSecurityKeyBoard keyboard;
    CPButton nextButton;
    private View rootView;
    private JDPayScrollView scrollView;
    private LinearLayout fullLayout;
    private LinearLayout topView;
    private CPTitleBar titleBar;
    private CPBankCardInput bankCardInput;
    private JDPCertNumInput idCardInput;
    private CPNameInput nameInput;
    private CPNameInput fullNameInput;
    private CPImageView logoImage;
    private TextView pageDescText;
    private LinearLayout nameGroup;
    private CPTextView supportBankLink;
    private CPPhoneInput mobileInput;
    private View bottomLogo;
    private JDPCertTypeInput certTypeInput;
    private JDPCertNumInput certNumInput;
    /**
     * Same object as the base class's uiData, cast in onCreateView; it is null until then, so
     * nothing that reads it may run before the view is created.
     */
    CertUIData uiData = null;
    /**
     * Written by submitVerify with the DES-encrypted number and name, then read back by
     * bindCardPage.
     */
    private CertInfo savedCertInfo;

    /**
     * 创建Fragment
     */
    public static CardInputFragment newInstance() {
        // The arguments bundle stays empty; the page data comes from the shared uiData instead.
        Bundle args = new Bundle();
        CardInputFragment fragment = new CardInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast has to happen before initViews, because bindCardPage reads
        // uiData.bindCardResult.
        uiData = (CertUIData) super.uiData;
        rootView = inflater.inflate(R.layout.jdpay_cert_cardinput_fragment, container, false);
        initViews();
        // Event 3A is recorded once per view creation, after the views are filled.
        JDPayBury.onEvent("3A");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the pending flag and any earlier verifyResult, so verification starts
        // again from a clean state.
        verifyPending = false;
        uiData.verifyResult = null;
    }

    /**
     * <p>
     * 初始化View和视图数据；异常：无。
     */
    public void initViews() {
        titleBar = ((CPTitleBar) rootView.findViewById(R.id.jdpay_verify_cardbin_title));
        keyboard = ((CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_input_keyboard));
        logoImage = ((CPImageView) rootView.findViewById(R.id.img_cert_pageDesc));
        pageDescText = ((TextView) rootView.findViewById(R.id.txt_cert_pageDesc));
        certTypeInput = ((JDPCertTypeInput) rootView.findViewById(R.id.jdpay_input_certtype));
        bankCardInput = (CPBankCardInput)rootView.findViewById(R.id.jdpay_input_counter_cardnum);
        fullNameInput = ((CPNameInput) this.rootView.findViewById(R.id.jdpay_caounter_carinput_nameinput));
        nameGroup = ((LinearLayout) this.rootView.findViewById(R.id.jdpay_caounter_carinput_name_group));
        //绑卡的证件信息输入
        certNumInput = ((JDPCertNumInput) rootView.findViewById(R.id.jdpay_input_cert));
        //持卡人信息输入
        idCardInput = ((JDPCertNumInput) this.rootView.findViewById(R.id.jdpay_input_cert));
        // This looks up the same id as fullNameInput, just as idCardInput and certNumInput share
        // one id above, so each pair is one widget: submitVerify reads exactly what applyCertInfo
        // and applyCertNumInput wrote.
        nameInput = ((CPNameInput) this.rootView.findViewById(R.id.jdpay_caounter_carinput_nameinput));
        nextButton = ((CPButton) rootView.findViewById(R.id.btn_next));
        // applyCertInfo and applyCertNumInput register these same widgets with the button again,
        // and only when the widgets are editable.
        nextButton.observer(idCardInput);
        nextButton.observer(nameInput);
        bottomLogo = rootView.findViewById(R.id.jdpay_bottom_logo_imageview);
        mobileInput = ((CPPhoneInput) this.rootView.findViewById(R.id.jdpay_input_mobile));
        scrollView = ((JDPayScrollView) rootView.findViewById(R.id.jdpay_name_scrollview));
        fullLayout = ((LinearLayout) rootView.findViewById(R.id.jdpay_full_layout));
        topView = ((LinearLayout) rootView.findViewById(R.id.top_view));
        // The activity receives the scroll view before bindScrollProcessors attaches scroll
        // callbacks to the inputs.
        hostActivity.setScrollView(scrollView);
        supportBankLink = ((CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_supportbank_url));
        nextButton.setOnClickListener(new ActionClickListener(this));
        // If bindCardResult is null, no widget is filled, and only the lookups above and the
        // scroll binding below take effect.
        bindCardPage(this.uiData.bindCardResult);
        bindScrollProcessors();
    }

    /**
     * 绑定卡信息数据<br>
     * 
     *
     */
    public void bindCardPage(AuthBindCardResultData bindCardResultData) {
        // A null result skips all setup, including the keyboard binding and the certificate type
        // drop list.
        if (bindCardResultData != null) {
            // A logo URL makes the description visible, but the pageDesc check below runs
            // afterwards and hides it again when pageDesc is empty.
            if (!TextUtils.isEmpty(bindCardResultData.logoUrl)) {
                this.logoImage.setImageUrl(bindCardResultData.logoUrl);
                this.pageDescText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bindCardResultData.pageDesc)) {
                pageDescText.setText(bindCardResultData.pageDesc);
                this.pageDescText.setVisibility(View.VISIBLE);
            } else {
                this.pageDescText.setVisibility(View.GONE);
            }
            this.setTitle(bindCardResultData.title);
            // This runs before setDefaultCertType and applyCertNumInput hand the keyboard to the
            // inputs, so the keyboard is already bound to the activity when they use it.
            setupKeyboard();
            if (bindCardResultData.certInfo != null) {
                // A missing default type is written back as ID into the shared certInfo, so the
                // drop list and applyCertNumInput both see ID.
                if (TextUtils.isEmpty(bindCardResultData.certInfo.defaultCertType)) {
                    bindCardResultData.certInfo.defaultCertType = "ID";
                }
                this.setDefaultCertType(bindCardResultData.certInfo.defaultCertType);
            }
            // Restores the entries from the last submitVerify. The number is decrypted to plain
            // text, because applyCertNumInput shows certNum as it is. The name stays encrypted,
            // because applyCertInfo decrypts fullName itself.
            if (savedCertInfo != null && bindCardResultData.certInfo != null) {
                if (!TextUtils.isEmpty(savedCertInfo.certNum)) {
                    bindCardResultData.certInfo.certNum = DesUtil.decrypt(savedCertInfo.certNum, "DES_KEY_PLACEHOLDER");
                }
                if (!TextUtils.isEmpty(savedCertInfo.fullName)) {
                    bindCardResultData.certInfo.fullName = savedCertInfo.fullName;
                }
            }
            applyCertInfo(bindCardResultData.certInfo);
            applyCertNumInput(bindCardResultData.certInfo);
            // Passing null makes applyPhoneInput do nothing, so the mobile input keeps its layout
            // state.
            applyPhoneInput(null);
            this.focusNameField();
            fullLayout.setOnClickListener(new ScrollViewClickListener(this));
            scrollView.setOnClickListener(new ScrollViewClickListener(this));
            topView.setOnClickListener(new ScrollViewClickListener(this));
        }
    }

    public void focusNameField() {
        // When getEdit returns null, both the focus request and the blink timer are skipped.
        if (this.fullNameInput.getEdit() != null) {
            this.fullNameInput.getEdit().requestFocus();
            startCursorBlink();
        }
    }

    private CountDownTimer countDownTimer = null;

    public void startCursorBlink() {
        // The timer is built with this fragment, 500 and 500, and started at once; the field keeps
        // only the latest timer.
        countDownTimer = new ResendCountDownTimer(this,500, 500);
        countDownTimer.start();
    }

    public void showSoftKeyboard() {
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline to show the input method.
        InputMethodManager manager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(this.fullNameInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 提交认证表单
     */
    final void submitVerify() {
        AuthVerifyParam verifyParam = new AuthVerifyParam();

        // savedCertInfo holds a DES copy for refilling the page, separate from the EncryptTool
        // copy that is sent.
        savedCertInfo = new CertInfo();
        savedCertInfo.certNum = DesUtil.encrypt(idCardInput.getRawText(), "DES_KEY_PLACEHOLDER");
        savedCertInfo.certType = this.certTypeInput.getCertType();
        // If getText returns null, fullName stays null in both copies.
        if (this.nameInput.getText() != null)
            savedCertInfo.fullName = DesUtil.encrypt(nameInput.getText().toString(), "DES_KEY_PLACEHOLDER");

        CertInfo certInfo = new CertInfo();
        certInfo.certNum = EncryptTool.encryptStr(idCardInput.getRawText());
        certInfo.certType = certTypeInput.getCertType();
        if (nameInput.getText() != null)
            certInfo.fullName = (EncryptTool.encryptStr(nameInput.getText().toString()));

        // The sent, EncryptTool-encrypted values are also kept in the shared uiData.certInfo.
        uiData.certInfo = certInfo;
        verifyParam.certNum = certInfo.certNum;
        verifyParam.certType = certInfo.certType;
        verifyParam.fullName = certInfo.fullName;

        // The default credit id is set only when both the static flag is true and user card info
        // exists; otherwise the field is left unset.
        if (uiData.userCardInfo != null && useDefaultCredit) {
            verifyParam.defaultCreditId = uiData.userCardInfo.defaultCreditId;
        }

        verifyParam.token = JDPayCode.getToken();
        this.requestVerify(verifyParam);
    }


    /**
     * 绑定用户认证信息
     *
     * @param certInfo
     */
    private void applyCertInfo(CertInfo certInfo) {
        if (certInfo != null) {
            // When isShowCertInfo is false, the whole name group is hidden and the edit-state
            // setup and event 3A02 are skipped.
            if (!certInfo.isShowCertInfo) {
                this.nameGroup.setVisibility(View.GONE);
            } else {
                // A masked name is set even when it decrypts to empty. For an unmasked name, an
                // empty decryption leaves whatever the field already holds.
                if (certInfo.isNameMask) {
                    fullNameInput.setText(DesUtil.decrypt(certInfo.fullName, "DES_KEY_PLACEHOLDER"));
                } else {
                    if (!TextUtils.isEmpty(DesUtil.decrypt(certInfo.fullName, "DES_KEY_PLACEHOLDER"))) {
                        fullNameInput.setText(DesUtil.decrypt(certInfo.fullName, "DES_KEY_PLACEHOLDER"));
                    }
                }
                // The flag that controls editing depends on the mask state: masked names use
                // isEditNameMask, unmasked ones use isEditFullName. Example: isNameMask true,
                // isEditNameMask false and isEditFullName true give a disabled, grey field.
                if ((certInfo.isNameMask && certInfo.isEditNameMask)
                        || (!certInfo.isNameMask && certInfo.isEditFullName)) {
                    fullNameInput.setEnabled(true);
                    // Only certlevel "2" attaches nameTextWatcher, a BindCardDataModel on this
                    // fragment.
                    if ("2".equals(certInfo.certlevel)) {
                        fullNameInput.addTextChangedListener(this.nameTextWatcher);
                    }
                    nextButton.observer(fullNameInput);
                } else {
                    this.fullNameInput.setTextColor(hostActivity.getResources().getColor(R.color.jdpay_txt_secondary));
                    this.fullNameInput.setEnabled(false);
                }
                JDPayBury.onEvent("3A02");
            }
        }
    }

    private void setupKeyboard() {
        keyboard.bindActivity(this.hostActivity);
        keyboard.setNeedAnim(false);
        keyboard.setOnKeyBordFinishLisener(new KeyboardEnterListener(this));
    }

    private void setTitle(String title) {
        titleBar.getTitleText().setText(title);
        titleBar.getBackButton().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getBackButton().setVisibility(View.VISIBLE);
        titleBar.getBackButton().setOnClickListener(new BackClickListener(this));
        // The bar is handed to the activity only after the back button is configured and wired.
        hostActivity.setTitleBar(titleBar);
    }

    private void setDefaultCertType(String certType) {
        // The drop list always uses bindCardResult.certInfo's type list and defaultCertType, not
        // the argument; only the label shown depends on certType. This requires
        // bindCardResult.certInfo to be non-null, which bindCardPage checks before calling.
        this.certTypeInput.setDropListData(this.uiData.bindCardResult.certInfo.certTypeList, this.uiData.bindCardResult.certInfo.defaultCertType, keyboard, certNumInput);
        if (!TextUtils.isEmpty(certType)) {
            this.certTypeInput.setCertTypeStr(CertTypeInfo.getCertTypeDescFromType(certType));
        } else {
            this.certTypeInput.setCertTypeStr(CertTypeInfo.getCertTypeDescFromType("ID"));
        }
        // This only enables the input; when isEditCertType is false, the input keeps the enabled
        // state it already had.
        if (this.uiData.bindCardResult.certInfo.isEditCertType) {
            this.certTypeInput.setEnabled(true);
        }
        this.certTypeInput.setVisibility(View.VISIBLE);
        JDPayBury.onEvent("3A03");
    }


    /**
     * 设置证件号输入框
     *
     * @param certInfo
     */
    private void applyCertNumInput(CertInfo certInfo) {
        if (certInfo == null) {
            return;
        }
        List<CertTypeInfo> certTypeInfoList = certInfo.certTypeList;
        // Only a list holding exactly one type, ID, gives the ID label, an 18-character limit and
        // the ID keyboard mode. Any other list, including a null or empty one, uses the general
        // CERT mode.
        if (certTypeInfoList != null && certTypeInfoList.size() == 1 && "ID".equals(certTypeInfoList.get(0).getCertType())) {
            certNumInput.setKeyText(hostActivity.getResources().getString(R.string.input_key_idcard));
            certNumInput.setMaxLength(18);
            keyboard.bindEdit(certNumInput.getEdit(), KeyboardHelper.KeyboardEditCallback.ID_CARD);
        } else {
            keyboard.bindEdit(this.certNumInput.getEdit(), KeyboardHelper.KeyboardEditCallback.CERT);
        }
        // defaultCertType is never empty here when bindCardPage filled it, because bindCardPage
        // replaces an empty value with ID.
        certNumInput.setCertType(certInfo.defaultCertType, hostActivity, keyboard);
        // When the number is shown, the text is set even if it is null or empty. When hidden, the
        // text is set only if non-empty. So the flag only decides whether an empty value
        // overwrites the field.
        if (certInfo.isShowCertNum) {
            certNumInput.setText(certInfo.certNum);
        } else {
            if (!TextUtils.isEmpty(certInfo.certNum)) {
                certNumInput.setText(certInfo.certNum);
            }
        }
        // Both flags must be true for editing; whenever isShowCertNum is false, the field is
        // disabled and grey.
        if (certInfo.isShowCertNum && certInfo.isEditCertNum) {
            //可编辑
            certNumInput.setEnabled(true);
            nextButton.observer(certNumInput);
        } else {
            certNumInput.setEnabled(false);
            certNumInput.setTextColor(hostActivity.getResources().getColor(R.color.jdpay_txt_secondary));
        }
        JDPayBury.onEvent("3A04");
    }

    /**
     * 初始化手机号码输入框
     *
     * @param holder
     */
    private void applyPhoneInput(PlaceholderHolder holder) {
        // Only a non-null holder sets up the mobile field, and bindCardPage passes null.
        if (holder != null) {
            mobileInput.setShowTipStatus(true);
            mobileInput.setDialogTipEnable(true);
            mobileInput.setVisibility(View.VISIBLE);
            if (mobileInput.getEdit() != null)
                keyboard.bindEdit(mobileInput.getEdit(), KeyboardHelper.KeyboardEditCallback.MOBILE);
            mobileInput.setOnFocusChangeListener(new ScrollOnFocusListener(this));
        }
    }


    /**
     *绑定ScrollView
     */
    private void bindScrollProcessors() {
        // Only certNumInput gets scroll handling, and it is tied to the next button.
        bindScrollProcessor(this.certNumInput,this.nextButton);
    }

    private void bindScrollProcessor(CPXInput input, View processButton) {
        if (input == null || processButton == null) {
            return;
        }
        input.setParentScrollProcessor(new EditScrollCallback(this,processButton));
    }


    @Override
    protected boolean onBackPressed() {
        JDPayBury.onEvent("3A01");
        return false;
    }


    /**
     * 清除用户输入
     */
    public void clearBankCardInput() {
        // Clears the card number, focuses its input and points the secure keyboard at that edit.
        bankCardInput.getEdit().setText("");
        bankCardInput.requestFocus();
        keyboard.attachEditText(bankCardInput.getEdit());
    }


    /**
     * 显示安全键盘布局
     */
    public void hideKeyboard() {
        keyboard.show();
    }

    /**
     * 展示提示对话框
     */
    public void showCancelDialog() {
        CPDialog dialog = new CPDialog(hostActivity);
        dialog.setMessage(hostActivity.getResources().getString(R.string.jdpay_card_info_fragment_tips));
        dialog.setPositiveButton(hostActivity.getResources().getString(R.string.jdpay_small_free_risk_erro_close),
                new DismissDialogClickListener(this, dialog));
        dialog.show();
    }

    public void showVerifyError(String message, PayResultControl control) {
        // A non-empty message with no control list shows a toast. A non-empty control list records
        // 3B and shows PayNewErrorDialog, whatever the message. An empty message with no control
        // list shows nothing.
        if (!TextUtils.isEmpty(message) && (control == null || CollectionUtils.isEmpty(control.controlList))) {
            ToastUtil2.makeText(message).show();
        } else if (control != null && !CollectionUtils.isEmpty(control.controlList)) {
            JDPayBury.onEvent("3B");
            PayNewErrorDialog dialog = new PayNewErrorDialog(hostActivity);
            dialog.setControlListner(new ErrorDialogListener(this, dialog));
            ((JDPayCertActivity) hostActivity).showErrorDialog(message, control, dialog);
        }
    }

    /**
     * 发送认证请求
     */
    private void requestVerify(AuthVerifyParam verifyParam) {
        // Each request uses a new CertService, and the result goes to a VerifyResultHandler
        // holding this fragment.
        CertService service = new CertService(hostActivity);
        service.authVerify(verifyParam, new VerifyResultHandler(this));
    }

    /**
     * 持卡人信息文本监听器
     */
    private final TextWatcher nameTextWatcher =new BindCardDataModel(this);
}
