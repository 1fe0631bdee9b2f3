/*
 * Full-screen dialog anchored at the bottom that lists payment channels in a RecyclerView backed
 * by a ChannelAdapter built from the presenter. The constructor inflates and wires all views, so
 * showCardsInfo can be called any time after construction. showCardsInfo fills the title and tip
 * and rebuilds the list, usable channels first and unusable ones after. The back button is handled
 * by BackClickListener, which reads the package-private backButton field.
 */
package com.branorio.entrance.channel;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.selroza.paymentcode.entity.CardsInfo;
import com.selroza.paymentcode.entity.PayChannel;

import java.util.LinkedList;
import java.util.List;

public class PayChannelDialog extends Dialog {

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it. backButton is package-private so that BackClickListener can compare
     * clicks against it.
     */
    private final View.OnClickListener clickListener = new BackClickListener(this);
    ImageView backButton;
    private TextView titleView;
    private TextView tipView;
    private RecyclerView channelList;
    private ChannelAdapter adapter;

    public PayChannelDialog(@NonNull Context context, @NonNull ChannelPresenter presenter) {
        this(context, R.style.JDPayCommonDialog, presenter);
    }

    public PayChannelDialog(@NonNull Context context, int themeResId, @NonNull ChannelPresenter presenter) {
        super(context, themeResId);
        initView(presenter);
    }

    public void initView(@NonNull ChannelPresenter presenter) {
        setContentView(R.layout.jdpay_pc_select_pay_channel);
        Window window = getWindow();
        // If getWindow returns null, the size, gravity and animation settings are skipped, but the
        // views are still set up.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.menustyle);
        }
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.title);
        tipView = (TextView) findViewById(R.id.tip);
        adapter = new ChannelAdapter(presenter);
        Context context = getContext();
        DividerItemDecoration divider = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        // Replaces the decoration's default divider drawable with the library's own drawable,
        // resolved against the dialog's theme.
        divider.setDrawable(ResourcesCompat.getDrawable(
                context.getResources(), R.drawable.jdpay_pc_divider, context.getTheme()));
        channelList = (RecyclerView) findViewById(R.id.list);
        channelList.addItemDecoration(divider);
        channelList.setAdapter(adapter);
    }

    public void showCardsInfo(@NonNull CardsInfo info) {
        // An empty title leaves the current title text in place, whereas an empty tip below is
        // cleared and hidden.
        if (!TextUtils.isEmpty(info.payChannelTitle)) {
            titleView.setText(info.payChannelTitle);
        }
        if (!TextUtils.isEmpty(info.payUseDesc)) {
            tipView.setText(info.payUseDesc);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setText(null);
            tipView.setVisibility(View.GONE);
        }
        List<PayChannel> channelList = new LinkedList<>();
        if (info.payChannelList != null) {
            channelList.addAll(info.payChannelList);
        }
        if (info.unablePayChannels != null) {
            channelList.addAll(info.unablePayChannels);
        }
        adapter.setData(channelList);
        adapter.notifyDataSetChanged();
        // Scrolls back to the first row so that a reused dialog does not keep an old scroll
        // position.
        this.channelList.scrollToPosition(0);
    }
}
