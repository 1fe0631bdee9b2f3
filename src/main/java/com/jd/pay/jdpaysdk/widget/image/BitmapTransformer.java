/*
 * Declares the single hook that maps a source bitmap to the bitmap that CPImageView displays.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    /**
     * 首先进行transform，然后根据transform结果判断是否重新加载网络图片
     */
    public Bitmap transform(Bitmap src);
}
