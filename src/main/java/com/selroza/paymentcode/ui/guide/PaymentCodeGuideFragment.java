/*
 * Builds the payment code guide screen: it sets up the host activity's title bar, inflates the
 * layout, loads the background image and wires the back, open, protocol and checkbox listeners.
 * The listener classes read this fragment's package-visible fields (openButton, agreeCheck,
 * moduleName, moduleParams and the inherited mActivity) at click time, so the views must be bound
 * before any click arrives. moduleName and moduleParams come in through the setters and are read
 * only when the protocol text is tapped.
 */
package com.selroza.paymentcode.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.BaseFragment;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.paymentcode.core.ui.JDPayActivity;
import com.selroza.paymentcode.ui.PaymentCodeGuideActivity;
import com.branorio.common.bury.autobury.JDPayBury;

public class PaymentCodeGuideFragment extends BaseFragment {

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleParams(String moduleParams) {
        this.moduleParams = moduleParams;
    }

    String moduleName;
    String moduleParams;
    CPImageView openButton = null;
    CheckBox agreeCheck;
    private CPImageView backgroundImg;
    /**
     * These listeners are created with the field initialisers and keep only a reference to this
     * fragment, reading its views lazily when clicked.
     */
    private View.OnClickListener openListener = new OpenClickListener(this);
    private View.OnClickListener backListener = new BackClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((JDPayActivity)mActivity).setSimpleTitle(getResources().getString(R.string.payment_code_title), getResources().getColor(R.color.txt_main));
        ((JDPayActivity)mActivity).setTitleBarColor(getResources().getColor(R.color.white));
        mActivity.setTitleBarVisible(true);
        View layout = inflater.inflate(R.layout.jdpay_paymentcode_guide_fragment, container, false);
        CPImageView backImg = layout.findViewById(R.id.title_bar_back);
        backImg.setOnClickListener(backListener);
        agreeCheck = layout.findViewById(R.id.check_agree);
        backgroundImg = layout.findViewById(R.id.back_ground);
        // A null motivate info gives an empty URL together with the bundled background drawable.
        backgroundImg.setImageUrl(((PaymentCodeGuideActivity)mActivity).getMotivateInfo()==null?"":((PaymentCodeGuideActivity)mActivity).getMotivateInfo().bigBgImgUrl,R.drawable.jdpay_code_guide_background);
        openButton = layout.findViewById(R.id.btn_open);
        openButton.setOnClickListener(openListener);
        TextView protocolTxt = layout.findViewById(R.id.codePayment_protocol);
        protocolTxt.setOnClickListener(new ProtocolClickListener(this));
        // The listener is attached before setChecked(true), so if the box starts unchecked the
        // call also fires ButtonStateListener and sets the normal button image.
        agreeCheck.setOnCheckedChangeListener(new ButtonStateListener(this));
        agreeCheck.setChecked(true);
        JDPayBury.onEvent("1A");
        return layout;
    }
}
