/*
 * Holds the caller's launch settings, which JDPayCode keeps as one static copy. It can be written
 * to a Parcel for saved state and also supports Java serialization.
 */
package com.selroza.paymentcode;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class JDPayCodeParam implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 资源来源
     */
    public static final String SOURCE_JDAPP = "jdmall";
    public static final String SOURCE_JRAPP = "jdjr";
    public static final String SOURCE_7FRESH = "7fresh";

    // 模式
    public static final String MODE_NATIVE = "Native";
    public static final String MODE_H5 = "H5";

    /**
     * 扫一扫Id
     */
    public static final String SCAN_MODULE = "scan";

    /**
     * 用户pin，启动时被替换为其md5摘要
     */
    public String jdId;

    /**
     * 原始用户pin
     */
    public String jdPin;

    /**
     * 调用方来源
     */
    public String source;

    /**
     * 用户token
     */
    public String token;

    /**
     * 嵌入模式：Native或H5
     */
    public String mode;

    /**
     * 调用sdk模块的入口名称
     */
    public String fromModuleName;

    /**
     * 透传参数
     */
    public String extraInfo;

    /**
     * Copies all seven fields. A null argument leaves this object unchanged, and onRestoreParams
     * relies on that when the bundle lacks the entry.
     */
    public void copyFrom(JDPayCodeParam f) {
        if (f != null) {
            jdId = f.jdId;
            jdPin = f.jdPin;
            source = f.source;
            token = f.token;
            mode = f.mode;
            extraInfo = f.extraInfo;
            fromModuleName = f.fromModuleName;
        }
    }

    public JDPayCodeParam() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * to both at the same position, and also to copyFrom.
     */
    protected JDPayCodeParam(Parcel in) {
        jdId = in.readString();
        jdPin = in.readString();
        source = in.readString();
        token = in.readString();
        mode = in.readString();
        fromModuleName = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jdId);
        dest.writeString(jdPin);
        dest.writeString(source);
        dest.writeString(token);
        dest.writeString(mode);
        dest.writeString(fromModuleName);
        dest.writeString(extraInfo);
    }

    /**
     * Unmarshalling goes through JDPayCodeParamCreator.
     */
    public static final Creator<JDPayCodeParam> CREATOR = new JDPayCodeParamCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
