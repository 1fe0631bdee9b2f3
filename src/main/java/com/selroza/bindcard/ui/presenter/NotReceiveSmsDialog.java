/*
 * Full-window translucent dialog shown when the SMS code did not arrive, offering an I-know button
 * and a rebind button. Its full or half layout follows the model's full-view setting, so setModel
 * must be called before the dialog is first shown, because onCreate reads the model. The buttons
 * record the user's choice in the model's needCloseFragment flag: I-know and the title close clear
 * it, rebind sets it for the two rebind types it knows, and each then dismisses.
 */
package com.selroza.bindcard.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

public class NotReceiveSmsDialog extends Dialog {

    private Context context;

    private TextView iKnowButton;

    public static boolean showing = false;

    private View contentView;


    private CPTitleBar titleBar;

    SmsDialogModel model;
    private LinearLayout titleLayout;

    public NotReceiveSmsDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    private NotReceiveSmsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setModel(SmsDialogModel model) {
        this.model = model;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }



    private void initView() {
        if(context==null){
            LogUtil.log(LogUtil.TAG,"context is null");
        }else{
            // Both layouts must contain the title bar, title layout and both button ids looked up
            // below.
            if(!model.isUseFullView()){
                contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_common_sms_not_receive_fragment,null);
            }else{

                contentView = LayoutInflater.from(context).inflate(R.layout.jdpay_common_sms_not_receive_full_fragment, null);
            }


            titleBar = (CPTitleBar)contentView.findViewById(R.id.jdpay_sms_half_title);
            titleBar.getLeftImage().setImageUrl("", R.drawable.jdpay_icon_cancel);
            titleBar.getLeftImage().setVisibility(View.VISIBLE);
            ((JDPayBindCardActivity) context).setTitleBar(titleBar);
            titleLayout = (LinearLayout)contentView.findViewById(R.id.title_layout);
            titleBar.getLeftImage().setOnClickListener(new TitleCloseListener(this));
            iKnowButton = (TextView)contentView.findViewById(R.id.jdpay_can_not_receive_sms_code_i_know);
            rebindButton = (TextView) contentView.findViewById(R.id.jdpay_can_not_receive_sms_code_rebinding);
            iKnowButton.setOnClickListener(new IKnowListener(this));
            updateRebindButton();

            setContentView(contentView);
            // Neither the back key nor an outside touch cancels, so the dialog closes only through
            // its own buttons.
            setCancelable(false);
        }

    }

    private void updateRebindButton() {
        // A null or empty rebind type greys the button and attaches no listener, so tapping it
        // does nothing.
        if (TextUtils.isEmpty(model.getReBindCardType())) {
            rebindButton.setTextColor(((JDPayBindCardActivity) context).getResources().getColor(R.color.txt_secondary));
        } else {
            rebindButton.setOnClickListener(new RebindListener(this));
        }
    }

    private TextView rebindButton;
}
