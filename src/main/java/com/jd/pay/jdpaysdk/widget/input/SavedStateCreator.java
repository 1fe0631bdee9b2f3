/*
 * Parcelable creator that rebuilds CPMobilePwdInput.SavedState from a Parcel through its Parcel
 * constructor, and allocates typed arrays of the size the framework requests.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<CPMobilePwdInput.SavedState> {

    @Override
    public CPMobilePwdInput.SavedState createFromParcel(Parcel in) {
        return new CPMobilePwdInput.SavedState(in);
    }

    @Override
    public CPMobilePwdInput.SavedState[] newArray(int size) {
        return new CPMobilePwdInput.SavedState[size];
    }
}
