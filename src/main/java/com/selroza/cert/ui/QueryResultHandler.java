/*
 * Handles the response of a query request and routes the activity by the result's nextStep, after
 * storing it in uiData.queryResult. Progress that cannot be shown closes the activity. Any failure
 * or a null result closes the activity after a toast.
 */
package com.selroza.cert.ui;

import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.cert.entity.QueryResultData;
import com.talrinor.maframe.ResultHandler;

class QueryResultHandler extends ResultHandler<QueryResultData> {
    final JDPayCertActivity activity;
    QueryResultHandler(final JDPayCertActivity activity){
        this.activity=activity;
    }
    @Override
    protected boolean onStart() {
        if(!activity.showNetProgress(null)){
            activity.finish();
            return false;
        } else{
            return true;
        }
    }

    @Override
    protected void onFinish() {
        activity.dismissProgress();
    }

    @Override
    protected void onSuccess(QueryResultData result, String message) {
        showResult(result, message);
    }

    @Override
    protected void onVerifyFailure(String message) {
        super.onVerifyFailure(message);
        ToastUtil2.makeText(message).show();
        activity.finish();
    }

    @Override
    protected void onFailure(int code, String message) {
        super.onFailure(code, message);
        ToastUtil2.makeText(message).show();
        activity.finish();
    }

    protected void showResult(QueryResultData data, String message) {
        super.onSuccess(data, message);
        if (data == null) {
            ToastUtil2.makeText("数据错误").show();
            activity.finish();
            return;
        } else {
            activity.uiData.queryResult = data;
            // The constants come first, so a null nextStep skips every named case and lands in the
            // default. For example, "NEEDCHECKSMS" shows the SMS-code fragment as the first
            // screen, while an unknown step or null shows the user-selection fragment.
            if ("FINISH".equals(data.nextStep)) {
                activity.finish();
            }else if ("NEEDCHECKSMS".equals(data.nextStep)) {
                SmsCodeFragment fg = new SmsCodeFragment();
                activity.startFirstFragment(fg);
            }else if("NEEDAUTHBINDCARD".equals(data.nextStep)){
                activity.authBindCard(activity.certParam,true,false);
            } else {
                // The selection fragment is made once and kept in bindState, so later queries
                // reuse it.
                if (activity.bindState == null) {
                    activity.bindState = new SelectUserFragment();
                }
                activity.startFirstFragment(activity.bindState);
            }
        }
    }
}
