/*
 * Parcelable creator for JDPayCodeParam. Each parcel becomes a new object through the protected
 * Parcel constructor, and arrays are allocated empty at the requested size.
 */
package com.selroza.paymentcode;

import android.os.Parcel;
import android.os.Parcelable;

final class JDPayCodeParamCreator implements Parcelable.Creator<JDPayCodeParam> {
    JDPayCodeParamCreator() {
    }

    @Override
    public JDPayCodeParam createFromParcel(Parcel source) {
        return parseParam(source);
    }

    @Override
    public JDPayCodeParam[] newArray(int size) {
        return newParamArray(size);
    }

    public JDPayCodeParam parseParam(Parcel source) {
        return new JDPayCodeParam(source);
    }

    public JDPayCodeParam[] newParamArray(int size) {
        return new JDPayCodeParam[size];
    }
}
