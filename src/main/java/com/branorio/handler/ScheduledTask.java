/*
 * Abstract base for a periodic background job: a subclass supplies run(), which start schedules at
 * a fixed rate in seconds on a single-thread executor. cancel stops the job, and start, cancel and
 * isRunning are synchronized on the shared scheduledFuture. handler is bound to the looper of the
 * thread that created the object, so run() can post messages back to that thread's handleMessage,
 * which subclasses override.
 */
package com.branorio.handler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台循环任务
 */
public abstract class ScheduledTask implements Handler.Callback, Runnable {
    /**
     * 循环任务间隔（秒）
     */
    public int period;

    /**
     * 定时任务线程
     */
    private final ScheduledExecutorService executor = newExecutor();

    /**
     * 创建空闲时自动结束线程的单线程定时执行器
     */
    private static ScheduledExecutorService newExecutor() {
        // A single thread means runs never overlap. With core timeout on, the thread exits after 1
        // second idle, and remove-on-cancel drops cancelled tasks from the queue.
        ScheduledThreadPoolExecutor e = new ScheduledThreadPoolExecutor(1);
        e.setRemoveOnCancelPolicy(true);
        e.setKeepAliveTime(1, TimeUnit.SECONDS);
        e.allowCoreThreadTimeOut(true);
        return e;
    }

    /**
     * 与创建线程关联的Handler
     */
    public final Handler handler = new Handler(this);

    /**
     * 线程任务句柄
     */
    protected ScheduledFuture scheduledFuture;

    /**
     * 开始循环任务
     * @param period 轮询间隔（秒）
     */
    public synchronized void start(int period) {
        start(period, period);
    }

    /**
     * 开始循环任务
     * @param initial 首次执行前的延迟（秒）
     * @param period 轮询间隔（秒）
     */
    public synchronized void start(int initial, int period) {
        this.period = period;
        // Cancelling first keeps at most one schedule active. cancel(true) also interrupts a run
        // that is in progress.
        cancel();
        // For example, start(5) first runs after 5 s and then every 5 s, while start(0, 5) runs at
        // once. A period of 0 or less makes scheduleAtFixedRate throw IllegalArgumentException.
        scheduledFuture = executor.scheduleAtFixedRate(this, initial, period, TimeUnit.SECONDS);
    }

    /**
     * 取消轮询
     */
    public synchronized void cancel() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * 判断轮询线程是否在运行
     */
    public synchronized boolean isRunning() {
        return scheduledFuture != null && !scheduledFuture.isCancelled();
    }

    @Override
    public boolean handleMessage(Message message) {
        // By default every message is reported as handled and does nothing.
        return true;
    }
}
