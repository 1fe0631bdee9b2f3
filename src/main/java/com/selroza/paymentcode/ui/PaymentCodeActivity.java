/*
 * Runs the payment code screen. onCreate first checks the required permissions, and whatever the
 * outcome it either shows the cached entrance info and then refreshes it, or fetches fresh
 * entrance info through PaymentCodeModel. initView builds the title bar and a ViewPager that holds
 * one code page per code type. The entrance info's next step decides which dialog or guide screen
 * appears and whether the PayResultPoller runs. Results from bind-card, cert, sign and other
 * screens come back through onActivityResult and mostly trigger another refresh. The dialog
 * fields, the broadcast receiver and the static allowRefresh flag are shared state that onDestroy
 * tears down.
 */
package com.selroza.paymentcode.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.util.JsonUtil;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.dialog.ConfirmDialog;
import com.selroza.bindcard.JDPayBindCard;
import com.selroza.bindcard.entity.CPPayResultInfo;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.cert.JDPCertParam;
import com.selroza.cert.JDPayCert;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.JDPayCodeBridge;
import com.selroza.paymentcode.core.ui.JDPayActivity;
import com.selroza.paymentcode.entity.CheckErrorInfo;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.PayIndexControl;
import com.selroza.paymentcode.entity.PayResultData;
import com.selroza.paymentcode.entity.PaySetInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.entity.ResultPushInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.module.ModuleData;
import com.selroza.paymentcode.module.ModuleHandler;
import com.selroza.paymentcode.util.AppLauncher;
import com.selroza.paymentcode.util.ScreenBrightness;
import com.selroza.paymentcode.util.permission.PermissionCallback;
import com.selroza.paymentcode.util.permission.PermissionRequester;
import com.selroza.paymentcode.widget.CPSubTitleBar;
import com.branorio.common.bury.autobury.JDPayBury;
import com.branorio.common.dialog.SingleButtonDialog;
import com.branorio.entrance.PaySdkHelper;
import com.branorio.log.Logger;
import com.talrinor.maframe.UIData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the host for its code page fragments and as the callback target for PermissionRequester,
 * which calls back into onPermissionGranted or onPermissionDenied.
 */
public class PaymentCodeActivity extends JDPayActivity implements PermissionCallback, PaymentCodeHost {
    /**
     * Cleared when the bank-card or password dialog is shown and set again in showLoading. It is
     * volatile so that a write on one thread is seen on any other.
     */
    public static volatile boolean allowRefresh = true;

    /**
     * This is the same object as mUIData, cast in onCreate. Its errorMessage field holds the page
     * title string, not an error.
     */
    PaymentResultData paymentCodeUIData;
    CheckPwdDialog pwdVerifyDialog;
    CheckPayPwdDialog paySetDialog;
    CreditCardDialog bankCardDialog;
    ConfirmDialog payModeSetDialog;
    ConfirmDialog bindBankDialog;
    ConfirmDialog pauseTipDialog;
    SingleButtonDialog errorDialog;
    /**
     * Set to true when the agreement guide activity is launched for NEEDAGREE and reset when
     * REQUEST_CODE_SIGN returns. This keeps a second guide from starting while one is still
     * pending.
     */
    public boolean agreedGuide;
    private ConfirmDialog otherDialog;

    /**
     * loadEntrance checks the network only for ENTRANCE_FRESH. Every mode is also passed on to
     * EntranceInfoHandler.
     */
    public enum RefreshMode {
        FORCE_REFRESH,
        FRESH,
        ENTRANCE_FRESH
    }

    /**
     * Bundle key under which pagerIdIndex survives activity recreation.
     */
    private final String pagerIdOffsetKey = "pager_id_offset";
    private PermissionRequester permissionHelper;
    /**
     * Counter that nextPagerId advances each time the pager adapter is rebuilt.
     */
    private int pagerIdIndex;
    private ViewPager viewPager;
    private CPSubTitleBar subTitleBar;
    private View baseLayout;
    private YlCodeFragment payCodeFragment;
    private WlCodeFragment walletFragment;
    /**
     * Holds Arrays.hashCode of the code types last used to build the pager. It starts at 0, and
     * the pause state sets it to -1 so that the next usable info rebuilds the pages.
     */
    private int codeTypesHash;
    /**
     * Set once in initView. initOrRefresh uses it to choose between a full load and the cached
     * path.
     */
    volatile boolean initialized;
    /**
     * Supplies the starting background color and blends the header colors as the pager scrolls.
     * Its color array is replaced on every adapter rebuild.
     */
    private final PageScrollListener pagerController = new PageScrollListener();
    private int statusHeight;
    private View.OnClickListener backClickListener = new BackButtonClickListener(this);
    private final ViewPager.OnPageChangeListener pageChangeListener =
            new PageChangeListener(this);
    private View.OnClickListener rightClickListener = new RefreshClickListener(this);
    /**
     * Gets the model in onCreate and the current page's code through setPayCode. It is started and
     * stopped around onStart, onStop and handleNextStep.
     */
    private final PayResultPoller codeRefreshTimer = new PayResultPoller();
    private SmsCheckDialog smsCheckDialog;
    private final BroadcastReceiver resultReceiver = new PayResultReceiver(this);
    /**
     * Created during field initialization on the UI thread, so posted runnables run on the main
     * looper.
     */
    private final Handler mainHandler = new Handler();
    private final PageScrollListener.PageScrollCallback pageSelectListener = new ProgressListener2(this);
    private PaymentCodeModel paymentCodeModel;

    public int getStatusHeight() {
        return statusHeight;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this activity as the current one in PayEnvironment. onDestroy clears only the
        // bridge, not this reference.
        PayEnvironment.currentActivity = this;
        // The cast holds because initUIData returns a PaymentResultData, and mUIData is expected
        // to be that object.
        paymentCodeUIData = ((PaymentResultData) mUIData);
        paymentCodeModel = new PaymentCodeModel(getApplicationContext());
        statusHeight = ScreenBrightness.getBrightness(this);
        // The poller and the code pages share this one model instance.
        codeRefreshTimer.setModel(paymentCodeModel);
        // The title string is stored in errorMessage. initView reads it for the title bar, and
        // showPayResult and handleNextStep pass it on as a title.
        paymentCodeUIData.errorMessage = getString(R.string.payment_code_main_title);
        permissionHelper = new PermissionRequester(this, this);
        // Loading starts only after this permission step. Both onPermissionGranted and
        // onPermissionDenied call initOrRefresh, so a denial does not block the screen.
        permissionHelper.checkAndRequest();
        // Restoring the counter keeps the pager id alternating correctly after recreation.
        if (savedInstanceState != null) {
            pagerIdIndex = savedInstanceState.getInt(pagerIdOffsetKey);
        }
    }

    /**
     * On the first call load() decides between cached and fresh info. Once initialized is set,
     * initView returns without doing anything, because its whole body sits inside the !initialized
     * check.
     */
    private void initOrRefresh() {
        if (!initialized) {
            load();
        } else {
            initView(JDPayCode.getInfo());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so that the key is in the bundle the framework saves.
        outState.putInt(pagerIdOffsetKey, pagerIdIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected UIData initUIData() {
        return new PaymentResultData();
    }

    public PaymentCodeModel getPaymentCodeModel() {
        return paymentCodeModel;
    }

    /**
     * The body runs at most once per activity. A null info with no network finishes the screen
     * before any layout is set. A null info with network builds an empty layout and waits for the
     * entrance request to fill it.
     */
    void initView(@Nullable PaymentCodeEntranceInfo info) {
        if (!initialized) {
            initialized = true;
            if (info != null) {
                // The next step is handled before the content view exists, so any dialog it opens
                // appears before the pager is built.
                handleNextStep(null, info);
            } else if (!PayEnvironment.hasNetwork()) {
                finish();
                return;
            }
            setContentViewAndTitle(R.layout.jdpay_paymentcode_activity, paymentCodeUIData.errorMessage);
            subTitleBar = new CPSubTitleBar(this);
            // Hides the base title divider so that the colored header runs into the code area.
            mTitleLayout.findViewById(R.id.divider_line).setVisibility(View.GONE);
            setTitleDividerVisiable(false);
            setCustomTitle(subTitleBar);
            subTitleBar.setSimpleTitle(paymentCodeUIData.errorMessage, getResources().getColor(R.color.white));
            subTitleBar.getTitleRightImg().setImageDrawable(getResources().getDrawable(R.drawable.main_account_more_ic));
            subTitleBar.getTitleRightImg().setOnClickListener(rightClickListener);
            subTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
            subTitleBar.setBackClickListener(backClickListener);

            baseLayout = findViewById(R.id.base_layout);
            // Paints the starting color before any adapter exists. setupPagerAdapter replaces it
            // with the first page's color.
            baseLayout.setBackgroundColor(pagerController.getStartColor());
            viewPager = (ViewPager) findViewById(R.id.viewpage_container);
            viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.jdpay_pc_code_pager_margin));
            // The scroll listener drives the color blending, and pageChangeListener reacts to page
            // selection. Both receive every pager event.
            viewPager.addOnPageChangeListener(pagerController);
            viewPager.addOnPageChangeListener(pageChangeListener);

            // Reads the last pay result id from the JDPayCode string cache into the UI data.
            paymentCodeUIData.tradeNo = JDPayCode.getStringCache("PAY_RESULT_ID");
            // needRefresh is set by startBindCard and startCert. It is cleared here, and again in
            // onResume, so the next step is handled only once.
            if (paymentCodeUIData.needRefresh) {
                handleNextStep(null, JDPayCode.getInfo());
                paymentCodeUIData.needRefresh = false;
            }
            // showPayResult does nothing unless a resultPushInfo is already present in the UI
            // data.
            showPayResult();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.branorio.code.pay.result");
            filter.addAction("com.branorio.code.finish");
            // Registration happens only when the local broadcast manager exists. onDestroy applies
            // the same check before unregistering.
            if (JDPayCode.mLocalBroadcastManager != null) {
                JDPayCode.mLocalBroadcastManager.registerReceiver(resultReceiver, filter);
            }
            // For non-null info this either shows the pause page or builds the pager from the code
            // types. A null info leaves the layout empty.
            applyEntranceState(info);
        }
    }

    /**
     * The + and % operators make this alternate between 100 and 101: an index of 0 gives 100, then
     * 1 gives 101, then 2 gives 100. The post-increment advances the index for the next call.
     */
    private int nextPagerId() {
        return 100 + pagerIdIndex++ % 2;
    }

    @Override
    protected void load() {
        // respTime is in seconds and is scaled by 1000 before the comparison. For example, a
        // respTime of 1,000,000 s is 1,000,000,000 ms, so the cache counts as fresh only while now
        // is at most 1,518,400,000 ms.
        long currentTimeMillis = System.currentTimeMillis();
        PaymentCodeEntranceInfo info = JDPayCode.getInfo();
        // A fresh entrance request is needed when there is no cached info, when it is more than
        // six days old, or when it is not marked offline. Otherwise the cached info is shown at
        // once and refreshed in the background.
        if (info == null
                || currentTimeMillis - (info.respTime * 1000L) > TimeUnit.DAYS.toMillis(6L)
                || !info.isOffline()) {
            refresh(RefreshMode.ENTRANCE_FRESH);
        } else {
            initView(info);
            refresh(RefreshMode.FRESH);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The poller starts only when the current page has a usable info with a named pay channel.
        // onStop always stops it.
        if (hasBoundChannel()) {
            startRefreshTimer();
        }
    }

    @Override
    protected void onStop() {
        stopRefreshTimer();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replays the next-step logic on the cached info after returning from bind-card or cert.
        // The flag is cleared whatever happens, so this runs only once.
        if (paymentCodeUIData.needRefresh) {
            handleInfo(JDPayCode.getInfo());
        }
        paymentCodeUIData.needRefresh = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unregister the receiver, drop the bridge, stop polling, let pages close
        // their own dialogs, then dismiss every activity-level dialog that is still showing, so no
        // window outlives the activity.
        if (JDPayCode.mLocalBroadcastManager != null) {
            JDPayCode.mLocalBroadcastManager.unregisterReceiver(resultReceiver);
        }
        PayEnvironment.setBridge(null);
        stopRefreshTimer();
        releasePages();
        if (payModeSetDialog != null && payModeSetDialog.isShowing()) {
            payModeSetDialog.dismiss();
        }
        if (bindBankDialog != null && bindBankDialog.isShowing()) {
            bindBankDialog.dismiss();
        }
        if (otherDialog != null && otherDialog.isShowing()) {
            otherDialog.dismiss();
        }
        // Null entries are skipped, so dialogs that were never created are harmless here.
        for (Dialog dialog : new Dialog[]{pwdVerifyDialog, smsCheckDialog, paySetDialog, bankCardDialog, pauseTipDialog, errorDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the finish override below, so the callback URL launch also
        // happens on back.
        PaymentCodeActivity.this.finish();
    }

    /**
     * If the extra info is JSON with a callbackurl key, that URL is launched before closing. A
     * missing key or bad JSON throws, and the exception is only printed. super.finish runs in the
     * finally block, so the activity closes in every case.
     */
    @Override
    public void finish() {
        try {
            if (JDPayCode.getExtraInfo() != null) {
                JSONObject jo = new JSONObject(JDPayCode.getExtraInfo());
                String callBackUrl = jo.getString("callbackurl");
                AppLauncher.launchApp(this, callBackUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.finish();
        }
    }

    /**
     * A null or missing codeTypes falls back to a single "YL". That fallback is written back into
     * info so later reads see the same array. The pager is rebuilt only when the array's hash
     * changes, so info with ["YL","WL"] received twice rebuilds once.
     */
    private void updateCodeTypes(@Nullable PaymentCodeEntranceInfo info) {
        String[] codeTypes;
        if (info != null) {
            if (info.codeTypes != null) {
                codeTypes = info.codeTypes;
            } else {
                codeTypes = new String[]{"YL"};
                info.codeTypes = codeTypes;
            }
        } else {
            codeTypes = new String[]{"YL"};
        }
        int hashCode = Arrays.hashCode(codeTypes);
        if (codeTypesHash != hashCode) {
            this.codeTypesHash = hashCode;
            setupPagerAdapter(codeTypes);
        }
    }

    /**
     * Every fragment the support manager holds is removed in one transaction.
     * commitAllowingStateLoss lets this work even after the state has been saved. The old pages
     * are then released and a new adapter is built from the code types.
     */
    private void setupPagerAdapter(@Nullable String[] codeTypes) {
        Context context = getApplicationContext();
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (!fragmentList.isEmpty()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commitAllowingStateLoss();
        }

        // This runs while the old adapter is still attached, so the outgoing pages close their
        // dialogs.
        releasePages();
        PayCodePagerAdapter adapter = new PayCodePagerAdapter(getSupportFragmentManager());
        // Despite the name, this array holds each page's background color in page order, and it
        // feeds the header and scroll blending. A type other than YL or WL adds no page and leaves
        // its slot at 0.
        int[] pageIds;
        if (codeTypes != null && codeTypes.length != 0) {
            pageIds = new int[codeTypes.length];
            for (int i = 0; i < codeTypes.length; i++) {
                if ("YL".equals(codeTypes[i])) {
                    payCodeFragment = new YlCodeFragment();
                    payCodeFragment.setPaymentCodeModel(paymentCodeModel);
                    adapter.addPage(payCodeFragment);
                    pageIds[i] = payCodeFragment.getCodeBgColor(context);
                } else if ("WL".equals(codeTypes[i])) {
                    walletFragment = new WlCodeFragment();
                    walletFragment.setPaymentCodeModel(paymentCodeModel);
                    adapter.addPage(walletFragment);
                    pageIds[i] = walletFragment.getBgColor(context);
                }
            }
        } else {
            payCodeFragment = new YlCodeFragment();
            payCodeFragment.setPaymentCodeModel(paymentCodeModel);
            adapter.addPage(payCodeFragment);
            pageIds = new int[]{payCodeFragment.getCodeBgColor(context)};
        }
        // The id changes on every rebuild, alternating through nextPagerId, before the new adapter
        // is attached.
        this.viewPager.setId(nextPagerId());
        // Setting the limit to the page count keeps every page alive, so switching pages does not
        // recreate fragments.
        this.viewPager.setOffscreenPageLimit(adapter.getCount());
        this.viewPager.setAdapter(adapter);
        // Index 0 always exists here, because both branches give pageIds at least one element. The
        // header starts with the first page's color.
        setHeaderColor(pageIds[0]);
        pagerController.setColors(pageIds);
        pagerController.setStartPosition(0f);
        // The blend runs from 0 to the code container width in pixels. The listener maps scroll
        // distance in that range onto the colors.
        pagerController.setEndPosition(getResources().getDimensionPixelSize(R.dimen.jdpay_pc_code_container_width));
        pagerController.setPageScrollListener(pageSelectListener);
    }

    /**
     * A YL page with no info adopts the globally cached info. The seed control is applied only
     * when its seedType matches the page's type. A page still without info after that is left
     * untouched.
     */
    public void bindPage(PaymentCodeBaseFragment page) {
        PaymentCodeEntranceInfo info = page.getEntranceInfo();
        if (info == null && "YL".equals(page.getCodeType())) {
            info = JDPayCode.getInfo();
            page.setEntranceInfo(info);
        }
        if (info != null) {
            PayCodeSeedControlInfo seedControlInfo = info.createPayCodeInfo();
            if (page.getCodeType().equals(seedControlInfo.seedType)) {
                page.setSeedControlInfo(seedControlInfo);
            }
            page.onAfterRefresh();
            page.updateChannelViews();
        }
    }

    public String getCurrentCodeType() {
        PaymentCodeBaseFragment currentPage = getCurrentPage();
        return currentPage != null ? currentPage.getCodeType() : null;
    }

    public PaymentCodeEntranceInfo getCurrentEntranceInfo() {
        PaymentCodeBaseFragment page = getCurrentPage();
        return page != null ? page.getEntranceInfo() : null;
    }

    private PaymentCodeEntranceInfo getEntranceInfoByType(@NonNull String pageType) {
        PaymentCodeBaseFragment page = findPageByType(pageType);
        return page != null ? page.getEntranceInfo() : null;
    }

    /**
     * Returns null before an adapter is attached, or when the current index is beyond the
     * adapter's count.
     */
    public PaymentCodeBaseFragment getCurrentPage() {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();
        return currentItem < adapter.getCount() ? (PaymentCodeBaseFragment) adapter.getItem(currentItem) : null;
    }

    /**
     * Returns the first page whose non-empty type equals pageType, or null when none matches or
     * there is no adapter.
     */
    public PaymentCodeBaseFragment findPageByType(String pageType) {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return null;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            PaymentCodeBaseFragment page = (PaymentCodeBaseFragment) adapter.getItem(i);
            String type = page.getCodeType();
            if (!TextUtils.isEmpty(type) && type.equals(pageType)) {
                return page;
            }
        }
        return null;
    }

    /**
     * force is kept in needRefresh so that onResume replays the next step once the bind-card flow
     * returns. An empty biz token key falls back to "jdpay".
     */
    public void startBindCard(boolean force) {
        paymentCodeUIData.needRefresh = force;
        JDPBindCardParam bindCardParam = new JDPBindCardParam();
        bindCardParam.bizTokenKey = JDPayCode.getBizTokenKey();
        if (TextUtils.isEmpty(bindCardParam.bizTokenKey)) {
            bindCardParam.bizTokenKey = "jdpay";
        }
        bindCardParam.token = JDPayCode.getToken();
        JDPayBindCard.bindCard(this, bindCardParam);
        JDPayBury.onEvent("4A01");
        JDPayBury.onEvent("4B01");
    }

    /**
     * An empty or null biz token key becomes the literal string "null". bizSource is fixed to
     * "FKM", while the caller's bizSource argument goes into type. The cert screen is started with
     * request code 1503.
     */
    public void startCert(boolean force, String bizSource) {
        paymentCodeUIData.needRefresh = force;
        JDPCertParam certParam = new JDPCertParam();
        certParam.bizTokenKey = JDPayCode.getBizTokenKey();
        if (certParam.bizTokenKey == null || certParam.bizTokenKey.equals("")) {
            certParam.bizTokenKey = "null";
        }
        certParam.token = JDPayCode.getToken();
        certParam.bizSource = "FKM";
        certParam.type = bizSource;
        JDPayCert.toCert(this, certParam, 1503);
        JDPayBury.onEvent("2A01");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest launch data.
        setIntent(intent);
    }

    /**
     * Shows nothing unless the current page's info has next step NEEDGUIDE. force picks the
     * CheckPayPwdFragment variant with callback D, otherwise the dialog variant with callback C.
     * Each call replaces the paySetDialog field.
     */
    public void showSetPayPwdGuide(boolean force) {
        PaymentCodeEntranceInfo info = getCurrentEntranceInfo();
        if (info == null || !"NEEDGUIDE".equals(info.getNextStep())) {
            return;
        }
        PaymentCodeUiData parameter = new PaymentCodeUiData();
        if (info.getUrl() != null) {
            parameter.tipsText = info.getUrl().modifyPwdUrl;
        }
        parameter.leftBtnText = getString(R.string.payment_code_set_pay_password);
        parameter.rightBtnText = getString(R.string.payment_code_set_6_pay_password);
        if (!isFinishing()) {
            if (!force) {
                paySetDialog = new CheckPayPwdDialog(this, info.getPaySetInfoList(), parameter, R.style.transparentDialog,
                    new ForceRefreshCallbackC(this));
            } else {
                paySetDialog = new CheckPayPwdFragment(this, info.getPaySetInfoList(), parameter, R.style.transparentDialog,
                    new ForceRefreshCallbackD(this));
            }
            paySetDialog.setOnKeyListener(new BackKeyDismissListener(this));
            Window window = paySetDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.menustyle);
            paySetDialog.show();
        }
    }

    /**
     * The OK button closes only this confirm dialog, leaving the password sheet open. The cancel
     * button closes both this dialog and the sheet passed in.
     */
    void showAbandonPwdDialog(CheckPayPwdDialog sheet) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否放弃设置6位数字密码");
        dialog.setOkButton("重新设置", view -> {
            dialog.dismiss();
        });
        dialog.setCancelButton("放弃", v -> {
            dialog.dismiss();
            sheet.dismiss();
        });
        dialog.show();
    }

    /**
     * Refreshes the current page's code type, or "YL" when no page exists yet, for example while
     * the first entrance request is still pending.
     */
    public void refresh(RefreshMode mode) {
        String codeType = getCurrentCodeType();
        loadEntrance(TextUtils.isEmpty(codeType) ? "YL" : codeType, mode);
    }

    /**
     * Only ENTRANCE_FRESH with no network, on a screen that is not finishing, shows the error
     * dialog. Every other case sends the entrance request, with EntranceInfoHandler carrying the
     * mode and type to the response.
     */
    public void loadEntrance(@NonNull String codeType, @NonNull RefreshMode mode) {
        if (!isFinishing() && !PayEnvironment.hasNetwork() && RefreshMode.ENTRANCE_FRESH.equals(mode)) {
            showError(getText(R.string.error_net_unconnect));
        } else {
            paymentCodeModel.entrance(codeType, false, new EntranceInfoHandler(this, mode, codeType));
        }
    }

    /**
     * A null info leaves the screen unchanged. A paused info hides the right title icon, and a
     * usable one shows it and syncs the pages.
     */
    void applyEntranceState(PaymentCodeEntranceInfo info) {
        if (info != null) {
            if (info.isPauseUse()) {
                showPauseState(info);
                // Resetting the hash makes the next non-paused info rebuild the pager that
                // showPauseState emptied.
                codeTypesHash = -1;
                subTitleBar.getTitleRightImg().setVisibility(View.GONE);
            } else {
                updateCodeTypes(info);
                subTitleBar.getTitleRightImg().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears every code page, paints the YL background color, stores the info as the global cache,
     * then shows PauseFragment in place of the pages.
     */
    private void showPauseState(PaymentCodeEntranceInfo info) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter != null && fragmentManager != null) {
            adapter.removeAllPages(fragmentManager);
            adapter.notifyDataSetChanged();
        }
        setHeaderColor(ResourcesCompat.getColor(getResources(), R.color.jdpay_pc_yl_code_bg, getTheme()));
        JDPayCode.updateInfo(info);
        startFirstFragment(new PauseFragment());
    }

    /**
     * 暂停使用后：展示暂停页，并以结果控制信息提示
     */
    void showPauseTipDialog(PaymentCodeEntranceInfo info) {
        // Applies the pause state first, so the result control dialog opens over the pause page.
        applyEntranceState(info);
        showControlDialog(info.getResultCtrl());
    }

    /**
     * A null info clears the page's entrance info but leaves its previous seed control in place.
     */
    final void updatePageInfo(@NonNull String codeType, @Nullable PaymentCodeEntranceInfo info) {
        PaymentCodeBaseFragment page = findPageByType(codeType);
        if (page != null) {
            page.setEntranceInfo(info);
            if (info != null) {
                page.setSeedControlInfo(info.createPayCodeInfo());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JDPayCode.REQUEST_CODE_BIND_CARD && data != null) {
            // A cancelled bind card does only a normal refresh, with no guide.
            if (resultCode == RESULT_CANCELED) {
                refresh(RefreshMode.FRESH);
            } else {
                String payResult = null;
                try {
                    CPPayResultInfo payResultInfo = JsonUtil.jsonToObject(data.getStringExtra("jdpay_Result"), CPPayResultInfo.class);
                    // A toast appears only for the JDP_PAY_SUCCESS status. Parse failures are
                    // printed and do not stop the flow below.
                    if (payResultInfo != null && "JDP_PAY_SUCCESS".equals(payResultInfo.payStatus)) {
                        ToastUtil2.makeText(getString(R.string.jdpay_paycode_sdd_hank_success)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<PaySetInfo> info = new ArrayList<>();
                String nextStep = null;
                try {
                    payResult = data.getStringExtra("jdpay_Result");
                    nextStep = data.getStringExtra("GIDETYPE");
                    // Without a GIDETYPE extra there is no guide step, so the screen
                    // force-refreshes and the method returns.
                    if(TextUtils.isEmpty(nextStep)){
                        refresh(RefreshMode.FORCE_REFRESH);
                        return;
                    }
                    info.add(JsonUtil.jsonToObject(payResult, PaySetInfo.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The parsed pay set info and next step are written into the current page's info.
                // showSetPayPwdGuide(true) then sees NEEDGUIDE and opens the forced variant.
                PaymentCodeEntranceInfo currentInfo  = getCurrentEntranceInfo();
                if (!CollectionUtils.isEmpty(info) && currentInfo != null){
                    currentInfo.setPaySetInfoList(info);
                    currentInfo.setNextStep(nextStep);
                    showSetPayPwdGuide(true);
                }
                // The bind-card path refreshes even after the guide is shown, while the
                // verification path below refreshes only when it is not shown.
                refresh(RefreshMode.FORCE_REFRESH);
            }
        } else if (requestCode == JDPayCode.REQUEST_CODE_VERIFICATION && data != null) {
            // A success toast is shown only for a result that is not cancelled. The guide handling
            // below runs for both outcomes.
            if (resultCode != RESULT_CANCELED) {
                try {
                    CPPayResultInfo payResultInfo = JsonUtil.jsonToObject(data.getStringExtra("jdpay_Result"), CPPayResultInfo.class);
                    if (payResultInfo != null && "JDP_PAY_SUCCESS".equals(payResultInfo.payStatus)) {
                        ToastUtil2.makeText(getString(R.string.jdpay_paycode_sdd_hank_success)).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            List<PaySetInfo> info = new ArrayList<>();
            String nextStep = null;
            try {
                String payResult = data.getStringExtra("jdpay_Result");
                nextStep = data.getStringExtra("GIDETYPE");
                if(TextUtils.isEmpty(nextStep)){
                    refresh(RefreshMode.FORCE_REFRESH);
                    return;
                }
                info.add(JsonUtil.jsonToObject(payResult, PaySetInfo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            PaymentCodeEntranceInfo currentInfo  = getCurrentEntranceInfo();
            if (!CollectionUtils.isEmpty(info) && currentInfo != null){
                currentInfo.setPaySetInfoList(info);
                currentInfo.setNextStep(nextStep);
                showSetPayPwdGuide(true);
            }else {
                refresh(RefreshMode.FORCE_REFRESH);
            }
        } else if (requestCode == JDPayCode.REQUEST_CODE_SIGN) {
            // Without cached info there is nothing to continue, so the screen closes. A declined
            // agreement exits JDPayCode. A next step of FINISH only refreshes. Any other step
            // continues the flow and refreshes every page's code.
            PaymentCodeEntranceInfo info = JDPayCode.getInfo();
            if (info == null) {
                finish();
            } else {
                boolean isAgree = false;
                if (data != null) {
                    isAgree = data.getBooleanExtra("AGREE_RESULT", false);
                }
                agreedGuide = false;
                if (!isAgree) {
                    JDPayCode.exit();
                } else if ("FINISH".equals(info.getNextStep())) {
                    refresh(RefreshMode.FORCE_REFRESH);
                } else {
                    handleNextStep(getCurrentCodeType(), info);
                    resetPages();
                }
            }
        } else if (requestCode == JDPayCode.REQUEST_CODE_UPDATE_PAY_CHANNEL) {
            // Returning from the pay channel update re-requests the current page's entrance info
            // on the main looper.
            String codeType = getCurrentCodeType();
            if (!TextUtils.isEmpty(codeType)) {
                postCodeRefresh(codeType);
            }
        } else if (requestCode == JDPayCode.REQUEST_CODE_FINISH_SELF) {
            finish();
        } else if (requestCode == JDPayCode.REQUEST_CODE_INSTALL_CERTIFICATION) {
            // Every outcome of the certificate install ends in a forced refresh.
            if (data == null) {
                refresh(RefreshMode.FORCE_REFRESH);
            } else {
                String payResult = data.getStringExtra("jdpay_Result");
                if (resultCode == 1024 && !TextUtils.isEmpty(payResult)) {
                }
                refresh(RefreshMode.FORCE_REFRESH);
            }
        }else if (requestCode == JDPayCode.REQUEST_CODE_TO_SETTING_PERMISSION){
            // Re-runs the permission check after the settings screen, which again ends in
            // initOrRefresh. Without a helper the screen closes.
            if (permissionHelper != null) {
                permissionHelper.checkAndRequest();
            }else{
                finish();
            }

        } else if (data != null) {
            // "EXIT" is the callbackParam that showPayResult puts in the DATA module bundle, so
            // returning from that page closes this screen.
            String result = data.getStringExtra("callbackParam");
            if ("EXIT".equals(result)) {
                finish();
            }
        } else {
            // An unknown request code with no data falls back to a forced refresh.
            refresh(RefreshMode.FORCE_REFRESH);
        }
    }

    /**
     * True only for usable info whose pay channel has a non-empty name. This is the condition
     * onStart checks before it starts polling.
     */
    private boolean hasBoundChannel() {
        PaymentCodeEntranceInfo entranceInfo = getCurrentEntranceInfo();
        if (entranceInfo != null
                && entranceInfo.canUse()
                && entranceInfo.getPayChannel() != null
                && !TextUtils.isEmpty(entranceInfo.getPayChannel().channelName)) {
            return true;
        } else {
            return false;
        }
    }

    private void startRefreshTimer() {
        Logger.info("");
        // Starts only if the poller is idle, so repeated onStart and handleNextStep calls do not
        // stack.
        if (!codeRefreshTimer.isRunning()) {
            codeRefreshTimer.start(0, 2);
        }
    }

    private void stopRefreshTimer() {
        Logger.info("");
        // Cancels only a running poller, so it is harmless to call from onStop, onDestroy and
        // blocking next steps.
        if (codeRefreshTimer.isRunning()) {
            codeRefreshTimer.cancel();
        }
    }

    /**
     * Hands the current page's code to the poller, so polling follows the code on screen.
     */
    final void refreshCodeView() {
        PaymentCodeBaseFragment page = getCurrentPage();
        if (page != null) {
            String seed = page.getCode();
            codeRefreshTimer.setPayCode(seed);
        }
    }

    /**
     * Updates the poller only when the page on screen has the given type, so a background page's
     * refresh does not replace the polled code.
     */
    public void refreshCodeOfType(String type) {
        PaymentCodeBaseFragment page = getCurrentPage();
        if (page != null && page.getCodeType().equals(type)) {
            String seed = page.getCode();
            codeRefreshTimer.setPayCode(seed);
        }
    }

    /**
     * The checks run in order of precedence: a result control dialog, then a successful payment's
     * H5 page, then password verification, then certificate installation. Nothing happens while
     * finishing or without a pushed result.
     */
    public void showPayResult() {
        PaymentResultData uiData = getPaymentCodeUIData();
        if (isFinishing() || uiData == null || uiData.resultPushInfo == null) {
            return;
        }
        ResultPushInfo info = uiData.resultPushInfo;
        if (info.payResultData != null && info.payResultData.resultCtrl != null) {
            // A result control overrides every status check below, including success.
            showControlDialog(info.payResultData.resultCtrl);
        } else if (info.isPaySuccess()) {
            if (!PayEnvironment.hasNetwork()) {
                showNetError();
            } else {
                // The display data fields are read without null checks. A missing object throws
                // here, and the catch only prints it.
                try {
                    String url = info.payResultData.displayData.h5PageData;
                    String dataType = info.payResultData.displayData.h5DataType;
                    if (!TextUtils.isEmpty(dataType)) {
                        // APPURL opens through the bridge with request code 1505. DATA starts a
                        // module whose bundle carries callbackParam EXIT, which onActivityResult
                        // turns into finish.
                        if ("APPURL".equals(dataType)) {
                            if (PayEnvironment.getBridge() != null) {
                                PayEnvironment.getBridge().startAPPBrowser(this, url, 1505);
                            }
                            JDPayBury.onEvent("5D");
                        } else if ("DATA".equals(dataType)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("callbackParam", "EXIT");
                            ModuleData moduleData = new ModuleData(url, uiData.errorMessage, "DATA", bundle);
                            ModuleHandler.start(this, moduleData);
                            JDPayBury.onEvent("5D");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (info.isPWDVerify()) {//输入支付密码流程
            showPwdDialog(true, getCurrentEntranceInfo(), info.payResultData);
        } else if (info.isNEEDINSTALLCERTVerify()) {
            // Polling stops before the cert install flow, whose result comes back as
            // REQUEST_CODE_INSTALL_CERTIFICATION and ends in a forced refresh.
            stopRefreshTimer();
            PaySdkHelper.startPayActivity(JDPayCode.getRawPin(), JDPayCode.getToken(), this, JDPayCode.REQUEST_CODE_INSTALL_CERTIFICATION);
        }
    }

    public void showError(@Nullable CharSequence message) {
        Logger.info("");
        if (isFinishing()) {
            return;
        }
        // An empty message falls back to the generic network response error string.
        if (TextUtils.isEmpty(message)) {
            message = getText(R.string.error_net_response);
        }
        // The existing dialog is dismissed and reused, so repeated errors replace the text rather
        // than stacking dialogs.
        if (errorDialog != null) {
            errorDialog.dismiss();
        } else {
            errorDialog = new SingleButtonDialog(this);
        }
        errorDialog.setContent(message);
        errorDialog.setActionText(R.string.sure);
        errorDialog.setActionListener(new CloseClickListener(this));
        errorDialog.setOnCancelListener(new CancelDialogListener(this));
        errorDialog.show();
    }

    /**
     * Does nothing while finishing or when no page of this type has entrance info. The dialog is
     * built once and then reused with updated info and channel.
     */
    private void showBankCardDialog(@NonNull String codeType) {
        if (isFinishing()) {
            return;
        }
        PaymentCodeEntranceInfo info = getEntranceInfoByType(codeType);
        if (info == null) {
            return;
        }
        PaymentCodeUiData parameter = new PaymentCodeUiData();
        if (TextUtils.isEmpty(parameter.leftBtnText)) {
            parameter.leftBtnText = "请填补银行卡信息";
        }
        if (TextUtils.isEmpty(parameter.rightBtnText)) {
            parameter.rightBtnText = "请补充银行卡信息，以便用该银行卡向商家支付";
        }
        if (!isFinishing()) {
            if (bankCardDialog == null) {
                bankCardDialog = new CreditCardDialog(this, parameter, false,
                    new RetryResultCallback(this, codeType));
                bankCardDialog.setOnKeyListener(new BackKeyFinishListener(this));
                Window window = bankCardDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.menustyle);
            }
            // Refresh is disallowed from the moment the card dialog is prepared, even if the
            // dialog is already showing and is not shown again.
            PaymentCodeActivity.allowRefresh = false;
            bankCardDialog.setEntranceInfo(info);
            bankCardDialog.setPayChannel(info.getPayChannel());
            bankCardDialog.setCodeType(codeType);
            // When the dialog is already showing, only its data is updated and show is skipped.
            if (isFinishing() || bankCardDialog.isShowing()) {
                return;
            }
            bankCardDialog.show();
        }
    }

    /**
     * 展示支付密码弹框
     */
    private void showPwdDialog(boolean verified, PaymentCodeEntranceInfo entranceInfo, PayResultData payResultData) {
        PaymentCodeUiData parameter = new PaymentCodeUiData();
        if (entranceInfo != null && entranceInfo.getUrl() != null) {
            parameter.tipsText = entranceInfo.getUrl().modifyPwdUrl;
        }
        if (verified) {
            parameter.leftBtnText = getString(R.string.counter_pay_password_check);
            parameter.rightBtnText = getString(R.string.payment_code_input_pay_password);
        } else {
            if (entranceInfo != null) {
                parameter.leftBtnText = entranceInfo.getOpenTitleDesc();
                parameter.rightBtnText = entranceInfo.getCommonTips();
            }
        }
        if (entranceInfo != null) {
            parameter.btnLink = entranceInfo.getOpenResult();
            parameter.clickable = entranceInfo.isPauseUse();
        }
        if (!isFinishing()) {
            pwdVerifyDialog = new CheckPwdDialog(this, this, parameter, payResultData,
                R.style.transparentDialog, new ForceRefreshCallback(this, verified), verified);
            Window window = pwdVerifyDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.menustyle);
            // Refresh stays disallowed while the password dialog is open, until showLoading sets
            // the flag again.
            PaymentCodeActivity.allowRefresh = false;
            if (!pwdVerifyDialog.isShowing()) {
                pwdVerifyDialog.show();
            }
        }
    }

    /**
     * The dialog is built once and reused. With no result control it uses the default bind-card
     * texts.
     */
    private void showBindBankTip(PaymentCodeEntranceInfo entranceInfo) {
        if (isFinishing()) {
            return;
        }
        if (bindBankDialog == null) {
            bindBankDialog = new ConfirmDialog(this);
        }
        PayIndexControl resultCtrl = entranceInfo != null ? entranceInfo.getResultCtrl() : null;
        String msg, cancelText, okText;
        if (resultCtrl == null) {
            msg = getString(R.string.payment_code_bind_bank_tip);
            cancelText = getString(R.string.cancel);
            okText = getString(R.string.payment_code_goto_bind);
        } else {
            msg = resultCtrl.msgContent;
            // Button texts need at least two control entries. With fewer, both buttons get empty
            // text.
            cancelText = okText = "";
            if (!CollectionUtils.isEmpty(resultCtrl.controlList) && resultCtrl.controlList.size() > 1) {
                cancelText = resultCtrl.controlList.get(0).btnText;
                okText = resultCtrl.controlList.get(1).btnText;
            }
        }
        bindBankDialog.setMessage(msg);
        bindBankDialog.setCanceledOnTouchOutside(false);
        bindBankDialog.setCancelButton(cancelText, new BuryExitClickListener(this));
        bindBankDialog.setOkButton(okText, new NetworkRetryClickListener(this, entranceInfo));
        bindBankDialog.show();
    }

    /**
     * The dialog is built once. While it is showing, nothing changes. It is shown only when a
     * message exists, which requires a non-empty control list.
     */
    private void showControlDialog(PayIndexControl resultCtrl) {
        String msg = null, cancelText, okText;
        if (pauseTipDialog == null) {
            pauseTipDialog = new ConfirmDialog(this);
            pauseTipDialog.setTextColor(R.color.common_enable_gray);
        }
        if (!pauseTipDialog.isShowing()) {
            cancelText = getString(R.string.cancel);
            if (resultCtrl != null && !CollectionUtils.isEmpty(resultCtrl.controlList)) {
                msg = resultCtrl.msgContent;
                cancelText = resultCtrl.controlList.get(0).btnText;
                // The OK button is wired only when a second control exists. Its isUrl and btnLink
                // decide what the click opens.
                if (resultCtrl.controlList.size() > 1) {
                    okText = resultCtrl.controlList.get(1).btnText;
                    boolean isUrl = resultCtrl.controlList.get(1).isUrl;
                    String url = resultCtrl.controlList.get(1).btnLink;
                    pauseTipDialog.setOkButton(okText, new ActionButtonClickListener(this, isUrl, url));
                }
            }
            if (!TextUtils.isEmpty(msg)) {
                pauseTipDialog.setMessage(msg);
                pauseTipDialog.setCanceledOnTouchOutside(false);
                pauseTipDialog.setCancelButton(cancelText, new DismissDialogClickListener(this));
                pauseTipDialog.show();
                // After the tip is shown, the current page's payment code is refreshed.
                switchPageState(false);
            }
        }
    }

    /**
     * Shares the bindBankDialog field with showBindBankTip, so whichever runs first decides
     * whether the gray text color is applied.
     */
    private void showResultControlDialog(PaymentCodeEntranceInfo entranceInfo) {
        String msg = null;
        if (bindBankDialog == null) {
            bindBankDialog = new ConfirmDialog(this);
            bindBankDialog.setTextColor(R.color.common_enable_gray);
        }
        PayIndexControl resultCtrl = entranceInfo != null ? entranceInfo.getResultCtrl() : null;
        String cancelText = getString(R.string.cancel), okText;
        if (resultCtrl != null && !CollectionUtils.isEmpty(resultCtrl.controlList)) {
            msg = resultCtrl.msgContent;
            cancelText = resultCtrl.controlList.get(0).btnText;
            if (resultCtrl.controlList.size() > 1) {
                CheckErrorInfo errorInfo = resultCtrl.controlList.get(1);
                okText = errorInfo.btnText;
                // The second control entry is attached to the dialog as error info, and the OK
                // button is tied to this entrance info.
                bindBankDialog.setErrorInfo(errorInfo);
                bindBankDialog.setOkButton(okText, new ErrorButtonClickListener(this, entranceInfo));
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            bindBankDialog.setMessage(msg);
            bindBankDialog.setCanceledOnTouchOutside(false);
            bindBankDialog.setCancelButton(cancelText, new ErrorCloseClickListener(this));
            bindBankDialog.show();
        }
    }

    /**
     * A new dialog is built unless one is already showing. Its cancel button has no text and
     * finishes the screen through FinishClickListener.
     */
    public void showSetPayModeDialog() {
        if (!isFinishing() && (payModeSetDialog == null || !payModeSetDialog.isShowing())) {
            payModeSetDialog = (ConfirmDialog) (new ConfirmDialog(this))
                .setMessage(getString(R.string.payment_code_paymode_set_msg))
                .setOkButton(PayEnvironment.sAppContext.getString(R.string.tip_setpwdbtn_data), new RetryDialogClickListener(this))
                .setCancelButton(null, new FinishClickListener(this));
            payModeSetDialog.show();
        }
    }

    /**
     * Does nothing when the current page has no info. ReloadCallback handles what the menu
     * requests afterward.
     */
    public void showInfoDialog() {
        PaymentCodeEntranceInfo entranceInfo = getCurrentEntranceInfo();
        if (entranceInfo != null && !isFinishing()) {
            PaymentCodeMenuDialog menuDialog = new PaymentCodeMenuDialog(this, this,
                entranceInfo, R.style.transparentDialog, new ReloadCallback(this));
            menuDialog.getWindow().setGravity(Gravity.BOTTOM);
            menuDialog.show();
            JDPayBury.onEvent("5A02");
        }
    }

    /**
     * Calls the model's closePaymentCode, with StopUseResultHandler handling the response.
     */
    @Override
    public void hideLoading() {
        paymentCodeModel.closePaymentCode(new StopUseResultHandler(this));
    }

    @Override
    public PaymentCodeActivity getHostActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Re-allows refresh after the password or bank-card dialogs cleared the flag.
        PaymentCodeActivity.allowRefresh = true;
    }

    /**
     * Null info closes the screen. Otherwise the first matching next step wins, and any blocking
     * step stops the poller. For example, "NEEDBINDCARD" shows the bind tip and stops polling,
     * while an unlisted step on usable info with a named channel starts polling.
     */
    public void handleNextStep(@Nullable String pageType, @Nullable PaymentCodeEntranceInfo info) {
        boolean startTimer = true;
        if (info == null) {
            finish();
        } else {
            String nextStep = info.getNextStep();
            // An empty next step is treated as a server-driven control message rather than
            // success.
            if (TextUtils.isEmpty(nextStep)) {
                startTimer = false;
                showResultControlDialog(info);
            } else if ("NEEDAGREE".equals(nextStep) && !agreedGuide) {
                startTimer = false;
                agreedGuide = true;
                String title = paymentCodeUIData.errorMessage;
                String url = info.getUrl() != null ? info.getUrl().protocolUrl : null;
                Intent intent = new Intent(getApplicationContext(), PaymentCodeGuideActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("KEY_WANLIU_INFO", info.getMotivateActiveInfo());
                PaymentCodeActivity.this.startActivityForResult(intent, JDPayCode.REQUEST_CODE_SIGN);
            } else if ("NEEDCHECKSMS".equals(nextStep)) {
                startTimer = false;
                if (!isFinishing()) {
                    PaymentCodeUiData parameter = new PaymentCodeUiData();
                    parameter.phoneDesc = info.getPhoneDesc();
                    parameter.leftBtnText = info.getOpenTitleDesc();
                    parameter.rightBtnText = info.getCommonTips();
                    parameter.btnLink = info.getOpenResult();
                    parameter.clickable = info.isPauseUse();
                    smsCheckDialog = new SmsCheckDialog(this, parameter,
                            R.style.transparentDialog, new ForceRefreshCallbackA(this));
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the SMS dialog work with the soft
                    // keyboard for code entry.
                    smsCheckDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    Window window = smsCheckDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.menustyle);
                    smsCheckDialog.show();
                }
            } else if ("NEEDCHECKPWD".equals(nextStep)) {
                startTimer = false;
                showPwdDialog(false, info, null);
            } else if ("NEEDGUIDE".equals(nextStep)) {
                startTimer = false;
                if (!isFinishing()) {
                    // An existing paySetDialog is reused, including a forced variant built by
                    // showSetPayPwdGuide. Only the key listener and window settings are reapplied.
                    if (paySetDialog == null) {
                        PaymentCodeUiData parameter = new PaymentCodeUiData();
                        if (info.getUrl() != null) {
                            parameter.tipsText = info.getUrl().modifyPwdUrl;
                        }
                        parameter.leftBtnText = info.getOpenTitleDesc();
                        parameter.rightBtnText = info.getCommonTips();
                        paySetDialog = new CheckPayPwdDialog(this, info.getPaySetInfoList(), parameter, R.style.transparentDialog,
                            new ForceRefreshCallbackB(this));
                    }
                    paySetDialog.setOnKeyListener(new BackKeyCloseListener(this));
                    Window window = paySetDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setWindowAnimations(R.style.menustyle);
                    paySetDialog.show();
                }
            } else if ("NEEDINPUTINFO".equals(nextStep)) {
                startTimer = false;
                // handleInfo passes a null pageType, so NEEDINPUTINFO opens the card dialog only
                // when the caller names a page type.
                if (!TextUtils.isEmpty(pageType)) {
                    showBankCardDialog(pageType);
                }
            } else if ("NEEDAUTH".equals(nextStep) || "NEEDAUTHBINDCARD".equals(nextStep)) {
                startTimer = false;
                showResultControlDialog(info);
            } else if ("NEEDBINDCARD".equals(nextStep)) {
                startTimer = false;
                showBindBankTip(info);
            } else if (!info.canUse() || info.isPauseUse()) {
                if (info.getResultCtrl() != null) {
                    showResultControlDialog(info);
                }
                startTimer = false;
            } else if (info.getPayChannel() != null && TextUtils.isEmpty(info.getPayChannel().channelName) && payModeSetDialog == null) {
                startTimer = false;
                showSetPayModeDialog();
            } else if (info.getPayChannel() != null && !TextUtils.isEmpty(info.getPayChannel().channelName) && payModeSetDialog != null && payModeSetDialog.isShowing()) {
                payModeSetDialog.dismiss();
            }
            if (startTimer) {
                startRefreshTimer();
            } else {
                stopRefreshTimer();
            }
        }

    }

    public void postCodeRefresh(@NonNull String codeType) {
        // Posting defers the page reload until the current main-thread work, such as
        // onActivityResult, has finished.
        mainHandler.post(new LoadPageRunnable(this, codeType));
    }

    /**
     * Force-reloads the entrance info of every page whose type differs from targetType. The target
     * page itself is left alone.
     */
    public void refreshOtherPages(@NonNull String targetType) {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int size = adapter.getCount();
        PaymentCodeBaseFragment page;
        for (int i = 0; i < size; i++) {
            page = (PaymentCodeBaseFragment) adapter.getItem(i);
            if (!page.getCodeType().equals(targetType)) {
                loadEntrance(page.getCodeType(), RefreshMode.FORCE_REFRESH);
            }
        }
    }

    final void handleInfo(PaymentCodeEntranceInfo info) {
        // Passes no page type, so NEEDINPUTINFO is not acted on from this path.
        handleNextStep(null, info);
    }

    void handleInfoDelayed(int delay, PaymentCodeEntranceInfo info) {
        // delay is in milliseconds. The runnable holds the given info until it runs on the main
        // looper.
        mainHandler.postDelayed(new ShowInfoRunnable(this, info), delay);
    }

    public PaymentResultData getPaymentCodeUIData() {
        return paymentCodeUIData;
    }

    /**
     * Asks every page to refresh its code. The sign flow calls this after handling the next step.
     */
    final void resetPages() {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int size = adapter.getCount();
        PaymentCodeBaseFragment page;
        for (int i = 0; i < size; i++) {
            page = (PaymentCodeBaseFragment) adapter.getItem(i);
            page.refreshCode();
        }
    }

    /**
     * on refreshes the current page only if it is empty, while off always refreshes its payment
     * code.
     */
    void switchPageState(boolean on) {
        PaymentCodeBaseFragment page = getCurrentPage();
        if (page != null) {
            if (on) {
                page.refreshIfEmpty();
            } else {
                page.refreshPaymentCode();
            }
        }
    }

    /**
     * Lets each page close its own dialogs. It runs before an adapter is replaced and in
     * onDestroy.
     */
    final void releasePages() {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int size = adapter.getCount();
        PaymentCodeBaseFragment page;
        for (int i = 0; i < size; i++) {
            page = (PaymentCodeBaseFragment) adapter.getItem(i);
            page.dismissCodeDialogs();
        }
    }

    /**
     * Runs each page's after-refresh hook without requesting new entrance info.
     */
    final void resumePages() {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int size = adapter.getCount();
        PaymentCodeBaseFragment page;
        for (int i = 0; i < size; i++) {
            page = (PaymentCodeBaseFragment) adapter.getItem(i);
            page.onAfterRefresh();
        }
    }

    /**
     * Only redraws each page's channel views.
     */
    final void pausePages() {
        PayCodePagerAdapter adapter = viewPager != null ? (PayCodePagerAdapter) viewPager.getAdapter() : null;
        if (adapter == null) {
            return;
        }
        int size = adapter.getCount();
        PaymentCodeBaseFragment page;
        for (int i = 0; i < size; i++) {
            page = (PaymentCodeBaseFragment) adapter.getItem(i);
            page.updateChannelViews();
        }
    }

    /**
     * The caller must make sure a page exists, because getCurrentPage returns null before an
     * adapter is attached and the result is used without a check.
     */
    final void stopCurrentCode() {
        PaymentCodeBaseFragment page = getCurrentPage();
        page.loadCardList();
    }

    /**
     * Shows the toast only while the screen is not finishing.
     */
    public void showNetError() {
        if (!isFinishing()) {
            ToastUtil2.makeText(getString(R.string.net_error)).show();
        }
    }

    public void startBrowser(@NonNull String url, int requestCode) {
        // Does nothing when no bridge is registered, for example after onDestroy has set it to
        // null.
        JDPayCodeBridge bridge = PayEnvironment.getBridge();
        if (bridge != null) {
            bridge.startAPPBrowser(this, url, requestCode);
        }
    }

    /**
     * Ignored until initView has created baseLayout. Afterward, the layout and the title bar
     * always get the same color.
     */
    void setHeaderColor(int color) {
        if (baseLayout != null) {
            baseLayout.setBackgroundColor(color);
            setTitleBarColor(color);
        }
    }

    @Override
    public int getRequestCode() {
        // Request code 1600 tags the permission request, so PermissionRequester can recognize its
        // own result in onRequestPermissionsResult.
        return 1600;
    }

    @Override
    public String[] getPermissions() {
        // These are the storage and phone state permissions checked before any loading starts.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
    }

    @Override
    public void onPermissionGranted() {
        // Granting and denying both continue into loading, so the screen works without the
        // permissions.
        initOrRefresh();
    }

    @Override
    public void onPermissionDenied() {
        initOrRefresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the result first. Only results it does not consume go to the default
        // handling.
        if (!permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
