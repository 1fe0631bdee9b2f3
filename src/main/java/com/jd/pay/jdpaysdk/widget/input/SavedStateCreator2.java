/*
 * Parcelable creator that rebuilds CPXPasswordInput.SavedState from a Parcel through its Parcel
 * constructor, and allocates typed arrays of the size the framework requests.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator2 implements Parcelable.Creator<CPXPasswordInput.SavedState> {

    @Override
    public CPXPasswordInput.SavedState createFromParcel(Parcel in) {
        return new CPXPasswordInput.SavedState(in);
    }

    @Override
    public CPXPasswordInput.SavedState[] newArray(int size) {
        return new CPXPasswordInput.SavedState[size];
    }
}
