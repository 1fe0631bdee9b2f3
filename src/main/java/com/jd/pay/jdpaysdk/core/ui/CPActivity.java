/*
 * Base activity for payment pages. It restores or creates the shared UIData before the framework
 * re-attaches fragments, and shows fragments in one container whose back-stack entries are named
 * by class. Back presses go to the current fragment first. It also manages a reusable loading
 * dialog, a title bar and a scroll container. startFragment and startFirstFragment skip finishing
 * or destroyed activities and commit allowing state loss, and showNetProgress returns false after
 * a toast when offline, so callers can stop there.
 */
package com.jd.pay.jdpaysdk.core.ui;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.jd.pay.jdpaysdk.widget.LoadingDialog;
import com.jd.pay.jdpaysdk.widget.ToastUtil2;
import com.jd.pay.jdpaysdk.widget.title.CPAction;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.talrinor.maframe.UIData;

import java.util.List;

/**
 * 支付页面的基类：界面数据、标题栏、Fragment栈、网络检查、加载框
 */
public abstract class CPActivity extends FragmentActivity {

    private static final String KEY_UI_DATA = "jdpay_ui_data";

    /**
     * 页面数据，在各个Fragment之间共享，页面重建时恢复
     */
    public UIData mUIData = null;

    private CPTitleBar mTitleBar = null;
    private ScrollView mScrollView = null;
    private LoadingDialog mProgressDialog = null;

    /**
     * 初始化UIData，子类必须实现
     */
    protected abstract UIData initUIData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ToastUtil2.init(getApplicationContext());
        // Saved data wins; initUIData runs only on a fresh start or when nothing was saved.
        if (savedInstanceState != null) {
            mUIData = (UIData) savedInstanceState.getSerializable(KEY_UI_DATA);
        }
        if (mUIData == null) {
            mUIData = initUIData();
        }
        // Must follow the UIData setup: super.onCreate re-attaches saved fragments, and their
        // onAttach copies mUIData.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUIData != null) {
            outState.putSerializable(KEY_UI_DATA, mUIData);
        }
    }

    /**
     * 加载页面数据，子类按需实现
     */
    protected void load() {
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Only a BaseFragment can consume the press; any other fragment, or none, falls through to
        // the default, which pops the back stack or finishes the activity.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // 各页面在onResume时记为当前页面，销毁时不再留住它
        if (PayEnvironment.currentActivity == this) {
            PayEnvironment.currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 显示Fragment并加入回退栈，栈名和标签都是Fragment的类名
     */
    public void startFragment(Fragment fragment) {
        // isDestroyed exists only from API 17, hence the SDK_INT > 16 guard.
        if (isFinishing() || (Build.VERSION.SDK_INT > 16 && isDestroyed())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag and the back-stack name are both the class name, which getLastFragmentName reads
        // back; two instances of one class share it.
        transaction.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
        transaction.addToBackStack(fragment.getClass().getName());
        // Does not throw after onSaveInstanceState, but the transaction can be lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示首个Fragment，不加入回退栈
     */
    public void startFirstFragment(Fragment fragment) {
        if (isFinishing() || (Build.VERSION.SDK_INT > 16 && isDestroyed())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
        // Not added to the back stack, so pressing back on it with an empty stack finishes the
        // activity.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 当前显示的Fragment是否为最后一个（回退栈已空）
     */
    public boolean isLastFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() <= 0;
    }

    /**
     * 当前显示的Fragment的类名，没有时为空串
     */
    public String getLastFragmentName() {
        // The top entry's name is the class given to startFragment; with no entries or a null
        // name, this falls back to the fragment in the container, such as the first one.
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count > 0) {
            String name = manager.getBackStackEntryAt(count - 1).getName();
            if (name != null) {
                return name;
            }
        }
        Fragment fragment = getCurrentFragment();
        return fragment == null ? "" : fragment.getClass().getName();
    }

    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.jdpay_fragment_container);
    }

    /**
     * 网络是否可用，不可用时提示
     */
    public boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only checks that some network is connected, not that a server can be reached; a missing
        // service counts as offline.
        if (info != null && info.isConnected()) {
            return true;
        }
        ToastUtil2.makeText(getString(R.string.error_net_unconnect)).show();
        return false;
    }

    /**
     * 网络可用时显示加载框
     *
     * @return 网络不可用时为false，此时不应发起请求
     */
    public boolean showNetProgress(String message) {
        if (!checkNetWork()) {
            return false;
        }
        showProgress(message);
        return true;
    }

    public void showProgress(String message) {
        if (isFinishing()) {
            return;
        }
        // One dialog per activity, created lazily and reused; it is not cancelable, so back cannot
        // dismiss it while a request runs.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
            mProgressDialog.setCancelable(false);
        }
        // A null or empty message falls back to the default loading text; a dialog already showing
        // only has its text replaced.
        mProgressDialog.setMessageText(TextUtils.isEmpty(message) ? getString(R.string.common_loading) : message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 绑定页面的标题栏，返回键默认执行onBackPressed
     */
    public void setTitleBar(CPTitleBar titleBar) {
        mTitleBar = titleBar;
        if (mTitleBar != null) {
            // Each bound bar gets a listener tied to this activity; passing null clears the field
            // but leaves the old bar's listener in place.
            mTitleBar.setBackClickListener(new BackPressListener(this));
        }
    }

    public CPTitleBar getTitleBar() {
        return mTitleBar;
    }

    public void setSimpleTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.setSimpleTitle(title);
            if (mOnTitleChangeListener != null) {
                mOnTitleChangeListener.onTitleChange(title);
            }
        }
    }

    /**
     * 标题文字变化的监听
     */
    public interface OnTitleChangeListener {
        void onTitleChange(String title);
    }

    private OnTitleChangeListener mOnTitleChangeListener;

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        mOnTitleChangeListener = listener;
    }

    public void setTitleBarVisible(boolean visible) {
        if (mTitleBar != null) {
            mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setActions(List<CPAction> actions) {
        if (mTitleBar != null) {
            mTitleBar.setActions(actions);
        }
    }

    /**
     * 设置页面的滚动容器，scrollToView据此滚动
     */
    public void setScrollView(ScrollView scrollView) {
        mScrollView = scrollView;
    }

    /**
     * 把指定的控件滚动到可见位置
     */
    public void scrollToView(View view) {
        if (mScrollView == null || view == null) {
            return;
        }
        // Deferred with post, so the position is read later on the main thread rather than during
        // the current call.
        mScrollView.post(new ScrollToViewTask(mScrollView, view));
    }

    /**
     * Scrolls down just far enough for the target's bottom edge to reach the bottom of the visible
     * area; it never scrolls up.
     */
    static class ScrollToViewTask implements Runnable {

        final ScrollView scrollView;
        final View target;

        ScrollToViewTask(ScrollView scrollView, View target) {
            this.scrollView = scrollView;
            this.target = target;
        }

        @Override
        public void run() {
            Rect rect = new Rect();
            target.getDrawingRect(rect);
            try {
                scrollView.offsetDescendantRectToMyCoords(target, rect);
            } catch (IllegalArgumentException e) {
                // 控件已不在滚动容器内
                return;
            }
            // Example: a target bottom at 900 in content coordinates and a 600-pixel-high view
            // give 300, which is scrolled to only if scrollY is below 300.
            int bottom = rect.bottom - scrollView.getHeight();
            if (bottom > scrollView.getScrollY()) {
                scrollView.smoothScrollTo(0, bottom);
            }
        }
    }
}
