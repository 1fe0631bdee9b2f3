/*
 * Focusable, wrap-content popup whose content is a vertical list of rows, one per CPAction, in
 * list order. Both setters call rebuild, which clears and re-inflates every row so each row's
 * ActionItemClickListener captures the current listener and actions. The setters may therefore be
 * called in either order. Clicking a row dismisses this popup before the listener is notified.
 */
package com.jd.pay.jdpaysdk.widget.title;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;

import java.util.List;

/**
 * 标题栏右上角“更多”弹出的功能菜单
 */
public class TitleActionMenu extends PopupWindow {

    private final Context context;
    private final LinearLayout itemContainer;
    private List<CPAction> actions = null;
    private CPTitleBar.ActionClickListener actionClickListener = null;

    public TitleActionMenu(Context context) {
        super(context);
        this.context = context;
        // Inflated with a null parent because the popup's content has no parent view to attach to
        // yet.
        View content = LayoutInflater.from(context).inflate(R.layout.jdpay_common_cp_title_popmenu, null);
        itemContainer = (LinearLayout) content.findViewById(R.id.layout_view);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable with a transparent background, so a tap outside the
        // popup or the back key closes it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setActions(List<CPAction> actions) {
        this.actions = actions;
        rebuild();
    }

    public void setActionClickListener(CPTitleBar.ActionClickListener listener) {
        this.actionClickListener = listener;
        rebuild();
    }

    private void rebuild() {
        itemContainer.removeAllViews();
        // With no actions set, the menu is left empty.
        if (actions == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        for (CPAction action : actions) {
            View item = inflater.inflate(R.layout.jdpay_common_cp_title_popmenu_item, itemContainer, false);
            ((TextView) item.findViewById(R.id.txt_action)).setText(action.menuTitle);
            ImageView icon = (ImageView) item.findViewById(R.id.img_action);
            // Rows show only a local icon resource. menuImage is not loaded here, and a zero id
            // hides the icon.
            if (action.imgResId != 0) {
                icon.setImageResource(action.imgResId);
            } else {
                icon.setVisibility(View.GONE);
            }
            item.setOnClickListener(new ActionItemClickListener(action, actionClickListener, this));
            itemContainer.addView(item);
        }
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
