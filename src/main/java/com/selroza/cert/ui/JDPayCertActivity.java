/*
 * Hosts the certification flow. onCreate reads a JDPCertParam from the PARAM intent extra into the
 * shared CertUIData, and load then either queries user info (type NEEDAUTH) or goes straight to
 * authBindCard. Requests go through CertService, and handler objects call back into this activity.
 * The activity swaps fragments into one container, shows error dialogs or toasts, and closes with
 * a result code. A successful bind-card result arriving in onActivityResult closes it with code
 * 1024.
 */
package com.selroza.cert.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.cert.JDPCertParam;
import com.selroza.cert.entity.AuthBindCardResultData;
import com.selroza.cert.entity.CertBankCardReqVo;
import com.selroza.cert.entity.PayResultControl;
import com.selroza.cert.protocol.AuthBindCardAParam;
import com.selroza.cert.protocol.QueryUserInfoParam;
import com.selroza.cert.protocol.RealNameAuthParam;
import com.selroza.cert.request.CertService;
import com.selroza.cert.widget.dialog.PayNewErrorDialog;
import com.selroza.paymentcode.JDPayCode;
import com.talrinor.maframe.UIData;

public class JDPayCertActivity extends CPActivity {
    JDPCertParam certParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing FLAG_SECURE lets this window appear in screenshots and screen recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE); // 设置允许截屏

        setContentView(R.layout.jdpay_cert_activity);
       //设置activity属性
        View container = findViewById(R.id.jdpay_fragment_container);
        container.setBackgroundColor(getResources().getColor(R.color.transparent_background));
        // initUIData returns a CertUIData, which is the type this cast expects mUIData to hold.
        uiData = (CertUIData) mUIData;
        PayEnvironment.currentActivity = JDPayCertActivity.this;
        //初始化第一个页面
        try {
            // A missing extras bundle or a value of the wrong type throws here; the exception is
            // only printed, and certParam stays null.
            Bundle bundle = getIntent().getExtras();
            certParam = (JDPCertParam) bundle.getSerializable("PARAM");
            uiData.certParam = certParam;
        } catch (Exception e) {
            e.printStackTrace();
        }

        load();
    }

    @Override
    protected UIData initUIData() {
        return new CertUIData();
    }

    @Override
    protected void load() {
        // Putting the constant first keeps a null type from throwing here. Any type other than
        // NEEDAUTH, including null, takes authBindCard with needLock true and isCertOk false.
        if("NEEDAUTH".equals(certParam.type)){

            queryUserInfo(certParam);
        }else{
            authBindCard(certParam, true, false);
        }
    }

    /**
     * 查询用户信息，包含认证信息
     */
    protected void queryUserInfo(JDPCertParam ucfParam) {
        // Only bizSource, bizTokenKey and token are set; pin and cardId are left unset.
        QueryUserInfoParam param = new QueryUserInfoParam();
        param.bizSource = "FKM";
        param.bizTokenKey = JDPayCode.getBizTokenKey();
        param.token = JDPayCode.getToken();

        new CertService(this).queryUserInfo(param, new QueryResultHandler(this));
    }

    /**
     * 认证绑卡
     */
    public void authBindCard(JDPCertParam certParam, boolean needLock, final boolean isCertOk) {

        // needLock and isCertOk pass unchanged to AuthBindCardResultHandler, which receives the
        // response.
        AuthBindCardAParam requestParam = new AuthBindCardAParam();
        requestParam.bizTokenKey = JDPayCode.getBizTokenKey();
        requestParam.token = JDPayCode.getToken();
        // When isCertOk is true, uiData.userCardInfo must already be populated, or this
        // dereference throws.
        if (isCertOk){
            requestParam.defaultCreditId = uiData.userCardInfo.defaultCreditId;
        }


        AuthBindCardResultHandler httpHandler = new AuthBindCardResultHandler(this, isCertOk, needLock);
        new CertService(this).authBindCard(requestParam, httpHandler);
    }


    /**
     * 实名认证
     */
    public void requestSmsCode(final Callback callback) {
        // Copies card fields from the earlier user-info query; if userCardInfo is null, bankCard
        // is sent empty and signData stays unset.
        RealNameAuthParam requestParam = new RealNameAuthParam();

        CertBankCardReqVo bankCardReq = new CertBankCardReqVo();

        if (uiData.userCardInfo != null) {
            bankCardReq.cardId = uiData.userCardInfo.cardId;
            bankCardReq.needRealNameAuth = uiData.userCardInfo.needRealNameAuth;
            bankCardReq.userInfoId = uiData.userCardInfo.userInfoId;
            requestParam.signData = uiData.userCardInfo.signData;
        }

        requestParam.token = JDPayCode.getToken();
        requestParam.bankCard = bankCardReq;

         new CertService(this).realNameAuth(requestParam, new PayResultHandler( JDPayCertActivity.this, callback));
    }


    /**
     * Returns false, with a toast and a log line, when logoUrl or certInfo is null, and true
     * otherwise; for example, certInfo set with logoUrl null gives false.
     */
    public static boolean checkBindCardData(AuthBindCardResultData result) {
        if (result.logoUrl == null || result.certInfo == null) {
            ToastUtil2.makeText("数据错误").show();
            LogUtil.log(LogUtil.TAG, "H5Url or CertInfo is null ");
            return false;
        }
        return true;
    }

    public static interface Callback {
        public void onComplete();
        public void onResult(boolean isSuccess);
    }

    public void onEmptyCallback(Object title, Object message) {

    }

    public void finishWithResult(int code) {
        Intent data = new Intent();
        CPPayResultInfo result = new CPPayResultInfo();
        setResult(code, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Falls back to a toast of errInfo when either the control data or the dialog is missing;
     * otherwise the dialog renders the control and errInfo is not shown.
     */
    public void showErrorDialog(String errInfo, PayResultControl control, final PayNewErrorDialog errorDialog) {
        if (control == null || errorDialog == null) {
            ToastUtil2.makeText(errInfo).show();
        } else {
            errorDialog.showControlDialog(control);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only JDP_PAY_SUCCESS in the JSON under jdpay_Result leads to a toast, result 1024 with
        // the same data, and finishing; other statuses leave the activity open. A null Intent or
        // unparsable JSON throws into the empty catch.
        if (requestCode == JDPayCode.REQUEST_CODE_BIND_CARD) {
            try {
                String payResult = data.getStringExtra("jdpay_Result");
                CPPayResultInfo payResultInfo = JsonUtil.jsonToObject(payResult, CPPayResultInfo.class);
                if (payResultInfo != null && "JDP_PAY_SUCCESS".equals(payResultInfo.payStatus)) {
                    ToastUtil2.makeText(getString(R.string.jdpay_paycode_sdd_hank_success)).show();
                    setResult(1024, data);
                    finish();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 替换当前fragment并加入回退栈
     */
    @Override
    public void startFragment(Fragment fragment) {
        // && binds tighter than ||, so isDestroyed, which exists from API 17, is only called
        // there; a finishing or destroyed activity gets no transaction.
        if (isFinishing() || Build.VERSION.SDK_INT > 16 && isDestroyed()) {
            return;
        }
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        // Tagging and back-stacking under the class name means Back returns to the previous page,
        // and the fragment can be found by that name.
        ft.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
        ft.addToBackStack(fragment.getClass().getName());
        // Allows the swap even after onSaveInstanceState, at the cost of losing the change if
        // state is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加第一个fragment
     */
    @Override
    public void startFirstFragment(Fragment fragment) {
        if (isFinishing() || Build.VERSION.SDK_INT > 16 && isDestroyed()) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Unlike startFragment, this adds no back-stack entry, so Back from the first page leaves
        // the activity.
        ft.replace(R.id.jdpay_fragment_container, fragment);
        ft.commitAllowingStateLoss();
    }

    CertUIData uiData = null;
    SelectUserFragment bindState = null;
    CardInputFragment payState = null;
}
