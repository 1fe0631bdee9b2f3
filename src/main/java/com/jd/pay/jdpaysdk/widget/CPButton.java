/*
 * Button that observes Verifiable inputs. update enables it only when no observed input is blank
 * and can auto-click once they all fill. The internal click listener is installed once in init
 * through super. setOnClickListener only records the outer listener in mOuterClickListener, so the
 * internal one is never replaced.
 */
package com.jd.pay.jdpaysdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 提交按钮：观察若干输入框，全部填写后才可用；点击时先校验全部输入框，
 * 通过后才交给外部的点击监听，并在冷却时间内忽略重复点击
 */
public class CPButton extends Button implements Observer {

    /**
     * 两次点击之间的冷却时间，单位毫秒
     */
    private static final long CLICK_INTERVAL = 500;

    /**
     * Kept in the order added, which is the order isVerify checks in; observer keeps duplicates
     * out.
     */
    private final List<Verifiable> verifiers = new ArrayList<Verifiable>();
    /**
     * 全部输入框填写后是否自动点击
     */
    private boolean autoPerformClick = false;

    /**
     * Cool-down timer whose total length and tick interval are both CLICK_INTERVAL.
     */
    ButtonCountDownTimer mClickTimer = new ButtonCountDownTimer(this, CLICK_INTERVAL, CLICK_INTERVAL);
    boolean mIsSleep = false;
    OnClickListener mOuterClickListener = null;

    public CPButton(Context context) {
        super(context);
        init();
    }

    public CPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CPButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calling super bypasses the override below, which would only store the listener and never
        // install it.
        super.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * 只记下外部监听，内部的防重复点击监听保持不变
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOuterClickListener = l;
    }

    /**
     * 观察一个输入框，按钮可用状态随之刷新
     */
    public void observer(Verifiable verifier) {
        // Null and already-observed inputs are ignored, so no input is registered twice.
        if (verifier == null || verifiers.contains(verifier)) {
            return;
        }
        verifiers.add(verifier);
        verifier.addObserver(this);
        // Refreshing at once makes the enabled state reflect inputs that were already filled
        // before being observed.
        update(null, null);
    }

    public int getVerifiersSize() {
        return verifiers.size();
    }

    public void setAutoPerformClick(boolean autoPerformClick) {
        this.autoPerformClick = autoPerformClick;
    }

    /**
     * 校验所有观察的输入框，每个都会校验（各自提示错误）
     */
    public boolean isVerify() {
        // No early exit: every input runs verify so each can show its own error. With no inputs
        // observed the result is true.
        boolean verified = true;
        for (Verifiable verifier : verifiers) {
            if (!verifier.verify()) {
                verified = false;
            }
        }
        return verified;
    }

    /**
     * 输入变化：全部输入框非空时可用
     */
    @Override
    public void update(Observable observable, Object data) {
        // With nothing observed, the enabled state is left as it is.
        if (verifiers.isEmpty()) {
            return;
        }
        boolean filled = true;
        for (Verifiable verifier : verifiers) {
            if (verifier.isBlank()) {
                filled = false;
                break;
            }
        }
        // Auto-click fires only on the change from disabled to enabled, not on every edit while
        // all inputs stay filled.
        boolean wasEnabled = isEnabled();
        setEnabled(filled);
        if (filled && !wasEnabled && autoPerformClick) {
            // Posting runs the click later from the view's message queue, after this update call
            // has returned.
            post(new ButtonClickRunnable(this));
        }
    }
}
