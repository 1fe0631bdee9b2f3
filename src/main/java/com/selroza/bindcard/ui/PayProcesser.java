/*
 * Abstract, serializable base for the pay processer kept in BindCardUIData, such as the one
 * readProcesser builds from intent JSON. Subclasses implement auth and confirmAuth, each given the
 * host activity, its parameters and a callback to report through.
 */
package com.selroza.bindcard.ui;

import com.jd.pay.jdpaysdk.core.ui.AsyncTaskInterface;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.selroza.bindcard.protocol.CPOrderPayParam;
import com.selroza.bindcard.protocol.CPPayConfirmAuthParam;
import com.selroza.bindcard.protocol.CPPayParamAuth;

import java.io.Serializable;

public abstract class PayProcesser implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 订单支付参数。
     */
    protected CPOrderPayParam orderPayParam = null;

    abstract public void auth(CPActivity context,CPPayParamAuth CP_PayParamAuth ,AsyncTaskInterface callback);

    abstract public void confirmAuth(CPActivity context,CPPayConfirmAuthParam param, AsyncTaskInterface callback);
}
