/*
 * A dialog that lists bank cards so one can be chosen for verification. initView finds the views,
 * wires the two close controls and fills the list through refreshList. refreshList builds a
 * CreditInfoAdapter in simple mode with the current card preselected. A row tap goes through
 * ChannelSelectListener, which either starts a new card binding on the host activity or calls
 * onCreditSelected here. That method closes the dialog and reports the card to the caller's
 * listener.
 */
package com.selroza.cert.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.LinearLayoutForListView;
import com.jd.pay.jdpaysdk.widget.dialog.BaseDialog;
import com.selroza.cert.entity.CreditInfo;
import com.branorio.common.bury.autobury.JDPayBury;

import java.util.List;

public class PayChannelDialog extends BaseDialog {

    /**
     * Held by reference. A null list leaves both sections as the layout defines them, and an empty
     * list hides the usable section.
     */
    private List<CreditInfo> creditList = null;
    private Context context = null;
    private CreditInfoAdapter adapter;

    private View enableView;
    private TextView titleText;
    private TextView canuseTipText;
    private LinearLayoutForListView enableListView;

    private View transView;
    private View unableView;
    private LinearLayoutForListView unableListView;
    private TextView supportInstructionText;

    public  interface OnChannelSelectedListener{
        void onChannelSelected(CreditInfo credit);
    }
    //当前选中的银行卡
    private CreditInfo selectedCredit;
    /**
     * Package-private so ChannelSelectListener can start a card binding on it. It is set by
     * casting the context, so the dialog must be created with the cert activity as context, or the
     * constructor throws ClassCastException.
     */
    JDPayCertActivity activity = null;
    private OnChannelSelectedListener channelListener;
    /**
     * refreshList installs this listener on each adapter it creates.
     */
    private  CreditInfoAdapter.OnCreditSelectedListener adapterListener = new ChannelSelectListener(this);

    private  CreditInfoAdapter.OnCreditSelectedListener emptyListener = new EmptyChannelSelectListener(this);

    /**
     * curCredit may be null, in which case no row shows the check mark.
     */
    public PayChannelDialog(Context context, List<CreditInfo> creditList,CreditInfo curCredit, int themeResId,OnChannelSelectedListener channelListener) {
        super(context, themeResId);
        this.context = context;
        activity = (JDPayCertActivity) context;
        this.channelListener = channelListener;
        this.creditList = creditList;
        this.selectedCredit = curCredit;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jdpay_paymentcode_select_paychannel_fragment;
    }


    @Override
    protected void initView() {
        enableView = findViewById(R.id.enable_paychannel_view);
        enableListView = (LinearLayoutForListView) findViewById(R.id.enable_paychannel_listview);

        transView = findViewById(R.id.layout_paychannel_trans);
        transView.setOnClickListener(new DismissClickListener(this));

        unableView = findViewById(R.id.unable_paychannel_view);
        unableListView = (LinearLayoutForListView) findViewById(R.id.unable_paychannel_listview);
        supportInstructionText = (TextView) findViewById(R.id.support_instruction_txt);

        titleText = (TextView)findViewById(R.id.txt_canuse_title);
        canuseTipText = (TextView)findViewById(R.id.txt_canuse_simple_tip);
        findViewById(R.id.layout_paychannel_back).setOnClickListener(new CancelClickListener(this));
        // refreshList writes to the views found above, so it has to run after them.
        refreshList();

        // The event is recorded each time initView runs.
        JDPayBury.onEvent("2D");
    }

    /**
     * Each call creates a fresh adapter, so a selection made by a tap in an earlier adapter is
     * replaced by the dialog's own selectedCredit.
     */
    public void refreshList() {
        if (creditList != null){
            //显示可以使用的付款通道
            if (CollectionUtils.isEmpty(creditList)) {
                enableView.setVisibility(View.GONE);
            } else {
                titleText.setText("选择验证银行卡");
                canuseTipText.setVisibility(View.GONE);
                enableView.setVisibility(View.VISIBLE);
                adapter = new CreditInfoAdapter(context);
                adapter.setItems(creditList);
                adapter.setSimpleMode(true);
                adapter.setListener(adapterListener);
                if(creditList !=null) {
                    adapter.setSelectedCredit(selectedCredit);
                }
                enableListView.setAdapter(adapter);
            }
            //关闭不可以使用项目
            unableView.setVisibility(View.GONE);
            // The instruction text gets the same wording as the title. The unusable section is
            // hidden whenever the list is non-null, empty or not.
            supportInstructionText.setText("选择验证银行卡");
        }
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closed. A null
     * channelListener just closes the dialog.
     */
    public void onCreditSelected(CreditInfo credit) {
        dismiss();
        if (channelListener != null) {
            channelListener.onChannelSelected(credit);
        }
    }

    /**
     * cancel also fires any OnCancelListener set on the dialog, which a plain dismiss does not.
     */
    public void dismissDialog(){
        dismiss();
        this.cancel();
    }

}
