/*
 * Periodic task that refreshes a payment code seed. On each tick it posts to the handler either a
 * server request or a no-code notice, depending on the control info. Requests from all schedulers
 * pass through one static queue: the first is sent at once, later ones wait, and the handler of
 * the running request calls runNextPending after it finishes. With no callback or control info
 * set, a tick does nothing.
 */
package com.selroza.paymentcode.ui;

import com.jd.pay.jdpaysdk.core.PayEnvironment;
import com.selroza.paymentcode.entity.PayChannel;
import com.selroza.paymentcode.entity.PayCodeSeedControlInfo;
import com.selroza.paymentcode.entity.SeedEncodeInfo;
import com.selroza.paymentcode.model.PaymentCodeModel;
import com.branorio.handler.ScheduledTask;
import com.branorio.log.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class UpdateCodeScheduler extends ScheduledTask {

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    UpdateCallback callback;
    private PaymentCodeModel paymentModel;
    String requestType;

    private static class PendingUpdate {

        public PendingUpdate(UpdateCodeScheduler scheduler, boolean isRetry) {
            this.scheduler = scheduler;
            this.needsRetry = isRetry;
        }

        UpdateCodeScheduler scheduler;
        boolean needsRetry;
    }

    private PayChannel payChannel;

    /**
     * Shared by all instances. The head entry stands for the request in flight and stays queued
     * until runNextPending polls it.
     */
    private static final LinkedList<PendingUpdate> pendingQueue = new LinkedList<>();

    /**
     * Guards pendingQueue. It is reentrant because requestUpdate and findPendingEntry take it
     * again on a thread that already holds it.
     */
    private static final Lock queueLock = new ReentrantLock();

    public static abstract interface UpdateCallback {
        public abstract void onNoPayCode();

        public abstract void onSeedReceived(SeedEncodeInfo info);

        public abstract void onSeedFailed(String errorMsg);

        public abstract void onLoginRequired();
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    private PayCodeSeedControlInfo controlInfo;

    public void setControlInfo(PayCodeSeedControlInfo info) {
        this.controlInfo = info;
    }

    public void setPaymentModel(PaymentCodeModel model) {
        this.paymentModel = model;
    }

    public void setRequestType(String type) {
        requestType = type;
    }

    @Override
    public void run() {
        if (controlInfo != null && callback != null) {
            if (controlInfo.useServer) {
                handler.post(new RefreshCodeTask(this));
            } else {
                handler.post(new NotifyCallbackTask(this));
            }
        }
    }

    public void requestUpdate(boolean isRetry) {
        boolean isRunning = isRunning();
        //是否需要刷新二维码
        final boolean needsRetry = isRunning;
        // A manual request cancels a running schedule; needsRetry remembers that it was running,
        // so SeedUpdateHandler can restart it.
        if (!isRetry && isRunning) {
            cancel();
        }

        if (callback != null) {
            if (this.payChannel == null) {
                callback.onNoPayCode();
            } else if (!PayEnvironment.hasNetwork() && !isRetry) {
                // Reached only by manual requests without a network; scheduled retries skip this
                // check and go on to the queue.
                callback.onLoginRequired();
            } else {
                queueLock.lock();
                try {
                    // Example: A finds the queue empty, queues itself and sends. B arrives
                    // meanwhile, is queued and returns. If A asks again before finishing, its
                    // existing entry only takes the new needsRetry.
                    if (pendingQueue.isEmpty()) {
                        pendingQueue.offer(new PendingUpdate(this, needsRetry));
                    } else {
                        PendingUpdate entry = findPendingEntry(getOwner());
                        if (entry != null) {
                            entry.needsRetry = needsRetry;
                        } else {
                            pendingQueue.offer(new PendingUpdate(this, needsRetry));
                        }
                        return;
                    }
                } finally {
                    queueLock.unlock();
                }
                Logger.warn("Request Type:" + this.requestType);

                this.paymentModel.updateSeed(requestType,
                        this.payChannel.channelType,
                        this.payChannel.channelId,
                        this.payChannel.channelSign,
                        new SeedUpdateHandler(this, isRetry, needsRetry));
            }

        }
    }

    /**
     * Drops leading entries of this scheduler and stops at the first entry of another, then reruns
     * that scheduler's request under the lock. If the queue is then empty the request is sent at
     * once; if entries remain, it is queued again behind them. A rerun that needs a retry also
     * starts that scheduler when it is not running.
     */
    final void runNextPending() {
        queueLock.lock();
        try {
            PendingUpdate entry;
            UpdateCodeScheduler self = getOwner();
            while (true) {
                entry = pendingQueue.poll();
                if (null == entry) {
                    break;
                }
                else if (entry.scheduler != self) {
                    break;
                }
            }
            if (null != entry) {
                entry.scheduler.requestUpdate(entry.needsRetry);
                if (entry.needsRetry && !entry.scheduler.isRunning()) {
                    entry.scheduler.start(period);
                }
            }
        } finally {
            queueLock.unlock();
        }
    }

    /**
     * Linear search that returns the first queued entry owned by obj, or null when there is none.
     */
    private PendingUpdate findPendingEntry(UpdateCodeScheduler obj) {
        queueLock.lock();
        try {
            Iterator iterator = pendingQueue.iterator();
            PendingUpdate entry;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                entry = (PendingUpdate) iterator.next();
            } while (entry.scheduler != obj);
            return entry;
        } finally {
            queueLock.unlock();
        }
    }

    private UpdateCodeScheduler getOwner() {
        return this;
    }
}
