/*
 * Reformats the EditText in afterTextChanged. It strips separators, reinserts them at the
 * configured indexes and replaces the whole text. It then restores the cursor by counting
 * non-separator characters. The formatting flag keeps the replace call from re-entering the
 * method.
 */
package com.jd.pay.jdpaysdk.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

/**
 * 输入时在指定位置插入分隔符，例如卡号每四位一个空格；
 * 位置是分隔后的文本中分隔符所在的下标
 */
public class CardNumberFormatWatcher implements TextWatcher {

    private final EditText edit;
    private final List<Integer> separatorIndexes;
    private final char separator;
    private boolean formatting = false;

    public CardNumberFormatWatcher(EditText edit, List<Integer> separatorIndexes, char separator) {
        this.edit = edit;
        this.separatorIndexes = separatorIndexes;
        this.separator = separator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        int selection = edit.getSelectionEnd();
        // 光标前的有效字符数，格式化后光标放回它们之后
        int charsBeforeCursor = 0;
        for (int i = 0; i < Math.min(selection, s.length()); i++) {
            if (s.charAt(i) != separator) {
                charsBeforeCursor++;
            }
        }
        String formatted = format(s.toString(), separatorIndexes, separator);
        // Returning when nothing changed avoids a replace, leaves the cursor where the user put it
        // and ends the re-entry chain.
        if (formatted.equals(s.toString())) {
            return;
        }
        formatting = true;
        // replace fires afterTextChanged again synchronously; the flag makes that nested call
        // return at once.
        s.replace(0, s.length(), formatted);
        formatting = false;
        int cursor = 0;
        int counted = 0;
        // Walks the new text until as many non-separator characters have passed as stood before
        // the cursor. With indexes 4, 9 and 14 and the cursor after the fifth digit, it stops at
        // 6, just after that digit.
        while (cursor < s.length() && counted < charsBeforeCursor) {
            if (s.charAt(cursor) != separator) {
                counted++;
            }
            cursor++;
        }
        edit.setSelection(Math.min(cursor, s.length()));
    }

    /**
     * 去掉原有分隔符后，在指定下标处重新插入；末尾不留分隔符
     */
    public static String format(String text, List<Integer> separatorIndexes, char separator) {
        // Every separator character is removed first, including any the user typed in other
        // places.
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != separator) {
                raw.append(c);
            }
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // A while loop lets adjacent indexes such as 4 and 5 insert two separators in a row.
            // Separators are added only before a character: with indexes 4 and 9, "12345678"
            // becomes "1234 5678", since index 9 is never reached.
            while (separatorIndexes.contains(result.length())) {
                result.append(separator);
            }
            result.append(raw.charAt(i));
        }
        return result.toString();
    }
}
