/*
 * Draws a rotating 270-degree arc, with an optional bitmap centered inside, until finishWithTick
 * switches to a full circle with a tick that grows over TICK_FRAMES frames. The finish listener is
 * then called once. Each onDraw pass reposts spinTask or tickTask with a FRAME_MILLIS delay, and
 * tickFrame, -1 while spinning, selects the mode. Attaching invalidates to start drawing;
 * detaching removes both pending tasks.
 */
package com.jd.pay.jdpaysdk.util.payloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.jd.pay.jdpaysdk.util.payloading.callback.FinishListener;

/**
 * 加载圈：中间一张图片，外圈一段圆弧旋转；结束时画出对勾，画完通知完成监听
 */
public class SmallCircleView extends View {

    /**
     * 每帧间隔，单位毫秒
     */
    private static final long FRAME_MILLIS = 16;
    /**
     * Degrees the arc advances per drawn frame; a full turn takes 45 frames, about 0.7 s at 16 ms
     * each.
     */
    private static final int SPIN_STEP = 8;
    /**
     * Frames needed to draw the tick fully; 20 frames at 16 ms is about a third of a second.
     */
    private static final int TICK_FRAMES = 20;

    Handler redrawHandler = new SmallCircleViewRedrawHandler(this);
    private final Runnable spinTask = new SmallCircleViewSpinTask(this);
    private final Runnable tickTask = new SmallCircleViewTickTask(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so onDraw does not allocate a rectangle each frame.
     */
    private final RectF arcRect = new RectF();
    private Bitmap bitmap = null;
    private FinishListener finishListener = null;
    /**
     * Start angle of the arc in degrees, kept in 0 to 359 by the modulo in onDraw.
     */
    private int angle = 0;
    /**
     * 对勾已画出的帧数，-1表示还在转圈
     */
    private int tickFrame = -1;

    public SmallCircleView(Context context) {
        super(context);
        init();
    }

    public SmallCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Stroke style makes drawArc draw an outline rather than a filled wedge; round caps soften
        // the arc's ends.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFF2270C);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setCircleListner(FinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * 停止转圈，画出对勾，画完通知完成监听
     */
    public void finishWithTick() {
        // Only the first call switches modes; later calls, while the tick draws or after it has
        // finished, are ignored.
        if (tickFrame < 0) {
            tickFrame = 0;
            // Drops the spin frame queued by the last onDraw so the arc stops turning.
            removeCallbacks(spinTask);
            postDelayed(tickTask, FRAME_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Invalidating on attach restarts the frame loop, since detaching removed any queued
        // frames.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending tasks are dropped so no frame stays scheduled for a detached view.
        removeCallbacks(spinTask);
        removeCallbacks(tickTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side is used so the circle stays round in a non-square view.
        int size = Math.min(getWidth(), getHeight());
        // Before layout the size is zero, so nothing is drawn and no frame is posted until the
        // next invalidate.
        if (size <= 0) {
            return;
        }
        // The stroke is a twentieth of the size but at least 2 px; a 100 px view gets a 5 px
        // stroke.
        float stroke = Math.max(2f, size / 20f);
        paint.setStrokeWidth(stroke);
        // The arc box is centered and inset by one stroke. In a 100 by 60 view, size 60 and stroke
        // 3 give left 23, top 3 and a 54 px square.
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        // The bitmap appears only while spinning, centered at its own pixel size without scaling.
        if (bitmap != null && tickFrame < 0) {
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f,
                    (getHeight() - bitmap.getHeight()) / 2f, null);
        }
        if (tickFrame < 0) {
            canvas.drawArc(arcRect, angle, 270, false, paint);
            // The angle advances once per draw, so spin speed follows how often onDraw runs.
            angle = (angle + SPIN_STEP) % 360;
            // Removing first keeps at most one spin frame queued even when onDraw runs for another
            // reason, such as setBitmap invalidating.
            removeCallbacks(spinTask);
            postDelayed(spinTask, FRAME_MILLIS);
            return;
        }
        canvas.drawArc(arcRect, 0, 360, false, paint);
        // Progress steps 0, 0.05, up to 1.0 as tickFrame climbs to 20; min caps it at 1.
        drawTick(canvas, arcRect, Math.min(tickFrame, TICK_FRAMES) / (float) TICK_FRAMES);
        // Once tickFrame has reached TICK_FRAMES, no further tick task is posted.
        if (tickFrame < TICK_FRAMES) {
            tickFrame++;
            postDelayed(tickTask, FRAME_MILLIS);
        } else if (finishListener != null) {
            // Clearing the field before the call means a later redraw of the finished view cannot
            // notify the listener again.
            FinishListener listener = finishListener;
            finishListener = null;
            listener.onFinish();
        }
    }

    /**
     * The tick points are fractions of the box width, used on both axes because the box is square.
     * The first leg is a short stroke down to the elbow, the second a longer one up to the right.
     */
    private void drawTick(Canvas canvas, RectF rect, float progress) {
        float w = rect.width();
        float x0 = rect.left + w * 0.28f, y0 = rect.top + w * 0.52f;
        float x1 = rect.left + w * 0.45f, y1 = rect.top + w * 0.68f;
        float x2 = rect.left + w * 0.74f, y2 = rect.top + w * 0.36f;
        Path path = new Path();
        path.moveTo(x0, y0);
        // The first half of progress draws the short leg and the second half the long one; at 0.75
        // the elbow is passed and the long leg is half drawn.
        if (progress <= 0.5f) {
            float p = progress / 0.5f;
            path.lineTo(x0 + (x1 - x0) * p, y0 + (y1 - y0) * p);
        } else {
            float p = (progress - 0.5f) / 0.5f;
            path.lineTo(x1, y1);
            path.lineTo(x1 + (x2 - x1) * p, y1 + (y2 - y1) * p);
        }
        canvas.drawPath(path, paint);
    }
}
