/*
 * Image network model used by CPImageView. loadImage queues an ImageLoadTask through onlineExecute
 * with the callback as its notifier, and getCachedBitmap returns the client's cached bitmap
 * directly.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.branorio.network.NetModel;
import com.talrinor.maframe.ResultNotifier;

public class ImageNetModel extends NetModel {
    public ImageNetModel() {
        this(null);
    }

    public ImageNetModel(Context context) {
        super(context);
    }

    public void loadImage(String url, ResultNotifier<Bitmap> callback) {
        onlineExecute(new ImageLoadTask(this, callback, url, callback));
    }

    public Bitmap getCachedBitmap(String url) {
        return mNetClient.loadImageFromCache(url);
    }
}
