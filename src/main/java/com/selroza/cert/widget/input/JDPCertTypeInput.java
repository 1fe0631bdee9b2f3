/*
 * A compound input for picking a certificate type: it inflates a layout holding a Spinner and an
 * arrow icon. setDropListData fills the spinner with a blank title row at position 0, followed by
 * one description per list entry, and preselects the entry whose type matches the given default.
 * Each later selection stores that entry's type code, clears the linked number input, and sets
 * that input and the security keyboard up for the new type. verify and isBlank read only the
 * stored type code. The selection listener and the adapter share mDefaultIndex to mark the chosen
 * row.
 */
package com.selroza.cert.widget.input;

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
import com.jd.pay.jdpaysdk.widget.input.JDPCertNumInput;
import com.selroza.cert.entity.CertTypeInfo;

import java.util.List;
import java.util.Observer;

public class JDPCertTypeInput extends LinearLayout implements Verifiable
{

    /**
     * Type code of the current choice. It is null until a real row is selected or setCertTypeStr
     * is called, and verify and isBlank test only this value.
     */
    String mCertTypeStr;

    private ImageView mRightIcon;

    private Spinner mSpinner;

    /**
     * A spinner position, not a list index. The value 1 is the first real entry because position 0
     * is the title row. Each selection updates it, and the adapter reads it to mark the chosen
     * row.
     */
    int mDefaultIndex = 1;

    Context mContext;

    public JDPCertTypeInput(Context context)
    {
        super(context);
        this.mContext = context;
        initView(context, null);
    }

    public JDPCertTypeInput(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.jdpay_cert_type_input, this, true);
        mSpinner = (Spinner)v.findViewById(R.id.cert_type_spinner);
        mRightIcon = (ImageView)v.findViewById(R.id.cert_type_right_icon);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        if (mSpinner != null)
        {
            mSpinner.setEnabled(enabled);
        }
        if (mRightIcon != null)
        {
            // Disabling hides the arrow icon, and enabling again brings it back.
            if (!enabled)
            {
                mRightIcon.setVisibility(View.GONE);
            }
            else
            {
                mRightIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private Observer mVerifyObserver;

    @Override
    public void addObserver(Observer observer)
    {
        mVerifyObserver = observer;
    }

    @Override
    public boolean verify()
    {
        return !TextUtils.isEmpty(getCertType());
    }

    @Override
    public boolean isBlank()
    {
        return TextUtils.isEmpty(getCertType());
    }

    public String getCertType()
    {
        return mCertTypeStr;
    }

    public void setDropListData(final List<CertTypeInfo> list, String defautCertType,final CPSecurityKeyBoard keyBoard, @NonNull final JDPCertNumInput input)
    {
        // When CollectionUtils reports the list empty, nothing changes and any earlier adapter
        // stays in place. The items array is one longer than the list so the title row fits at
        // index 0.
        if (!CollectionUtils.isEmpty(list))
        {
            String items[] = new String[list.size() + 1];

            // first entry is the title row
            items[0] = "";
            for (int i = 0; i < list.size(); i++)
            {
                items[i + 1] = list.get(i).getCertTypeDesc();
                // If several entries match the default type, the last one wins. If none match,
                // mDefaultIndex keeps its earlier value, which is 1 at first. Example: with three
                // types and the default equal to the second type's code, items is {"", d0, d1, d2}
                // and mDefaultIndex becomes 2.
                if (!TextUtils.isEmpty(defautCertType) && defautCertType.equals(list.get(i).getCertType()))
                {
                    mDefaultIndex = i +1;
                }
            }
            SpinnerAdapter arrayAdapter = new JDPCertTypeInput.SpinnerAdapter(mContext,
                    R.layout.jdpay_common_jdp_spinner_text, items, mSpinner);

            mSpinner.setAdapter(arrayAdapter);

            mSpinner.setSelection(mDefaultIndex);

            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // Picking a row other than the last one clears the number already typed.
                    // Picking the same row again keeps it.
                    if (position!=mDefaultIndex){
                        input.setText("");
                    }
                    mDefaultIndex = position;
                    try
                    {
                        // position - 1 maps the spinner row back to the list index. For the title
                        // row this is list.get(-1), which throws. The empty catch then leaves
                        // mCertTypeStr and the input setup as they were.
                        mCertTypeStr=list.get(position - 1).getCertType();
                        if (keyBoard!=null &&input!=null) {
                            // Sets the number input up for the new type and attaches the keyboard
                            // to its edit field. This is skipped when no keyboard was passed.
                            input.setCertType(mCertTypeStr, mContext, keyBoard);
                            keyBoard.attachEditText(input.getEdit());
                        }
                        certTypeBury(mCertTypeStr);
                    }
                    catch (Exception e)
                    {
                    }
                    return;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent)
                {

                }

                private void certTypeBury(String certType){
                    switch (certType) {
                        case "ID":
                            break;
                        case "PA":
                            break;
                        case "HK":
                            break;
                        case "TW":
                            break;
                    }
                }
            });
        }
    }

    public void setCertTypeStr(String mCertTypeStr) {
        this.mCertTypeStr = mCertTypeStr;
    }

    class SpinnerAdapter extends ArrayAdapter<String>
    {
        Context context;

        String[] items = new String[]{};

        Spinner spinner;

        public SpinnerAdapter(final Context context, final int textViewResourceId, final String[] objects, Spinner spinner)
        {
            super(context, textViewResourceId, objects);
            this.items = objects;
            this.context = context;
            this.spinner = spinner;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call, and convertView is never reused. Row 0 uses the
            // title layout and shows no text.
            View row = null;
            if (position == 0)
            {
                row = LayoutInflater.from(context).inflate(R.layout.jdpay_common_jdp_cert_type_spinner_title, parent,
                        false);
                row.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                    }
                });
            }
            else
            {
                row = LayoutInflater.from(context).inflate(R.layout.jdpay_common_jdp_cert_type_spinner_item, parent,
                        false);
                TextView item = (TextView)row.findViewById(R.id.tv_show);
                ImageView icon = (ImageView)row.findViewById(R.id.img_show);

                // The icon is set pressed only on the row equal to mDefaultIndex. The selection
                // listener keeps that value equal to the current choice.
                if (position == mDefaultIndex)
                {
                    icon.setPressed(true);
                }
                else
                {
                    icon.setPressed(false);
                }

                item.setText(items[position]);

            }
            return row;
        }
    }
}
