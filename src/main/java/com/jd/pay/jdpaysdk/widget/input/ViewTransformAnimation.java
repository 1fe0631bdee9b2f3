/*
 * Applies a fixed transform (alpha, 3D rotation, scale and translation about a pivot) to a view
 * through a zero-length animation that keeps its end state. attach reuses one instance per view
 * from a weak cache and creates a new one when the view's current animation is a different object.
 * On each frame, applyTransformation copies alpha and builds the matrix from the stored fields, in
 * the order rotate, scale, translate.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * True on API levels below 11.
     */
    public static final boolean IS_LEGACY = Integer.parseInt(Build.VERSION.SDK) < 11;
    /**
     * Weak keys let views be collected while they are still cached.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> animationCache = new WeakHashMap<View, ViewTransformAnimation>();

    private final Camera camera = new Camera();
    private final RectF boundsF = new RectF();
    private final RectF tempBoundsF = new RectF();
    private final Matrix matrix = new Matrix();
    /**
     * The cache holds instances strongly as values, so a strong reference back to the view would
     * keep its weak key from ever being cleared.
     */
    private final WeakReference<View> viewRef;

    private float alpha = 1;

    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float pivotX;
    private float pivotY;
    private boolean hasPivot;

    private float translationX;
    private float translationY;

    private float scaleX = 1;
    private float scaleY = 1;

    private ViewTransformAnimation(View view) {
        // Zero duration with fill-after holds the transformation in place instead of playing it
        // over time.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public static ViewTransformAnimation attach(View view) {
        ViewTransformAnimation animation = animationCache.get(view);
        // 缓存缺失或已不是该 View 当前的动画时重新创建
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            animationCache.put(view, animation);
        }
        return animation;
    }

    public float getScaleX() {
        return scaleX;
    }

    private void applyMatrix(final Matrix matrix, final View view) {
        final float w = view.getWidth();
        final float h = view.getHeight();

        // Without an explicit pivot, the centre of the view is used.
        final float px = hasPivot ? pivotX : w / 2.0f;
        final float py = hasPivot ? pivotY : h / 2.0f;

        final float rx = rotationX;
        final float ry = rotationY;
        final float rz = rotationZ;

        if (rx != 0.0f || ry != 0.0f || rz != 0.0f) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rx);
            camera.rotateY(ry);
            camera.rotateZ(-rz);
            // getMatrix overwrites the matrix, so rotation is the first step and scale and
            // translation are post-applied after it.
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the pivot to the origin before rotating and back afterwards makes the
            // rotation turn about the pivot rather than the top-left corner.
            matrix.preTranslate(-px, -py);
            matrix.postTranslate(px, py);
        }

        final float sx = scaleX;
        final float sy = scaleY;
        if (sx != 1.0f || sy != 1.0f) {
            matrix.postScale(sx, sy);
            // Keeps the pivot in place after scaling: with w = 100, px = 50 and sx = 2, scaling
            // moves the pivot to 100, and it is shifted back by -(50/100)*(200-100) = -50.
            matrix.postTranslate(-(px / w) * ((sx * w) - w), -(py / h) * ((sy * h) - h));
        }

        matrix.postTranslate(translationX, translationY);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = viewRef.get();
        // Once the view has been collected, the transformation is left untouched.
        if (view != null) {
            transformation.setAlpha(alpha);
            applyMatrix(transformation.getMatrix(), view);
        }
    }
}
