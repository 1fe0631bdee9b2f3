/*
 * Hosts the bind-card flow. onCreate takes the framework's UI data as BindCardUIData, reads an
 * optional processer and binds the security keyboard, then calls load on a fresh start. When the
 * request-mode extra matches, load stores the bind-card parameters and sends the user-info
 * request, whose BindCardResultHandler later opens the first fragment or calls onPayError.
 * startFragment and startFirstFragment do nothing once the activity is finishing or destroyed. The
 * finishing methods put JSON under "jdpay_Result" and set result code 1024, or 3000 in query mode.
 */
package com.selroza.bindcard.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.JDPay;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.bridge.BindCardPayModel;
import com.selroza.bindcard.bridge.BindCardRequest;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.paymentcode.entity.PaySetInfo;
import com.selroza.bindcard.protocol.JDPUserInfoParam;
import com.selroza.bindcard.ui.presenter.SmsCheckFragment;
import com.selroza.bindcard.widget.dialog.PayNewErrorDialog;
import com.talrinor.maframe.UIData;

public class JDPayBindCardActivity extends CPActivity {
    /**
     * The same object as the framework's mUIData, cast in onCreate; the handler, presenters and
     * finishing methods all share it.
     */
    public BindCardUIData uiData = null;
    public CPSecurityKeyBoard securityKeyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Must run before readProcesser and load, which both write into uiData.
        uiData = (BindCardUIData) mUIData;
        readProcesser();
        setContentView(R.layout.jdpay_common_bindcard_activity);

        //安全键盘
        securityKeyboard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        if (securityKeyboard != null){
            securityKeyboard.bindActivity(this);
        }

        // Skipped when the activity is recreated from saved state, so the user-info request is not
        // sent a second time.
        if (savedInstanceState == null) {
            load();
        }
    }

    /**
     * 改写后退按键
     */
    @Override
    public void onBackPressed() {
        // While a request is running, backEnabled is false and back presses are ignored.
        if (uiData.backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void load() {
        super.load();
        // The same string is both the expected value of the "JDPRequestMode" extra and the key of
        // the serializable parameter extra.
        String  JDP_REQUEST_MODE = String.valueOf(1051);
        // Any other mode leaves the screen with no request and no fragment.
        if(JDP_REQUEST_MODE.equals(getIntent().getStringExtra("JDPRequestMode"))) {
            ((LinearLayout)findViewById(R.id.layout_counter_bg)).setBackgroundColor(getResources().getColor(R.color.light));
            JDPBindCardParam bindCardParam = (JDPBindCardParam) getIntent().getSerializableExtra(JDP_REQUEST_MODE);
            uiData.bindCardParam = bindCardParam;
            requestUserInfo(bindCardParam);
        }
    }

    /**
     * 初始化UIData，必须实现。
     * @return uidata
     */
    @Override
    protected UIData initUIData() {
        return new BindCardUIData();
    }

    /**
     * 刷新提示信息后显示指定的Fragment。
     * @param suspend 为true时作为首个Fragment显示
     */
    public void showFragment(SmsCheckFragment fragment, boolean suspend) {
        // uiData is null only before onCreate has cast it; in that case the tip refresh is
        // skipped.
        if (uiData != null) {
            uiData.refreshCommonTip();
        }
        // With true the container is replaced without a back-stack entry; with false an entry is
        // added, so back returns to the previous fragment.
        if (suspend) {
            startFirstFragment(fragment);
        } else {
            startFragment(fragment);
        }
    }

    public void finishWithResponse(CPPayResponse payResponse, String errCode) {
        if(payResponse!=null) {
            // Only the first PaySetInfo is serialized. A null response finishes the activity
            // without setting a result.
            String jSonData = JsonUtil.objectToJson(payResponse.paySetInfoList.get(0), PaySetInfo.class);
            Intent intent = new Intent();
            intent.putExtra("jdpay_Result", jSonData);
            intent.putExtra("GIDETYPE", payResponse.nextStep);

            setResult(1024, intent);
        }
        finish();
    }

    public void finishWithResult(CPPayResultInfo resultInfo, String errCode) {

        // With no result passed in, the one from the last pay response is reused, or a new empty
        // one is made, so the fields below always have a target.
        if (resultInfo == null) {
            if (uiData.payResponse != null && uiData.payResponse.resultInfo != null) {
                resultInfo = uiData.payResponse.resultInfo;
            } else {
                resultInfo = new CPPayResultInfo();
            }
        }

        // A non-empty error code forces failure and records the code; otherwise uiData.payStatus
        // is reported. For example, onPayError(null, null) after the handler set "JDP_PAY_FAIL"
        // reports a failure with no error code.
        if (!TextUtils.isEmpty(errCode)) {
            resultInfo.payStatus = "JDP_PAY_FAIL";
            resultInfo.errorCode = errCode;
        }else{
            resultInfo.payStatus = uiData.payStatus;
        }
        resultInfo.payType = uiData.getFlowHelper().getPayType();


        // The extra message from the last pay response overrides the one in the passed result only
        // when it is non-empty.
        if( uiData.payResponse!=null && uiData.payResponse.resultInfo!=null && !TextUtils.isEmpty(uiData.payResponse.resultInfo.extraMsg) ) {
            resultInfo.extraMsg = uiData.payResponse.resultInfo.extraMsg;
        }
        resultInfo.realNameStatus= uiData.realNameStatus;
        resultInfo.authName= uiData.authName;

        // In query mode the query status and the pay-way list are added and result code 3000 is
        // used; otherwise 1024.
        if (uiData.getFlowHelper().isQueryMode()) {
            resultInfo.queryStatus = uiData.queryStatus;
            if (uiData.payResponse != null && uiData.payResponse.resultInfo != null) {
                resultInfo.payWayInfoList = uiData.payResponse.resultInfo.payWayInfoList;
            }
            setResult(3000, buildResultIntent(resultInfo));
        } else {
            setResult(1024, buildResultIntent(resultInfo));
        }
        super.finish();
    }

    private Intent buildResultIntent(CPPayResultInfo resultInfo) {
        String jSonData = JsonUtil.objectToJson(resultInfo, CPPayResultInfo.class);
        Intent intent = new Intent();
        intent.putExtra("jdpay_Result", jSonData);
        return intent;
    }

    /**
     * 显示控制信息的弹窗。
     */
    public void showControlError(String msg, ControlInfo controlInfo,
                                 PayNewErrorDialog errorDialog) {
        // The dialog is used only when both the control info and a dialog are given; otherwise the
        // message is shown as a toast.
        if (controlInfo != null && errorDialog != null) {
            errorDialog.showControlDialog(controlInfo);
        } else {
            ToastUtil2.makeText(msg).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Registers this activity as the current one in the pay environment each time it returns
        // to the foreground.
        PayEnvironment.currentActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1005 with TYPE "2" ends the flow, reporting whatever status uiData holds.
        if (1005 == resultCode) {
            if ("2".equals(data.getStringExtra("TYPE"))) {
                finishWithResult(null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a toast only for the codes listed in showErrorToast, then always finishes; a non-empty
     * code marks the result as failed.
     */
    public void onPayError(String code, String errMessage) {
        /* 先根据错误码显示不同的Toast */
        showErrorToast(code, errMessage);
        finishWithResult(null, code);
    }

    private void readProcesser() {
        Intent intent = getIntent();
        // The processer is read from the intent only when the global unify mode equals
        // "JDPAY_PAYCODE_BINDCAED"; otherwise payProcesser stays null and hasPayBottomDesc returns
        // false.
        if("JDPAY_PAYCODE_BINDCAED".equals(JDPay.mUnify)){
            String json = intent.getStringExtra("jdpay_Processer");
            uiData.payProcesser = JsonUtil.jsonToObject(json, BindCardPayModel.class);
        }

    }

    private void showErrorToast(String code, String msg) {
        // Both the code and the message must be non-empty; null, empty or unlisted codes show
        // nothing.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(msg)) {
            return;
        }
        switch (code) {
            case "0001":
            case "0002":
            case "0003":
            case "LOGIN_INVALID":
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    private void requestUserInfo(JDPBindCardParam bindCardParam) {
        JDPUserInfoParam jdpUserInfoParam = new JDPUserInfoParam();
        jdpUserInfoParam.setBizTokenKey(bindCardParam.bizTokenKey);
        jdpUserInfoParam.token = bindCardParam.token;
        // The token passed to the handler becomes the order id of the card data built on success.
        new BindCardRequest(this).queryUserInfo(jdpUserInfoParam, new BindCardResultHandler(this,jdpUserInfoParam.token));
    }

    @Override
    public void startFragment(Fragment fragment) {
        // Transactions on a finishing or destroyed activity are dropped; isDestroyed is checked
        // only above API 16 because it was added in API 17.
        if(isFinishing() || (android.os.Build.VERSION.SDK_INT > 16 && isDestroyed())){
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The class name serves as both the tag and the back-stack name, so the fragment can be
        // found by tag and popped by name.
        fragmentTransaction.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());

        // commitAllowingStateLoss lets the change go through even after state has been saved, for
        // example when a request callback arrives while the activity is in the background, at the
        // cost of the change being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void startFirstFragment(Fragment fragment) {
        if(isFinishing() || (android.os.Build.VERSION.SDK_INT > 16 && isDestroyed())){
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // No back-stack entry is added, so the fragment manager has nothing to pop for this
        // change.
        fragmentTransaction.replace(R.id.jdpay_fragment_container, fragment);

        fragmentTransaction.commitAllowingStateLoss();
    }


}
