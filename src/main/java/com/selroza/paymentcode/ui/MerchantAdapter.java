/*
 * List adapter for merchant promotion rows. Each row shows the item's logo and link text, sends
 * taps to MerchantClickListener with its position, can wiggle the logo, and hides the divider
 * under the last row.
 */
package com.selroza.paymentcode.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.ListAdapter;
import com.jd.pay.jdpaysdk.widget.image.CPImageView;
import com.selroza.paymentcode.entity.MerchantAndPromotion;

public class MerchantAdapter extends ListAdapter<MerchantAndPromotion> {

    public MerchantAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }

    /**
     * Context used to inflate rows, set from the constructor.
     */
    Context hostContext;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; its child views are looked up
        // and refreshed on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(hostContext).inflate(R.layout.merchant_view_item, parent, false);
        }
        RelativeLayout activeLayout = findView(convertView, R.id.paycode_activity);
        CPImageView activityLogo = findView(convertView, R.id.img_logo_activity);
        TextView txtActivityText = findView(convertView, R.id.txt_paymode_activity);

        activeLayout.setVisibility(View.VISIBLE);
        activeLayout.setOnClickListener(new MerchantClickListener(this, position));
        if (getItem(position) != null) {
            activityLogo.setImageUrl(getItem(position).linkLogo);
            txtActivityText.setText(getItem(position).linkText);
            // A shaking item's logo rotates from -15 to 15 degrees and back to 0 in 200 ms. This
            // plays three times (one run plus two repeats, 600 ms in all) and starts 1600 ms after
            // each bind of the row.
            if (getItem(position).isShake) {
                AnimatorSet animSet = new AnimatorSet();
                ObjectAnimator wave = ObjectAnimator.ofFloat(activityLogo, "rotation", -15f, 15f, 0f);
                wave.setRepeatCount(2);
                wave.setInterpolator(new AccelerateDecelerateInterpolator());
                wave.setDuration(200);
                animSet.play(wave).after(1600);
                animSet.start();
            }
            // Only the last row hides its divider: with 3 items, position 2 gives 2 + 1 == 3.
            if ((position + 1) == getCount()) {
                findView(convertView, R.id.divider_line).setVisibility(View.GONE);
            } else {
                findView(convertView, R.id.divider_line).setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
