/*
 * Request body for queryUserInfo, adding a user pin and a card id to the common fields.
 */
package com.selroza.cert.protocol;

public class QueryUserInfoParam extends CertCommenParam {
    //用户标记
    public String pin;
    //卡ID
    public String cardId;

}
