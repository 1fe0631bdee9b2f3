/*
 * Base screen that shows one type of payment code as both a barcode and a QR code. A code string
 * enters through updateCode into a CodeTask, which runs on a single-thread executor and renders
 * both generators. The task's callbacks then put the bitmaps into the views and any open
 * full-screen dialogs, or clear them on error. UpdateCodeScheduler is started in onStart, stopped
 * in onStop and reports back through this class's callbacks. The entrance info and the shared seed
 * control info feed both the scheduler and the channel views.
 */
package com.selroza.paymentcode.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.core.ui.BaseFragment;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.bindcard.JDPayBindCard;
import com.selroza.bindcard.entity.JDPBindCardParam;
import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.CardsInfo;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.selroza.paymentcode.util.ScreenBrightness;
import com.branorio.code.BarCodeData;
import com.branorio.code.CodeData;
import com.branorio.code.CodeTask;
import com.branorio.code.QrCodeData;
import com.branorio.code.dialog.BarCodeDialog;
import com.branorio.code.dialog.BaseCodeDialog;
import com.branorio.code.dialog.QrCodeDialog;
import com.branorio.entrance.channel.ChannelPresenter;
import com.branorio.entrance.channel.PayChannelDialog;
import com.branorio.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract public class PaymentCodeBaseFragment extends BaseFragment
        implements UpdateCodeScheduler.UpdateCallback,
        CodeTask.Callback, ChannelPresenter.Host {

    protected final Handler mainHandler = new Handler();
    /**
     * One instance is kept for the fragment's life. setSeedControlInfo calls copyFrom on it
     * instead of replacing it, so the reference given to refreshTimer stays the one in use.
     */
    protected final PayCodeSeedControlInfo seedControlInfo = new PayCodeSeedControlInfo();
    protected final BarCodeData barcodeGenerator = new BarCodeData();
    protected final QrCodeData qrcodeGenerator = new QrCodeData();
    /**
     * The task shares both generators, which is why onBitmapsReady reads the rendered bitmaps back
     * from them. The task reports to this fragment through CodeTask.Callback.
     */
    protected final CodeTask paymentCodeTask
            = new CodeTask(barcodeGenerator, qrcodeGenerator, this);
    /**
     * A single worker runs code tasks one at a time. It is shut down in onDestroy; after that,
     * startCodeTask and onCodeReady stop submitting.
     */
    protected final ExecutorService executor = Executors.newSingleThreadExecutor();
    protected final View.OnClickListener cardClickListener =
            new PayCodeMenuClickListener(this);
    protected final View.OnClickListener debouncedClickListener =
            new PayCodeClickEvent(this, 200L);
    protected final UpdateCodeScheduler refreshTimer = new UpdateCodeScheduler();
    /**
     * Volatile, so a value written by task callbacks on one thread is seen by others. It is
     * lowered by errors or a false result and raised again only in onBitmapsReady.
     */
    protected volatile boolean codeAvailable = true;
    protected View.OnClickListener refreshClickListener;
    /**
     * Set by refreshPaymentCode when a network is present. onSeedFailed resets the button and
     * shows a toast only while this is true.
     */
    protected boolean isRefreshing;
    protected PaymentCodeEntranceInfo entranceInfo;
    protected PaymentCodeModel paymentCodeModel;
    protected CardsInfo cardsInfo;
    protected ChannelPresenter channelSelector;
    protected View contentView;
    protected CPImageView channelLogo = null;
    protected TextView channelNameView = null;
    protected View refreshButton = null;
    protected ImageView refreshIcon = null;
    protected TextView refreshText = null;
    protected TextView deductionDescView;
    protected ImageView payChannelIcon;
    protected TextView tipView;
    protected ImageView barcodeView;
    protected ImageView qrcodeView;
    protected BarCodeDialog barcodeDialog;
    protected QrCodeDialog qrcodeDialog;
    protected PayChannelDialog cardSelectDialog;
    protected CreditCardDialog bankCardDialog;

    public PaymentCodeBaseFragment() {
        this.refreshClickListener = new PayCodeClickListener(this);
        this.channelSelector = new ChannelPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer type, callback and logo are set up only on a fresh creation, not when
        // savedInstanceState is non-null.
        if (savedInstanceState == null) {
            refreshTimer.setRequestType(getCodeType());
            refreshTimer.setCallback(this);

            // The logo is decoded only while the generator has none, so it is loaded at most once
            // per generator.
            if (qrcodeGenerator.getLogo() == null) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.qrcode_logo);
                qrcodeGenerator.setLogo(logo);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 加亮
        if (getPaymentCodeActivity() != null) {
            if (getPaymentCodeActivity().getWindow() != null) {
                // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
                // displays while the code is visible; onPause clears it again.
                getPaymentCodeActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
            ScreenBrightness.setBrightness(getPaymentCodeActivity(), 0.9f);
        }
    }

    @Override
    public void onPause() {

        // 复原
        if (getPaymentCodeActivity() != null) {
            ScreenBrightness.applyBrightness(getPaymentCodeActivity(), getPaymentCodeActivity().getStatusHeight() / 255f);
            if (getPaymentCodeActivity().getWindow() != null) {
                getPaymentCodeActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindPage is reached only while the fragment is attached, when getPaymentCodeActivity
        // returns a non-null host.
        if (isAdded()) {
            getPaymentCodeActivity().bindPage(this);
        }
    }

    public PaymentCodeEntranceInfo getEntranceInfo() {
        return entranceInfo;
    }

    public void setEntranceInfo(PaymentCodeEntranceInfo entranceInfo) {
        this.entranceInfo = entranceInfo;
        // A null value is stored but leaves the views and the timer untouched.
        if (entranceInfo != null) {
            updateChannelViews();

            refreshTimer.setPayChannel(entranceInfo.getPayChannel());
            refreshTimer.setControlInfo(seedControlInfo);
        }
    }

    public void resizeCodeViews(int baseWidth) {
        // Sizes are integer fractions of baseWidth. For 1080, the barcode is 918*1080/1000 = 991
        // wide and 63*991/195 = 320 high. The QR code is 437*1080/1000 = 471 square.
        final int barcodeWidth = 918 * baseWidth / 1000;
        final int barcodeHeight = 63 * barcodeWidth / 195;
        final ViewGroup.LayoutParams barcodeParam = barcodeView.getLayoutParams();
        // The generator and layout change only when the size differs, so repeated calls with the
        // same width cause no new layout pass.
        if (barcodeParam.width != barcodeWidth || barcodeParam.height != barcodeHeight) {
            barcodeGenerator.setSize(barcodeWidth, barcodeHeight);
            barcodeParam.width = barcodeWidth;
            barcodeParam.height = barcodeHeight;
            barcodeView.requestLayout();
        }

        final int qrcodeSize = 437 * baseWidth / 1000;
        final ViewGroup.LayoutParams qrcodeParam = qrcodeView.getLayoutParams();
        if (qrcodeParam.width != qrcodeSize || qrcodeParam.height != qrcodeSize) {
            qrcodeGenerator.setSize(qrcodeSize);
            qrcodeParam.height = qrcodeSize;
            qrcodeParam.width = qrcodeSize;
            qrcodeView.requestLayout();
        }
    }

    /**
     * 处理 刷新结果
     */
    public void applyCodeResult(boolean result, @NonNull String code) {
        // Once false, codeAvailable is not raised here even by a true result; only onBitmapsReady
        // sets it back. The code is rendered either way.
        if (codeAvailable)
            codeAvailable = result;
        updateCode(code);
    }

    public boolean updateCode(@NonNull String code) {

        // Returns false without starting any work when detached or when code is null or empty.
        if (!isAdded() || TextUtils.isEmpty(code)) {
            return false;
        }

        paymentCodeTask.setCode(code);
        startCodeTask();

        return true;
    }

    public String getCode() {
        return barcodeGenerator.getCode();
    }

    /**
     * 生产二维码/条形码
     */
    private void startCodeTask() {
        Logger.info("Type:" + getCodeType());
        // While a task runs, nothing new is submitted, and the task is cancelled only if outdated.
        // A new run starts only when the task allows it and the executor still accepts work,
        // because execute on a shut-down executor throws RejectedExecutionException.
        if (paymentCodeTask.isRunning()) {
            if (paymentCodeTask.isOutdated()) {
                paymentCodeTask.cancel();
            }
        } else if (paymentCodeTask.canStart() && !executor.isShutdown()) {
            executor.execute(paymentCodeTask);
        }
    }

    /**
     * 更新已经打开的代码对话框
     */
    private void updateCodeDialog(@Nullable BaseCodeDialog dialog, @Nullable CodeData data) {
        // Only an open dialog gets the new data; closed or never-created dialogs are skipped.
        if (dialog != null && dialog.isShowing() && data != null) {
            dialog.bind(data);
        }
    }

    /**
     * 图片刷新成功
     */
    @Override
    public void onBitmapsReady() {
        codeAvailable = true;
        Logger.info("Type:" + getCodeType());
        // Once detached, the bitmaps stay in the generators and no view, dialog or host is
        // touched.
        if (isAdded()) {
            Bitmap barcode = barcodeGenerator.getBitmap();
            barcodeView.setImageBitmap(barcode);

            Bitmap qrcode = qrcodeGenerator.getBitmap();
            qrcodeView.setImageBitmap(qrcode);

            // 全屏展示也需要更新
            updateCodeDialog(barcodeDialog, barcodeGenerator);
            updateCodeDialog(qrcodeDialog, qrcodeGenerator);

            // Tells the host activity, by code type, that this page now shows a fresh code.
            notifyActivityReady();
        }
    }

    /**
     * 图片刷新错误
     */
    @Override
    public void onCodeError(Throwable e) {
        // 清除旧码并恢复刷新按钮
        Logger.info("Type:" + getCodeType());

        // Cleared before the isAdded check, so even a detached fragment records the failure. Mode
        // 0 makes the refresh button clickable again.
        codeAvailable = false;
        if (isAdded()) {
            barcodeView.setImageBitmap(null);
            qrcodeView.setImageBitmap(null);
            dismissCodeDialogs();
            setRefreshState(0);
        }
    }

    /**
     * 条码数据已经准备
     */
    @Override
    public void onCodeReady() {
        Logger.info("Type:" + getCodeType());
        // Resubmits the same task when its code went out of date meanwhile, unless the executor
        // has been shut down.
        if (paymentCodeTask.isOutdated() && !executor.isShutdown()) {
            executor.execute(paymentCodeTask);
        }
    }

    public void updateChannelViews() {
        String channelName = null;
        // Requires entranceInfo and an attached fragment; without them nothing changes.
        if (entranceInfo == null || !isAdded()) {
            return;
        }

        try {
            if (entranceInfo.getPayChannel() != null) {
                channelName = entranceInfo.getPayChannel().channelName;
            }

            // With no channel name, the name, logo and deduction text are all hidden.
            if (TextUtils.isEmpty(channelName)) {
                channelNameView.setVisibility(View.GONE);
                channelLogo.setVisibility(View.GONE);
                deductionDescView.setVisibility(View.GONE);
            } else {

                // The deduction text is shown only when it is present and
                // PayEnvironment.retryCount exceeds 480; otherwise it is cleared and hidden.
                if (!TextUtils.isEmpty(entranceInfo.getDeductionDesc())
                        && (PayEnvironment.retryCount > 480)) {
                    deductionDescView.setVisibility(View.VISIBLE);
                    deductionDescView.setText(entranceInfo.getDeductionDesc());
                } else {
                    deductionDescView.setText(null);
                    deductionDescView.setVisibility(View.GONE);
                }

                channelNameView.setText(channelName);
                channelNameView.setVisibility(View.VISIBLE);
                channelLogo.setVisibility(View.VISIBLE);
                if (entranceInfo.getPayChannel() != null) {
                    channelLogo.setImageUrl(entranceInfo.getPayChannel().logo);
                }
            }
        } catch (Exception e) {

            // Any exception from these view updates is printed and swallowed, leaving the views as
            // far as the updates got.
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {

        super.onStart();
        // 开始截至时间 倒计时
        startCountdown();
    }

    @Override
    public void onStop() {

        // 停止截至时间倒计时
        stopCountdown();

        super.onStop();
    }

    @Override
    public void onDestroy() {

        // 取消代码对话框
        if (barcodeDialog != null && barcodeDialog.isShowing()) {
            barcodeDialog.dismiss();
        }
        if (qrcodeDialog != null && qrcodeDialog.isShowing()) {
            qrcodeDialog.dismiss();
        }
        if (cardSelectDialog != null && cardSelectDialog.isShowing()) {
            cardSelectDialog.dismiss();
        }
        dismissDialog(bankCardDialog);
        // The task is cancelled and shutdownNow attempts to interrupt the worker before the timer
        // is stopped and the base class runs its own onDestroy.
        paymentCodeTask.cancel();
        executor.shutdownNow();
        stopCountdown();

        super.onDestroy();
    }

    /**
     * Closes only the two full-screen code dialogs and leaves the card dialogs open; onCodeError
     * relies on this.
     */
    public void dismissCodeDialogs() {
        if (barcodeDialog != null && barcodeDialog.isShowing()) {
            barcodeDialog.dismiss();
        }
        if (qrcodeDialog != null && qrcodeDialog.isShowing()) {
            qrcodeDialog.dismiss();
        }
    }

    /**
     * 刷新二维码
     */
    public void refreshCode() {
        final PaymentCodeActivity activity = getPaymentCodeActivity();
        // Needs an attached fragment, a host activity and entrance info; otherwise it returns
        // silently.
        if (!isAdded()
                || activity == null
                || entranceInfo == null) {
            return;
        }

        // Because && short-circuits, checkNetwork, which shows a toast when offline, runs only for
        // server-backed info.
        final boolean networkOk = entranceInfo.useServer && checkNetwork();
        // Server-backed info with a network, or offline info, reloads the seed from entranceInfo
        // and then runs the onAfterRefresh hook.
        if (networkOk || entranceInfo.isOffline()) {
            loadEntranceInfo();
            onAfterRefresh();
        } else if (entranceInfo.useServer || !checkNetwork()) {
            ToastUtil2.makeText(getString(R.string.payment_code_server_error_tip)).show();
        }
    }

    /**
     * 刷新条码，二维码
     */
    protected void refreshPaymentCode() {
        Logger.info(this.toString());

        if (PayEnvironment.hasNetwork()) {
            // Marks a user-visible refresh, which lets onSeedFailed report a failure.
            this.isRefreshing = true;

            // Without entrance info or a channel, the seed is reloaded locally and the method
            // returns before the button is touched.
            if (entranceInfo == null
                    || entranceInfo.getPayChannel() == null) {
                loadEntranceInfo();
                return;
            } else if (!PayEnvironment.hasNetwork() && isRefreshing) {
                // 网络错误提示
                ToastUtil2.makeText(getString(R.string.net_error)).show();
            } else {
                if (isRefreshing) {
                    refreshText.setText(R.string.payment_code_refreshing);
                    refreshIcon.setImageDrawable(getResources()
                            .getDrawable(R.drawable.common_ic_right));
                    this.refreshButton.setClickable(false);
                }
                Logger.info("Type:" + getCodeType());
                // Channel and seed info are passed again before each request. Since isRefreshing
                // is true on this path, requestUpdate receives false.
                refreshTimer.setPayChannel(entranceInfo.getPayChannel());
                refreshTimer.setControlInfo(seedControlInfo);
                refreshTimer.requestUpdate(!isRefreshing);
            }
        } else {
            // 判断是否可以离线支付
            if (isOfflinePaymentAvailable()) {
                loadEntranceInfo();
            } else {
                onLoginRequired();
            }
        }
    }

    /**
     * 检查数据 空就刷新一哈
     */
    public void refreshIfEmpty() {
        final String code = barcodeGenerator.getCode();
        // Refreshes when the current code is null, empty, or exactly equal to the fixed 18-digit
        // string compared here.
        if (TextUtils.isEmpty(code) || "888888888888888888".equals(code)) {
            refreshPaymentCode();
        }
    }

    /**
     * 由入口信息中的种子生成付款码
     */
    protected void loadEntranceInfo() {
        // The seed is applied only when the entrance info's seedType matches this page's code
        // type; onNoPayCode is called in every case.
        if (entranceInfo != null && getCodeType().equals(entranceInfo.seedType)) {
            setSeedControlInfo(entranceInfo.createPayCodeInfo());
        }
        onNoPayCode();
    }

    /**
     * 刷新后调用
     */
    public void onAfterRefresh() {
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // The isRunning check keeps repeated onStart calls from starting a second schedule.
        if (!refreshTimer.isRunning()) {
            refreshTimer.start(0, 60);
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Cancels only a running timer, so onStop followed by onDestroy cancels it once.
        if (refreshTimer.isRunning()) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onLoginRequired() {
        // The toast is shown only while attached, because getString needs the fragment's context.
        if (isAdded()) {
            ToastUtil2.makeText(getString(R.string.net_error)).show();
        }
    }

    /**
     * 设置刷新按钮
     *
     * @param mode 0 未刷新，1 正在刷新
     */
    public void setRefreshState(int mode) {
        // Values other than 0 and 1 leave the button unchanged.
        switch (mode) {
            case 0:
                refreshText.setText(R.string.payment_code_refresh);
                refreshIcon.setImageResource(R.drawable.paymentcode_refresh);
                refreshButton.setClickable(true);
                break;
            case 1:
                refreshText.setText(R.string.payment_code_refreshing);
                refreshIcon.setImageResource(R.drawable.common_ic_right);
                refreshButton.setClickable(false);
                break;
        }
    }

    /**
     * 刷新失败
     */
    @Override
    public void onSeedFailed(String message) {
        // Failures are reported only during a user-started refresh. The button returns to its idle
        // look, and the toast shows the given message, or a generic network text when that message
        // is empty.
        if (isRefreshing) {
            Drawable ic_refresh = PayEnvironment.sAppContext.getResources()
                    .getDrawable(R.drawable.paymentcode_refresh);
            refreshText.setText(R.string.payment_code_refresh);
            refreshIcon.setImageDrawable(ic_refresh);
            refreshButton.setClickable(true);
            if (!TextUtils.isEmpty(message))
                ToastUtil2.makeText(message).show();
            else
                ToastUtil2.makeText(getString(R.string.payment_code_net_excep)).show();
        }
    }

    public void setPaymentCodeModel(PaymentCodeModel paymentCodeModel) {
        this.paymentCodeModel = paymentCodeModel;
        refreshTimer.setPaymentModel(paymentCodeModel);
    }

    public void setSeedControlInfo(PayCodeSeedControlInfo seedControlInfo) {
        this.seedControlInfo.copyFrom(seedControlInfo);
    }

    @Override
    public PaymentCodeActivity getPaymentCodeActivity() {
        // Returns null once detached; a host of any other type makes the cast throw
        // ClassCastException.
        return (PaymentCodeActivity) getActivity();
    }

    protected abstract boolean isOfflinePaymentAvailable();

    public boolean checkNetwork() {
        // Shows the not-connected toast as a side effect whenever it returns false.
        final boolean NetworkOk = PayEnvironment.hasNetwork();
        if (!NetworkOk) {
            ToastUtil2.makeText(getString(R.string.error_net_unconnect)).show();
        }
        return NetworkOk;
    }

    @Override
    public void openChannelInput(@NonNull PayChannel channel) {
        showBindCardDialog(getEntranceInfo(), channel);
    }

    /**
     * 打开添加卡界面
     */
    @Override
    public void openAddCard() {
        // The channel picker is closed before the bind-card flow starts.
        dismissCardSelectDialog();
        JDPBindCardParam params = new JDPBindCardParam();
        params.token = JDPayCode.getToken();
        params.bizTokenKey = JDPayCode.getBizTokenKey();
        // An empty or null key is sent as the text "null".
        if (TextUtils.isEmpty(params.bizTokenKey)) {
            params.bizTokenKey = "null";
        }

        JDPayBindCard.bindCard(getActivity(), params);
    }

    /**
     * 打开指定网页
     */
    @Override
    public void openUrl(@NonNull String url, int authType) {
        // Closes the channel picker first; the browser opens only while a host activity exists.
        dismissCardSelectDialog();

        PaymentCodeActivity activity = getPaymentCodeActivity();
        if (activity != null) {
            activity.startBrowser(url, authType);
        }
    }

    /**
     * 获取已经绑定的卡列表
     */
    protected void loadCardList() {
        // paymentCodeModel is dereferenced directly, so setPaymentCodeModel must have been called
        // first. Results go to a CardsInfoHandler bound to this fragment.
        paymentCodeModel.getCardList(getCodeType(), new CardsInfoHandler(this));
    }

    /**
     * 显示卡片选择对话框
     */
    protected void showCardSelectDialog() {
        final PaymentCodeActivity activity = getPaymentCodeActivity();
        if (activity != null && !activity.isFinishing()) {
            // entranceInfo must be non-null here. The picker dialog is built once and reused, with
            // the current channel marked and cardsInfo reloaded before each show.
            channelSelector.setSelectedChannel(entranceInfo.getPayChannel());
            if (cardSelectDialog == null)
                cardSelectDialog = new PayChannelDialog(activity, channelSelector);
            cardSelectDialog.showCardsInfo(cardsInfo);
            cardSelectDialog.show();
        }
    }

    /**
     * 隐藏卡片选择对话框
     */
    protected void dismissCardSelectDialog() {
        if (cardSelectDialog != null && cardSelectDialog.isShowing()) {
            cardSelectDialog.dismiss();
        }
    }

    /**
     * 绑卡
     */
    protected void showBindCardDialog(@NonNull PaymentCodeEntranceInfo entranceInfo,
                                      @NonNull PayChannel payChannel) {
        final PaymentCodeActivity activity = getPaymentCodeActivity();
        if (activity != null && !activity.isFinishing()) {
            PaymentCodeUiData uiData = new PaymentCodeUiData();
            uiData.leftBtnText = "请补充银行卡信息";
            uiData.rightBtnText = "请补充银行卡信息，以便用该银行卡向商家支付";
            // A new dialog is built on every call and replaces the previous one, which is dismissed.
            dismissDialog(bankCardDialog);
            bankCardDialog = new CreditCardDialog(activity, uiData, true, new PayResultForwarder(this));
            bankCardDialog.setOnKeyListener(new BackKeyListener2(this));
            bankCardDialog.setEntranceInfo(entranceInfo);
            bankCardDialog.setPayChannel(payChannel);
            bankCardDialog.setCodeType(getCodeType());
            // The new dialog's window is anchored to the bottom of the screen with the menustyle
            // animation before it is shown.
            Window window = bankCardDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.menustyle);
            if (!bankCardDialog.isShowing()) {
                bankCardDialog.show();
            }
        }
    }

    /**
     * 关闭对话框
     */
    protected void dismissDialog(@Nullable Dialog dlg) {
        // Accepts null; otherwise dismiss is called whether or not the dialog is showing.
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * 通知宿主界面做准备
     */
    protected final void notifyActivityPrepare() {

        final PaymentCodeActivity activity = getPaymentCodeActivity();
        if (activity != null) {
            // Passes this page's code type to the host's refreshOtherPages.
            activity.refreshOtherPages(getCodeType());
        }
    }

    /**
     * 通知宿主界面页面内容已经刷新
     */
    protected final void notifyActivityReady() {
        final PaymentCodeActivity activity = getPaymentCodeActivity();
        if (activity != null) {
            activity.refreshCodeOfType(getCodeType());
        }
    }
}
