/*
 * Screen where the user types a bank card number and, when it is shown, the cardholder name, then
 * submits them. It implements CardInputContract.View2: the attached presenter and the bin request
 * handler call it to fill the screen, show progress, show errors and check whether it is still
 * attached. showCardInfo sets up the title, tip, name field, card field and support-bank link from
 * BindCardData, and binds the security keyboard to the card field. The small listener classes in
 * this package read its package-visible fields to submit, open the browser, hide the keyboard or
 * react to dialogs.
 */
package com.selroza.bindcard.ui.cardinput;

import android.content.Context;
import android.os.Bundle;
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
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.CPTextView;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.CPDialog;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.input.CPBankCardInput;
import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.jd.pay.jdpaysdk.widget.keyboard.KeyboardType;
import com.jd.pay.jdpaysdk.widget.scrollview.JDPayScrollView;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.H5Url;
import com.selroza.bindcard.ui.JDPayBindCardActivity;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;
import com.branorio.common.bury.autobury.JDPayBury;

public class CardInputFragment extends BaseFragment implements CardInputContract.View2 {
    CardInputContract.Presenter presenter;
    private View rootView;
    private LinearLayout fullLayout;
    private CPTitleBar titleBar;
    private CPImageView certImage;
    private TextView tipText;
    CPNameInput nameInput;
    CPSecurityKeyBoard keyboard;
    CPBankCardInput cardInput;
    private LinearLayout nameGroup;
    CPButton nextButton;
    CPTextView supportBankLink;
    /**
     * A single watcher created with the fragment. bindNameField adds it to the name input only
     * when the cert level is "2".
     */
    private final TextWatcher cardNumWatcher = new CardNumWatcher(this);

    private JDPayScrollView scrollView;
    /**
     * resumeSkipped is cleared on every resume. goingToBrowser is set by prepareForBrowser.
     * browserOpening is true only while the support-bank click handler is starting the browser.
     */
    boolean resumeSkipped;
    boolean goingToBrowser;
    boolean browserOpening;


    /**
     * The arguments are an empty Bundle; the screen's content arrives later through showCardInfo.
     */
    public static CardInputFragment newInstance() {
        Bundle args = new Bundle();
        CardInputFragment fragment = new CardInputFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.jdpay_common_cardinput_fragment, container, false);
        // The event is logged each time the view is created, so a recreated view logs it again.
        JDPayBury.onEvent("4C");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears resumeSkipped and then calls the presenter's onComplete. This
        // includes coming back from the support-bank browser page.
        resumeSkipped = false;
        if (presenter != null) {
            presenter.onComplete();
        }
    }

    /**
     * Reads from rootView, so onCreateView must have run first. The tip gets a default text here,
     * which showCardInfo may replace or hide.
     */
    @Override
    public void findViews() {
        scrollView = (JDPayScrollView) rootView.findViewById(R.id.jdpay_scrollview_layout);
        fullLayout = (LinearLayout) rootView.findViewById(R.id.jdpay_full_layout);
        titleBar = (CPTitleBar)rootView.findViewById(R.id.jdpay_verify_cardbin_title);
        certImage = (CPImageView)rootView.findViewById(R.id.img_cert_pageDesc);
        tipText = (TextView)rootView.findViewById(R.id.txt_cert_pageDesc);
        tipText.setText(activity.getString(R.string.jdpay_bind_tip));
        keyboard = (CPSecurityKeyBoard)rootView.findViewById(R.id.jdpay_input_keyboard);
        cardInput = (CPBankCardInput)rootView.findViewById(R.id.jdpay_input_counter_cardnum);
        nameInput = (CPNameInput)rootView.findViewById(R.id.jdpay_caounter_carinput_nameinput);
        nameGroup = (LinearLayout)rootView.findViewById(R.id.jdpay_caounter_carinput_name_group);
        nextButton = (CPButton)rootView.findViewById(R.id.btn_next);
        supportBankLink = (CPTextView)rootView.findViewById(R.id.jdpay_addbankcard_supportbank_url);
    }

    @Override
    public void setupNextButton() {
        nextButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void showCardInfo(BindCardData data) {
        // The keyboard is set up before the card field binds to it. The name input is handed to
        // the presenter before checkCertLevel runs.
        setupTitle(data.getTitle());
        // An image makes the tip visible, but the tipText check below has the last word: an image
        // URL with empty tip text leaves the tip GONE.
        if(!TextUtils.isEmpty(data.imageUrl)) {
            certImage.setImageUrl(data.imageUrl);
            tipText.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(data.tipText)) {
            tipText.setText(data.tipText);
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }
        setupKeyboard();
        bindNameField(data.getCertInfo());
        bindCardNumber(data);
        bindSupportBankLink(data.getH5Url());
        if (presenter != null) {
            presenter.checkCertLevel();
        }
        // Tapping empty space in the layout hides the security keyboard if it is showing.
        fullLayout.setOnClickListener(new KeyboardToggleClickListener(this));
        scrollView.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    public void focusInput() {
        // The name field gets focus, and the keyboard countdown starts, only when that field is
        // shown, enabled and empty. Otherwise the card field gets focus and no countdown starts.
        if (nameInput.isShown() && nameInput.isEnabled() && TextUtils.isEmpty(nameInput.getText())) {
            if (nameInput.getEdit() != null) {
                nameInput.getEdit().requestFocus();
                if (presenter != null) {
                    presenter.startCountDown();
                }
            }
        } else {
            cardInput.requestFocus();
        }
    }

    @Override
    public void showKeyboard() {
        // Always targets the name input's edit box with SHOW_IMPLICIT, whichever field has focus.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(nameInput.getEdit(), InputMethodManager.SHOW_IMPLICIT);
    }

    private void bindSupportBankLink(H5Url h5Url) {
        supportBankLink.setOnClickListener(new SupportBankClickListener(this, h5Url));
    }

    /**
     * Copies the current inputs into the presenter before the browser opens, then sets
     * goingToBrowser.
     */
    final void prepareForBrowser() {
        syncInputsToPresenter();
        goingToBrowser = true;
    }

    final void syncInputsToPresenter() {
        if (presenter != null) {
            // The card number is passed through setCertNum and the name through setFullName.
            presenter.setCertNum(cardInput.getCardNumber());
            presenter.setFullName(nameInput.getText());
        }
    }

    private void bindCardNumber(BindCardData data) {
        final CertInfo certInfo = data.getCertInfo();
        if (!TextUtils.isEmpty(data.getCardHint())) {
            cardInput.setHint(data.getCardHint());
        }
        // A non-empty encrypted card number is decrypted with the fixed key and replaces the
        // field's text.
        if (!TextUtils.isEmpty(certInfo.getEncryptCardNo())) {
            cardInput.getEdit().setText(DesUtil.decrypt(certInfo.getEncryptCardNo(), "DES_KEY_PLACEHOLDER"));
        }
        // Only an editable card number is watched by the next button and attached to the security
        // keyboard. A read-only number disables the field and binds no keyboard.
        if (certInfo.isEditIndexCardNo()) {
            nextButton.observer(cardInput);
            cardInput.setEnabled(true);
            keyboard.bindEdit(cardInput.getEdit(), KeyboardType.CARD_NUMBER);
            keyboard.attachEditText(cardInput.getEdit());
            JDPayBury.onEvent("4C02");
        } else {
            cardInput.setEnabled(false);
        }
    }

    private void bindNameField(CertInfo certInfo) {
        // The presenter receives the name input before the visibility check, so it gets it even
        // when the name group ends up hidden.
        if (presenter != null) {
            presenter.setNameInput(nameInput);
        }
        if (!certInfo.isShowCertInfo) {
            nameGroup.setVisibility(View.GONE);
            return;
        }
        nameInput.setShowTipStatus(true);
        nameInput.setDialogTipEnable(true);
        // The mask takes priority: with isNameMask set, nameMask is shown even when fullName is
        // present.
        if (certInfo.isNameMask) {
            nameInput.setText(certInfo.nameMask);
        } else if (!TextUtils.isEmpty(certInfo.fullName)) {
            nameInput.setText(certInfo.fullName);
        }
        // Each shown value uses its own edit flag: the mask uses isEditNameMask and the full name
        // uses isEditFullName. Example: isNameMask=true, isEditNameMask=false, isEditFullName=true
        // gives a read-only field.
        if ((certInfo.isNameMask && certInfo.isEditNameMask) || (!certInfo.isNameMask && certInfo.isEditFullName)) {
            nameInput.setEnabled(true);
            if( "2".equals(certInfo.certlevel) ) {
                nameInput.addTextChangedListener(cardNumWatcher);
            }
            nextButton.observer(nameInput);
        } else {
            // A read-only name is shown in the secondary text color and is not watched by the next
            // button.
            nameInput.setTextColor(activity.getResources().getColor(R.color.jdpay_txt_secondary));
            nameInput.setEnabled(false);
        }
    }

    private void setupKeyboard() {
        // No animation is used, and the keyboard's finish key is routed to the next button through
        // KeyboardFinishListener.
        keyboard.bindActivity(this.activity);
        keyboard.setNeedAnim(false);
        keyboard.setOnKeyBordFinishLisener(new KeyboardFinishListener(this));
    }

    private void setupTitle(String title) {
        titleBar.getTitleText().setText(title);
        titleBar.getBackImage().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getBackImage().setVisibility(View.VISIBLE);
        titleBar.getBackImage().setOnClickListener(new BackClickListener(this));
        activity.setTitleBar(titleBar);
    }


    /**
     * 相应back事件
     *
     * @return 当前事件是否捕获，true为捕获
     */
    @Override
    protected boolean onBackPressed() {
        JDPayBury.onEvent("4C01");
        // Without a presenter this returns false, so the back event is not captured.
        return presenter != null ? presenter.onBackPressed() : false;
    }

    /**
     * 清除输入框
     */
    @Override
    public void clearCardInput() {
        // After clearing, focus and the security keyboard move back to the card field.
        cardInput.getEdit().setText("");
        cardInput.requestFocus();
        keyboard.attachEditText(cardInput.getEdit());
    }

    @Override
    public void showCancelDialog() {
        // The dialog cannot be cancelled by back or an outside tap. The keyboard is hidden before
        // the dialog shows.
        CPDialog cPDialog = new CPDialog(activity);
        cPDialog.setMessage(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_title));
        cPDialog.setCancelable(false);
        cPDialog.setOkButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_sure), new CancelDialogConfirmListener(this, cPDialog));
        cPDialog.setCancelButton(getResources().getString(R.string.jdpay_pay_combination_by_cancel_dialog_cancel), new CancelDialogCancelListener(this));
        hideKeyboard();
        cPDialog.show();
    }

    @Override
    public void attach(CardInputContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // Ends the busy state started by validate by dismissing the progress.
        dismissProgress();
    }

    public void hideKeyboard() {
        keyboard.hide();
    }

    public void showRiskDialog() {
        CPDialog mDialog = new CPDialog(activity);
        mDialog.setMessage(activity.getResources().getString(R.string.jdpay_card_info_fragment_tips));
        mDialog.setCancelButton(activity.getResources().getString(R.string.jdpay_small_free_risk_erro_close), new DismissClickListener(this, mDialog));
        mDialog.show();
    }

    @Override
    public boolean validate(String message) {
        // Despite its name, this shows progress with the given message and returns showProgress's
        // result.
        return showProgress(message);
    }

    @Override
    public boolean isEnabled() {
        // Reports whether the fragment is attached. Callbacks use it to skip UI work after the
        // fragment has been removed.
        return isAdded();
    }

    @Override
    public void showError(String errorMsg, ControlInfo info) {
        // With no control list, a non-empty message becomes a toast. With a non-empty control
        // list, the dialog is shown whatever the message is. An empty message with no control list
        // shows nothing.
        if (!TextUtils.isEmpty(errorMsg) && (info == null || CollectionUtils.isEmpty(info.controlList))) {
            ToastUtil2.makeText(errorMsg).show();
        } else if (info != null && !CollectionUtils.isEmpty(info.controlList)){
            // Requires the host activity to be a JDPayBindCardActivity, which displays the dialog
            // along with the message and control info.
            PayNewErrorDialog dialog = new PayNewErrorDialog(activity);
            dialog.setControlListner(new ControlErrorListener(this, dialog));
            ((JDPayBindCardActivity)activity).showControlError(errorMsg, info, dialog);
        }
    }

    @Override
    public CPActivity getHostActivity() {
        // Returns the pay activity provided by BaseFragment.
        return getPayActivity();
    }

}
