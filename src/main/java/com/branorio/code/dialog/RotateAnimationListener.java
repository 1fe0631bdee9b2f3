/*
 * Keeps the bar code dialog's container invisible while the show animation starts and makes it
 * visible when the animation ends. It reaches the container through BarCodeDialog's
 * package-visible field.
 */
package com.branorio.code.dialog;

import android.view.View;
import android.view.animation.Animation;

/**
 * 旋转动画监听器
 *
 */
class RotateAnimationListener implements Animation.AnimationListener {

	final BarCodeDialog dialog;

	/** 无法直接 new，只能包内创建。*/
	RotateAnimationListener(BarCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		dialog.container.setVisibility( View.INVISIBLE );
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		dialog.container.setVisibility( View.VISIBLE );
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
