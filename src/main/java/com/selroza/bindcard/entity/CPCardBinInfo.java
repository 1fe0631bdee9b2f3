/*
 * Result of a card-bin query: control info, card details and a token. A static check makes sure
 * the fields later steps rely on are present.
 */
package com.selroza.bindcard.entity;

import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;

import java.io.Serializable;

public class CPCardBinInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public ControlInfo resultCtrl;
    public BankCardInfo bankCardInfo;
    public String token;

    public static boolean checkData(CPCardBinInfo data){
        boolean checkResult = true;
        // Any of the four missing gives false, shows a "data error" toast and logs an error.
        // Callers should stop when it returns false.
        if (data == null || data.bankCardInfo == null || data.bankCardInfo.certInfo == null || data.token == null) {
            ToastUtil2.makeText("数据错误").show();
            LogUtil.error(LogUtil.DEFAULT_TAG, "CPCardBinInfo is null");
            checkResult = false;
        }
        return checkResult;
    }

}
