/*
 * Shows the users returned by the query, lets one be chosen, and enables the next button only once
 * a user is chosen. Its state is the activity's shared CertUIData. refresh reads queryResult and
 * preselects a default user, SelectUserListener writes the chosen card back to state.userCardInfo,
 * and onResume re-derives the button from it. It also sends real-name verification through
 * CertService and shows server errors as a toast or a control dialog.
 */
package com.selroza.cert.ui;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.protocol.RealNameAuthParam;
import com.selroza.cert.request.CertService;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.branorio.common.bury.autobury.JDPayBury;

public class SelectUserFragment extends BaseFragment {
    /**
     * Set in onCreateView from the base fragment's uiData; every other member reads it, so none
     * may run before the view is created.
     */
    CertUIData state = null;
    private TextView titleText;
    private TextView tipText;
    private View enableView;
    private TextView otherCertText;
    LinearLayoutForListView userList;
    private View disableView;
    CPButton nextButton;
    private TextView instructionText;
    UserCardAdapter adapter;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        state = (CertUIData) uiData;
        View rootView = inflater.inflate(R.layout.jdpay_cert_select_user_fragment, container, false);
        titleText = (TextView) rootView.findViewById(R.id.txt_canuse_title);
        tipText = (TextView) rootView.findViewById(R.id.txt_canuse_simple_tip);
        // The bounds are in pixels and are needed because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws nothing without them.
        Drawable drawable= getResources().getDrawable(R.drawable.cert_tip);
        drawable.setBounds(0,0,28,28);
        tipText.setCompoundDrawables(drawable,null,null,null);
        enableView = rootView.findViewById(R.id.enable_paychannel_view);

        otherCertText = (TextView) rootView.findViewById(R.id.user_other_cert_txt);
        otherCertText.setOnClickListener(new OtherCertClickListener(this));
        userList = (LinearLayoutForListView) rootView.findViewById(R.id.enable_paychannel_listview);
        disableView = rootView.findViewById(R.id.unable_paychannel_view);
        nextButton = (CPButton) rootView.findViewById(R.id.btn_next);
        // Disabled until a user is chosen; refresh, the select listener or onResume enable it.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new ContinueAuthClickListener(this));
        instructionText = (TextView) rootView.findViewById(R.id.support_instruction_txt);
        rootView.findViewById(R.id.layout_paychannel_back).setOnClickListener(new CloseActivityListener(this));
        refresh();
        JDPayBury.onEvent("2B");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //回软时，如果数据已选择则进行处理
        if (state.userCardInfo != null) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected boolean onBackPressed() {
        JDPayBury.onEvent("2B01");
        return false;
    }

    public void refresh() {
        // With no query result nothing is changed, so the views keep their layout defaults.
        if (state.queryResult != null) {
            if (!TextUtils.isEmpty(state.queryResult.title)) {
                titleText.setText(state.queryResult.title);
            } else {
                titleText.setText(hostActivity.getResources().getString(R.string.counter_mobile_paypwd_verify));
            }

            if (!TextUtils.isEmpty(state.queryResult.commonTip)) {
                tipText.setText(state.queryResult.commonTip);
            } else {
                tipText.setVisibility(View.GONE);
            }
            enableView.setVisibility(View.VISIBLE);
            // An empty or absent user list hides both the list section and the unusable-channel
            // section.
            if (CollectionUtils.isEmpty(state.queryResult.userCardInfos)) {
                enableView.setVisibility(View.GONE);
            } else {
                enableView.setVisibility(View.VISIBLE);
                // The default is applied only when nothing is chosen yet, so a choice kept in
                // state survives a refresh. The first user whose userInfoId equals defaultUserInfo
                // wins: with defaultUserInfo "u2" and users u1 and u2, u2 is chosen and the button
                // is enabled.
                if(!TextUtils.isEmpty(state.queryResult.defaultUserInfo)&&state.userCardInfo==null){
                    for (int i = 0; i < state.queryResult.userCardInfos.size(); i++) {
                        if (state.queryResult.userCardInfos.get(i).userInfoId.equals(state.queryResult.defaultUserInfo)) {
                            state.userCardInfo = state.queryResult.userCardInfos.get(i);
                            nextButton.setEnabled(true);
                            break;
                        }
                    }
                }
                // A new adapter is built on every refresh and is given the selected card, so the
                // chosen row shows the selected logo when the list draws.
                adapter=new UserCardAdapter(hostActivity);
                adapter.setItems(state.queryResult.userCardInfos);
                adapter.setListener(selectListener);
                if(state!=null&&state.userCardInfo!=null){
                    adapter.setSelectedCard(state.userCardInfo);
                }
                userList.setAdapter(adapter);
            }

            if (CollectionUtils.isEmpty(state.queryResult.userCardInfos)) {
                disableView.setVisibility(View.GONE);
            }

            instructionText.setText(state.queryResult.commonTip);
        }
    }

    /**
     * Built with this fragment so its callbacks can write the choice back to state and redraw the
     * list.
     */
    private UserCardAdapter.CardSelectListener selectListener =new SelectUserListener(this);

     final void verifyRealName(RealNameAuthParam param) {
        CertService service = new CertService(hostActivity);
        service.realNameAuth(param, new AuthResultHandler(this));
    }

    public void showError(String message, PayResultControl control) {
        // A message with no control entries becomes a toast, and any control entries open the
        // error dialog with the message, even an empty one; an empty message with no entries shows
        // nothing.
        if (!TextUtils.isEmpty(message) && (control==null||CollectionUtils.isEmpty(control.controlList))) {
            ToastUtil2.makeText(message).show();
        } else if(control!=null&&!CollectionUtils.isEmpty(control.controlList)){
            PayNewErrorDialog dialog = new PayNewErrorDialog(hostActivity);
            dialog.setControlListner(new ControlErrorDialogListener(this, dialog));
            ((JDPayCertActivity)hostActivity).showErrorDialog(message, control, dialog);
        }
    }
}
