/*
 * Prepares a module launch from an Activity or Fragment. init copies the module name and its
 * login, real-name, pin and network requirements from ModuleData into fields inherited from
 * BaseModule. start then picks a launch path. init has to run before start, because the dispatch
 * path reads the network flag that init derives.
 */
package com.selroza.paymentcode.module;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class NativeModule extends BaseModule implements ModuleStarter {

    /**
     * Module name taken from ModuleData. When it is empty, loadAuth loads no requirement flags.
     */
    private String mTargetClassName;
    private String mDispatchClassName;

    public NativeModule(Activity activity, ModuleData data) {
        super(activity, data);
    }

    public NativeModule(Fragment fragment, ModuleData data) {
        super(fragment, data);
    }

    @Override
    protected void init() {
        // Without data nothing is loaded, so the inherited requirement flags keep their BaseModule
        // defaults.
        if (mData == null) {
            return;
        }
        mTargetClassName = mData.getModule().name;

        loadAuth();
        loadDispatchMethod();
    }

    private void loadAuth() {
        if (TextUtils.isEmpty(mTargetClassName)) {
            return;
        }
        if (mData == null || mData.getModule() == null) {
            return;
        }
        // Each nullable flag overrides the inherited value only when set. A null leaves the
        // BaseModule value as it was.
        if(mData.getModule().needLogin != null){
            mNeedLogin = mData.getModule().needLogin;
        }
        if(mData.getModule().needRealName != null){
            mNeedRealName = mData.getModule().needRealName;
        }
        if(mData.getModule().needJDPin != null){
            mNeedBindJDPin = mData.getModule().needJDPin;
        }
        mNeedNetwork = mData.getModule().needNetWork;

        // The reflector is asked only when the module data says false. Either source can turn the
        // network requirement on, but neither can turn it off.
        if (!mNeedNetwork) {
            mNeedNetwork = ModulePropertyReflector.needNetWork(mTargetClassName);
        }
    }

    private void loadDispatchMethod() {

    }

    @Override
    public void start(int requestCode, int customerPurposeType) {
        // A null or empty dispatch class name selects the normal path. The dispatch path drops
        // customerPurposeType.
        if (TextUtils.isEmpty(mDispatchClassName)) {
            normalStart(requestCode, customerPurposeType);
        } else {
            dispatchStart(requestCode);
        }
    }

    private void normalStart(int requestCode, int customerPurposeType) {

    }

    private void dispatchStart(int requestCode) {
        if (mNeedNetwork) {
            if (!mValidator.checkNetwork()) {
            }
        }
    }
}
