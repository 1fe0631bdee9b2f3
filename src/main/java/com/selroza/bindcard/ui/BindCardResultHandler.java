/*
 * Handles the reply to the user-info request sent by JDPayBindCardActivity.requestUserInfo.
 * onStart lets the request go ahead only when the network is up, and it disables the back key
 * first. The verify and failure callbacks re-enable back, set payStatus to "JDP_PAY_FAIL" and end
 * the activity through onPayError. On success, handleResult stores the response in the activity's
 * shared BindCardUIData and wraps it with the token into a BindCardData. If that data is valid, it
 * opens the card-input screen as the first fragment, with a presenter built on the same UI data.
 */
package com.selroza.bindcard.ui;

import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.entity.JDPBindCardResultData;
import com.selroza.bindcard.ui.cardinput.BindCardData;
import com.selroza.bindcard.ui.cardinput.CardInputFragment;
import com.selroza.bindcard.ui.cardinput.CardSubmitPresenter;
import com.talrinor.maframe.ResultHandler;

class BindCardResultHandler extends ResultHandler<JDPBindCardResultData> {
    final JDPayBindCardActivity activity;
    /**
     * Token from the bind-card parameters; on success it is set as the order id of the
     * BindCardData.
     */
    final String token;

    BindCardResultHandler(JDPayBindCardActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    protected void onSuccess(JDPBindCardResultData response, String message) {
        handleResult(response, message);
    }

    @Override
    protected boolean onStart() {
        // Stays false when there is no network, after the activity has already been sent down its
        // error path.
        boolean canSendRequest = false;
        if (!activity.checkNetWork()) {
            activity.uiData.payStatus = "JDP_PAY_FAIL";
            activity.onPayError(null, null);
        } else {
            // Back stays disabled until a completion callback sets backEnabled to true again.
            activity.uiData.backEnabled = false;
            canSendRequest = true;
        }
        return canSendRequest;
    }


    @Override
    protected void onFinish() {
    }

    @Override
    protected void onVerifyFailure(String message) {
        activity.uiData.backEnabled = true;
        super.onVerifyFailure(message);
        ToastUtil2.makeText(message).show();
        activity.uiData.payStatus = "JDP_PAY_FAIL";
        activity.onPayError(null, null);
    }

    @Override
    protected void onFailure(int errorType, String message) {
        activity.uiData.backEnabled = true;
        super.onFailure(errorType, message);
        ToastUtil2.makeText(message).show();
        activity.uiData.payStatus = "JDP_PAY_FAIL";
        activity.onPayError(null, null);
    }

    protected void handleResult(final JDPBindCardResultData response, String message) {
        // Runs the base success handling first, then re-enables back before either branch, so both
        // a null and a non-null response leave back usable.
        super.onSuccess(response, message);
        activity.uiData.backEnabled = true;
        // A null response only shows a toast; payStatus is unchanged and the activity stays open.
        if (response == null) {
            ToastUtil2.makeText("数据错误").show();
        } else {
            if (response.getFullName() != null){
                // The full name is replaced in place by its decrypted form before the response is
                // shared through uiData.
                String shortName = DesUtil.decrypt(response.getFullName(), "YOUR_DES_KEY");
                response.setFullName(shortName);
            }
            activity.uiData.resultData = response;

            BindCardData data = new BindCardData(
                    response,
                    response.title,
                    response.pageDesc,
                    response.logoUrl
            );
            data.setOrderId(token);
            // If the assembled data fails BindCardData.isValid, the flow ends as a failure instead
            // of showing the input screen.
            if (BindCardData.isValid(data)) {
                final CardInputFragment cardInputFragment = CardInputFragment.newInstance();
                // The presenter is not stored here; it is built with the fragment, the shared UI
                // data and the card data.
                new CardSubmitPresenter(cardInputFragment,activity.uiData,data);
                activity.startFirstFragment(cardInputFragment);

            } else {
                activity.uiData.payStatus = "JDP_PAY_FAIL";
                activity.onPayError(null, null);
            }
        }
    }
}
