/*
 * Pay configuration returned for an order: account info, holder cert info, the channel list, the
 * default channel id, help links and texts. Channel lookups scan payChannelList for a matching id.
 * isAddNewCard uses those lookups to decide whether the flow starts with adding a card.
 * decryptFullName changes certInfo in place and must run only once on a freshly received config.
 */
package com.selroza.bindcard.entity;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.util.StringUtils;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;

import java.util.List;

public class CPPayConfig extends ResultData {

    private static final long serialVersionUID = 1L;

    private String businessType;

    public AccountInfo accountInfo;

    public CertInfo certInfo;// 持卡人实名

    public boolean needFetchMore;

    public List<CPPayChannel> payChannelList;

    public H5Url url;

    public String payBottomDesc;

    public String defaultPayChannel;

    public String payTopDesc;


    public boolean isPayBottomDescNonEmpty() {
        return !StringUtils.isEmpty(payBottomDesc);
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }

    public void setPayBottomDesc(String payBottomDesc) {
        this.payBottomDesc = payBottomDesc;
    }

    /**
     * Returns null when no default is set, the list is null or empty, or no channel's id matches.
     * Otherwise it returns the first match in list order.
     */
    public CPPayChannel getDefaultChannel() {
        if (defaultPayChannel == null) return null;
        if (TextUtils.isEmpty(defaultPayChannel)) {
            return null;
        }

        if (CollectionUtils.isEmpty(payChannelList)) {
            return null;
        }

        // Comparison starts from the non-null id, so a channel with a null id never matches and
        // never throws.
        for (CPPayChannel payChannel : payChannelList) {
            if (defaultPayChannel.equals(payChannel.id)) {
                return payChannel;
            }
        }
        return null;
    }

    public CPPayChannel getPayChannel(String payChannelId) {
        if (TextUtils.isEmpty(payChannelId)) {
            return null;
        }

        if (CollectionUtils.isEmpty(payChannelList)) {
            return null;
        }

        for (CPPayChannel payChannel : payChannelList) {
            if (payChannelId.equals(payChannel.id)) {
                return payChannel;
            }
        }
        return null;
    }


    public boolean isPayTopDescNonEmpty() {
        return !TextUtils.isEmpty(payTopDesc);
    }

    public boolean isHelpUrlNotEmpty() {
        return !(url == null || TextUtils.isEmpty(url.helpUrl));
    }


    /**
     * Only the empty string counts. A null defaultPayChannel returns false, so null does not mean
     * add new card here.
     */
    public boolean isDefaultPayChannelEmpty() {
        return "".equals(this.defaultPayChannel);
    }

    /**
     * Decrypts the holder name in place with DesUtil. A null name becomes "", and a missing
     * certInfo is logged and left alone. Running it twice decrypts the same value again.
     */
    public void decryptFullName() {
        if (certInfo != null) {
            if (certInfo.fullName != null) {
                certInfo.fullName = DesUtil.decrypt(certInfo.fullName, "DES_KEY_PLACEHOLDER");
            } else {
                certInfo.fullName = "";
            }
        } else {
            LogUtil.error(LogUtil.DEFAULT_TAG,"data.certInfo  is null");
        }

    }

    public boolean isAddNewCard() {
        // True when the default is "" or the default channel's id is JDP_ADD_NEWCARD. For example,
        // if defaultPayChannel is "JDP_XJK" and that channel is in the list, this returns false.
        return isDefaultPayChannelEmpty() || (getDefaultChannel() != null && CPPayChannel.JDP_ADD_NEWCARD.equals(getDefaultChannel().id));
    }
    
}
