/*
 * Serializable flags about the account: whether to show pay settings, and whether a mobile or PC
 * pay password is set.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    private static final long serialVersionUID = -8936073124245105100L;


    public boolean isShowPaySet;// 支付设置
    public boolean hasMobilePwd; // 支付密码标志
    public boolean hasPcPwd; // PC端密码标志

}
