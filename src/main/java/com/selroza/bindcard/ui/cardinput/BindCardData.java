/*
 * Carries the data for the card input screen, built from a bind-card result. The constructor
 * copies the name, cert level and the three edit or show flags into a new CertInfo. It also keeps
 * the result's H5 URLs along with the title, image URL and tip text passed in. isValid checks an
 * instance before use by requiring both the H5 URLs and the cert info to be present.
 */
package com.selroza.bindcard.ui.cardinput;

import android.support.annotation.NonNull;

import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.entity.CertInfo;
import com.selroza.bindcard.entity.H5Url;
import com.selroza.bindcard.entity.JDPBindCardResultData;

import java.io.Serializable;

public class BindCardData implements Serializable {

    private H5Url h5Url;
    private CertInfo certInfo;
    private String title;
    private String orderId;
    private String cardHint;
    public String imageUrl;
    public String tipText;

    public BindCardData(JDPBindCardResultData  bindCardData, String title, String tipText, String imageUrl) {
        // A fresh CertInfo is filled here instead of taking one from the result. Fields not
        // copied, such as the name mask or the encrypted card number, keep whatever the CertInfo
        // constructor gives them.
        CertInfo certInfo = new CertInfo();
        certInfo.fullName = bindCardData.getFullName();
        certInfo.certlevel = bindCardData.getCertlevel();
        certInfo.isEditFullName = bindCardData.isEditFullName();
        certInfo.isShowCertInfo = bindCardData.isShowCertInfo();
        certInfo.setEditIndexCardNo(bindCardData.isEditIndexCardNo());
        this.certInfo = certInfo;
        this.h5Url = bindCardData.getUrl();
        this.title = title;
        this.imageUrl = imageUrl;
        this.tipText = tipText;
    }

    /**
     * Returns true only when both the H5 URLs and the cert info are non-null. Otherwise it shows
     * an error toast, writes a log line and returns false. The constructor always assigns a new
     * CertInfo, so for instances it builds, only h5Url can fail this check.
     */
    public static boolean isValid(@NonNull BindCardData data) {
        boolean isValid = true;
        if (data.getH5Url() == null || data.getCertInfo() == null) {
            ToastUtil2.makeText("数据错误").show();
            LogUtil.e(LogUtil.TAG, "H5Url or CertInfo is null ");
            isValid = false;
        }
        return isValid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public H5Url getH5Url() {
        return h5Url;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getCardHint() {
        return cardHint;
    }
}
