/*
 * Builds the pause page from the shared entrance info, which is read when the view is created. It
 * sets the pause text, a logo loaded from a URL with a local fallback drawable, and the button
 * text. The merchant list gets its adapter only when the entrance info has link resources. The
 * button reopens payment through a model created at the end of view creation, and onResume shows
 * or hides the unfinished-order tip.
 */
package com.selroza.paymentcode.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.BaseFragment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.LinearLayoutForListView;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PausePageInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;

public class PauseFragment extends BaseFragment {
    protected TextView pauseText;

    private LinearLayoutForListView merchantList;

    private MerchantAdapter merchantAdapter;

    /**
     * Package-visible so the unfinished-order listener can read its URL.
     */
    PaymentCodeEntranceInfo entranceInfo;
    private CPImageView logoView;
    private CPButton payButton;
    private TextView unfinishedTipView;

    /**
     * Created at the end of onCreateView and read by the pause button's listener.
     */
    PaymentCodeModel paymentCodeModel;

    /**
     * Listeners are created with the fragment and hold a reference to it, so they read its fields
     * at click time.
     */
    private View.OnClickListener unfinishedTipClickListener = new UnfinishedOrderClickListener2(this);
    private View.OnClickListener payButtonClickListener = new PauseButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        if (savedInstanceState != null)
            return root;
        entranceInfo = JDPayCode.getInfo();
        root = inflater.inflate(R.layout.jdpay_pc_pause, container, false);
        logoView = (CPImageView) root.findViewById(R.id.jdpay_code_pause_logo);
        pauseText = (TextView) root.findViewById(R.id.jdpay_code_pause_txt);
        payButton = (CPButton) root.findViewById(R.id.jdpay_code_pause_btn);
        payButton.setOnClickListener(payButtonClickListener);
        unfinishedTipView = (TextView) root.findViewById(R.id.jdpay_pc_code_area_top_tip_overflow);
        unfinishedTipView.setOnClickListener(unfinishedTipClickListener);
        // Without entrance info or pause info, the views keep whatever the layout defines.
        if (entranceInfo != null) {
            PausePageInfo pause = entranceInfo.getPausePageInfo();
            if (pause != null) {
                pauseText.setText(pause.getText());
                logoView.setImageUrl(pause.getLogo(), R.drawable.jdpaycode_pause_fake_qrcode);
                payButton.setText(pause.getButtonText());
            }
        }
        merchantList = (LinearLayoutForListView) root.findViewById(R.id.merchant_list);
        merchantAdapter = new MerchantAdapter(activity);
        // An empty resource list leaves the merchant list with no adapter set.
        if (entranceInfo != null
                && CollectionUtils.isNotEmpty(entranceInfo.getLinkResourceList())) {
            merchantAdapter.setItems(entranceInfo.getLinkResourceList());
            merchantList.setAdapter(merchantAdapter);
        }
        paymentCodeModel = new PaymentCodeModel(this.getContext());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // unfinishedTipView is null when onCreateView returned without inflating, so there is
        // nothing to update.
        if (unfinishedTipView == null) {
            return;
        }
        // Re-evaluated on every resume: the tip is visible only with a non-empty unfinished-order
        // description, and is otherwise removed from the layout with GONE.
        if (entranceInfo != null
                && entranceInfo.getTipInfo() != null
                && !TextUtils.isEmpty(entranceInfo.getTipInfo().getUnFinishedOrderDesc())) {
            unfinishedTipView.setText(entranceInfo.getTipInfo().getUnFinishedOrderDesc());
            unfinishedTipView.setVisibility(View.VISIBLE);
        } else {
            unfinishedTipView.setVisibility(View.GONE);
        }
    }
}
