/*
 * Request for the payment code entrance. encrypt packs the object's own fields into an encrypted
 * bizData string.
 */
package com.selroza.paymentcode.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.branorio.exclusion.AnnotationExclusionStrategy;
import com.branorio.exclusion.Exclude;

/**
 * 获取付款码参数
 */

public class GetPaymentCodeInfoParam extends CommonAccountRequestParam {
    @SerializedName("bizData")
    public String bizData;

    @SerializedName("codeType")
    @Exclude
    public String codeType;
    @SerializedName("data")
    public String data;

    @Exclude
    @SerializedName("notNeedRiskCtrl")
    public boolean isDisableRisk;
    @SerializedName("sign")
    public String sign;

    public void encrypt(String key) {
        //把data 内容转换为bizData，进行加密，去掉上送标记@Exclude的字段
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new AnnotationExclusionStrategy(Exclude.class))
                .create();
        // Serializes this object with Gson using the @SerializedName names and skipping @Exclude
        // fields, then encrypts it with key through DesUtil. Fields set after this call are not
        // reflected, so populate data and sign first.
        bizData = DesUtil.encrypt(gson.toJson(this,this.getClass()), key);
    }
}
