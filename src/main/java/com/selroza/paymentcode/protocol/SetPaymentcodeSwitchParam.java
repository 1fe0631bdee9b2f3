package com.selroza.paymentcode.protocol;

/**
 * 关闭开关实体
 */
public class SetPaymentcodeSwitchParam extends CommonAccountRequestParam{
}
