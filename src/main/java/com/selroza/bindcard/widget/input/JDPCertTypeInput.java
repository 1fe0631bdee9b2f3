/*
 * Certificate-type picker backed by a Spinner whose row 0 is a blank title and whose later rows
 * are the JDPCertTypeInfo descriptions in list order. setDropListData fills the spinner and
 * preselects the row matching originCertType. On each selection it records the type code and
 * clears the linked JDPCertNumInput when the row changed. It then rebinds that input to the
 * keyboard and notifies the single registered observer. verify and isBlank depend only on
 * mCertTypeStr. mDefaultIndex is shared with the adapter, which uses it to mark the chosen row in
 * the drop-down.
 */
package com.selroza.bindcard.widget.input;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.util.CollectionUtils;
import com.jd.pay.jdpaysdk.widget.CPSecurityKeyBoard;
import com.jd.pay.jdpaysdk.widget.Verifiable;
import com.selroza.bindcard.entity.JDPCertTypeInfo;

import java.util.List;
import java.util.Observer;

public class JDPCertTypeInput extends LinearLayout implements Verifiable {
    private Spinner mSpinner;
    private ImageView mRightIcon;
    private Observer mVerifyObserver;
    /**
     * Starts at 1, the first real entry, because position 0 is the title row; it stays 1 when no
     * type matches originCertType.
     */
    int mDefaultIndex = 1;
    Context mContext;
    //证件类型
    String mCertTypeStr;

    public JDPCertTypeInput(Context context) {
        super(context);
        mContext = context;
        initView(context, null);
    }

    public JDPCertTypeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.jdpay_common_cp_cert_type_input, this, true);
        mSpinner = (Spinner) view.findViewById(R.id.cert_type_spinner);
        mRightIcon = (ImageView) view.findViewById(R.id.cert_type_right_icon);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mSpinner != null) {
            mSpinner.setEnabled(enabled);
        }
        // The icon is only hidden here; enabling again leaves its visibility unchanged.
        if (mRightIcon != null && !enabled) {
            mRightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void addObserver(Observer o) {
        // Only one observer is held; a later call replaces the earlier one.
        this.mVerifyObserver = o;
    }

    @Override
    public boolean verify() {
        return !TextUtils.isEmpty(getCertType());
    }

    @Override
    public boolean isBlank() {
        return TextUtils.isEmpty(getCertType());
    }

    public String getCertType() {
        return mCertTypeStr;
    }

    public void setDropListData(final List<JDPCertTypeInfo> certTypeInfos, String originCertType, final CPSecurityKeyBoard keyBoard, @NonNull final JDPCertNumInput certNumInput) {
        // With a null or empty list the spinner is left untouched and no listener is installed.
        if (!CollectionUtils.isEmpty(certTypeInfos)) {
            // One extra slot for the title row: two types give ["", descA, descB], so list index i
            // appears at spinner position i + 1.
            String[] strings = new String[certTypeInfos.size() + 1];
            strings[0] = "";
            JDPCertTypeInfo certTypeInfo;
            for (int i = 0; i < certTypeInfos.size(); i++) {
                certTypeInfo = certTypeInfos.get(i);
                strings[i + 1] = certTypeInfo.getCertTypeDesc();
                // If several entries share originCertType, the last match wins.
                if (!TextUtils.isEmpty(originCertType) && originCertType.equals(certTypeInfo.getCertType())) {
                    mDefaultIndex = i + 1;
                }
            }
            final SpinnerAdapter adapter = new SpinnerAdapter(mContext, R.layout.jdpay_common_jdp_spinner_text, strings, mSpinner);
            mSpinner.setAdapter(adapter);
            mSpinner.setSelection(mDefaultIndex);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Reselecting the same position, such as the initial selection callback, keeps
                    // the typed number. A different position clears it so a number entered for the
                    // old type is not carried over.
                    if (position != mDefaultIndex) {
                        certNumInput.setText("");
                    }
                    // Updated before reading the type so the adapter highlights the new row on its
                    // next drop-down.
                    mDefaultIndex = position;
                    // Subtracting 1 undoes the title-row offset; the title's drop-down view
                    // swallows taps, so selections are expected at position 1 or above.
                    mCertTypeStr = certTypeInfos.get(position - 1).getCertType();
                    if (certNumInput != null) {
                        certNumInput.setCertType(mCertTypeStr, mContext, keyBoard);
                        certNumInput.requestFocus();
                        // Focus is requested first, then the keyboard is attached to the number
                        // field's edit, so typing goes to the rebound field.
                        keyBoard.attachEditText(certNumInput.getEdit());
                    }
                    certTypeBury(mCertTypeStr);
                    if (mVerifyObserver != null) {
                        // Both arguments are null; the call only signals that verify may now give
                        // a different answer.
                        mVerifyObserver.update(null, null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    private void certTypeBury(String type) {
        switch (type) {
            case "PA":
                //护照
                break;
            case "HK":
                //港澳证件
                break;
            case "TW":
                //台湾证件
                break;
            case "ID":
                //身份证
                break;
            default:
                break;
        }
    }

    public void setCertTypeStr(String certTypeStr) {
        this.mCertTypeStr = certTypeStr;
    }

    /**
     * Builds every drop-down row itself instead of using the default text view, so the title row
     * and the selection mark can differ per position.
     */
    class SpinnerAdapter extends ArrayAdapter<String> {
        String items[] = new String[0];
        Context context;
        Spinner spinner;

        public SpinnerAdapter(Context context, int textViewResourceId, String[] items, Spinner spinner) {
            super(context, textViewResourceId, items);
            this.items = items;
            this.context = context;
            this.spinner = spinner;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated on every call; convertView is not reused.
            View view = null;
            // Position 0 gets the title layout with a click listener that does nothing, consuming
            // the tap so the title cannot be chosen.
            if (position == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.jdpay_common_jdp_cert_type_spinner_title, parent, false);
                //拦截点击，标题项不可选
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } else {
                view = LayoutInflater.from(context).inflate(R.layout.jdpay_common_jdp_cert_type_spinner_item, parent, false);
                TextView show = (TextView) view.findViewById(R.id.tv_show);
                ImageView img_show = (ImageView) view.findViewById(R.id.img_show);
                // Reads the outer mDefaultIndex, so the pressed image marks whichever row was last
                // selected.
                if (position == mDefaultIndex) {
                    img_show.setPressed(true);
                } else {
                    img_show.setPressed(false);
                }
                show.setText(items[position]);
            }
            return view;
        }
    }
}
