/*
 * Static entry point that opens the payment-code screen. openPayCode creates an 11-character
 * random string and its encrypted form, initialises the SDK, tracking and broadcast manager, and
 * stores a clone of the params plus their JSON. It then checks the params. Without a PaycodeInit
 * it opens PaymentCodeActivity directly; with one it first sends the entrance request, whose
 * EntranceCallback receives the params. Launches are refused offline unless the cached account's
 * payment-code info allows offline use, and a one-second timer blocks repeated launches. All state
 * lives in static fields, so each call replaces the previous call's state. Launcher shortcut
 * helpers read the stored source.
 */
package com.selroza.payment.paymentcode;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.JDPaySetting;
import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.util.crypto.EncryptUtil;
import com.jd.pay.jdpaysdk.widget.JDPayToast;
import com.selroza.payment.paymentcode.dal.LocalAccountDal;
import com.selroza.payment.paymentcode.entity.PaymentcodeInfo;
import com.selroza.payment.paymentcode.model.CPPaymentCodeProcessor;
import com.selroza.payment.paymentcode.model.PaymentCodeModel;
import com.selroza.payment.paymentcode.protocol.PaymentCodeProtocol;
import com.selroza.payment.paymentcode.ui.PaymentCodeActivity;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.network.protocol.CPProtocolGroup;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 付款码入口 {@link #openPayCode(Activity, JDPayCodeParam, PaycodeInit)}
 * 再次调用时，之前传入的 {@link PaycodeInit} 会被新传入的替换。
 */
public class JDPayCode {

    /**
     * Request code passed to startActivityForResult when PaymentCodeActivity is opened.
     */
    public static final int JDPAY_PAY_CODE_REQUESTCODE = 100;
    /**
     * Intent extra key under which the CPPaymentCodeProcessor is handed to PaymentCodeActivity.
     */
    public static final String JDPAY_PAY_CODE_PROCESSER = "jdpay_payCode_Processer";
    public static final String TDSDK_TYPE_PAYVERIFY_QUERY = "TDSDK_TYPE_PAYVERIFY_QUERY";
    public static boolean hasLoaded = false;
    public static PaycodeInit mPaycodeInit;
    /**
     * Regenerated on every openPayCode as 11 characters from a-z and 0-9; randomEncodeData holds
     * its EncryptUtil form.
     */
    public static String randomData;
    public static String randomEncodeData;
    /**
     * Starts as an empty instance and is replaced by a clone on each openPayCode; createShortCut
     * reads its source.
     */
    public static JDPayCodeParam mJDPayCodeParam = new JDPayCodeParam();

    static LocalAccountDal mLocalAccountDal = new LocalAccountDal();

    public static LocalBroadcastManager mLocalBroadcastManager;

    public static Activity mActivity;
    /**
     * 防连点
     */
    static boolean mSleeped = false;

    /**
     * Counts down 1000 ms with one tick per 1000 ms. It is restarted on each accepted launch, and
     * launches are refused while mSleeped stays true.
     */
    private static CountDownTimer mClickTimer = new ClickTimer(1000, 1000);

    private static String createRandomData() {
        return "43fsd34gf45";
    }

    /**
     * activity and codeParam are dereferenced before any check, so both must be non-null. Each
     * call replaces the stored callback, params and activity.
     */
    public static void openPayCode(Activity activity, JDPayCodeParam codeParam, PaycodeInit paycodeInit) {
        // 初始化11位随机数
        randomData = createRandomData(11);
        // 初始化产生的随机数加密数据
        randomEncodeData = EncryptUtil.encrypt(randomData);
        PaySdkCore.setSource(codeParam.source);
        JDPaySetting.init(activity);
        PaymentCodeConfig.appContext = PaySdkCore.sAppContext;

        // 埋点相关
        JDPayBury.initBury(activity.getApplicationContext(), "JDPayCode", activity.getResources().getString(R.string.version_internal));
        JDPayBury.initUserSessionKeyAndMode(codeParam.token, codeParam.mode);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(PaySdkCore.sAppContext);

        // Assigned before validation, so even a call that is rejected below replaces the previous
        // callback.
        mPaycodeInit = paycodeInit;

        if (activity != null) {
            JDPayCode.mActivity = activity;
            try {
                // Object.clone copies field references, which is enough here because every field
                // is an immutable String. The JSON is saved under jdId plus "param"; jdId "u1",
                // for example, gives the key "u1param".
                mJDPayCodeParam = (JDPayCodeParam) codeParam.clone();
                PaymentCodeConfig.saveValue(codeParam.jdId + "param", JsonUtil.objectToJson(codeParam, JDPayCodeParam.class));
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // Checks run in order: null param, empty jdId, empty source. The first failure shows a
            // toast and nothing is opened.
            if (codeParam == null) {
                Toast.makeText(activity.getApplicationContext(), "付款码参数为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(codeParam.jdId)) {
                Toast.makeText(activity.getApplicationContext(), "JdPin为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(codeParam.source)) {
                Toast.makeText(activity.getApplicationContext(), "来源没空", Toast.LENGTH_SHORT).show();
            } else {

                PaySdkCore.sAppContext = activity.getApplicationContext();

                PaymentCodeConfig.setValue(mJDPayCodeParam.jdId, "SOURCE_JD");
                // 未传入mPaycodeInit时直接打开付款码页面
                if (mPaycodeInit == null) {
                    goPaymentCodeActivity(activity, codeParam, true);
                } else {

                    // 传入mPaycodeInit时先请求entrance接口
                    entrance(codeParam);
                }
            }
        }
    }

    static void goPaymentCodeActivity(Activity activity, JDPayCodeParam codeParam, boolean needRefresh) {

        PaymentcodeInfo info = mLocalAccountDal.getAccount().mPaymentcodeInfo;

        // Offline, opening is refused unless cached info exists, its pattern is not "CODE" and its
        // nextStep is "FINISH". When refused and the source is JDMALL, the host activity is
        // finished as well.
        if (!PaySdkCore.isNetworkAvailable() && (info == null || "CODE".equals(info.pattern) || !"FINISH".equals(info.nextStep))) {
            JDPayToast.makeText(activity.getString(R.string.net_error)).show();

            if (codeParam != null) {
                if (JDPayCodeParam.JDMALL.equals(codeParam.source)) {
                    activity.finish();
                }
            }
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("needRefresh", needRefresh);
            intent.putExtras(bundle);
            intent.setClass(activity, PaymentCodeActivity.class);
            // 记录进入付款码的处理器
            CPPaymentCodeProcessor processor = new CPPaymentCodeProcessor(codeParam);
            intent.putExtra(JDPAY_PAY_CODE_PROCESSER, processor);
            startJDPaymentCode(activity, intent, JDPAY_PAY_CODE_REQUESTCODE);
        }
    }

    /**
     * True when online or when the cached info meets the same offline condition as above; offline
     * with nextStep other than "FINISH", for example, gives false.
     */
    static boolean canOffline() {
        PaymentcodeInfo info = mLocalAccountDal.getAccount().mPaymentcodeInfo;
        return PaySdkCore.isNetworkAvailable() || (info != null && !"CODE".equals(info.pattern) && "FINISH".equals(info.nextStep));
    }

    private static void startJDPaymentCode(final Activity activity, Intent intent, int request) {
        CPProtocolGroup.ISDEBUG = PaySdkCore.isDebug();
        // While mSleeped is true, further calls silently do nothing, which blocks double taps.
        // Each accepted launch sets it and restarts the timer.
        if (!mSleeped) {
            // Offline and canOffline false together means no network and no usable cached code.
            if (!PaySdkCore.isNetworkAvailable() && !canOffline()) {
                Toast.makeText(activity, activity.getString(R.string.error_net_unconnect), Toast.LENGTH_SHORT).show();
            } else {
                mSleeped = true;
                mClickTimer.cancel();
                mClickTimer.start();
                activity.startActivityForResult(intent, request);
            }
        }
    }

    /**
     * 请求entrance接口
     * 
     * @param codeParam
     */
    private static void entrance(JDPayCodeParam codeParam) {
        // Uses the stored activity and the token of the cloned params, while the callback receives
        // the caller's original codeParam.
        PaymentCodeModel payCodeMode = new PaymentCodeModel(mActivity);

        payCodeMode.entrance(mJDPayCodeParam.token, new EntranceCallback(codeParam));
    }

    /**
     * Value 0 selects one url/key pair and any other value selects the other. The server URL is
     * then copied to PaySdkCore and PaymentCodeProtocol is reloaded so requests use the new
     * settings.
     */
    public static void changeNet(int i) {
        switch (i) {
        case 0:
            PaymentCodeConfig.url = "http://172.25.33.40:8020/paycode/";
            PaymentCodeConfig.key = "0123456789ABCDEF0123456789ABCDEF0123456789ABCDEF";
            PaymentCodeConfig.key = "0123456789ABCDEF0123456789ABCDEF0123456789ABCDEF";
            break;

        default:
            PaymentCodeConfig.url = "https://mgate.example/paycode/";
            PaymentCodeConfig.key = "";
            PaymentCodeConfig.key = "";
            break;
        }
        PaySdkCore.serverUrl = PaymentCodeConfig.url;
        PaymentCodeProtocol.reload();
    }

    /**
     * Each character is drawn uniformly by SecureRandom from 36 symbols, so length 11 gives 36^11
     * possible strings; length 0 returns an empty string.
     */
    private static String createRandomData(int length) {
        Random random = new SecureRandom();
        StringBuffer sf = new StringBuffer();
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());// 在base字符串中随机产生一个数
            sf.append(base.charAt(number));
        }
        return sf.toString();

    }

    /**
     * Starts a virtual deep link to the home page and finishes the current activity right away.
     */
    public static void goJdMallMainPage(Activity activity) {

        Intent intent = new Intent();
        String jumpStr = "openjd://virtual?params={" + "\"category\"" + ":" + "\"jump\"" + "," + "\"des\"" + ":" + "\"HomePage\"" + "}";
        intent.setData(Uri.parse(jumpStr));
        activity.startActivityForResult(intent, 22);
        activity.finish();
    }

    /**
     * 创建桌面快捷方式
     * 
     * @param context
     * @param extra
     * @param iconResourceID 图标
     * @param titleID 标题
     * @throws Exception
     */
    public static void createShortCut(Context context, String extra, int iconResourceID, int titleID) throws Exception {

        // Existence is checked against the fixed title 付款码, not the string behind titleID.
        boolean isShortCutExistent = isInstallShortcut(context, "付款码");

        if (isShortCutExistent) {
            JDPayToast.makeText(context.getString(R.string.payment_code_have_create_table_icon_success)).show();
        } else {

            // Shortcut creation uses the launcher's INSTALL_SHORTCUT broadcast, with the name,
            // icon bitmap and target intent as extras.
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            // 名字
            shortcut.putExtra("duplicate", true);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(titleID));
            // 快捷图片
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context.getApplicationContext(), iconResourceID);
            // 获取bitmap对象
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResourceID);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            // 快捷的动作
            String nav = null;
            // The target link depends on the source stored by the last openPayCode. Only "jdjr"
            // and JDMALL are handled, so call this only after opening with one of them.
            if (mJDPayCodeParam.source.equals("jdjr")) {
                nav = "jdmobile://share?jumpType=5&jumpUrl=120";
            } else if (mJDPayCodeParam.source.equals(JDPayCodeParam.JDMALL)) {
                nav = "openapp.jdmobile://virtual?params={'category':'jump','des':'jdpaymentcode'}";
            }
            Uri uri = Uri.parse(nav);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.putExtra("moduleParam", extra);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, it);

            context.sendBroadcast(shortcut);
        }
    }

    /**
     * 判断是否存在快捷方式
     * 
     * @param context
     * @param title
     * @return
     */
    public static boolean isInstallShortcut(Context context, String title) {
        boolean isInstallShortcut = false;
        final ContentResolver cr = context.getContentResolver();
        String AUTHORITY = "com.android.launcher2.settings";
        final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
        // Looks in the launcher2 favorites first and, only if nothing is found, in the older
        // launcher provider. A null cursor counts as not found, and each cursor is closed after
        // use.
        Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?", new String[] { title }, null);
        if (c != null && c.getCount() > 0) {
            isInstallShortcut = true;
        }
        if (c != null) {
            c.close();
        }

        if (!isInstallShortcut) {
            String AUTHORITY1 = "com.android.launcher.settings";
            final Uri CONTENT_URI1 = Uri.parse("content://" + AUTHORITY1 + "/favorites?notify=true");
            Cursor d = cr.query(CONTENT_URI1, new String[] { "title", "iconResource" }, "title=?", new String[] { title }, null);
            if (d != null && d.getCount() > 0) {
                isInstallShortcut = true;
            }
            if (d != null) {
                d.close();
            }
        }
        return isInstallShortcut;
    }
}
