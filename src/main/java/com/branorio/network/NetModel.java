/*
 * Base for request services. The notifier overload wraps the notifier in an adapter. The adapter
 * overload calls start on the calling thread, then runs the blocking NetClient call on the shared
 * executor and passes the Result to the adapter from that worker thread. The task overload hands
 * everything to the task's own execute with this model's context.
 */
package com.branorio.network;

import android.content.Context;

import com.branorio.network.protocol.RequestParam;
import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.ResultNotifyTask;

/**
 * 请求的基类：在 PaySdkCore 的线程池上发请求（协议见 NetClient），结果经回调交给调用方
 */
public abstract class NetModel {

    protected Context mContext;

    public final NetClient mNetClient = new NetClient();

    public NetModel(Context context) {
        mContext = context;
    }

    /**
     * notifier 的 onStart 返回 false 时不发请求
     */
    public void onlineExecute(RequestParam param, ResultNotifier<?> notifier) {
        onlineExecute(param, new com.talrinor.maframe.ResultCallbackAdapter(notifier));
    }

    /**
     * 回调在后台线程收到结果，可在其中再发同步请求，再交给 notifier
     */
    @SuppressWarnings("unchecked")
    public void onlineExecute(final RequestParam param, final com.talrinor.maframe.ResultCallbackAdapter callback) {
        // Evaluated before anything is queued; a false return means no request is sent.
        if (!callback.start()) {
            return;
        }
        PaySdkCore.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callback.callback(mNetClient.payExecute(param));
            }
        });
    }

    public void onlineExecute(ResultNotifyTask<?, ?, ?> task) {
        task.execute(mContext);
    }
}
