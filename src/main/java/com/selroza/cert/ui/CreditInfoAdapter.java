/*
 * Renders CreditInfo rows for the channel lists. Each row layout holds three alternative sections:
 * common, add-card and simple. For a non-null item getView shows exactly one, chosen by simpleMode
 * and the item's add-card flag. Row clicks go through small listener objects that call back into
 * the shared listener field, and selectedCredit decides which common row shows the check mark.
 * getView reads the mode, the selection and the listener each time it runs, so they take effect on
 * the next render.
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
import com.jd.pay.jdpaysdk.widget.ListAdapter;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.cert.entity.CreditInfo;

public class CreditInfoAdapter extends ListAdapter<CreditInfo> {
    /**
     * True gives the common or add-card section, and false gives the simple section. Note that
     * true does not pick the layout named simple.
     */
    private boolean simpleMode;
    /**
     * Package-private so the row click handlers can read it at click time. When it is null, clicks
     * only update the selection, and only on common rows.
     */
    OnCreditSelectedListener listener;

    /**
     * Matched by cardId only, so a different CreditInfo object with the same id still counts as
     * selected.
     */
    private CreditInfo selectedCredit;
    public void setListener(OnCreditSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnCreditSelectedListener {
        public void onCreditSelected(CreditInfo credit);
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setSelectedCredit(CreditInfo selectedCredit) {
        this.selectedCredit = selectedCredit;
    }

    public CreditInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled, so each non-null branch below sets the visibility of all three
        // sections again rather than trusting the old state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jdpay_paymentcode_paychannel_item, parent, false);
        }
        //简要信息部分
        View commonView = findView(convertView, R.id.layout_common_item);
        //添加新卡部分
        View addCardView = findView(convertView, R.id.add_card_layout);

        View simpleView = findView(convertView, R.id.layout_simple_item);

        final CreditInfo credit = getItem(position);
        // A null item makes getView return null instead of a row. The sections looked up above are
        // left untouched.
        if (credit == null) {
            convertView = null;
        } else {
            if (simpleMode) {
                // Looked up in both sub-branches but used only for a regular card.
                CPImageView paychannelLogoImg = (CPImageView) findView(convertView, R.id.img_logo);
                if (credit.isAddCard()) {
                    commonView.setVisibility(View.GONE);
                    simpleView.setVisibility(View.GONE);
                    addCardView.setVisibility(View.VISIBLE);
                    TextView titleTv = (TextView) findView(convertView, R.id.addcard_title);
                    TextView enableCheckInfoTv = (TextView) findView(convertView, R.id.txt_addcard_promation);
                    CPImageView addCardLogoImg = (CPImageView) findView(convertView, R.id.addcard_icon);

                    // Without a logo URL the add-card icon keeps whatever image it already had,
                    // which may come from the layout or a recycled row.
                    if(!TextUtils.isEmpty(credit.logo)){
                        addCardLogoImg.setImageUrl(credit.logo);
                    }
                    titleTv.setText(credit.bankCardDesc);
                    enableCheckInfoTv.setText(context.getString(R.string.use_only_your_bankcard));
                    // The add-card row only forwards its item and does not change selectedCredit.
                    addCardView.setOnClickListener(new AddCardClickListener(this,credit));
                } else {
                    commonView.setVisibility(View.VISIBLE);
                    simpleView.setVisibility(View.GONE);
                    addCardView.setVisibility(View.GONE);
                    paychannelLogoImg.setImageUrl(credit.logo);
                    TextView paychannelMainTxt = (TextView) findView(convertView, R.id.txt_main);
                    // An empty description hides its text view instead of leaving a blank line.
                    // The sub description below follows the same rule.
                    if (TextUtils.isEmpty(credit.bankCardDesc)) {
                        paychannelMainTxt.setVisibility(View.GONE);
                    } else {
                        paychannelMainTxt.setText(credit.bankCardDesc);
                        paychannelMainTxt.setVisibility(View.VISIBLE);
                    }
                    TextView paychannelPromationTxt = (TextView) findView(convertView, R.id.txt_promation);
                    if (TextUtils.isEmpty(credit.subBankCardDesc)) {
                        paychannelPromationTxt.setVisibility(View.GONE);
                    } else {
                        paychannelPromationTxt.setText(credit.subBankCardDesc);
                        paychannelPromationTxt.setVisibility(View.VISIBLE);
                    }
                    ImageView canuseTipImg = (ImageView) findView(convertView, R.id.img_canuse_simple_tip);
                    ImageView  tipImg = (ImageView) findView(convertView, R.id.img_tip);
                    // The check mark shows only for the selected card, and the simple-tip image
                    // stays hidden in both cases.
                    if(isSelectedCredit(credit)){
                        tipImg.setVisibility(View.VISIBLE);
                        canuseTipImg.setVisibility(View.GONE);
                    }else {
                        tipImg.setVisibility(View.GONE);
                        canuseTipImg.setVisibility(View.GONE);
                    }

                    // Common rows are always shown as usable. canUse is consulted only in the
                    // other mode.
                    commonView.setOnClickListener(new CreditItemClickListener(this,credit));
                    commonView.setEnabled(true);
                    paychannelLogoImg.setEnable(true);
                    paychannelMainTxt.setTextColor(getColor(R.color.jdpay_paycode_text_main_color));
                    paychannelMainTxt.setEnabled(true);
                }
            } else {
                commonView.setVisibility(View.GONE);
                addCardView.setVisibility(View.GONE);
                simpleView.setVisibility(View.VISIBLE);

                CPImageView paychannelSimpleLogoImg = (CPImageView) findView(convertView, R.id.img_simple_logo);
                paychannelSimpleLogoImg.setImageUrl(credit.logo);
                TextView paychannelSimpleMainTxt = (TextView) findView(convertView, R.id.txt_simple_main);
                ImageView paychannelTipImg = (ImageView) findView(convertView, R.id.img_simple_tip);
                paychannelTipImg.setVisibility(View.GONE);

                // canUse sets both the look and whether the row reacts. Unusable rows get the
                // disable colour and a null listener, so a listener left on a recycled view cannot
                // fire.
                if (credit.canUse) {
                    paychannelSimpleMainTxt.setEnabled(true);
                    paychannelSimpleMainTxt.setTextColor(getColor(R.color.jdpay_paycode_text_main_color));
                    paychannelSimpleLogoImg.setEnable(true);
                    simpleView.setOnClickListener(new SimpleItemClickListener(this,credit));
                } else {
                    paychannelSimpleMainTxt.setTextColor(getColor(R.color.txt_disable));
                    paychannelSimpleLogoImg.setEnable(false);
                    paychannelSimpleMainTxt.setEnabled(false);
                    simpleView.setOnClickListener(null);
                }
            }
        }

        return convertView;
    }

    /**
     * Returns false when either card is null or has an empty cardId, so two cards that both lack
     * an id never match.
     */
    private boolean isSelectedCredit(CreditInfo credit){
         boolean isSelected = false;
         if(selectedCredit !=null
                    && !TextUtils.isEmpty(selectedCredit.cardId)
                    && credit !=null
                    && !TextUtils.isEmpty(credit.cardId)
                    && credit.cardId.equals(selectedCredit.cardId) ){
             isSelected = true;
         }
         return isSelected;
    }
}
