/*
 * Runs a card-binding flow as an activity. onCreate casts the inherited UI data to CounterState,
 * reads an optional processor from the intent, inflates the layout and binds the security
 * keyboard, and on a fresh start calls load. When the request mode is "1051", load stores the
 * bind-card param in that shared state and starts a user-info query whose callback receives this
 * activity. finishWithResult merges pay, real-name and query fields from the same state into a
 * CPPayResultInfo and returns it as JSON. onResume and onDestroy keep PaySdkCore.attachedActivity
 * pointing at this activity while it is in use.
 */
package com.selroza.bindcard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.JDPay;
import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.model.ProcessorInfo;
import com.selroza.bindcard.model.UserInfoModel;
import com.selroza.bindcard.protocol.JDPUserInfoParam;
import com.talrinor.maframe.UIData;

public class CounterActivity extends CPActivity {

    /**
     * Null until onCreate casts the inherited mUIData into it; every other method here reads it,
     * so none of them may run before onCreate.
     */
    public CounterState uiData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 允许截屏
        try {
            // Clearing FLAG_SECURE allows screenshots of this window; any exception is swallowed
            // so this step can never abort onCreate.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
        }

        uiData = (CounterState) mUIData;

        // Runs after uiData is assigned, because loadProcessor writes uiData.processor.
        loadProcessor();

        setContentView(R.layout.jdpay_common_bindcard_activity);
        fragmentContainer = (ViewGroup) findViewById(R.id.jdpay_fragment_container);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.layout_counter_bg);
        securityKeyboard = (CPSecurityKeyBoard) findViewById(R.id.security_keyboard);
        // The keyboard view may be absent from the layout, so binding is skipped when it is null.
        if (securityKeyboard != null) {
            securityKeyboard.bindActivity(this);
        }

        // 第一次加载
        if (savedInstanceState == null) {
            // A recreated activity skips load, so the user-info query is not sent a second time.
            load();
        }
    }

    @Override
    public void onBackPressed() {

        // The back key does nothing while the state has backEnabled cleared.
        if (uiData.backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void load() {
        super.load();
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_counter_bg);
        // Only mode "1051" sets the light background and starts the query. That mode needs a
        // JDPBindCardParam stored under the same key, because queryUserInfo reads its fields.
        if ("1051".equals(getIntent().getStringExtra("JDPRequestMode"))) {
            layout.setBackgroundColor(getResources().getColor(R.color.light));
            JDPBindCardParam param = (JDPBindCardParam) getIntent().getSerializableExtra("1051");
            uiData.bindCardParam = param;
            queryUserInfo(param);
        }
    }

    private ViewGroup backgroundLayout = null;

    @Override
    protected UIData initUIData() {
        return new CounterState();
    }

    private ViewGroup fragmentContainer = null;

    public CPSecurityKeyBoard securityKeyboard;

    /*
     * 如果result为null，则使用已有结果或创建默认result
     */
    public void finishWithResult(CPPayResultInfo resultInfo, String name) {

        // A null argument falls back to the result of the last pay response, or else to a new
        // empty CPPayResultInfo; a non-null argument is changed in place.
        if (resultInfo == null) {
            if (uiData.payResponse != null && uiData.payResponse.resultInfo != null) {
                resultInfo = uiData.payResponse.resultInfo;
            } else {
                resultInfo = new CPPayResultInfo();
            }
        }
        // A non-empty name counts as an error code. For example, showErrorAndFinish("0001", msg)
        // yields payStatus JDP_PAY_FAIL and errorCode "0001"; otherwise the state's payStatus is
        // copied.
        if (!TextUtils.isEmpty(name)) {
            resultInfo.payStatus = "JDP_PAY_FAIL";
            resultInfo.errorCode = name;
        } else {
            resultInfo.payStatus = uiData.payStatus;
        }
        resultInfo.payType = uiData.getPayConfig().getPayType();

        // The response's extraMsg replaces the current one only when it is non-empty.
        if (uiData.payResponse != null && uiData.payResponse.resultInfo != null && !TextUtils.isEmpty(uiData.payResponse.resultInfo.extraMsg)) {
            resultInfo.extraMsg = uiData.payResponse.resultInfo.extraMsg;
        }
        // 实名
        resultInfo.realNameStatus = uiData.realNameStatus;
        resultInfo.authName = uiData.authName;

        // Query mode also copies queryStatus and the pay-way list and returns result code 3000;
        // every other mode returns 1024, so callers tell the two apart by the code.
        if (uiData.getPayConfig().isQueryMode()) {
            resultInfo.queryStatus = uiData.queryStatus;

            if (uiData.payResponse != null && uiData.payResponse.resultInfo != null) {
                resultInfo.payWayInfoList = uiData.payResponse.resultInfo.payWayInfoList;
            }
            setResult(3000, buildResultIntent(resultInfo));
        } else {
            setResult(1024, buildResultIntent(resultInfo));
        }

        // setResult has already run, so the caller receives the intent built above.
        super.finish();
    }

    private Intent buildResultIntent(CPPayResultInfo resultInfo) {
        // The whole result travels as one JSON string under the "jdpay_Result" extra.
        String payResultJsonStr = JsonUtil.objectToJson(resultInfo, CPPayResultInfo.class);
        Intent intent = new Intent();
        intent.putExtra("jdpay_Result", payResultJsonStr);
        return intent;
    }

    public String pendingCode = null;

    @Override
    protected void onResume() {
        super.onResume();
        // 更新PaySdkCore.attachedActivity
        PaySdkCore.attachedActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1005 whose data carries TYPE "2" ends this flow, using the default
        // result path of finishWithResult.
        if (1005 == resultCode && "2".equals(data.getStringExtra("TYPE"))) {
            finishWithResult(null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so an activity resumed later keeps
        // its registration.
        if (PaySdkCore.attachedActivity == this) {
            PaySdkCore.attachedActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 带回调Activity统一告警出口
     * 
     * @param errorCode
     * @param errorMsg
     */
    public void showErrorAndFinish(String errorCode, String errorMsg) {

        // The toast is shown only for certain codes, but the activity always finishes with
        // errorCode set, so the result reports JDP_PAY_FAIL whenever that code is non-empty.
        this.showErrorToast(errorCode, errorMsg);
        finishWithResult(null, errorCode);
    }

    private void loadProcessor() {
        Intent intent = getIntent();
        // The processor is parsed only when JDPay.mUnify matches this marker; otherwise
        // uiData.processor keeps its existing value.
        if ("JDPAY_PAYCODE_BINDCAED".equals(JDPay.mUnify)) {
            String processJson = intent.getStringExtra("jdpay_Processer");
            uiData.processor = JsonUtil.jsonToObject(processJson, ProcessorInfo.class);
        }
    }

    private void showErrorToast(String errorCode, String errorMsg) {
        // Nothing is shown if either part is empty. Only the four listed codes produce a toast;
        // "0004", for example, shows nothing.
        if (TextUtils.isEmpty(errorCode) || TextUtils.isEmpty(errorMsg)) {
            return;
        }
        switch (errorCode) {
            case "LOGIN_INVALID":
            case "0001":
            case "0002":
            case "0003":
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户实名信息
     * 
     * @param param
     */
    private void queryUserInfo(JDPBindCardParam param) {
        // The request carries the token and bizTokenKey from the bind-card param; UserInfoCallback
        // gets this activity and the token so it can handle the reply.
        JDPUserInfoParam uparam = new JDPUserInfoParam();
        uparam.setBizTokenKey(param.bizTokenKey);
        uparam.token = param.token;
        UserInfoModel userInfoModel = new UserInfoModel(this);
        userInfoModel.queryUserInfo(uparam, new UserInfoCallback(this, param.token));
    }

}
