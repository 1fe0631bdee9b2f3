/*
 * Adds nothing to NetModel beyond a constructor that passes the context through.
 */
package com.jd.pay.jdpaysdk.core.model;

import android.content.Context;

import com.branorio.network.NetModel;

/**
 * 模块请求的基类，即 NetModel
 */
public class BaseModel extends NetModel {

    public BaseModel(Context context) {
        super(context);
    }
}
