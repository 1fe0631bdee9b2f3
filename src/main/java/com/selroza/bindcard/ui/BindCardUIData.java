/*
 * Holds the mutable state shared across the bind-card screens. The activity, result handler and
 * presenters read and write its public fields, such as backEnabled, payStatus, resultData and the
 * card-input fields. resetCardInput clears the card number, the bin and their lookup results
 * together. getCommonTip derives the tip from payResponse.displayData, and getBusinessType and
 * hasPayBottomDesc read through the pay config with null guards.
 */
package com.selroza.bindcard.ui;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.FlowHelper;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.CPCardBinInfo;
import com.selroza.bindcard.entity.CPPayConfig;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.ControlInfo;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.bindcard.entity.JDPBindCardResultData;
import com.selroza.bindcard.protocol.CPOrderPayParam;
import com.talrinor.maframe.UIData;

public class BindCardUIData implements UIData {
    private static final long serialVersionUID = 1L;

    /**
     * 处理器，可选。
     */
    public PayProcesser payProcesser = null;

    /**
     * 后退键是否有效。可选。
     */
    public boolean backEnabled = true;

    public JDPBindCardParam bindCardParam;

    public JDPBindCardResultData resultData;
    /**
     * 流水号。可选。
     */
    public String payNo = null;

    /**
     * 请求订单支付参数结果。
     */
    public CPPayResponse payResponse = new CPPayResponse();

    /**
     * 支付结果。
     */
    public String payStatus = "JDP_PAY_CANCEL";

    public String realNameStatus;

    public String authName;

    public String queryStatus;

    public boolean loading = false;

    /**
     * 当前已输入的卡号，可选。
     */
    public String inputCardNo = "";

    /**
     * 当前已输入的卡bin，可选。
     */
    public String inputCardBin = "";

    /**
     * 当前bin是否已经检查过，可选。
     */
    public boolean cardBinChecked = false;

    /**
     * bin信息查询结果，可选。
     */
    public CPCardBinInfo cardBinInfo = null;

    /**
     * 银行卡信息查询结果，可选。
     */
    public BankCardInfo bankCardInfo = null;

    public boolean cardVerified = false;

    /**
     * 风控信息
     */
    public ControlInfo controlInfo;
    private String commonTip;

    private CPPayConfig payConfig = null;
    private CPOrderPayParam orderPayParam;


    /**
     * Supplies the pay type and query-mode flag that finishWithResult reads; it is created with
     * the object, so getFlowHelper does not return null.
     */
    private  FlowHelper flowHelper = new FlowHelper();
    private boolean confirmed = false;
    public FlowHelper getFlowHelper() {
        return flowHelper;
    }

    public BindCardUIData() {
    }

    /**
     * Resets the number, the bin, the check flag and both lookup results at once, so no lookup
     * result outlives the input it was made for.
     */
    public void resetCardInput() {
        inputCardNo = "";
        inputCardBin = "";
        cardBinChecked = false;
        cardBinInfo = null;
        bankCardInfo = null;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }


  /**
   * True only when a processer is set and the pay config has a non-empty bottom description; a
   * null at any step yields false.
   */
  public boolean hasPayBottomDesc() {
        return payProcesser != null && getPayConfig() != null
                && !TextUtils.isEmpty(getPayConfig().payBottomDesc);
    }

    public void refreshCommonTip(){
        // Caches the value of getCommonTip in the private field; the activity's showFragment calls
        // this before each fragment change.
        commonTip = getCommonTip();
    }

    /**
     * 获取当前的提示信息。
     * @return 返回提示文字。
     */
    public String getCommonTip() {
        // Returns null when there is no response, no display data or an empty tip, so callers get
        // either a non-empty tip or null.
        if (payResponse == null || payResponse.displayData == null) {
            return null;
        }
        if (!TextUtils.isEmpty(payResponse.displayData.getCommonTip())) {
            return payResponse.displayData.getCommonTip();
        }

        return null;
    }

    public String getBusinessType() {

        // Null when no pay config is present.
        return getPayConfig() != null? getPayConfig().getBusinessType() : null;
    }

    public CPPayConfig getPayConfig() {
        return payConfig;
    }

    public CPOrderPayParam getOrderPayParam() {
        return orderPayParam;
    }
}
