/*
 * Caches the host CPActivity and its shared UIData on attach. It exposes the host under several
 * getters that all return the same field, and forwards progress calls to it, guarding against a
 * missing host.
 */
package com.jd.pay.jdpaysdk.core.ui;

import android.content.Context;

import com.talrinor.maframe.UIData;

/**
 * 支付页面Fragment的基类：持有宿主Activity和它的页面数据
 */
public abstract class BaseFragment extends FragmentHost {

    /**
     * 宿主Activity，三个名字指向同一个对象
     */
    public CPActivity activity = null;
    public CPActivity mActivity = null;
    public CPActivity hostActivity = null;

    /**
     * 宿主Activity的页面数据
     */
    protected UIData uiData = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When attached to any other activity, the host fields stay null, showProgress returns
        // false and dismissProgress does nothing.
        if (context instanceof CPActivity) {
            activity = (CPActivity) context;
            mActivity = activity;
            hostActivity = activity;
            // The activity's own UIData object, so changes made here are visible to the activity
            // and to other fragments.
            uiData = activity.mUIData;
        }
    }

    public CPActivity getHostActivity() {
        return activity;
    }

    public CPActivity getPayActivity() {
        return activity;
    }

    public CPActivity getCPActivity() {
        return activity;
    }

    public CPActivity getBaseActivity() {
        return activity;
    }

    /**
     * 网络可用时显示加载框
     *
     * @return false 时不应发起请求
     */
    public boolean showProgress(String message) {
        return activity != null && activity.showNetProgress(message);
    }

    public void dismissProgress() {
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    /**
     * 返回键，返回true表示已处理
     */
    protected boolean onBackPressed() {
        // Delegates to handleBackPressed, which subclasses override; its default false lets the
        // activity handle back.
        return handleBackPressed();
    }

    protected boolean handleBackPressed() {
        return false;
    }
}
