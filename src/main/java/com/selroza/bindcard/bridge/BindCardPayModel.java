/*
 * PayProcesser for the bind-card flow. It keeps the order parameters it was built with and runs
 * the two auth steps over the network. auth and confirmAuth each create a BindCardRequest and
 * attach a handler that reports to the caller's listener and records signResult on this model.
 * JDPayBindCard serialises an instance to JSON and passes it to the bind-card activity.
 */
package com.selroza.bindcard.bridge;

import com.jd.pay.jdpaysdk.core.ui.AsyncTaskInterface;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.selroza.bindcard.protocol.CPOrderPayParam;
import com.selroza.bindcard.protocol.CPPayConfirmAuthParam;
import com.selroza.bindcard.protocol.CPPayParamAuth;
import com.selroza.bindcard.ui.PayProcesser;

public class BindCardPayModel extends PayProcesser {

    private static final long serialVersionUID = 1L;
    
    /**
     * Filled in by the result handlers when an SMS-step response carries a non-empty signResult.
     * It stays null until then.
     */
    public String signResult = null;
    
    public BindCardPayModel(Object param) {
    	super();
    	// Any argument that is not a CPOrderPayParam, including null, is ignored, and
    	// orderPayParam keeps its inherited value.
    	if (param != null) {
            if (param instanceof CPOrderPayParam) {
                orderPayParam = (CPOrderPayParam) param;
            }
        }
	}
    
    @Override
  	public void auth(CPActivity context, CPPayParamAuth paramAuth,
  			final AsyncTaskInterface asyncTaskInterface) {
  		// If either the listener or the auth parameter is null, nothing is sent and no callback
  		// ever fires, so a caller waiting on the listener would get no answer.
  		if(asyncTaskInterface != null && paramAuth != null){
  			BindCardRequest paymentRequest = new BindCardRequest(context);
  			paymentRequest.payAuth(paramAuth, new AuthResultHandler(this, asyncTaskInterface));
  		}
  	}
    
    @Override
  	public void confirmAuth(CPActivity context, CPPayConfirmAuthParam confirmAuthParam,
  			final AsyncTaskInterface asyncTaskInterface) {
  		if(asyncTaskInterface != null && confirmAuthParam != null){
  			// Every call builds a new request object on the given activity. The two auth steps
  			// share no request state, only this model's signResult.
  			BindCardRequest paymentRequest = new BindCardRequest(context);
  			paymentRequest.confirmPayAuth(confirmAuthParam, new ConfirmAuthResultHandler(this, asyncTaskInterface));
  		}
  	}
}
