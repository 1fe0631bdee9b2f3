/*
 * Carries the data for the not-received SMS dialog, built by create from the bind-card UI data,
 * pay info and pay response. Besides plain getters and setters, it holds the full-view setting and
 * the rebind card type that the dialog reads, plus the needCloseFragment flag that the dialog's
 * buttons write.
 */
package com.selroza.bindcard.ui.presenter;

import com.jd.pay.jdpaysdk.util.StringUtil;
import com.selroza.bindcard.BaseDataModel;
import com.selroza.bindcard.entity.CPPayChannel;
import com.selroza.bindcard.entity.CPPayInfo;
import com.selroza.bindcard.entity.CPPayResponse;
import com.selroza.bindcard.entity.DisplayData;
import com.selroza.bindcard.protocol.CPOrderPayParam;
import com.selroza.bindcard.ui.BindCardUIData;

public class SmsDialogModel extends BaseDataModel {

    private CPPayInfo payInfo;
    private CPOrderPayParam orderPayParam;
    private CPPayChannel payChannel;
    private String orderId;
    private DisplayData displayData;
    private String source;
    private CPPayResponse payResponse;

    /**
     * payInfo and uiData must be non-null, since payInfo.payChannel and uiData are read directly.
     * payResponse may be null, which leaves display data and rebind type unset.
     */
    public static SmsDialogModel create(BindCardUIData uiData, CPPayInfo payInfo, CPPayResponse payResponse){

        SmsDialogModel model = new SmsDialogModel();
        model.setPayInfo(payInfo);
        // 设置businessType到payInfo中，保存数据
        if(uiData.getPayConfig()!=null && !StringUtil.isEmpty(uiData.getBusinessType())) {
            model.getPayInfo().setBusinessTypeToPayParam(uiData.getBusinessType());
        }

        model.setPayChannel(payInfo.payChannel);
        model.setOrderPayParam(uiData.getOrderPayParam());
        if(payResponse != null && payResponse.displayData != null){
            model.setDisplayData(payResponse.displayData);
        }
        model.setSource(uiData.payNo);

        // orderId here holds the pay config's bottom description text, and is set only when uiData
        // reports one.
        if(uiData.hasPayBottomDesc()){
            model.setOrderId(uiData.getPayConfig().payBottomDesc);
        }
        // Decides whether NotReceiveSmsDialog inflates its full or half layout.
        model.setUseFullView(uiData.getFlowHelper().isFullScreen());

        model.setPayResponse(payResponse);

        // An empty rebind type stays null; the dialog then greys its rebind button and leaves it
        // without a listener.
        if (payResponse != null && !StringUtil.isEmpty(payResponse.getReBindCardType())) {
            model.setReBindCardType(payResponse.getReBindCardType());
        }

        return model;

    }

    /**
     * isNeedCloseFragment and needCloseFragment() return the same flag.
     */
    public boolean isNeedCloseFragment() {
        return needCloseFragment;
    }

    public void setNeedCloseFragment(boolean needCloseFragment) {
        this.needCloseFragment = needCloseFragment;
    }

    /**
     * False by default. RebindListener sets it to true, and the I-know and title-close listeners
     * set it to false.
     */
    private boolean needCloseFragment = false;

    /**
     * 弹窗关闭后是否同时关闭短信页面：重新绑卡时为true
     */
    public boolean needCloseFragment() {
        return needCloseFragment;
    }

    public CPPayResponse getPayResponse() {
        return payResponse;
    }

    public void setPayResponse(CPPayResponse payResponse) {
        this.payResponse = payResponse;
    }

    @Override
    public void setPayInfo(CPPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    @Override
    public void setOrderPayParam(CPOrderPayParam orderPayParam) {
        this.orderPayParam = orderPayParam;
    }

    public CPPayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(CPPayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public DisplayData getDisplayData() {
        return displayData;
    }

    public void setDisplayData(DisplayData displayData) {
        this.displayData = displayData;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    public String getReBindCardType() {
        return reBindCardType;
    }

    public void setReBindCardType(String reBindCardType) {
        this.reBindCardType = reBindCardType;
    }

    private String reBindCardType;
}
