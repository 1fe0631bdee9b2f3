/*
 * Static entry point that holds the state of the payment-code flow for the whole process. prepare
 * and openPayCode check the caller's parameters and replace the raw pin with a salted digest. They
 * then run initialize once and copy the parameters into one shared static JDPayCodeParam, which
 * every getter reads. openPayCode also opens PaymentCodeActivity, while prepare only fetches
 * entrance data. updateInfo and getInfo store entrance info through PaymentCodeCache, keyed on the
 * digested id, so they need a prior prepare or openPayCode. onSaveParams and onRestoreParams carry
 * the static values through a Bundle.
 */
package com.selroza.paymentcode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.crypto.EncryptTool;
import com.jd.pay.jdpaysdk.util.crypto.Md5Util;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.shortcut.ShortcutHelper;
import com.selroza.paymentcode.shortcut.ShortcutIcon;
import com.selroza.paymentcode.shortcut.ShortcutSpec;
import com.selroza.paymentcode.ui.PaymentCodeActivity;
import com.selroza.paymentcode.util.RuntimePermission;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.entrance.PaymentCodeEntrance;
import com.branorio.log.Logger;

import java.security.SecureRandom;

/**
 * 二维码入口
 *
 */
public class JDPayCode {



	public static final String BROADCAST_PAY_RESULT = "com.branorio.code.pay.result";

	public static final String BROADCAST_FINISH_SELF = "com.branorio.code.finish";

	public static final String KEY_PAY_RESULT = "PAY_RESULT"; // 付款结果
	public static final String KEY_PAY_RESULT_ID = "PAY_RESULT_ID"; // 付款结果id

	public static final String STATE_GUIDE = "NEEDGUIDE";// 引导
	public static final String STATE_SIGN = "NEEDAGREE";// 签约
	public static final String STATE_INPUT_INFO = "NEEDINPUTINFO";// 补充资料
	public static final String STATE_AUTH = "NEEDAUTH";// 实名
	public static final String STATE_BANK_CARD_IDENTITY_VERIFY = "NEEDAUTHBINDCARD";// 实名+绑卡
	public static final String STATE_BIND_BANK_CARD = "NEEDBINDCARD"; // 需要绑卡
	public static final String STATE_CHECK_SMS = "NEEDCHECKSMS";// 需要校验短信
	public static final String STATE_CHECK_PWD = "NEEDCHECKPWD";// 需要支付密码验证
	public static final String STATE_UPDATE_PAY_CHANNEL = "SELECTPAYCHANNEL";// 需要更新支付方式
	public static final String STATE_SIGN_RESULT = "AGREE_RESULT";// 签约结果
	public static final String STATE_NORMAL = "FINISH";// 正常

	public static final String CALLBACKURL = "callbackurl";

	public static final String OUTER_FROM_BAIDU_MAP = "baidumap";
	public static final String OUTER_FROM_NONE = "";

	public static final int REQUEST_CODE_MAIN = 100;//主页面
	public static final int REQUEST_CODE_SIGN = 1500;
	public static final int REQUEST_CODE_VERIFICATION = 1503;
	public static final int REQUEST_CODE_JDPAY_CODE = 100;
	public static final int REQUEST_CODE_BIND_CARD = 1051;//绑卡
	public static final int REQUEST_CODE_FINISH_SELF = 1505;
	public static final int REQUEST_CODE_START_BROWSER_FOR_RESULT = 101;//跳转浏览器获得返回结果
	public static final int REQUEST_CODE_UPDATE_PAY_CHANNEL = 1504;
	public static final int REQUEST_CODE_INSTALL_CERTIFICATION = 1507;
	public static final int REQUEST_CODE_TO_SETTING_PERMISSION = 1508;
	public static final int REQUEST_CODE_PERMISSION = 1600;

	// 用户pin摘要的前后盐值
	private static final String SCAN_ID_KEY = "<PIN_SALT_PREFIX>";
	/**
	 * Used together with the prefix constant to salt the pin digest in prepare and openPayCode.
	 */
	private static final String PROXY_ID_KEY = "<PIN_SALT_SUFFIX>";

	public static LocalBroadcastManager mLocalBroadcastManager;

	/**
	 * Eleven random characters made on the first initialize. randomEncodeData holds EncryptTool's
	 * form of the same string, and both survive through onSaveParams and onRestoreParams.
	 */
	public static String randomData;

	public static String randomEncodeData;

	private static boolean isInited;

	public static void initialize(Application app) {
		if (!isInited) {
			// Set before the setup work, so every later call to initialize returns at once.
			isInited = true;
			PayEnvironment.initSdk(app);
			mLocalBroadcastManager = LocalBroadcastManager.getInstance(app);
			randomData = createRandomData(11);
			randomEncodeData = EncryptTool.encryptStr(randomData);
			cache.initPrefs(app);
			JDPayBury.initBury(app,"JDPayCode", PayEnvironment.getSdkVersion());
		}
	}

	public static void prepare(Application app, JDPayCodeParam param) {
		// Reads param's fields without a null check, so param must be non-null. Any missing app,
		// jdId, token or source makes this a silent no-op. The caller's param object is changed in
		// place: jdPin receives the raw pin and jdId the salted digest.
		if (app != null && !TextUtils.isEmpty(param.jdId) && !TextUtils.isEmpty(param.token) && !TextUtils.isEmpty(param.source)) {
			if (TextUtils.isEmpty(param.mode)) {
				param.mode = JDPayCodeParam.MODE_NATIVE;
			}
			param.jdPin = param.jdId;
			param.jdId = Md5Util.md5Lower32(SCAN_ID_KEY, param.jdId, PROXY_ID_KEY);
			if (!TextUtils.isEmpty(param.extraInfo)) {
				param.extraInfo = Uri.decode(param.extraInfo);
			}
			initialize(app);
			sJDPayCodeParam.copyFrom(param);
			PaymentCodeEntrance entrance = new PaymentCodeEntrance();
			entrance.fetchEntrance(app.getApplicationContext());
		}
	}

	/**
	 * Each of the size characters is drawn uniformly from 36 symbols (26 lowercase letters and 10
	 * digits) using SecureRandom, so 11 characters allow 36^11 strings.
	 */
	private static String createRandomData(int size) {
		String charList = "abcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuffer builder = new StringBuffer();
		int charCount = charList.length();
		for (int i = 0; i < size; i++) {
			builder.append(charList.charAt(random.nextInt(charCount)));
		}
		return builder.toString();
	}

	/**
	 * Although declared below the methods, these static initializers run at class load, before any
	 * static method here can run.
	 */
	private static final JDPayCodeParam sJDPayCodeParam = new JDPayCodeParam();
	private static final PaymentCodeCache cache = new PaymentCodeCache();

	public static void openPayCode(Activity activity, JDPayCodeParam param, JDPayCodeBridge bridge) {
		if (activity != null && param != null) {

			// Each missing field shows a toast and stops, checked in the order jdId, token,
			// source. These checks run before the repeat-launch guard.
			if (TextUtils.isEmpty(param.jdId)) {
				Toast.makeText(activity, "JdPin为空", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(param.token)) {
				Toast.makeText(activity, "token为空", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(param.source)) {
				Toast.makeText(activity, "来源为空", Toast.LENGTH_SHORT).show();
				return;
			}

			if (TextUtils.isEmpty(param.mode)) {
				param.mode = JDPayCodeParam.MODE_NATIVE;
			}

			// 拦截2秒内的重复启动
			long curTs = System.currentTimeMillis();
			// tsStart starts at 0, so the first call always passes. Example: calls at t and t+1500
			// ms open one page, and a third call at t+2500 ms opens another. Math.abs also lets a
			// call through after the clock moves back by more than 2000 ms.
			if (Math.abs(curTs - tsStart) > 2000) {
				tsStart = curTs;
				param.jdPin = param.jdId;
				param.jdId = Md5Util.md5Lower32(SCAN_ID_KEY, param.jdId, PROXY_ID_KEY);
				PayEnvironment.setBridge(bridge);
				initialize(activity.getApplication());
				if (!TextUtils.isEmpty(param.extraInfo)) {
					param.extraInfo = Uri.decode(param.extraInfo);
				}
				// The stored copy holds the digest in jdId, which is the id that updateInfo and
				// getInfo use.
				sJDPayCodeParam.copyFrom(param);

				Intent intent = new Intent(activity, PaymentCodeActivity.class);
				activity.startActivityForResult(intent, REQUEST_CODE_JDPAY_CODE);
			}
		}
	}

	private static volatile long tsStart;

	private static final String KEY_PARAMS = "jdpay_code_params";
	private static final String KEY_STRING_PARAM = "jdpay_code_string_param";
	private static final String KEY_OLD_TOAST_PARAM = "jdpay_code_boolean_oldtoast";

	public static void exit() {
		Intent intent = new Intent(BROADCAST_FINISH_SELF);
		if(mLocalBroadcastManager!=null){
			mLocalBroadcastManager.sendBroadcast(intent);
		}
	}

	public static void requestShortcutPermissions(Activity activity) {
		if (Build.VERSION.SDK_INT >= 19) {
			RuntimePermission.requestPermissions(
					activity, new String[]{
							"com.android.launcher.permission.INSTALL_SHORTCUT"
					},
					0);
		}
	}

	public static void createShortcut(Context context, String moduleParam, int iconResId, int labelId) {
		String dataStr = null;
		String tips;
		// The deep link is chosen from the stored source, so prepare or openPayCode must run
		// first. For any other source this returns without creating a shortcut. The label string
		// serves as the shortcut id and as both labels.
		if (JDPayCodeParam.SOURCE_JRAPP.equals(sJDPayCodeParam.source)) {
			dataStr = "jdmobile://share?jumpType=5&jumpUrl=120";
		} else if (JDPayCodeParam.SOURCE_JDAPP.equals(sJDPayCodeParam.source)) {
			dataStr = "openapp.jdmobile://virtual?params={'category':'jump','des':'jdpaymentcode'}";
		}
		if (dataStr == null) {
			return;
		}
		Uri dataUri = Uri.parse(dataStr);
		Intent intent = new Intent(Intent.ACTION_VIEW, dataUri);
		intent.putExtra("moduleParam", moduleParam);
		tips = context.getString(labelId);
		ShortcutHelper.requestPinShortcut(
				context,
				new ShortcutSpec.Builder(context, tips)
						.setShortLabel(tips).setLongLabel(tips)
						.setIcon(ShortcutIcon.fromResource(context, iconResId)).setIntent(intent).build(),
				null);
	}

	private static String bizTokenKey;
	private static volatile boolean oldToast;

	public static void updateInfo(PaymentCodeEntranceInfo info) {
		// Does nothing without an application context and a stored jdId. A null info leaves
		// bizTokenKey and oldToast unchanged but is still passed to the cache, which then removes
		// the stored entry.
		if (PayEnvironment.sAppContext != null && !TextUtils.isEmpty(sJDPayCodeParam.jdId)) {
			if (info != null) {
				bizTokenKey = info.getBizTokenKey();
				oldToast = info.isOldToast();
			}
			cache.saveInfo(PayEnvironment.sAppContext, sJDPayCodeParam.jdId, info);
		}
	}

	public static PaymentCodeEntranceInfo getInfo() {
		if (PayEnvironment.sAppContext == null || TextUtils.isEmpty(sJDPayCodeParam.jdId)) {
			return null;
		}
		return cache.loadInfo(PayEnvironment.sAppContext, sJDPayCodeParam.jdId);
	}

	public static String getStringCache(String key) {
		return cache.getString(key);
	}

	public static void putStringCache(String key, String value) {
		cache.putString(key, value);
	}

	public static String getAppSource() {
		return sJDPayCodeParam.source;
	}

	public static String getRawPin() {
		return sJDPayCodeParam.jdPin;
	}

	public static String getToken() {
		return sJDPayCodeParam.token;
	}

	public static String getMode() {
		return sJDPayCodeParam.mode;
	}

	public static String getExtraInfo() {
		return sJDPayCodeParam.extraInfo;
	}

	public static String getFromModuleName() {
		return sJDPayCodeParam.fromModuleName;
	}

	public static String getBizTokenKey() {
		return bizTokenKey;
	}

	public static String getOuterFrom() {
		// A plain substring test on the decoded extraInfo. Any match returns the map marker, and
		// everything else returns the empty string.
		if (sJDPayCodeParam.extraInfo != null) {
			if (sJDPayCodeParam.extraInfo.contains(JDPayCode.OUTER_FROM_BAIDU_MAP)) {
				return OUTER_FROM_BAIDU_MAP;
			}
		}
		return OUTER_FROM_NONE;
	}


	public static void onSaveParams(@NonNull Bundle state) {
		Logger.info("");

		state.putParcelable(KEY_PARAMS, sJDPayCodeParam);
		// The array order bizTokenKey, randomData, randomEncodeData must match the order that
		// onRestoreParams reads.
		state.putStringArray(KEY_STRING_PARAM, new String[]{
				bizTokenKey, randomData, randomEncodeData
		});

		state.putBoolean(KEY_OLD_TOAST_PARAM, oldToast);
	}

	public static void onRestoreParams(@NonNull Bundle savedInstanceState) {
		Logger.info("");

		JDPayCodeParam param = savedInstanceState.getParcelable(KEY_PARAMS);
		// copyFrom ignores null, so a bundle without the entry keeps the current values. The
		// strings are restored only when exactly three are present.
		sJDPayCodeParam.copyFrom(param);

		String[] strings = savedInstanceState.getStringArray(KEY_STRING_PARAM);
		if (strings != null && strings.length == 3) {
			bizTokenKey = strings[0];
			randomData = strings[1];
			randomEncodeData = strings[2];
		}

		oldToast = savedInstanceState.getBoolean(KEY_OLD_TOAST_PARAM);
	}

	public static boolean isOldToast() {
		return oldToast;
	}
}
