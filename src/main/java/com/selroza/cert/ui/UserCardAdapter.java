/*
 * Adapter for the user list: each row shows a user's name, ID number and phone, decrypted from the
 * stored values, with a logo that marks whether the row is the selected card. Clicking the logo or
 * the row records that card as selected and reports it, with its index, to the listener. The
 * adapter does not redraw itself, so the caller re-attaches it to show the change.
 */
package com.selroza.cert.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.crypto.DesUtil;
import com.jd.pay.jdpaysdk.widget.ListAdapter;
import com.selroza.cert.entity.UserCardInfo;

public class UserCardAdapter extends ListAdapter<UserCardInfo> {
    /**
     * Compared by cardId only, so a card object from another list still matches.
     */
    private UserCardInfo selectedCard;
    CardSelectListener listener;

    public void setListener(CardSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedCard(UserCardInfo card) {
        this.selectedCard = card;
    }

    public interface CardSelectListener {
        void onCardSelected(UserCardInfo selectCard, int index);
    }

    public UserCardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            // Row views are recycled, so each branch below sets a view's state both ways to clear
            // what an earlier item left.
            view = LayoutInflater.from(context).inflate(R.layout.jdpay_cert_user_item, parent, false);
        }
        View useCardView = findView(view, R.id.layout_common_item);
        View unUseCard = findView(view, R.id.add_card_layout);
        View simpleLayout = findView(view, R.id.layout_simple_item);
        UserCardInfo cardInfo = getItem(index);

        ImageView tipelogo = (ImageView) findView(view, R.id.img_logo);
        // 更新logo样式逻辑
        if (isSelected(cardInfo)) {
            tipelogo.setImageResource(R.drawable.cert_selet);
        } else {
            tipelogo.setImageResource(R.drawable.cert_no_select);
        }
        // Listeners are rebuilt on each bind so that a recycled row reports its current card and
        // index.
        tipelogo.setOnClickListener(new LogoClickListener(this, cardInfo ,index));

        // Only the common-item layout is used; the simple and add-card layouts are always hidden.
        useCardView.setVisibility(View.VISIBLE);
        simpleLayout.setVisibility(View.GONE);
        unUseCard.setVisibility(View.GONE);

        TextView textName = (TextView) findView(view, R.id.txt_main);
        if (TextUtils.isEmpty(cardInfo.name)) {
            textName.setVisibility(View.GONE);
        } else {
            // The stored name, ID number and phone are each decrypted with DesUtil and the same
            // fixed key before display, and an empty value hides its line.
            String name = DesUtil.decrypt(cardInfo.name, "GU/lQAsAme");
            textName.setText(name);
            textName.setVisibility(View.VISIBLE);
        }

        TextView textId = (TextView) findView(view, R.id.txt_promation);
        if (TextUtils.isEmpty(cardInfo.certNo)) {
            textId.setVisibility(View.GONE);
        } else {
            String certNo = DesUtil.decrypt(cardInfo.certNo, "GU/lQAsAme");
            textId.setText(context.getString(R.string.input_key_idcard) + ":" + certNo);
            textId.setVisibility(View.VISIBLE);
        }
        TextView phone = (TextView) findView(view, R.id.txt_phone);
        if (TextUtils.isEmpty(cardInfo.phone)) {
            phone.setVisibility(View.GONE);
        } else {
            String phoneNO = DesUtil.decrypt(cardInfo.phone, "GU/lQAsAme");
            phone.setText(context.getString(R.string.common_phonenumber) + ":" + phoneNO);
            phone.setVisibility(View.VISIBLE);
        }

        ImageView imgSimpleTip = (ImageView) findView(view, R.id.img_canuse_simple_tip);
        ImageView imgTip = (ImageView) findView(view, R.id.img_tip);
        imgTip.setVisibility(View.GONE);
        imgSimpleTip.setVisibility(View.GONE);

        useCardView.setOnClickListener(new RowClickListener(this, cardInfo, index));
        useCardView.setEnabled(true); // user条目一直可操作

        textName.setTextColor(getColor(R.color.jdpay_paycode_text_main_color));
        textName.setEnabled(true);
        textId.setEnabled(true);
        textId.setTextColor(getColor(R.color.jdpay_paycode_text_secondary));
        return view;
    }

    private boolean isSelected(UserCardInfo card) {
        // A match needs both cards present with non-empty cardIds: with a selected cardId "c7", a
        // row with "c7" is selected, while a row with a null or empty cardId never is.
        if (selectedCard != null && !TextUtils.isEmpty(selectedCard.cardId) && card != null && !TextUtils.isEmpty(card.cardId)) {
            return card.cardId.equals(selectedCard.cardId);
        }
        return false;
    }
}
