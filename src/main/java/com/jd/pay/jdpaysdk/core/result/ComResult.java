/*
 * Result with an extra int type; the single-argument constructor sets only code, leaving type at
 * 0.
 */
package com.jd.pay.jdpaysdk.core.result;

import com.talrinor.maframe.Result;

/**
 * 异步任务的结果，即 Result
 */
public class ComResult<D, M, C> extends Result<D> {

    public int type;

    public ComResult(int code) {
        this.code = code;
    }

    public ComResult(int code, int type, String message) {
        super(code, message);
        this.type = type;
    }
}
