package com.jd.pay.jdpaysdk.core.ui;

import android.support.v4.app.Fragment;

/**
 * 可以作为界面上下文的Fragment
 */
public abstract class FragmentHost extends Fragment implements UiContext {
}
