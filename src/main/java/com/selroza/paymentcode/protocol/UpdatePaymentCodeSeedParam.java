/*
 * Request for the latest payment code seed, answered with SeedEncodeInfo. encrypt packs the object
 * itself into bizData.
 */
package com.selroza.paymentcode.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.branorio.exclusion.AnnotationExclusionStrategy;
import com.branorio.exclusion.Exclude;

public class UpdatePaymentCodeSeedParam extends CommonAccountRequestParam{
    public String channelType;

    public String channelId;

    public String channelSign;

    @SerializedName("bizData")
    public String bizData;
    @SerializedName("data")
    public String data;

    /**
     * Excluded only from the JSON that encrypt builds, so codeType never appears inside bizData.
     */
    @Exclude
    @SerializedName("codeType")
    public String codeType;

    public void encrypt(String key) {
        //把data 内容转换为bizData，进行加密，去掉上送标记@Exclude的字段
        Gson gson = new GsonBuilder()
                .addSerializationExclusionStrategy(new AnnotationExclusionStrategy(Exclude.class))
                .create();
        // Gson skips null fields by default, so unset channel fields and a null bizData drop out
        // of the plaintext. Set data and the channel fields before calling.
        bizData = DesUtil.encrypt(gson.toJson(this,this.getClass()), key);
    }
}
