package com.jd.pay.jdpaysdk.core;

import com.talrinor.maframe.are.RunningEnvironment;

/**
 * 应用上下文，即 RunningEnvironment.sAppContext
 */
public class SdkContext extends RunningEnvironment {
}
