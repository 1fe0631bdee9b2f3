/*
 * Shows an image loaded by URL through ImageNetModel, with an optional placeholder, a transformer
 * hook, an alert badge and a close animation. Each setImageUrl call tags the view with its URL and
 * shows the placeholder. Unless the URL equals lastUrl, it then starts an async load whose
 * BitmapLoadCallback applies the result only if the tag still matches. lastUrl, closeAnimation and
 * userClickListener are package-private so that BitmapLoadCallback, AnimationResetHandler and
 * ClickForwarder can read and write them.
 */
package com.jd.pay.jdpaysdk.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.jd.lib.jdpaycode.R;

public class CPImageView extends ImageView {
    /*
     * 标识是否显示警告标志（感叹号）
     */
    private boolean tipVisible = false;
    /*
     * 警告标志资源（感叹号）
     */
    private Bitmap tipBitmap = null;
    /*
     * 外面用户设置的Click监听器
     */
    View.OnClickListener userClickListener = null;
    /*
     * 消失动画
     */
    Animation closeAnimation = null;

    private int closeDuration = 0;

    private ImageNetModel imageModel = null;

    /**
     * Set by BitmapLoadCallback after a successful load and cleared by applyBitmap and showBitmap.
     * A repeated request for this URL is skipped only while it is set.
     */
    String lastUrl = null;

    private Handler animationHandler = new AnimationResetHandler(this);

    /**
     * Registered through super.setOnClickListener in init. The overridden setOnClickListener only
     * replaces userClickListener, so this forwarder stays attached.
     */
    private OnClickListener internalClickListener = new ClickForwarder(this);

    public CPImageView(Context context) {
        super(context);
        init(context);
    }

    public CPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTip(canvas);
    }

    private void drawTip(Canvas canvas) {
        if (tipVisible) {
            if (tipBitmap != null) {
                // The badge's left edge sits one and a half badge widths in from the right edge,
                // at the top. For example, a 200 px view with a 40 px badge gives x = 200 - 60 =
                // 140.
                canvas.drawBitmap(tipBitmap, getWidth() - tipBitmap.getWidth() * 3 / 2, 0, null);
            }
        }
    }

    /**
     * 显示或者隐藏警告标志
     */
    public void setTipShow(boolean show) {
        tipVisible = show;
        invalidate();
    }

    private void init(Context context) {
        super.setOnClickListener(internalClickListener);
        imageModel = new ImageNetModel(context);
        tipBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.jdpay_main_ic_menu_alert);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null, null);
    }

    public void setImageUrl(String url, Bitmap placeHolder) {
        setImageUrl(url, placeHolder, null);
    }

    public void setImageUrl(String url, int placeHolderRes) {
        setImageUrl(url, placeHolderRes, null);
    }

    /**
     * A memory-cache hit is shown untransformed and returns without setting the tag. A load still
     * pending for the URL in the tag can therefore replace it when that load finishes.
     */
    public void setImageUrl(String url, int placeHolderRes, boolean loadMemCache) {
        if (loadMemCache) {
            Bitmap tmp = imageModel.getCachedBitmap(url);
            if (tmp != null) {
                applyBitmap(tmp, null);
                return;
            }
        }
        setImageUrl(url, placeHolderRes, null);
    }

    public void setImageUrl(String url, int placeHolderRes, BitmapTransformer transformer) {
        this.setTag(url);
        Bitmap placeHolder = null;
        if (placeHolderRes != 0) {
            // Stays empty if the package lookup throws. For example, id 100 from package "app"
            // gives the key "100app", and it gives "100" when the lookup fails.
            String pkg = "";
            try {
                pkg = getResources().getResourcePackageName(placeHolderRes);
            } catch (Exception ignored) {
            }
            ImageCache cache = ImageCache.getInstance();
            String key = String.valueOf(placeHolderRes) + pkg;
            placeHolder = cache.getBitmap(key);
            if (placeHolder == null) {
                placeHolder = BitmapFactory.decodeResource(getContext().getResources(), placeHolderRes);
            }
            // The decoded result, which may be null, is saved on every call, even on a cache hit.
            cache.saveBitmap(key, placeHolder);
        }
        if (placeHolder != null && transformer != null) {
            placeHolder = transformer.transform(placeHolder);
        }
        if (shouldReload(url, placeHolder)) {
            loadImageAsync(url, transformer, placeHolderRes, placeHolder);
        }
    }

    public void setImageUrl(String url, Bitmap placeHolder, BitmapTransformer transformer) {
        // Unlike the resource variant, this overload swallows any Throwable thrown by the
        // transformer or while starting the load.
        try {
            this.setTag(url);
            Bitmap tmp = placeHolder;
            // The placeholder passes through the transformer when one is given. Without one, it is
            // shown as it is until the load finishes.
            if (placeHolder != null && transformer != null) {
                tmp = transformer.transform(placeHolder);
            }
            if (shouldReload(url, tmp)) {
                // Passing resource 0 means the callback falls back only to this bitmap
                // placeholder, or to nothing.
                loadImageAsync(url, transformer, 0, tmp);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Cases: both URLs empty, or only url empty, shows the placeholder and returns false. A new
     * url, or an empty lastUrl, shows it and returns true. A url equal to lastUrl returns false
     * and changes nothing. Example: lastUrl "a" with url "b" gives true.
     */
    private boolean shouldReload(String url, Bitmap tmp) {
        // 先处理图片为空
        boolean redirect = false;
        if (TextUtils.isEmpty(lastUrl) && TextUtils.isEmpty(url)) {
            // 同为空，将lastUrl置空无用，直接忽略
            lastUrl = null;
        } else {
            if (TextUtils.isEmpty(url)) {
                // 传入图片为空，lastUrl必不为空
                lastUrl = null;
            } else {
                if (TextUtils.isEmpty(lastUrl) || !lastUrl.equals(url)) {
                    // 不同图片，需要重新从网络加载
                    redirect = true;
                } else {
                    // 同为相同图片，将lastUrl置空无用，直接忽略
                    return false;
                }
            }
        }
        // showBitmap also clears lastUrl. Until a load succeeds, a second call with the same URL
        // therefore loads again.
        showBitmap(tmp);
        return redirect;
    }

    private void loadImageAsync(final String url, final BitmapTransformer transformer,
                                final int placeHolderRes, final Bitmap placeHolder) {
        imageModel.loadImage(url, new BitmapLoadCallback(this, url, transformer, placeHolder, placeHolderRes));
    }

    /**
     * 显示从网络下载或者从缓存读取到的图片
     */
    void applyBitmap(Bitmap bitmap, BitmapTransformer transformer) {
        lastUrl = null;
        // A null bitmap leaves the current image in place, whereas showBitmap clears it.
        if (bitmap != null) {
            if (transformer != null) {
                setImageBitmap(transformer.transform(bitmap));
            } else {
                setImageBitmap(bitmap);
            }
        }
    }

    private void showBitmap(Bitmap bitmap) {
        lastUrl = null;
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageBitmap(null);
        }
    }

    public void setDurationCloseAnimation(Animation animation, int duration) {
        closeAnimation = animation;
        closeDuration = duration;
    }

    public void setAnim(int animResid, boolean isRunningToEnd) {
        setImageResource(animResid);
        AnimationDrawable anim = (AnimationDrawable) getDrawable();
        anim.setOneShot(isRunningToEnd);
        // Stopping first makes start() begin again from the first frame when the drawable is
        // already running.
        if (anim.isRunning()) {
            anim.stop();
        }
        anim.start();
    }

    public void setEnable(boolean enable) {
        if (enable) {
            setAlpha(255);
        } else {
            setAlpha(77);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is only stored, never registered, so null turns clicks into no-ops.
        this.userClickListener = l;
    }
}
