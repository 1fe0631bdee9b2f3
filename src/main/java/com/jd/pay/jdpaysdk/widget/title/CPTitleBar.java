/*
 * Inflates a fixed title layout into this RelativeLayout and keeps references to its back icon,
 * title text, custom-title slot, divider and two right-hand controls. The title area shows either
 * the text view or the custom container, and setSimpleTitle and setCustomTitle switch between
 * them. setActions picks the right-hand display from the list size. setActionClickListener replays
 * the last list so that click handlers built earlier pick up the new listener. Several getters
 * return the same title view or the same back icon.
 */
package com.jd.pay.jdpaysdk.widget.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;

import java.util.List;

/**
 * 页面标题栏：左侧返回图标、居中标题（或自定义标题）、右侧功能（一个时直接显示，多个时收进菜单）
 */
public class CPTitleBar extends RelativeLayout {

    /**
     * 右侧功能被点击
     */
    public interface ActionClickListener {
        void onClick(CPAction action);
    }

    public interface OnActionClickListener extends ActionClickListener {
    }

    private View mTitleLayout = null;
    private CPImageView mTitleLeftImg = null;
    private TextView mTitleTxt = null;
    private CPButton mTitleRightBtn = null;
    private CPImageView mTitleRightImg = null;
    private ViewGroup mCustomLayout = null;
    private View mDivider = null;
    private TitleActionMenu mActionMenu = null;
    private List<CPAction> mActions = null;
    private ActionClickListener mActionClickListener = null;

    public CPTitleBar(Context context) {
        super(context);
        initView();
    }

    public CPTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Every cast below depends on the ids and view types in the inflated layout; a mismatch throws
     * ClassCastException, or leaves a field null that later calls dereference.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.jdpay_common_cp_cp_title_bar, this, true);
        mTitleLayout = findViewById(R.id.layout_title);
        mTitleLeftImg = (CPImageView) findViewById(R.id.img_back);
        mTitleTxt = (TextView) findViewById(R.id.txt_main_title);
        mTitleRightBtn = (CPButton) findViewById(R.id.txt_right_title);
        mTitleRightImg = (CPImageView) findViewById(R.id.img_right_title);
        mCustomLayout = (ViewGroup) findViewById(R.id.layout_custom);
        mDivider = findViewById(R.id.divider_line);
        // The menu is created once per bar and reused; setActions refills it rather than making a
        // new popup.
        mActionMenu = new TitleActionMenu(getContext());
    }

    public TextView getTitleText() {
        return mTitleTxt;
    }

    public TextView getTitleTxt() {
        return mTitleTxt;
    }

    public TextView getTitleTextView() {
        return mTitleTxt;
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    /**
     * 左侧（返回）图标
     */
    public CPImageView getTitleLeftImg() {
        return mTitleLeftImg;
    }

    public CPImageView getLeftImage() {
        return mTitleLeftImg;
    }

    public CPImageView getLeftImageView() {
        return mTitleLeftImg;
    }

    public CPImageView getBackImage() {
        return mTitleLeftImg;
    }

    public CPImageView getBackButton() {
        return mTitleLeftImg;
    }

    public void setSimpleTitle(String title) {
        mCustomLayout.setVisibility(GONE);
        mTitleTxt.setVisibility(VISIBLE);
        // A null or empty title leaves the previous text in place and only switches the text view
        // back on.
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        }
    }

    public void setSimpleTitle(String title, int titleColor) {
        setSimpleTitle(title);
        mTitleTxt.setTextColor(titleColor);
    }

    /**
     * 用自定义的控件代替文字标题
     */
    public void setCustomTitle(View customTitle) {
        // Old custom views are removed first, so repeated calls never stack several titles.
        mCustomLayout.removeAllViews();
        if (customTitle == null) {
            // null falls back to the text title, which keeps whatever text it last had.
            setSimpleTitle(null);
            return;
        }
        mCustomLayout.addView(customTitle);
        mCustomLayout.setVisibility(VISIBLE);
        mTitleTxt.setVisibility(GONE);
    }

    public void setTitleBarColor(int color) {
        mTitleLayout.setBackgroundColor(color);
    }

    public void setTitleDividerVisiable(boolean visible) {
        mDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImgVisible(boolean visible) {
        mTitleLeftImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftImageUrl(String imgUrl, int defaultImgResId) {
        mTitleLeftImg.setImageUrl(imgUrl, defaultImgResId);
    }

    public void setBackClickListener(OnClickListener listener) {
        mTitleLeftImg.setOnClickListener(listener);
    }

    public void setActionClickListener(ActionClickListener listener) {
        // Stored before setActions runs, because ActionItemClickListener copies the listener when
        // it is created. Without the replay below, a single action set earlier would keep the old
        // or null listener.
        mActionClickListener = listener;
        mActionMenu.setActionClickListener(listener);
        setActions(mActions);
    }

    /**
     * 右侧功能：没有时隐藏；一个时显示文字或图片；多个时显示“更多”，点击弹出菜单
     */
    public void setActions(List<CPAction> actions) {
        mActions = actions;
        // Both right-hand controls are hidden first, so switching to a shorter or empty list
        // leaves no stale button visible.
        mTitleRightBtn.setVisibility(GONE);
        mTitleRightImg.setVisibility(GONE);
        if (actions == null || actions.isEmpty()) {
            return;
        }
        // For example, three actions show only the "more" icon, and the popup lists all three.
        if (actions.size() > 1) {
            mActionMenu.setActions(actions);
            mTitleRightImg.setImageResource(R.drawable.title_action_more);
            mTitleRightImg.setOnClickListener(new MenuToggleListener(mActionMenu));
            mTitleRightImg.setVisibility(VISIBLE);
            return;
        }
        CPAction action = actions.get(0);
        // No menu is passed, so clicking the lone action only notifies the listener.
        OnClickListener clickListener = new ActionItemClickListener(action, mActionClickListener, null);
        // Text wins over an image: an action with both a title and an image shows only the text
        // button.
        if (!TextUtils.isEmpty(action.menuTitle)) {
            mTitleRightBtn.setText(action.menuTitle);
            mTitleRightBtn.setOnClickListener(clickListener);
            mTitleRightBtn.setVisibility(VISIBLE);
        } else if (action.imgResId != 0 || !TextUtils.isEmpty(action.menuImage)) {
            mTitleRightImg.setImageUrl(action.menuImage, action.imgResId);
            mTitleRightImg.setOnClickListener(clickListener);
            mTitleRightImg.setVisibility(VISIBLE);
        }
    }
}
