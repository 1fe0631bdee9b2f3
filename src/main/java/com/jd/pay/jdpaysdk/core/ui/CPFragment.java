/*
 * Base fragment for pages that make requests. isValid and validateMessage both open the progress
 * dialog through showProgress, load and startView both close it, and back presses go through
 * interceptBackPress.
 */
package com.jd.pay.jdpaysdk.core.ui;

/**
 * 请求型页面的Fragment：请求开始时显示加载框，结束时关闭
 */
public abstract class CPFragment extends BaseFragment {

    @Override
    protected boolean onBackPressed() {
        return interceptBackPress();
    }

    /**
     * Returns false by default; a subclass returns true to consume the back press.
     */
    protected boolean interceptBackPress() {
        return false;
    }

    /**
     * 请求开始：网络可用时显示加载框，提示文字可为空
     *
     * @return false 时不应发起请求
     */
    protected boolean isValid(String message) {
        return showProgress(message);
    }

    protected boolean validateMessage(String message) {
        return showProgress(message);
    }

    /**
     * 请求结束：关闭加载框
     */
    protected void load() {
        dismissProgress();
    }

    protected void startView() {
        dismissProgress();
    }
}
