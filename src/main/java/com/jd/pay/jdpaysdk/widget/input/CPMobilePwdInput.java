/*
 * Six-cell numeric PIN field built on CPEdit. The real text is drawn transparent, and onDraw
 * paints vertical dividers plus, for each character, either the digit or, after setPassword(true),
 * a filled circle in maskPaint's colour. onLayout sets a horizontal text scale so that one mask
 * glyph fills one cell, and drawMasks spaces the glyphs by that scaled width. Select-all, cut,
 * copy and paste do nothing. The mask mode and divider colour are kept across state save and
 * restore through SavedState.
 */
package com.jd.pay.jdpaysdk.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

@SuppressLint("DrawAllocation")
public class CPMobilePwdInput extends CPEdit {
    /**
     * Static, so it is shared by all instances. It sets the cell count, the length filter and the
     * default height-to-width ratio.
     */
    private static int passwordLength = 6;
    /**
     * Only this glyph's width matters, since measureMask measures it to derive the text scale.
     */
    private String maskChar = "9";
    private boolean masked = false;
    // 掩码Paint
    private Paint maskPaint = null;
    // 分隔线颜色
    private int dividerColor = getContext().getResources().getColor(R.color.line_normal);
    TextInputListener textInputListener = null;
    // 掩码颜色
    ForegroundColorSpan maskSpan = null;
    // 一个格子的宽度
    private int cellWidthCache = 0;
    private TextWatcher pwdTextWatcher = new PwdInputTextWatcher(this);

    public CPMobilePwdInput(Context context) {
        super(context);
        // Runs the same setup for both constructors.
        notifyParentScroll();
    }

    public CPMobilePwdInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        notifyParentScroll();
    }

    /**
     * 获得View的缩放大小
     */
    @SuppressLint("NewApi")
    public static float getViewScale(View view) {
        // On legacy platforms, the scale is read from the ViewTransformAnimation wrapper instead
        // of View.getScaleX.
        if (ViewTransformAnimation.IS_LEGACY) {
            return ViewTransformAnimation.attach(view).getScaleX();
        } else {
            return view.getScaleX();
        }
    }

    /**
     * 获取一个格子的宽度
     */
    private int initView() {
        // A zero width before layout is not cached, so the next call tries again. For example, a
        // width of 300 gives 50 per cell.
        if (cellWidthCache == 0) {
            cellWidthCache = getWidth() / passwordLength;
        }
        return cellWidthCache;
    }

    @SuppressLint("NewApi")
    private void notifyParentScroll() {
        setRightIconLoader(new PwdInputIconCallback(this));
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The maximum length equals the cell count, so each digit gets one cell.
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(passwordLength) });
        if (maskPaint == null) {
            maskPaint = new Paint();
        }
        maskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setTextSize(getTextSize());
        // Goes through the overridden setTextColor, which makes the real text transparent and
        // gives this colour to maskPaint.
        setTextColor(getContext().getResources().getColor(R.color.txt_main));
        setBackgroundResource(R.drawable.jdpay_pwd_input_bg);
        addTextChangedListener(pwdTextWatcher);
        // Together with hasSelection and onTextContextMenuItem, this keeps the text from being
        // selected or copied.
        setLongClickable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height is kept as given. Otherwise the height is width / passwordLength, so
        // each cell is square; for example, 360 wide gives 60 high.
        if (MeasureSpec.EXACTLY == heightMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(widthSize, widthSize / passwordLength);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float scale = getViewScale(this);
        // The width of one mask glyph at the view's current scale, truncated to whole pixels.
        float maskLength = (int) measureMask(1, scale);
        // The integer cell width is divided by the glyph width. For example, a width of 300 and a
        // 25 px glyph give 300 / 6 = 50, then 50 / 25 = 2.0.
        setTextScaleX(getWidth() / passwordLength / maskLength);// 根据实际测量出来的宽度给出合适的缩放系数
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDividers(canvas);
        // Dividers and masks are drawn over the transparent text that super drew.
        drawMasks(canvas);
    }

    /**
     * 绘制分隔线
     */
    private void drawDividers(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(dividerColor);
        float cellWidth = initView();
        // Draws passwordLength - 1 bars, each 2 px wide, at the inner cell boundaries. A 50 px
        // cell gives bars at x = 50, 100, 150, 200 and 250.
        for (int i = 0; i < passwordLength - 1; i++) {
            final int startX = (int) (cellWidth * (i + 1));
            int stopY = getHeight();
            canvas.drawRect(new Rect(startX, 0, startX + 2, stopY), paint);
        }
    }

    public void setDivideLineColor(int color) {
        // There is no invalidate here, so the new colour appears on the next redraw.
        this.dividerColor = color;
    }

    @Override
    public void setTextColor(int color) {
        // The real text always stays transparent, and the requested colour goes only to maskPaint.
        super.setTextColor(getContext().getResources().getColor(android.R.color.transparent));
        if (maskPaint == null) {
            maskPaint = new Paint();
        }
        maskPaint.setColor(color);
        invalidate();
    }

    /**
     * 绘制掩码
     */
    private void drawMasks(Canvas canvas) {
        String etStr = getText().toString();
        if (!TextUtils.isEmpty(etStr)) {
            Paint.FontMetrics fm = maskPaint.getFontMetrics();
            // Baseline for vertical centring. For example, height 60, descent 5 and a font span of
            // 30 give 30 - 5 + 15 = 40.
            float vertical = getHeight() / 2 - fm.descent + (fm.bottom - fm.top) / 2;// 居中对齐
            // 缩放后的文本长度
            float scaledTextWidth = measureText(getText().toString(), getTextScaleX());
            // 未缩放的文本长度
            float unscaledTextWidth = measureText(getText().toString(), 1.0f);
            // The per-character step. For example, three digits with a scaled width of 150 give a
            // 50 px step.
            float masksSpace = scaledTextWidth / etStr.length();
            float unscaledCharWidth = unscaledTextWidth / etStr.length();
            // A tenth of the height, using integer division, so a height of 60 gives a radius of
            // 6.
            float maskRadius = getHeight() / 10;
            for (int i = 0, j = etStr.length(); i < j; i++) {
                if (masked) {
                    // Centres circle i in step i, so a 50 px step puts the first centres at 25, 75
                    // and 125.
                    float x = (float) (masksSpace * (i + 0.5));
                    float y = getHeight() / 2;
                    canvas.drawCircle(x, y, maskRadius, maskPaint);
                } else {
                    // Shifts left by half an unscaled glyph so the digit is centred where a circle
                    // would be.
                    canvas.drawText(String.valueOf(etStr.charAt(i)),
                            (float) (masksSpace * (i + 0.5) - unscaledCharWidth / 2), vertical, maskPaint);
                }
            }
        }
    }

    private float measureText(String s, float scaleX) {
        // Uses a fresh default Paint, not the view's own. The scale is applied by multiplying the
        // text size.
        Paint p = new Paint();
        p.setTextSize(getTextSize() * scaleX);
        return p.measureText(s);
    }

    /**
     * 度量掩码的长度
     */
    private float measureMask(int length, float scale) {
        // A non-positive length returns 1 rather than 0, which keeps the division in onLayout
        // finite in that case.
        if (length <= 0) {
            return 1f;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(maskChar);
        }
        final String mask = sb.toString();
        return measureText(mask, scale);
    }

    /**
     * 使用图形掩码绘制
     */
    public void setPassword(boolean masked) {
        this.masked = masked;
        invalidate();
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean handled = false;
        // These four ids are reported as handled without acting, so they do nothing; every other
        // id goes to the superclass.
        switch (id) {
            case android.R.id.selectAll:
                handled = true;
                break;
            case android.R.id.cut:
                handled = true;
                break;
            case android.R.id.copy:
                handled = true;
                break;
            case android.R.id.paste:
                handled = true;
                break;
            default:
                handled = super.onTextContextMenuItem(id);
                break;
        }
        return handled;
    }

    @Override
    public boolean verify() {
        // Counts as verified only when exactly six characters have been entered.
        if (getText() != null && getText().toString().length() == 6) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isBlank() {
        // A partial PIN counts as blank, the same as an empty one.
        if (getText() == null || getText().toString().length() != 6) {
            return true;
        }
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Adds masked and dividerColor on top of the superclass state, which carries the text.
        SavedState savedState = new SavedState(parcelable);
        savedState.masked = masked;
        savedState.dividerColor = dividerColor;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above, and the superclass
        // gets its wrapped state back.
        SavedState savedState = (SavedState)state;
        masked = savedState.masked;
        dividerColor = savedState.dividerColor;
        super.onRestoreInstanceState(savedState.getSuperState());
    }

    public static class SavedState extends BaseSavedState {
        boolean masked;
        int dividerColor = 0;

        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: masked as 0 or 1, then
            // dividerColor.
            masked = in.readInt() == 0 ? false : true;
            dividerColor = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(masked ? 1 : 0);
            dest.writeInt(dividerColor);
        }

    }

    public void setTextInputListener(TextInputListener listener) {
        this.textInputListener = listener;
    }

    public interface TextInputListener {
        public void onInputChanged();
    }
}
