/*
 * Wraps one image fetch as a task. When executed, it asks the owning ImageNetModel's network
 * client to load the URL and routes the client's callback into the notifier through a
 * ResultCallbackAdapter.
 */
package com.jd.pay.jdpaysdk.widget.image;

import com.talrinor.maframe.ResultCallbackAdapter;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.ResultNotifyTask;
import com.talrinor.maframe.concurrent.Callbackable;

class ImageLoadTask extends ResultNotifyTask {
    final ImageNetModel model;
    final String url;
    final ResultNotifier notifier;

    ImageLoadTask(ImageNetModel model, ResultNotifier resultNotifier, String url, ResultNotifier notifier) {
        super(resultNotifier);
        this.model = model;
        this.url = url;
        this.notifier = notifier;
    }

    protected void onExecute() {
        model.mNetClient.loadImage(url, (Callbackable) new ResultCallbackAdapter(notifier));
    }
}
