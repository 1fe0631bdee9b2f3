/*
 * A title bar view that inflates its own layout and offers setters for the main title, subtitle,
 * back icon and a right-side slot. The right slot shows either a text button or an image. The
 * title setters reset it, and setActions fills it from a list of actions, using a popup menu when
 * there are several. Action clicks go to the listener given to setActionClickListener, which is
 * shared with the popup menu; the menu is dismissed when the view is detached.
 */
package com.selroza.paymentcode.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.CPButton;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.jd.pay.jdpaysdk.widget.title.CPAction;
import com.jd.pay.jdpaysdk.widget.title.CPTitleBar;
import com.jd.pay.jdpaysdk.widget.title.TitleActionMenu;

import java.util.List;

public class CPSubTitleBar extends FrameLayout {

    private TextView mTitleTxt =null;
    private TextView mSubTitleTxt = null;

    /**
     * The right slot is a text button plus an image view, and every setter here shows at most one
     * of them.
     */
    private CPButton mTitleRightBtn = null;
    CPImageView mTitleRightImg = null;
    private CPImageView mTitleLeftImg = null;

    private View mTitleLayout = null;
    private ViewGroup mTilteBaseLayout = null;

    /**
     * Holds the last list passed to setActions, stored by reference as given.
     */
    private List<CPAction> mActions =null;
    /**
     * Popup menu for the case of two or more actions; it is created once in initView.
     */
    TitleActionMenu mActionMenu =null;

    /**
     * Receives clicks for the single-action case; the same listener is also handed to the popup
     * menu.
     */
    CPTitleBar.ActionClickListener mActionClickListener = null;

    /**
     * Every constructor runs initView, so all view fields are bound once construction finishes.
     */
    public CPSubTitleBar(Context context) {
        super(context);
        initView();
    }

    public CPSubTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSubTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById below searches them.
        LayoutInflater.from(getContext()).inflate(R.layout.jdpay_paymentcode_sub_title_bar, this, true);
        mTitleLayout = findViewById(R.id.layout_title);
        mTitleTxt = findViewById(R.id.txt_main_title);
        mSubTitleTxt = findViewById(R.id.txt_sub_title);

        mTitleRightBtn = findViewById(R.id.txt_right_title);
        mTitleRightImg = findViewById(R.id.img_right_title);
        mTilteBaseLayout = findViewById(R.id.layout_base);
        mTitleLeftImg = findViewById(R.id.img_back);
        mActionMenu =new TitleActionMenu(getContext());
    }


    /**
     * 设置复杂标题
     */
    public void setComplexTilte(String mainTitle,String subTitle,String rightTitle) {

        if(mTitleTxt !=null){
            // An empty main title keeps the previous text, while an empty subtitle or right title
            // hides that view instead.
            if(!TextUtils.isEmpty(mainTitle)){
                mTitleTxt.setText(mainTitle);
            }
            if(TextUtils.isEmpty(subTitle)){
                mSubTitleTxt.setVisibility(GONE);
            }else{
                mSubTitleTxt.setText(subTitle);
                mSubTitleTxt.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(rightTitle)) {
                mTitleRightBtn.setText(rightTitle);
                mTitleRightBtn.setVisibility(VISIBLE);
                // Showing the text button hides the right image so the two never appear together.
                mTitleRightImg.setVisibility(GONE);
            } else {
                mTitleRightBtn.setVisibility(GONE);
                mTitleRightImg.setVisibility(GONE);
            }
            this.mTilteBaseLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置标题栏的标题
     */
    public void setSimpleTitle(String title) {
        if(mTitleTxt !=null){
            if(!TextUtils.isEmpty(title)){
                mTitleTxt.setText(title);
            }
            // Clears any compound drawables from the title and makes it non-clickable, then hides
            // the back, right and subtitle views, leaving only the title.
            mTitleTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTitleTxt.setClickable(false);
            mTitleLeftImg.setVisibility(GONE);
            mTitleRightBtn.setVisibility(GONE);
            mTitleRightImg.setVisibility(GONE);
            mSubTitleTxt.setVisibility(GONE);
            this.mTilteBaseLayout.setVisibility(VISIBLE);
        }
    }



    /**
     * 设置标题栏的标题
     *
     * @param title
     * @param titleColor
     */
    public void setSimpleTitle(String title,int titleColor) {
        // Unlike the one-argument form, this leaves the title's drawables and clickability alone
        // but sets its color, even when the title text is empty.
        if(mTitleTxt !=null){
            if(!TextUtils.isEmpty(title)){
                mTitleTxt.setText(title);
            }
            mTitleLeftImg.setVisibility(GONE);
            mTitleRightBtn.setVisibility(GONE);
            mTitleRightImg.setVisibility(GONE);
            mSubTitleTxt.setVisibility(GONE);
            this.mTilteBaseLayout.setVisibility(VISIBLE);
            mTitleTxt.setTextColor(titleColor);
        }
    }

    /**
     * 设置主标题的续标题
     */
    public void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle)) {
            mSubTitleTxt.setVisibility(GONE);
        } else {
            mSubTitleTxt.setText(subTitle);
            mSubTitleTxt.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置主标题的续标题
     *
     * @param subTitle
     * @param subTitleColor
     */
    public void setSubTitle(String subTitle,int subTitleColor) {
        // The color is applied only when text is shown; an empty subtitle keeps the old color.
        if (TextUtils.isEmpty(subTitle)) {
            mSubTitleTxt.setVisibility(GONE);
        } else {
            mSubTitleTxt.setText(subTitle);
            mSubTitleTxt.setVisibility(VISIBLE);
            mSubTitleTxt.setTextColor(subTitleColor);
        }
    }

    /**
     * 设置右边的功能按钮
     * */
    public void setActions(List<CPAction> actions){
        mActions =actions;
        // There are three cases: an empty list hides the slot, one action fills the slot directly,
        // and more than one uses the popup menu.
        if(CollectionUtils.isEmpty(mActions)){
            mTitleRightBtn.setVisibility(GONE);
            mTitleRightImg.setVisibility(GONE);
        }else if(mActions.size()==1){
            final CPAction action =mActions.get(0);
            // A null single action leaves the slot's visibility as it was.
            if(action!=null){
                String title =action.menuTitle;
                int imgDrawableId =action.imgResId;
                String imgUrl =action.menuImage;
                // mActionClickListener is read at click time, so it may be set after setActions;
                // any exception thrown by it is swallowed.
                View.OnClickListener clickListener =new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            if(null!=mActionClickListener){
                                mActionClickListener.onClick(action);
                            }
                        }catch (Exception exception){}
                    }
                };
                // Text takes priority over the image. For example, with title "", imgResId 0 and a
                // non-empty URL, the image is shown; with all three empty, the slot is hidden.
                if(!TextUtils.isEmpty(title)){
                    mTitleRightBtn.setText(title);
                    mTitleRightBtn.setVisibility(VISIBLE);
                    mTitleRightBtn.setOnClickListener(clickListener);
                    mTitleRightImg.setVisibility(GONE);
                }else if(imgDrawableId!=0 || !TextUtils.isEmpty(imgUrl)){
                    mTitleRightBtn.setVisibility(GONE);
                    mTitleRightImg.setVisibility(VISIBLE);
                    mTitleRightImg.setOnClickListener(clickListener);
                    mTitleRightImg.setImageUrl(imgUrl,imgDrawableId);
                }else{
                    mTitleRightBtn.setVisibility(GONE);
                    mTitleRightImg.setVisibility(GONE);
                }
            }
        }else {
            // With two or more actions, the image shows a fixed more icon, and each tap on it
            // toggles the popup anchored to that icon.
            mActionMenu.setActions(mActions);
            mTitleRightBtn.setVisibility(GONE);
            mTitleRightImg.setVisibility(VISIBLE);
            mTitleRightImg.setImageResource(R.drawable.title_action_more);
            mTitleRightImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mActionMenu.isShowing()){
                        mActionMenu.dismiss();
                    }else{
                        mActionMenu.show(mTitleRightImg);
                    }
                }
            });
        }
    }
    /**
     * 设置后退按钮的监听
     *
     * @param listener
     */
    public void setBackClickListener(OnClickListener listener) {
        // The call is ignored when the back icon view was not found.
        if (mTitleLeftImg != null) {
            mTitleLeftImg.setOnClickListener(listener);
        }
    }

    /**
     * 修改左边图标的显示隐藏状态
     *
     * @param visible true显示，false隐藏
     */
    public void setLeftImgVisible(boolean visible) {
        mTitleLeftImg.setVisibility(visible ? VISIBLE : GONE);
    }


    public  void setLeftImageUrl(String imgUrl,int defaultImgResId){
        mTitleLeftImg.setImageUrl(imgUrl,defaultImgResId);
    }

    /**
     * 标题栏左右的图标大小可能自定义
     * */
    public void setLeftImageSize(int width, int height) {
        setImageSize(width, height, mTitleLeftImg);
    }

    /**
     * 标题栏左右的图标大小可能自定义
     * */
    public void setRightImageSize(int width, int height) {
        setImageSize(width, height, mTitleRightImg);
    }

    /**
     * Adds margin_h_middle on each side to the requested size; for example, with a 12px margin, a
     * width of 40 becomes 12*2+40 = 64px. The view's current layout params are edited in place and
     * then set back.
     */
    private void setImageSize(int width, int height, CPImageView imgView) {
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        params.width = getResources().getDimensionPixelSize(R.dimen.margin_h_middle) * 2 + width; // 就是你要的尺寸大小(获取整个外层背景尺寸-宽)
        params.height = getResources().getDimensionPixelSize(R.dimen.margin_h_middle) * 2 + height; // 就是你要的尺寸大小(获取整个外层背景尺寸-高)
        imgView.setLayoutParams(params);
    }
    public void setActionClickListener(CPTitleBar.ActionClickListener actionClickListener) {
        // Forwarding to the menu covers the multi-action case; the stored field covers the
        // single-action case.
        if(null!=mActionMenu){
            mActionMenu.setActionClickListener(actionClickListener);
        }
        mActionClickListener=actionClickListener;
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissing here keeps the popup from staying on screen after its anchor view is gone.
        if(null!=mActionMenu){
            mActionMenu.dismiss();
        }
    }
    /**
     * These getters expose the inner views for direct styling; later setter calls may overwrite
     * such changes.
     */
    public TextView getSubTitleTxt() {
        return mSubTitleTxt;
    }
    public TextView getTitleTxt() {
        return mTitleTxt;
    }

    public CPButton getTitleRightBtn() {
        return mTitleRightBtn;
    }

    public CPImageView getTitleRightImg() {
        return mTitleRightImg;
    }

    public CPImageView getTitleLeftImg() {
        return mTitleLeftImg;
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    public ViewGroup getTilteBaseLayout() {
        return mTilteBaseLayout;
    }
}
