/*
 * Server description of an error dialog: title, message, button layout style and a list of
 * CheckErrorInfo buttons. onButtonClick maps a tapped button's btnLink to an action on the hosting
 * bind-card activity or on the shared BindCardUIData. Links it does not match are either ignored
 * or shown as toast text.
 */
package com.selroza.bindcard.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.jd.pay.jdpaysdk.core.ui.UiContext;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.selroza.bindcard.ui.BindCardUIData;
import com.selroza.bindcard.ui.JDPayBindCardActivity;

import java.io.Serializable;
import java.util.List;

public class ControlInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String errorCode;
    public String msgTitle;
    public String msgContent;
    public String controlStyle;
    public List<CheckErrorInfo> controlList;
    public static final String CONTROL_STYLE_VERTICAL = "VERCITAL"; // 竖向按钮
    public static final String CONTROL_STYLE_ACROSS = "ACROSS"; // 横向按钮
    public static final String RECOMMEND = "RECOMMEND";// 支持推荐某种支付方式
    public static final String CONTROL_MODIFYCARD = "MODIFYCARDINFO"; // 跳转到修改银行卡页面
    public static final String CONTROL_CHANGEPHONE = "CHECKMOBILE"; // 跳转到修改手机页面
    public static final String CONTROL_PAY_COMPLETE_BANKCARD = "COMPLETEBANKCARD"; // 调用账户信息补全
    public static final String CONTROL_PAY_TO_SUCCESS_PAGE = "TOSUCCESSPAGE"; // 跳转到支付成功页面
    public static final String CONTROL_PAY_CLOSE_COUNTER = "CLOSECOUNTER"; // 关闭支付页面
    public static final String CONTROL_BACK_TO_COMPLETE = "BACKTOCOMPLETE";
    public static final String TOPAYHOME = "TOPAYHOME";
    public static final String TOADDCARDINDEX = "TOADDCARDINDEX";
    public static final String CONTINUEPAY = "CONTINUEPAY";
    public static final String NONE = "NONE";
    public static final String CLOSESDK = "CLOSESDK"; // 关闭主流程
    public static final String FAILEDCLOSE = "FAILEDCLOSE"; // 关闭主流程
    public static final String JDP_PAY_RESULT_GUIDE_PAYTYPE = "GUIDEPAYTYPE";// 指导使用其他支付
    public static final String TOADDCARDCLEAR = "TOADDCARDCLEAR"; // 绑卡

    /**
     * 按钮点击事件逻辑处理
     */
    public void onButtonClick(@NonNull UiContext uiContext, @NonNull CheckErrorInfo errorInfo, @NonNull BindCardUIData payData,
                              @NonNull CPPayInfo cpPayInfo) {

        String link = errorInfo.btnLink;
        // The cast throws ClassCastException if the UI context is hosted by any other activity
        // type.
        JDPayBindCardActivity context = (JDPayBindCardActivity) uiContext.getActivity();
        // A null link must be rejected here, because switching on a null String throws
        // NullPointerException.
        if (context == null || link == null) {
            return;
        }
        switch (link) {
        // The three close links end the activity the same way, passing null for both result
        // arguments.
        case CLOSESDK:
            context.finishWithResult(null, null);
            break;
        case FAILEDCLOSE:
            context.finishWithResult(null, null);
            break;
        case CONTROL_PAY_CLOSE_COUNTER:
            context.finishWithResult(null, null);
            break;
        case CONTROL_BACK_TO_COMPLETE:
            context.onBackPressed();
            break;
        // These two only set payData.cardVerified and leave the screen open: TOADDCARDINDEX sets
        // it to false and TOADDCARDCLEAR sets it to true.
        case TOADDCARDINDEX:
            payData.cardVerified = false;
            break;
        case TOADDCARDCLEAR:
            payData.cardVerified = true;
            break;
        default:
            // Any link not matched above lands here, including constants declared in this class
            // but absent from the switch, such as MODIFYCARDINFO. Empty and "NONE" do nothing and
            // "FINISH" closes the activity. Every other value is shown as toast text exactly as
            // received; for example, "CHECKMOBILE" appears as that word.
            if (!TextUtils.isEmpty(link) && !NONE.equals(link)) {
                if (CheckErrorInfo.CONTROL_FINISH.equals(link)) {
                    context.finishWithResult(null, null);
                } else {
                    ToastUtil2.makeText(link).show();
                }
            }
            break;

        }

    }
}
