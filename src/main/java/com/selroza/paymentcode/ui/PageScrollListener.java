/*
 * ViewPager listener built on ColorGradient that turns scroll progress into a colour for a
 * callback. Each scroll event records the current page, and getStartColor and getEndColor read it
 * to pick colors[position] and colors[position + 1]. getColorAt for the pixel offset is then sent
 * to the listener.
 */
package com.selroza.paymentcode.ui;

import android.support.v4.view.ViewPager;

import com.selroza.paymentcode.util.ColorGradient;
import com.branorio.log.Logger;

public class PageScrollListener extends ColorGradient implements ViewPager.OnPageChangeListener {

    protected PageScrollCallback listener;
    protected int scrollState;
    protected int position;

    public interface PageScrollCallback {
        void onPageScrolledPosition(int color);
    }

    public void setPageScrollListener(PageScrollCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getStartColor() {
        // A null or empty colour array, or a position beyond its end, gives -1.
        return (colors == null || colors.length == 0 || position >= colors.length)
                ? -1 : colors[position];
    }

    @Override
    public int getEndColor() {
        int next = position + 1;
        // On the last page the end colour falls back to the start colour. For example, with three
        // colours at position 2, both ends are colors[2].
        return (colors == null || colors.length <= 1 || next >= colors.length)
                ? getStartColor() : colors[next];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		
		if (listener != null) {
			final int color = getColorAt(positionOffsetPixels);
			listener.onPageScrolledPosition(color);
		}
	}

	@Override
	public void onPageSelected(int position) {
		Logger.warn("Position:" + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		this.scrollState = state;
	}

}
