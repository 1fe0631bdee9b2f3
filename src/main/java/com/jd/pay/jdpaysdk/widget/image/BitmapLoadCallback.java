/*
 * Applies one finished image load to a CPImageView, but only while the view's tag still equals the
 * URL this callback was built for. A non-null bitmap is shown and recorded in lastUrl. Otherwise
 * the fallbacks are the bitmap placeholder, then the resource placeholder, then applyBitmap(null),
 * which leaves the current image as it is.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.graphics.Bitmap;

import com.talrinor.maframe.ResultHandler;

class BitmapLoadCallback extends ResultHandler<Bitmap> {
    final CPImageView imageView;
    final String url;
    final BitmapTransformer transformer;
    final Bitmap placeHolder;
    final int placeHolderRes;

    BitmapLoadCallback(CPImageView imageView, String url, BitmapTransformer transformer,
                            Bitmap placeHolder, int placeHolderRes) {
        super();
        this.imageView = imageView;
        this.url = url;
        this.transformer = transformer;
        this.placeHolder = placeHolder;
        this.placeHolderRes = placeHolderRes;
    }

    @Override
    protected void onSuccess(Bitmap data, String message) {
        deliverBitmap(data, message);
    }

    protected boolean onStart() {
        return true;
    }

    protected void onFinish() {
    }

    protected void deliverBitmap(Bitmap bitmap, String lastModified) {
        // Results for a URL the view no longer shows are dropped, so a slow earlier load cannot
        // overwrite a newer request.
        if (imageView.getTag() != null && imageView.getTag().equals(url)) {
            if (bitmap != null) {
                imageView.applyBitmap(bitmap, transformer);
                imageView.lastUrl = this.url;
            } else {
                if (placeHolder != null) {
                    imageView.applyBitmap(placeHolder, transformer);
                } else {
                    if (placeHolderRes != 0) {
                        // Calling setImageUrl with an empty URL shows the resource placeholder
                        // without starting another load, and it also sets the tag to an empty
                        // string.
                        imageView.setImageUrl("", placeHolderRes, transformer);
                    } else {
                        imageView.applyBitmap(null, transformer);
                    }
                }
            }
        }
    }

}
