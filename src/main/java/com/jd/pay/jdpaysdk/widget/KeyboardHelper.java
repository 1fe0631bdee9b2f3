/*
 * Replaces the system input method with an in-app KeyboardView for bound EditText fields. Binding
 * adds focus and touch listeners that call attach. attach records the target field, loads a new
 * layout only when the mode changes, closes any system keyboard and shows the view. Key events
 * then edit the last attached field at its selection. show and hide call the window callback every
 * time, but call the status listener only when visibility really changes.
 */
package com.jd.pay.jdpaysdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.widget.edit.CPEdit;

/**
 * 安全键盘：绑定的输入框不弹出系统输入法，获得焦点时显示应用内的键盘，
 * 按键直接写入当前输入框
 */
public class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    /**
     * 键盘布局
     */
    public enum KeyboardEditCallback {
        /**
         * 数字
         */
        NUMBER(R.xml.jdpay_cp_keyboard_number),
        /**
         * 身份证号：数字和X
         */
        ID_CARD(R.xml.jdpay_cp_keyboard_idcard),
        /**
         * 数字和字母
         */
        FULL(R.xml.jdpay_cp_keyboard_qwerty);

        /**
         * These aliases are the same enum constants, so MOBILE, NUMERIC and DEFAULT all equal
         * NUMBER, and switching between them never reloads the layout in attach.
         */
        public static final KeyboardEditCallback DEFAULT = NUMBER;
        public static final KeyboardEditCallback DEFAULT_MODE = NUMBER;
        public static final KeyboardEditCallback NUMERIC = NUMBER;
        public static final KeyboardEditCallback MOBILE = NUMBER;
        public static final KeyboardEditCallback IDCARD = ID_CARD;
        public static final KeyboardEditCallback GENERAL = FULL;
        public static final KeyboardEditCallback CERT = FULL;

        final int xmlResId;

        KeyboardEditCallback(int xmlResId) {
            this.xmlResId = xmlResId;
        }
    }

    /**
     * 键盘显示、隐藏的通知
     */
    public interface OnStatusListener {
        /**
         * Fires only on a real hidden/visible change, so two show calls in a row report once.
         */
        void onShow();

        void onHide();
    }

    /**
     * 键盘所在窗口对显示、隐藏、完成的处理
     */
    interface KeyboardCallback {
        void onShow();

        void onHide();
    }

    private final Context context;
    private final Window window;
    private final KeyboardView keyboardView;
    private KeyboardCallback keyboardCallback = null;
    private OnStatusListener statusListener = null;
    /**
     * This is the field that keys are written into. hide does not clear it, so a later show writes
     * to the same field.
     */
    private EditText currentEdit = null;
    /**
     * The layout loaded in keyboardView. It is null until the first attach or show, which lets
     * attach see that the mode changed.
     */
    private KeyboardEditCallback currentMode = null;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView) {
        this(activity, activity.getWindow(), keyboardView);
    }

    public KeyboardHelper(Dialog dialog, KeyboardView keyboardView) {
        this(dialog.getContext(), dialog.getWindow(), keyboardView);
    }

    private KeyboardHelper(Context context, Window window, KeyboardView keyboardView) {
        this.context = context;
        this.window = window;
        this.keyboardView = keyboardView;
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        // Keeps the system keyboard from opening when the window gains focus; this is skipped when
        // the host has no window.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    void setKeyboardCallback(KeyboardCallback callback) {
        this.keyboardCallback = callback;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * 输入框使用安全键盘，获得焦点或点击时显示指定布局
     */
    public void bindEdit(CPEdit edit, KeyboardEditCallback mode) {
        edit.setShowSoftInputOnFocus(false);
        edit.addFocusChangeListener(new KeyboardFocusListener(this, mode));
        edit.setOnTouchListener(new KeyboardTouchListener(this, mode));
        // A field that already has focus gets no focus-change event, so it is attached at once.
        if (edit.isFocused()) {
            attach(edit, mode);
        }
    }

    /**
     * 同bindEdit，且输入内容不能长按复制
     */
    public void bindEditSecure(CPEdit edit, KeyboardEditCallback mode) {
        // Turns off long-press and selection so the entered text cannot be copied out.
        edit.setLongClickable(false);
        edit.setTextIsSelectable(false);
        bindEdit(edit, mode);
    }

    /**
     * 立即把键盘接到输入框（数字布局）并显示
     */
    public void attachEditText(EditText edit) {
        edit.setShowSoftInputOnFocus(false);
        // Keeps whatever layout is loaded and falls back to NUMBER only before first use.
        attach(edit, currentMode != null ? currentMode : KeyboardEditCallback.NUMBER);
    }

    /**
     * Shared by bindEdit and both listeners. A new Keyboard is built only when mode differs from
     * currentMode, so repeated taps on one field do not reload it.
     */
    void attach(EditText edit, KeyboardEditCallback mode) {
        currentEdit = edit;
        if (mode != currentMode) {
            currentMode = mode;
            keyboardView.setKeyboard(new Keyboard(context, mode.xmlResId));
        }
        hideSystemInput(edit);
        show();
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (currentMode == null) {
            currentMode = KeyboardEditCallback.NUMBER;
            keyboardView.setKeyboard(new Keyboard(context, currentMode.xmlResId));
        }
        // Read before the change so that statusListener.onShow fires once for each
        // hidden-to-visible transition.
        boolean wasShowing = isShowing();
        keyboardView.setVisibility(View.VISIBLE);
        if (keyboardCallback != null) {
            keyboardCallback.onShow();
        }
        if (!wasShowing && statusListener != null) {
            statusListener.onShow();
        }
    }

    public void hide() {
        // Same rule as show: onHide reaches the status listener only if the keyboard was actually
        // visible.
        boolean wasShowing = isShowing();
        keyboardView.setVisibility(View.GONE);
        if (keyboardCallback != null) {
            keyboardCallback.onHide();
        }
        if (wasShowing && statusListener != null) {
            statusListener.onHide();
        }
    }

    private void hideSystemInput(View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 按键写入当前输入框：删除键删掉光标前一个字符，其余键插入对应字符
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (currentEdit == null) {
            return;
        }
        Editable text = currentEdit.getText();
        // Selection offsets are -1 when the field has no selection, and clamping them to 0 sends
        // input to the start.
        int start = Math.max(currentEdit.getSelectionStart(), 0);
        int end = Math.max(currentEdit.getSelectionEnd(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Example with text "1234": if the selection is 1..3, delete removes "23". With the
            // caret at 2 it removes "2". With the caret at 0 nothing is removed.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else if (primaryCode > 0) {
            // Replaces the selection with the key's character, or inserts it when start equals
            // end. Other non-positive codes, such as shift, change nothing.
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        if (currentEdit != null) {
            // Unlike onKey, this inserts at the caret and leaves any selected text in place.
            currentEdit.getText().insert(Math.max(currentEdit.getSelectionStart(), 0), text);
        }
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * 输入框获得焦点时接上键盘
     */
    static class KeyboardFocusListener implements View.OnFocusChangeListener {

        final KeyboardHelper helper;
        final KeyboardEditCallback mode;

        KeyboardFocusListener(KeyboardHelper helper, KeyboardEditCallback mode) {
            this.helper = helper;
            this.mode = mode;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus does nothing; the keyboard stays until hide is called.
            if (hasFocus) {
                helper.attach((EditText) v, mode);
            }
        }
    }

    /**
     * 点击已获得焦点的输入框时重新显示键盘
     */
    static class KeyboardTouchListener implements View.OnTouchListener {

        final KeyboardHelper helper;
        final KeyboardEditCallback mode;

        KeyboardTouchListener(KeyboardHelper helper, KeyboardEditCallback mode) {
            this.helper = helper;
            this.mode = mode;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Tapping an already focused field shows the keyboard again after done hid it. Taps on
            // an unfocused field are left to the focus listener.
            if (event.getAction() == MotionEvent.ACTION_UP && v.isFocused()) {
                helper.attach((EditText) v, mode);
            }
            // Returning false lets the EditText still handle the touch, so it can place the cursor
            // and take focus.
            return false;
        }
    }
}
