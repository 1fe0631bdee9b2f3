/*
 * Builds a dialog with an optional title, a text body and one action button. The constructor runs
 * initWindow and then initViews. Each time the dialog starts, onStart reads the title text: it
 * hides an empty title and gives the body a large top margin, or shows the title and sets the
 * margin to zero. Button clicks go to an optional listener, and the dialog does not dismiss itself
 * on click.
 */
package com.branorio.common.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;

/**
 * 公共单按钮对话框：
 * 可设置标题（可选）、内容、按钮文字与点击回调
 * 存在标题时，内容上边距为0
 * 不存在标题时，隐藏标题并加大内容上边距
 */
public class SingleButtonDialog extends AppCompatDialog implements View.OnClickListener {

    protected TextView titleView;
    protected TextView contentView;
    protected Button actionButton;
    protected View.OnClickListener clickListener;

    public SingleButtonDialog(Context context) {
        this(context, R.style.JDPayCommonDialog);
    }

    public SingleButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature must be called before setContentView, so initWindow has to run
        // before initViews; a subclass that overrides either method must keep this order.
        initWindow();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The layout runs only in onStart, so a title changed while the dialog is already showing
        // takes effect at the next show.
        ViewGroup.LayoutParams layout = contentView.getLayoutParams();
        if (layout instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout;
            // isEmpty is true for both null and "" text, so either one hides the title.
            if (TextUtils.isEmpty(titleView.getText())) {
                titleView.setVisibility(View.GONE);
                params.topMargin = getContext()
                        .getResources().getDimensionPixelSize(R.dimen.jdpay_common_padding_large);
            } else {
                titleView.setVisibility(View.VISIBLE);
                params.topMargin = 0;
            }
            // Changing topMargin alone does not move the view; requestLayout is needed to apply
            // the new margin.
            contentView.requestLayout();
        }
    }

    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void initViews() {
        setContentView(R.layout.jdpay_common_dialog_single_button);
        titleView = (TextView) findViewById(R.id.jdpay_title);
        contentView = (TextView) findViewById(R.id.jdpay_content);
        actionButton = (Button) findViewById(R.id.jdpay_action);
        actionButton.setOnClickListener(this);
    }

    public void setTitle(CharSequence title) {
        // The window has no title feature, so this override writes into the layout's own title
        // view, and onStart reads that text.
        titleView.setText(title);
    }

    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setActionText(int textId) {
        actionButton.setText(textId);
    }

    public void setActionListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing, and even with one the dialog stays open unless
        // the listener dismisses it.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
