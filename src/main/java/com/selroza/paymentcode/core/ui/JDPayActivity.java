/*
 * Base activity that adds title-bar handling, checks on the top activity of the current task, and
 * fragment switching on top of its parent activity. The title bar reference is filled either by
 * setTitleBar or by bindToTitleBar, which installs a custom window title after the content view is
 * set. Until then setSimpleTitle, setCustomTitle and setTitleBarColor do nothing. Title changes
 * made through setTitleBar, setSimpleTitle and bindToTitleBar are also reported to the registered
 * title-change listener. Fragments go into one container view and replace whatever it holds.
 */
package com.selroza.paymentcode.core.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.ui.CPActivity;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.talrinor.maframe.UIData;

import java.util.List;

public class JDPayActivity extends CPActivity {

	private CPTitleBar mTitleBar = null;
	public View mTitleLayout = null;
    /**
     * Kept here as well as passed to the parent, so this class's own title methods can notify it.
     */
    public OnTitleChangeListener mTitleChangeListener = null;

	@Override
	protected UIData initUIData() {
		return null;
	}

	@Override
	public void setTitleBar(CPTitleBar titleBar) {
		super.setTitleBar(titleBar);
		mTitleBar = titleBar;
        // Reports the text already in the bar's title view, so a listener registered earlier
        // learns the current title.
        if (mTitleChangeListener != null) {
            mTitleChangeListener.onTitleChange(mTitleBar.getTitleTextView().getText().toString());
        }
	}

    public void setSimpleTitle(String title, int color){
        // Before a bar is bound the call is ignored, and the listener is told only when the bar
        // was actually updated.
        if (mTitleBar != null) {
            mTitleBar.setSimpleTitle(title, color);
            if (mTitleChangeListener != null) {
                mTitleChangeListener.onTitleChange(title);
            }
        }
    }

	public void setCustomTitle(View customTitle){
		if (mTitleBar != null) {
			mTitleBar.setCustomTitle(customTitle);
		}
	}

    @Override
    public void setOnTitleChangeListener(OnTitleChangeListener titleChangeListener) {
        super.setOnTitleChangeListener(titleChangeListener);
        this.mTitleChangeListener = titleChangeListener;
    }

    /**
     * 设置标题的颜色
     */
    public void setTitleBarColor(int color) {
        if (mTitleBar != null) {
            mTitleBar.setTitleBarColor(color);
            // The status bar gets the same color, which needs the system-bar-drawing flag and API
            // 21 or higher; older devices only get the title bar colored.
            Window window = this.getWindow();
            if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            }
        }
    }

	/**
	 * 设置标题栏是否显示分割线
	 *
	 * @param visiable
	 */
	public void setTitleDividerVisiable(boolean visiable){
    	mTitleBar.setTitleDividerVisiable(visiable);
	}

    /**
     * Installs the custom title layout, finds its title bar, sets the text and background, then
     * hands the bar to setTitleBar. With a non-empty title the listener is notified twice, here
     * and again from setTitleBar. With an empty title only setTitleBar reports the layout's
     * existing text.
     */
    private void bindToTitleBar(CharSequence title, int color) {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.jdpay_common_title_bar_new);
        mTitleBar = (CPTitleBar) this.findViewById(R.id.title_bar);
		mTitleLayout = mTitleBar.getTitleLayout();
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setSimpleTitle(title.toString());
            if (mTitleChangeListener != null) {
                mTitleChangeListener.onTitleChange(title.toString());
            }
        }
        mTitleBar.setBackgroundColor(color);
        setTitleBar(mTitleBar);
    }

    protected void setContentViewAndTitle(int layoutResID, CharSequence title){
        super.setContentView(layoutResID);
        // This overload always passes 0, which as an ARGB value is fully transparent, as the
        // background.
        int color = 0;
        bindToTitleBar(title, color);
    }

    protected void setContentViewAndTitle(View view, ViewGroup.LayoutParams params, CharSequence title, int color){
        super.setContentView(view, params);
        bindToTitleBar(title, color);
    }

    /**
     * True only when the fragment's class name equals the parent's getLastFragmentName(); a null
     * fragment gives false.
     */
    protected boolean isCurrentFragment(Fragment fragment){
        if(fragment != null && getLastFragmentName().equals(fragment.getClass().getName())){
            return true;
        }
        return false;
    }

    protected boolean isCurrentFragment(String fragmentName){
        if(!TextUtils.isEmpty(fragmentName) && getLastFragmentName().equals(fragmentName)){
            return true;
        }
        return false;
    }

    /**
     * 指定Activity的类名是否为当前应用的栈顶Activity
     */
    public boolean isActivityTop(String activityName) {
        // Takes the most recent task from getRunningTasks(1) and compares its top activity's class
        // name with activityName.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        RunningTaskInfo runningTaskInfo = runningTasks.get(0);
        String className = runningTaskInfo.topActivity.getClassName();
        if (className.equals(activityName)) {
            return true;
        }
        return false;
    }

    public boolean isTopActivy(String cmdName) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String cmpName = null;
        // Unlike isActivityTop, a null task list gives false instead of being read.
        if(runningTaskInfos != null){
            cmpName = runningTaskInfos.get(0).topActivity.getClassName();
        }
        return cmpName == null ? false : cmpName.equals(cmdName);
    }

    public boolean isAppOnForeground(String packageName) {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        List<RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        // An empty task list gives false; otherwise the top activity's package is compared.
        if (appProcesses.size() > 0) {
            return packageName.equals(appProcesses.get(0).topActivity.getPackageName());
        }

        return false;
    }

    /**
     * 使用Fragment机制
     */
    @Override
    public void startFragment(android.support.v4.app.Fragment fragment){
        // Skips the transaction once the activity is finishing or, on API 17 and later where
        // isDestroyed exists, already destroyed.
        if (isFinishing() || (Build.VERSION.SDK_INT > 16 && isDestroyed())) {
            return;
        }

        FragmentManager 	fragmentManager  = getSupportFragmentManager();
        FragmentTransaction transaction     = fragmentManager.beginTransaction();

        // The class name serves as both the tag and the back-stack entry name, so Back returns to
        // the previous fragment.
        transaction.replace(R.id.jdpay_fragment_container, fragment, fragment.getClass().getName());
        transaction.addToBackStack(fragment.getClass().getName());
        // Allows the commit even after state was saved, where commit would throw; the change can
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void startFirstFragment(android.support.v4.app.Fragment fragment){
        if (isFinishing() || (Build.VERSION.SDK_INT > 16 && isDestroyed())) {
            return;
        }

        FragmentManager 	fragmentManager  = getSupportFragmentManager();
        FragmentTransaction transaction     = fragmentManager.beginTransaction();

        // No tag and no back-stack entry, so Back does not return to what this fragment replaced.
        transaction.replace(R.id.jdpay_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }
}
