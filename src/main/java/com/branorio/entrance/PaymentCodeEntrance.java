/*
 * Decides whether to request entrance info again. It reads the cached info from JDPayCode and
 * starts a new request through PaymentCodeModel when nothing is cached or the cached response is
 * more than three days old.
 */
package com.branorio.entrance;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selroza.paymentcode.JDPayCode;
import com.selroza.paymentcode.entity.PaymentCodeEntranceInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.branorio.log.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 收银台入口业务模块
 */

public class PaymentCodeEntrance {

    public void fetchEntrance(@NonNull Context context) {
        long now = System.currentTimeMillis();

        PaymentCodeEntranceInfo info = JDPayCode.getInfo();

        Logger.info("TS:" + now + "/" + ((info != null) ? info.respTime * 1000L : "-") + " Offset:" + TimeUnit.DAYS.toMillis(3));
        // respTime is in seconds, hence × 1000; three days is 259,200,000 ms.
        if (info == null || (now - (info.respTime * 1000L)) > TimeUnit.DAYS.toMillis(3)) {
                new PaymentCodeModel(context).entrance("YL", true, new EntranceResultHandler(this));
        }

    }
}
