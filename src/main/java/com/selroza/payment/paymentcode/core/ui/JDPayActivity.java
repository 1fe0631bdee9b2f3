/*
 * Base activity that gives its screens a custom title bar and swaps support fragments inside
 * R.id.jdpay_fragment_container. Content is set through one of the setContentViewAndTitle
 * overloads, which inflate the content first and then bind the title bar, storing it in mTitleBar.
 * The title setters depend on that binding, and every title change they make is also forwarded to
 * the listener registered with setOnTitleChangeListener. The top-activity checks read the most
 * recent task from ActivityManager, separate from the fragment helpers.
 */
package com.selroza.payment.paymentcode.core.ui;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.talrinor.maframe.UIData;

import java.util.List;

public class JDPayActivity extends CPActivity {

    /**
     * Public layout ids for callers; nothing in this class inflates either of them.
     */
    public static final int FRAGMENT_LAYOUT = R.layout.jdpay_paymentcode_activity;
    public static final int SCROLL_LAYOUT = R.layout.jdpay_common_activity_scroll;

    /**
     * 标题栏
     */
    private CPTitleBar mTitleBar = null;

    /**
     * 将title bar的title layout暴露出来
     */
    public View mTitleLayout = null;

    /**
     * 标题改变对象
     */
    public b mTitleChangeListener = null;

    @Override
    protected UIData initUIData() {
        return null;
    }

    /**
     * Stores the bar after the base class has it, then at once reports the text read through
     * mTitleBar.a() to the listener, so a listener registered beforehand learns the current title
     * without waiting for a change.
     */
    @Override
    public void setTitleBar(CPTitleBar titleBar) {
        super.setTitleBar(titleBar);
        this.mTitleBar = titleBar;
        if (mTitleChangeListener != null) {
            mTitleChangeListener.a(mTitleBar.a().getText().toString());
        }
    }

    /**
     * 设置简易标题
     *
     * @param title 标题
     */
    public void setSimpleTitle(String title, int titleBarColor) {
        // Until a title bar has been bound this does nothing, including no listener call.
        if (mTitleBar != null) {
            mTitleBar.setSimpleTitle(title, titleBarColor);
            if (mTitleChangeListener != null) {
                mTitleChangeListener.a(title);
            }
        }
    }

    public void setCustomTitle(View view) {
        if (mTitleBar != null) {
            mTitleBar.setCustomTitle(view);
        }
    }

    /**
     * Kept here as well as in the base class so the title methods below can notify it; a listener
     * set after binding hears only later changes.
     */
    @Override
    public void setOnTitleChangeListener(b titletSDKLister) {
        super.setOnTitleChangeListener(titletSDKLister);
        this.mTitleChangeListener = titletSDKLister;
    }

    public void setTitleBarColor(int resColorId) {
        if (mTitleBar != null)
            mTitleBar.setTitleBarColor(resColorId);
    }

    /**
     * 设置标题栏分割线是否显示
     */
    public void setTitleDividerVisiable(boolean show) {
        // Needs mTitleBar already bound by setTitleBar or a setContentViewAndTitle overload.
        mTitleBar.setTitleDividerVisiable(show);
    }

    /**
     * 绑定标题栏布局
     *
     * @param customTitle
     */
    private void bindToTitleBar(CharSequence customTitle, int titleBarColor) {

        // Every overload calls this after super.setContentView; title_bar can be found only once
        // the custom title layout is applied to the window.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.jdpay_common_title_bar_new);
        mTitleBar = (CPTitleBar) findViewById(R.id.title_bar);
        // Refreshed on every bind with whatever mTitleBar.c() returns.
        mTitleLayout = mTitleBar.c();
        // An empty or null title keeps the bar's existing text and skips this call; setTitleBar
        // below still notifies, so with a non-empty title the listener is called twice.
        if (!TextUtils.isEmpty(customTitle)) {
            mTitleBar.setSimpleTitle(customTitle.toString());
            if (mTitleChangeListener != null) {
                mTitleChangeListener.a(customTitle.toString());
            }
        }
        mTitleBar.setTitleBarColor(titleBarColor);
        setTitleBar(mTitleBar);
    }


    /**
     * 设置正常view和通用标题
     *
     * @param layoutResID
     * @param customTitle
     */
    protected void setContentViewAndTitle(int layoutResID, CharSequence customTitle) {
        super.setContentView(layoutResID);
        // Binds with a title bar colour of 0.
        bindToTitleBar(customTitle, 0);
    }


    protected void setContentViewAndTitle(View view, ViewGroup.LayoutParams params, CharSequence customTitle, int titleBarColor) {
        super.setContentView(view, params);
        bindToTitleBar(customTitle, titleBarColor);
    }

    /**
     * 设置正常view和通用标题
     *
     * @param layoutResID
     * @param customTitle
     */
    public void setContentViewAndTitle(int layoutResID, CharSequence customTitle, int titleBarColor) {
        super.setContentView(layoutResID);
        bindToTitleBar(customTitle, titleBarColor);
    }


    /**
     * 判断给定的fragment是否显示中
     *
     * @param fragment
     * @return
     */
    protected boolean isCurrentFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // Compares fully qualified class names, the same form startFragment uses as tag and
        // back-stack name.
        return getLastFragmentName().equals(fragment.getClass().getName());
    }

    /**
     * 判断给定的fragment是否显示中
     *
     * @param fragment
     * @return
     */
    protected boolean isCurrentFragment(String fragment) {
        // An empty or null name is never current.
        if (TextUtils.isEmpty(fragment)) {
            return false;
        }
        return getLastFragmentName().equals(fragment);
    }

    /**
     * 判断当前指定activity是否正显示
     *
     * @param activity
     * @return
     */
    public boolean isActivityTop(String activity) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the most recent task and compares the fully qualified class name of its
        // top activity.
        ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
        return info.topActivity.getClassName().equals(activity);
    }

    /**
     * 判断当前指定activity是否正显示
     *
     * @param activity 完成限定为 classpath + "." + activityname
     * @return
     */
    public boolean isTopActivy(String activity) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);//获得当前运行的task
        String actName = null;
        // Without a task list the name stays null and the result is false.
        if (runningTaskInfos != null) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;//获得当前activity
            actName = cn.getClassName();
        }
        if (actName == null) {
            return false;
        }
        return actName.equals(activity);//判断当前activity与传入的当前activity是否相同
    }


    /**
     * 检测app是否处于前台
     *
     * @param packageName
     * @return
     */
    public boolean isAppOnForeground(String packageName) {
        //在此，这个 activity 是你的 activity，如果你不在一个 activity 的上下文，
        //那就需要假定一个context 可以通过调用方法getApplicationContext()
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks.size() > 0) {
            // Matches on package only, so any activity of that app on top counts.
            if (packageName.equals(tasks.get(0).topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化并启动fragment，默认动画模式。
     *
     * @param fragment 要启动的fragment
     */
    @Override
    public void startFragment(android.support.v4.app.Fragment fragment) {
        // Skips the transaction once the activity is finishing or destroyed; isDestroyed exists
        // only from API 17, hence the check above JELLY_BEAN (16).
        if (isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed())) {
            return;
        }

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The class name serves as both tag and back-stack name, so two instances of one class
        // share it.
        String fragmentTag = fragment.getClass().getName();

        transaction.replace(R.id.jdpay_fragment_container, fragment, fragmentTag);
        transaction.addToBackStack(fragment.getClass().getName());
        // commitAllowingStateLoss proceeds after the state has been saved instead of throwing; the
        // change can be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void startFirstFragment(android.support.v4.app.Fragment fragment) {
        if (isFinishing() || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed())) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Same guard, but no tag and no back-stack entry, so back does not undo this first
        // fragment.
        transaction.replace(R.id.jdpay_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }
}
