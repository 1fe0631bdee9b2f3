/*
 * Serializable holder for the state a bind-card flow carries: the order pay parameters, the pay
 * info and a full-view flag. Callers read and replace each value through its getter and setter.
 * The order parameters start as null and the flag starts as false.
 */
package com.selroza.bindcard;

import com.selroza.bindcard.entity.CPPayInfo;
import com.selroza.bindcard.protocol.CPOrderPayParam;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BaseDataModel implements Serializable {

    private CPOrderPayParam orderPayParam;
    /**
     * Created up front, so getPayInfo returns a non-null object until setPayInfo is given null.
     */
    private CPPayInfo payInfo = new CPPayInfo();
    private boolean useFullView;

    public CPOrderPayParam getOrderPayParam() {
        return orderPayParam;
    }

    public void setOrderPayParam(CPOrderPayParam orderPayParam) {
        this.orderPayParam = orderPayParam;
    }

    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(CPPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public boolean isUseFullView() {
        return useFullView;
    }

    public void setUseFullView(boolean useFullView) {
        this.useFullView = useFullView;
    }

}
