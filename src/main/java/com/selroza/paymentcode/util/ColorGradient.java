/*
 * Base for color gradients that maps a position to an ARGB color between start and end colors
 * supplied by subclasses. Positions below the start position or above the end position are clamped
 * to the matching color.
 */
package com.selroza.paymentcode.util;

import android.animation.ArgbEvaluator;

public abstract class ColorGradient {
    protected float startPosition;
    protected float endPosition;
    protected int[] colors;
    protected final ArgbEvaluator evaluator = new ArgbEvaluator();

    public ColorGradient() {
    }

    public int getColorAt(float position) {
        int startColor = this.getStartColor();
        int endColor = this.getEndColor();
        int color;
        // Equal positions would divide by zero below, and equal colors need no blending, so both
        // cases return the start color.
        if (this.endPosition != this.startPosition && startColor != endColor) {
            if (position >= this.endPosition) {
                color = endColor;
            } else if (position <= this.startPosition) {
                color = startColor;
            } else {
                // Example: start 0, end 200, position 50 gives fraction 0.25, a quarter of the way
                // from the start color to the end color.
                float fraction = (position - this.startPosition) / (this.endPosition - this.startPosition);
                color = ((Integer) this.evaluator.evaluate(fraction, startColor, endColor))
                        .intValue();
            }
        } else {
            color = startColor;
        }

        return color;
    }

    public void setStartPosition(float startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(float endPosition) {
        this.endPosition = endPosition;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public abstract int getStartColor();

    public abstract int getEndColor();
}
