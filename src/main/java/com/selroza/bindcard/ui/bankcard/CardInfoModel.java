/*
 * Holds the card and certificate data for the bind-card form. It also remembers the phone number
 * and certificate number as they were when the model was built, so later input can be compared
 * against them. The constructor dereferences bankCardInfo and certInfo, so both must be non-null,
 * and an unmasked certificate number is decrypted in place with DesUtil. isModelValid checks the
 * nested structure and shows a toast on failure. Each model starts with its own new CPPayInfo.
 */
package com.selroza.bindcard.ui.bankcard;

import android.text.TextUtils;

import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.LogUtil;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.entity.BankCardInfo;
import com.selroza.bindcard.entity.CPPayInfo;
import com.selroza.bindcard.entity.CertInfo;

public class CardInfoModel{
    private BankCardInfo bankCardInfo;
    private CertInfo certInfo;
    private String holderName;
    private String certNumber;
    private String cardNumber;
    private String cardPhone;
    private CPPayInfo payInfo=new CPPayInfo();

    public CardInfoModel(BankCardInfo bankCardInfo, CertInfo certInfo,
                         String holderName, String certNumber, String cardNumber, String cardPhone) {
        this.bankCardInfo = bankCardInfo;
        this.certInfo = certInfo;
        this.holderName = holderName;
        this.certNumber = certNumber;
        this.cardNumber = cardNumber;
        this.cardPhone = cardPhone;

        //默认手机号
        telephone=bankCardInfo.telephone;

        //证件号的处理
        if(certInfo.isCertNumMask){
            // A masked number from the server becomes the baseline, so isCertNumChanged compares
            // input against the masked form.
            maskedCertNum=certInfo.certNumMask;
        }else if (!TextUtils.isEmpty(certInfo.certNum)){
            //需要解密证件号
            certInfo.certNum=DesUtil.decrypt(certInfo.certNum, "GU/lQAsAme");
            // certInfo.certNum is overwritten with the decrypted text, so building a second model
            // from the same CertInfo would decrypt an already decrypted value. If certNum is empty
            // and not masked, maskedCertNum stays null.
            maskedCertNum=certInfo.certNum;
        }
    }

    /**
     * Declared after the constructor but still set by it; neither field has an initializer, so the
     * declaration order has no effect.
     */
    private String maskedCertNum;//保存证件号的原始值
    private String telephone;//保存手机号的原始值

    /**
     * Returns true only when the model, its bankCardInfo, the nested bankCardInfo.certInfo (not
     * the model's own certInfo field), a non-empty certTypeList and a non-empty defaultCertType
     * are all present. Each false case shows the same toast.
     */
    public static boolean isModelValid(CardInfoModel model){
        boolean result = false;
        if(model==null){
            ToastUtil2.makeText("数据错误").show();
            LogUtil.log(LogUtil.TAG,"CardInfoModel is null");
        }else{
            BankCardInfo bankCardInfo = model.getBankCardInfo();
            if(bankCardInfo ==null||bankCardInfo.certInfo==null||
                    CollectionUtils.isEmpty(bankCardInfo.certInfo.certTypeList)||
                    TextUtils.isEmpty(bankCardInfo.certInfo.defaultCertType)){
                result=false;
                LogUtil.log(LogUtil.TAG,"CardInfoModel is null");
                ToastUtil2.makeText("数据错误").show();
            }else{
                result=true;
            }
        }

        return result;
    }

    public BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public String getCardPhone() {
        return cardPhone;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getMaskedCertNum() {
        return maskedCertNum;
    }

    public String getTelephone() {
        return telephone;
    }

    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * 判断证件号是否修更改
     * @param newCertNum
     * @return
     */
    public boolean isCertNumChanged(String newCertNum){
        boolean result;
        if(TextUtils.isEmpty(newCertNum)){
            result=true;
        }else{
            if(newCertNum.equals(maskedCertNum)){
                result=false;
            }else{
                result=true;
            }
        }

        return result;
    }

    /**
     * 判断手机号是否更改
     * @param newTelephone
     * @return
     */
    public boolean isTelephoneChanged(String newTelephone){
        boolean result;
        if(TextUtils.isEmpty(newTelephone)){
            result=true;
        }else{
            if(newTelephone.equals(telephone)){
                result=false;
            }else{
                result=true;
            }
        }

        return result;
    }

}
