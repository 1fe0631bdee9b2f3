/*
 * Adds nothing to NetModel beyond a constructor that passes the context through.
 */
package com.jd.pay.jdpaysdk.core.service;

import android.content.Context;

import com.branorio.network.NetModel;

/**
 * 模块请求的基类，即 NetModel
 */
public class BaseService extends NetModel {

    public BaseService(Context context) {
        super(context);
    }
}
