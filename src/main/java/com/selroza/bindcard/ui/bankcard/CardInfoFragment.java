/*
 * Drives the card-binding form as the view half of CardBindContract: a presenter set through
 * setPresenter calls goToNextStep with a CardInfoModel, and this class then looks up every widget
 * and fills each section. CertInfo and BankCardInfo flags decide which rows are hidden, read-only
 * or editable and watched by the Next button. Submitting saves the cert and phone values to the
 * presenter and then calls onNext. buildBankCardInfo turns the visible rows into a BankCardInfo
 * holding only changed or required values and caches it for the expiry row. Helper listeners in
 * the same package read package-private fields such as presenter, nextButton, certNumInput and
 * phoneInput, so those fields must stay visible to the package.
 */
package com.selroza.bindcard.ui.bankcard;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.core.ui.CPFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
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
import com.jd.pay.jdpaysdk.widget.picker.YearMonthPicker;
import com.jd.pay.jdpaysdk.widget.picker.ValidDatePicker;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.BankCardType;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.JDPCertTypeInfo;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;
import com.selroza.bindcard.widget.input.JDPCertNumInput;
import com.selroza.bindcard.widget.input.JDPCertTypeInput;
import com.branorio.common.bury.autobury.JDPayBury;

import java.util.List;

public class CardInfoFragment extends CPFragment implements CardBindContract.CardBindView {
    private LinearLayout cardNumLayout;
    private RelativeLayout validDateLayout;
    private LinearLayout cvvLayout;
    private LinearLayout certTypeLayout;
    private RelativeLayout certLayout;
    private LinearLayout nameLayout;
    private LinearLayout fullLayout;
    private LinearLayout topView;
    private LinearLayout promotionFrame;
    JDPayScrollView scrollView;
    private View rootView;
    private CPImageView cardNumTipImg;
    /**
     * Holds the last result of buildBankCardInfo; setValidDateInfo falls back to its month and
     * year when the model's card info has no validMonth.
     */
    private BankCardInfo cachedCardInfo;

    /**
     * A single shared security keyboard; each input that needs it is bound with a NUMBER, IDCARD
     * or FULL layout in its set...Info method.
     */
    CPSecurityKeyBoard keyboard;
    /**
     * Editable inputs are registered on it through observer(); KeyBoardFinishListener clicks it
     * only while it is enabled.
     */
    CPButton nextButton;

    private CPXInput promotionText;
    private CPXInput cardTypeInput;
    private CPBankCardInput bankCardInput;
    CPValidDateInput validDateInput;
    CPCVVInput cvvInput;
    private JDPCertTypeInput certTypeInput;
    JDPCertNumInput certNumInput;
    private CPNameInput nameInput;
    CPPhoneInput phoneInput;
    private CPTitleBar titleBar;

    private CPTextView bankProtocolView;
    private CPTextView addCardProtocolView;
    private TextView commonTipView;
    private ValidDatePicker datePicker;
    /**
     * Can be null; every use in this class checks for null before calling it.
     */
    CardBindContract.CardBindPresenterContract presenter;

    /**
     * Package-private so that IdCardTipListener and the setup code can toggle it; it is null until
     * goToNextStep runs.
     */
    View idCardTipImg;
    View validDateTipImg;

    /**
     * Created when the fragment is constructed, before any view exists; it is attached to the cert
     * number input only when that number is masked and editable.
     */
    private CPXInput.TextChangeListener certNumListener = new IdCardTipListener(this);

    /**
     * Attached to the expiry input only when the expiry row is shown.
     */
    private CPXInput.TextChangeListener validDateListener = new ValidDateTextListener(this);

    /**
     * Given to each ValidDatePicker that setValidDateInfo creates.
     */
    private YearMonthPicker.OnPickListener pickerListener = new ExpiryPickerListener(this);


    /**
     * The Bundle stays empty; all screen data arrives later through goToNextStep rather than
     * through arguments.
     */
    public static CardInfoFragment newInstance() {
        Bundle args = new Bundle();

        CardInfoFragment fragment = new CardInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflation happens here; widgets are looked up in goToNextStep, so any method that
        // touches a widget before that call finds null fields.
        rootView = inflater.inflate(R.layout.jdpay_common_cardinfo_fragment, container, false);

        JDPayBury.onEvent("4D");
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter may not be set yet when the fragment first resumes.
        if (presenter != null) {
            presenter.onViewResume();
        }
    }


    @Override
    public void showLoading() {
        // Wires the click on the card number tip icon; cardNumTipImg is null until goToNextStep
        // has run.
        cardNumTipImg.setOnClickListener(new CardNumTipClickListener(this));
    }

    @Override
    public void hideLoading() {
        // Wires the Next button to NextClickListener; nextButton is null until goToNextStep has
        // run.
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    /**
     * 提交用户的信息
     */
    final void submitInfo() {

        // The cert and phone values are saved first, then empty rows are scanned, then onNext
        // runs; each presenter step is skipped when no presenter is set.
        if (presenter != null) {
            presenter.saveCertInfo(certNumInput.getCertType(), certNumInput.getCertNum());
            presenter.savePhone(phoneInput.getPhoneNumber());
        }

        collectEmptyFields();

        if (presenter != null) {
            presenter.onNext();
        }
    }

    @Override
    public void goToNextStep(CardInfoModel model) {

        // Every view field is assigned here, so this must run before any other method that reads a
        // widget.
        scrollView = (JDPayScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview);
        fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_full_layout);
        topView = (LinearLayout) rootView.findViewById(R.id.top_view);

        keyboard = (CPSecurityKeyBoard) rootView.findViewById(R.id.jdpay_security_keyboard);
        nextButton = (CPButton) rootView.findViewById(R.id.btn_next);
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_verify_cardinfo_bin_title);
        commonTipView = (TextView) rootView.findViewById(R.id.jdpay_common_tip);
        Drawable tipDrawable = getResources().getDrawable(R.drawable.cert_tip);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is sized
        // here to 26 by 26 pixels.
        tipDrawable.setBounds(0, 0, 26, 26);
        commonTipView.setCompoundDrawables(tipDrawable, null, null, null);
        cardTypeInput = (CPXInput) rootView.findViewById(R.id.jdpay_input_cardtype);

        promotionFrame = (LinearLayout) rootView.findViewById(R.id.jdpay_promation_frame);
        promotionText = (CPXInput) rootView.findViewById(R.id.jdpay_promation_txt);
        cardNumLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_cardinfo_cardnum_layout);
        bankCardInput = (CPBankCardInput) rootView.findViewById(R.id.jdpay_cardinfo_cardnum);
        cardNumTipImg = (CPImageView) rootView.findViewById(R.id.jdpay_input_counter_cardnum_tip_img);
        validDateLayout = (RelativeLayout) rootView.findViewById(R.id.jdpay_valid_date_layout);
        validDateInput = (CPValidDateInput) rootView.findViewById(R.id.jdpay_input_validdata);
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

        addCardProtocolView = (CPTextView) rootView.findViewById(R.id.jdpay_addbankcard_protocol_url);
        bankProtocolView = (CPTextView) rootView.findViewById(R.id.jdpay_bank_protocol_url);

        mActivity.setScrollView((ScrollView) rootView.findViewById(R.id.jdpay_cardinfo_scrollview));

        BankCardInfo cardInfo = model.getBankCardInfo();
        CertInfo certInfo = model.getCertInfo();
        // The keyboard is bound to the activity before the section setters call bindEdit on it,
        // and nextButton has already been looked up for their observer calls.
        initKeyboard();
        setTitle(model.getCardNumber());
        setCommonTip(cardInfo.commonTip);
        setBankNameInfo(cardInfo);
        setPromotionInfo(cardInfo);
        setCardNumInfo(certInfo, cardInfo);
        setValidDateInfo(cardInfo);
        setCvvInfo(cardInfo);
        setCertTypeInfo(certInfo);
        setCertNumInfo(model);
        setNameInfo(certInfo);
        setPhoneInfo(model);
        setProtocols(cardInfo);
        setNextButtonText(model.getCardPhone());
        // Runs after every input has been looked up and configured, so each scroll link points at
        // a real view.
        setupScrollLinks();
        if (presenter != null) {
            // The presenter hears about the finished setup only after every section is filled.
            presenter.onInitFinished();
        }
        fullLayout.setOnClickListener(new FullLayoutClickListener(this));
        scrollView.setOnScrollListener(new CardInfoScrollListener(this));

        topView.setOnClickListener(new TopViewClickListener(this));
    }

    @Override
    public void setPresenter(CardBindContract.CardBindPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        startView();
    }

    @Override
    public boolean validate(String tip) {
        return validateMessage(tip);
    }

    @Override
    public boolean isEnabled() {
        // Reports whether the fragment is attached to an activity, not whether any widget is
        // enabled.
        return isAdded();
    }

    @Override
    public void showVerifyError(String showMessage, ControlInfo controlInfo) {

        String msg = showMessage;
        // A non-empty message with a null or empty control list becomes a toast. Any non-empty
        // control list opens the error dialog, even with an empty message. An empty message with
        // no controls shows nothing.
        if (!TextUtils.isEmpty(msg) && (controlInfo == null || CollectionUtils.isEmpty(controlInfo.controlList))) {
            ToastUtil2.makeText(msg).show();
        } else if (controlInfo != null && !CollectionUtils.isEmpty(controlInfo.controlList)) {

            PayNewErrorDialog dialog = new PayNewErrorDialog(mActivity);
            dialog.setControlListner(new ErrorControlListener(this, controlInfo));
            // This cast needs the host to be JDPayBindCardActivity; any other activity throws
            // ClassCastException here.
            JDPayBindCardActivity activity = (JDPayBindCardActivity) mActivity;
            activity.showControlError(msg, controlInfo, dialog);
        }
    }

    @Override
    public CPActivity getCPActivity() {
        return getBaseActivity();
    }

    @Override
    protected boolean interceptBackPress() {

        JDPayBury.onEvent("4D01");
        // Event 4D01 is recorded on every back press. The method returns false when there is no
        // presenter and otherwise returns whatever the presenter decides.
        return presenter == null ? false : presenter.onBackPressed();
    }


    private void setCommonTip(String tip) {

        if (TextUtils.isEmpty(tip)) {
            // A null or empty tip hides the whole tip line, including its icon.
            commonTipView.setVisibility(View.GONE);
        } else {
            commonTipView.setText(tip);
            commonTipView.setVisibility(View.VISIBLE);
        }
    }

    private void setNextButtonText(String text) {
        nextButton.setText(text);
    }


    private void initKeyboard() {

        keyboard.bindActivity(mActivity);
        keyboard.setNeedAnim(false);
        // Finishing input on the keyboard clicks Next through KeyBoardFinishListener.
        keyboard.setOnKeyBordFinishLisener(new KeyBoardFinishListener(this));


    }

    private void setProtocols(final BankCardInfo cardInfo) {


        // Each link is shown only when its name is set. The URL is checked on tap, so a named link
        // without a URL shows but does nothing.
        if (TextUtils.isEmpty(cardInfo.protocolName)) {
            addCardProtocolView.setVisibility(View.GONE);
        } else {
            addCardProtocolView.setText(cardInfo.protocolName);
            addCardProtocolView.setOnClickListener(new CardProtocolClickListener(this, cardInfo));
        }
        if (TextUtils.isEmpty(cardInfo.bankProtocolName)) {
            bankProtocolView.setVisibility(View.GONE);
        } else {
            bankProtocolView.setText(cardInfo.bankProtocolName);
            bankProtocolView.setOnClickListener(new BankProtocolClickListener(this, cardInfo));
        }
    }

    private void setPhoneInfo(CardInfoModel model) {

        BankCardInfo cardInfo = model.getBankCardInfo();
        // The origin mobile always comes from the model; the card info's telephone, when present,
        // becomes the visible text.
        phoneInput.setOriginMobile(model.getTelephone());
        if (!TextUtils.isEmpty(cardInfo.telephone)) {
            phoneInput.setText(cardInfo.telephone);
        }
        phoneInput.setShowTipStatus(true);//是否支持弹窗
        if (presenter != null) {
            presenter.setPhoneInput(phoneInput);
        }
        phoneInput.setDialogTipEnable(true);
        phoneInput.setVisibility(View.VISIBLE);
        // The phone is always shown and always uses the numeric keyboard layout.
        keyboard.bindEdit(phoneInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);
        nextButton.observer(phoneInput);
        JDPayBury.onEvent("4D02");
    }

    private void setCertTypeInfo(CertInfo certInfo) {

        // The default type is set even when the row is hidden, because buildBankCardInfo always
        // reads certTypeInput.getCertType().
        certTypeInput.setCertTypeStr(certInfo.defaultCertType);
        if (!certInfo.isShowCertType) {
            certTypeLayout.setVisibility(View.GONE);
        } else {
            if (!certInfo.isEditCertType) {
                certTypeInput.setEnabled(false);
            } else {
                // Only an editable type row gets the drop-down list, together with the keyboard
                // and the cert number input.
                certTypeInput.setDropListData(certInfo.certTypeList, certInfo.defaultCertType, keyboard, certNumInput);
            }

        }
    }

    private void setCertNumInfo(CardInfoModel model) {
        CertInfo certInfo = model.getCertInfo();
        if (!certInfo.isShowCertNumMask) {
            certLayout.setVisibility(View.GONE);
        } else {
            // certTypeList must be non-null whenever the cert number row is shown.
            List<JDPCertTypeInfo> certList = certInfo.certTypeList;

            // For example, a list whose only entry has type "ID" gets the ID card key label, an
            // 18-character limit and the IDCARD keyboard. Two entries, or one entry of another
            // type, get the FULL keyboard.
            if (certList.size() == 1 && "ID".equals(certList.get(0).getCertType())) {
                certNumInput.setKeyText(mActivity.getResources().getString(R.string.input_key_idcard));
                certNumInput.setMaxLength(18);
                keyboard.bindEdit(certNumInput.getEdit(), KeyboardHelper.KeyboardEditCallback.IDCARD);
            } else {
                keyboard.bindEdit(certNumInput.getEdit(), KeyboardHelper.KeyboardEditCallback.FULL);
            }
            certNumInput.setCertType(certInfo.defaultCertType, mActivity, keyboard);
            certNumInput.setShowTipStatus(true);//是否支持弹窗
            certNumInput.setDialogTipEnable(true);
            // A masked number shows certNumMask; an unmasked one shows certNum only when it is
            // present. Either way, the origin text is the model's masked number.
            if (certInfo.isCertNumMask) {
                certNumInput.setText(certInfo.certNumMask);
                certNumInput.setOriginText(model.getMaskedCertNum());
            } else {
                if (!TextUtils.isEmpty(certInfo.certNum)) {
                    certNumInput.setText(certInfo.certNum);
                    certNumInput.setOriginText(model.getMaskedCertNum());
                }
            }

            // Only a masked number that may be edited stays editable, is watched by Next and gets
            // the tip listener. Otherwise the field is read-only, grey and its tip icon is hidden.
            if (certInfo.isCertNumMask && certInfo.isEditCertNumMask) {
                certNumInput.setEnabled(true);
                nextButton.observer(certNumInput);
                certNumInput.setTextChangeListener(certNumListener);
            } else {
                certNumInput.setEnabled(false);
                idCardTipImg.setVisibility(View.GONE);
                certNumInput.setTextColor(mActivity.getResources().getColor(R.color.jdpay_txt_secondary));
            }

            // The click listener is set in both cases, but a GONE icon receives no taps.
            idCardTipImg.setOnClickListener(new IdCardTipClickListener(this));
        }
    }

    private void setCvvInfo(BankCardInfo cardInfo) {

        String cardType = cardInfo.bankCardType;
        // The CVV row shows only for a non-null credit card type with isCVV set; otherwise the row
        // is hidden and cvv2 is left out of buildBankCardInfo.
        if (cardType == null || !BankCardType.isCreditCard(cardType) || !cardInfo.isCVV) {
            cvvLayout.setVisibility(View.GONE);
        } else {
            cvvInput.setShowTipStatus(true);
            cvvInput.setDialogTipEnable(true);
            // The keyboard is bound only when the input has an edit field.
            if (cvvInput.getEdit() != null) {
                keyboard.bindEdit(cvvInput.getEdit(), KeyboardHelper.KeyboardEditCallback.NUMBER);
            }
            nextButton.observer(cvvInput);
            if (presenter != null) {
                presenter.setCvvInput(cvvInput);
            }
        }
    }

    private void setValidDateInfo(BankCardInfo cardInfo) {

        String cardType = cardInfo.bankCardType;
        // The row is hidden unless the card is a credit card type and isValidate is set.
        if (!BankCardType.isCreditCard(cardType) || !cardInfo.isValidate) {
            validDateLayout.setVisibility(View.GONE);
        } else {
            validDateInput.setDialogTipEnable(true);
            nextButton.observer(validDateInput);
            if (cardInfo.validMonth != null) {
                // For example, validMonth "08" and validYear "27" show as "08/27".
                validDateInput.setText(cardInfo.validMonth + "/" + cardInfo.validYear);
            } else {
                if (cachedCardInfo != null) {
                    validDateInput.setText(cachedCardInfo.validMonth + "/" + cachedCardInfo.validYear);
                }
            }

            validDateInput.setTextChangeListener(validDateListener);
            // A new picker is created and bound to the edit field each time this runs.
            datePicker = new ValidDatePicker(mActivity, pickerListener);
            datePicker.bindEditText(validDateInput.getEdit());
            // If the year is still empty after filling, a simulated tap on the edit field the
            // picker was just bound to starts input right away.
            if (TextUtils.isEmpty(validDateInput.getYear())) {
                validDateInput.getEdit().performClick();
            }
            validDateTipImg.setVisibility(View.VISIBLE);
            validDateTipImg.setOnClickListener(new ValidDateTipClickListener(this));
        }
    }

    private void setCardNumInfo(CertInfo certInfo, BankCardInfo cardInfo) {

        if (!certInfo.isShowCardNo) {
            cardNumLayout.setVisibility(View.GONE);
        } else {
            // The number is always read-only and grey; isBankCardMask only chooses between the
            // masked and the full text.
            if (certInfo.isBankCardMask) {
                bankCardInput.setText(cardInfo.bankCardNumMask);
            } else {
                bankCardInput.setText(cardInfo.bankCardNum);
            }
            bankCardInput.setKeyText(mActivity.getResources().getString(R.string.jdpay_counter_card_num_key));
            bankCardInput.setEnabled(false);
            if (certInfo.isEditCardNo) {
                // The tip icon's click is wired separately in showLoading.
                cardNumTipImg.setVisibility(View.VISIBLE);
            } else {
                cardNumTipImg.setVisibility(View.GONE);
            }
            bankCardInput.setTextColor(mActivity.getResources().getColor(R.color.jdpay_txt_secondary));
        }
    }

    private void setBankNameInfo(BankCardInfo cardInfo) {
        cardTypeInput.setText(cardInfo.bankName);
        cardTypeInput.setEnabled(false);
        cardTypeInput.setTextColor(mActivity.getResources().getColor(R.color.jdpay_txt_secondary));
    }

    private void setPromotionInfo(BankCardInfo cardInfo) {
        // The promotion text is always read-only; an empty description hides its whole frame.
        promotionText.setEnabled(false);
        if (TextUtils.isEmpty(cardInfo.bankDiscountDesc)) {
            promotionFrame.setVisibility(View.GONE);
        } else {
            promotionText.setText(cardInfo.bankDiscountDesc);
            promotionText.setTextColor(mActivity.getResources().getColor(R.color.red));
            promotionFrame.setVisibility(View.VISIBLE);
        }
    }

    private void setTitle(String title) {

        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        // The back icon uses BackClickListener, and the configured bar is then handed to the
        // activity.
        titleBar.getTitleLeftImg().setOnClickListener(new BackClickListener(this));
        mActivity.setTitleBar(titleBar);

    }

    private void setNameInfo(CertInfo certInfo) {

        if (!certInfo.isShowNameMask) {
            nameLayout.setVisibility(View.GONE);
        } else {
            nameInput.setShowTipStatus(true);//是否支持弹窗
            nameInput.setDialogTipEnable(true);
            if (nameInput.getEdit() != null) {
                keyboard.bindEdit(nameInput.getEdit(), KeyboardHelper.KeyboardEditCallback.FULL);
            }
            if (certInfo.isNameMask) {
                nameInput.setText(certInfo.nameMask);
            } else {
                if (!TextUtils.isEmpty(certInfo.fullName)) {
                    nameInput.setText(certInfo.fullName);
                }
            }

            // The name is editable when it is masked with isEditNameMask set, or unmasked with
            // isEditFullName set; only an editable name is watched by Next. The grey text color is
            // applied in every case.
            if (certInfo.isNameMask && certInfo.isEditNameMask) {
                nameInput.setEnabled(true);
                nextButton.observer(nameInput);
            } else if (!certInfo.isNameMask && certInfo.isEditFullName) {
                nameInput.setEnabled(true);
                nextButton.observer(nameInput);
            } else {
                nameInput.setEnabled(false);
            }
            nameInput.setTextColor(mActivity.getResources().getColor(R.color.jdpay_txt_secondary));
        }
    }

    private void setupScrollLinks() {

        // Each input gets an InputScrollProcessor pointing at the view after it: expiry to the CVV
        // row, CVV to the cert row, cert number to the phone, and phone to Next. A null input is
        // skipped.
        linkInputToScroll(validDateInput, cvvLayout);
        linkInputToScroll(cvvInput, certLayout);
        linkInputToScroll(certNumInput, phoneInput);
        linkInputToScroll(phoneInput, nextButton);
    }

    private void linkInputToScroll(CPXInput input, View nextInput) {
        if (input != null) {
            input.setParentScrollProcessor(new InputScrollProcessor(this, nextInput));
        }
    }

    @Override
    public BankCardInfo buildBankCardInfo(CardInfoModel model) {

        CertInfo mCertInfo = model.getCertInfo();
        BankCardInfo mCardInfo = model.getBankCardInfo();
        CertInfo certInfo = new CertInfo();
        certInfo.certType = certTypeInput.getCertType();
        // The cert number is sent only when its row is visible, masked-number editing is allowed
        // and the model reports a change; otherwise certNum stays null.
        if (certLayout.getVisibility() == View.VISIBLE
                && mCertInfo.isEditCertNumMask
                && model.isCertNumChanged(certNumInput.getCertNum())) {
            certInfo.certNum = certNumInput.getCertNum();
        }

        // A holder name from the model wins. Otherwise a visible name row contributes its text
        // only when it is editable and differs from the prefilled mask or full name. For example,
        // if the mask is shown and editable but left as is, fullName stays null.
        if (!TextUtils.isEmpty(model.getHolderName())) {
            certInfo.fullName = model.getHolderName();
        } else {
            if (nameLayout.getVisibility() == View.VISIBLE) {

                if (mCertInfo.isNameMask) {
                    if (mCertInfo.isEditNameMask && !nameInput.getText().equals(mCertInfo.nameMask)) {
                        certInfo.fullName = nameInput.getText();
                    }
                }
                if (!mCertInfo.isNameMask && mCertInfo.isEditFullName && !nameInput.getText().equals(mCertInfo.fullName)) {
                    certInfo.fullName = nameInput.getText();
                }
            }
        }
        BankCardInfo cardInfo = new BankCardInfo();
        cardInfo.certInfo = certInfo;
        // The phone is sent only when the model reports it changed.
        if (model.isTelephoneChanged(phoneInput.getPhoneNumber())) {
            cardInfo.telephone = phoneInput.getPhoneNumber();
        }
        // Hidden rows leave their fields null, so expiry and CVV are sent only for rows that were
        // shown.
        if (validDateLayout.getVisibility() == View.VISIBLE) {
            cardInfo.validYear = validDateInput.getYear();
            cardInfo.validMonth = validDateInput.getMonth();
        }
        if (cvvLayout.getVisibility() == View.VISIBLE) {
            cardInfo.cvv2 = cvvInput.getText();
        }
        // When the model's getCertNumber() is non-empty, it becomes bankCardNum, and the bank code
        // and card type are copied from the model's card info.
        if (!TextUtils.isEmpty(model.getCertNumber())) {
            cardInfo.bankCardNum = model.getCertNumber();
            cardInfo.bankCodeEn = mCardInfo.bankCodeEn;
            cardInfo.bankCardType = mCardInfo.bankCardType;
        }

        // This result is cached so that a later setValidDateInfo can refill the expiry date from
        // it.
        cachedCardInfo = cardInfo;
        return cardInfo;
    }

    // Marks each visible field that is still empty; the result is not used further.
    public void collectEmptyFields() {

        StringBuffer sb = new StringBuffer();
        // Each check looks at the input's own visibility flag, not at the row layout around it.
        if (cardTypeInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(cardTypeInput.getText())) {
            sb.append(",");
        }
        if (bankCardInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(bankCardInput.getCardNumber())) {
            sb.append(",");
        }
        if (validDateInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(validDateInput.getYear() + validDateInput.getMonth())) {
            sb.append(",");
        }
        if (cvvInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(cvvInput.getText())) {
            sb.append(",");
        }
        if (certTypeInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(certTypeInput.getCertType())) {
            sb.append(",");
        }
        if (certNumInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(certNumInput.getText())) {
            sb.append(",");
        }
        if (nameInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(nameInput.getText())) {
            sb.append(",");
        }
        if (phoneInput.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(phoneInput.getText())) {
        }
    }

    @Override
    public void onFinishPage() {
        // Focus goes to the first usable field in form order: card number, expiry, CVV, cert
        // number, name, then phone. Each field needs its row and input to be VISIBLE and the input
        // to be enabled. For example, with no credit card rows and an editable masked cert number,
        // the cert number gets focus.
        if (cardNumLayout.getVisibility() == View.VISIBLE && bankCardInput.getVisibility() == View.VISIBLE && bankCardInput.isEnabled()) {
            bankCardInput.requestFocus();
        } else if (validDateLayout.getVisibility() == View.VISIBLE && validDateInput.getVisibility() == View.VISIBLE && validDateInput.isEnabled()) {
            validDateInput.getEdit().requestFocus();
        } else if (cvvLayout.getVisibility() == View.VISIBLE && cvvInput.getVisibility() == View.VISIBLE && cvvInput.isEnabled()) {
            cvvInput.requestFocus();
        } else if (certLayout.getVisibility() == View.VISIBLE && certNumInput.getVisibility() == View.VISIBLE && certNumInput.isEnabled()) {
            certNumInput.requestFocus();
        } else if (nameLayout.getVisibility() == View.VISIBLE && nameInput.getVisibility() == View.VISIBLE && nameInput.isEnabled()) {
            nameInput.requestFocus();
        } else if (phoneInput.getVisibility() == View.VISIBLE && phoneInput.isEnabled()) {
            phoneInput.requestFocus();
            // Only the phone branch also attaches the security keyboard to the focused field.
            keyboard.attachEditText(phoneInput.getEdit());
        }

    }

    @Override
    public CPFragment getFragmentHost() {
        return this;
    }
}
