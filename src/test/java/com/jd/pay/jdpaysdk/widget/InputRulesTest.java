/*
 * Checks the widget input rules directly, with no server involved: a CPButton observing two
 * inputs, CPValidDateInput parsing, and CardNumberFormatWatcher grouping digits. The button test
 * shows that enabling and submitting are separate steps. Enabling only tracks whether every
 * observed input is filled. A click on an enabled button whose date input fails its format check
 * shows that rule's toast instead of calling the listener. The other tests drive the inputs with
 * setText and with Editable inserts and deletes, the way typing does.
 */
package com.jd.pay.jdpaysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jd.pay.jdpaysdk.widget.input.CPNameInput;
import com.jd.pay.jdpaysdk.widget.input.CPValidDateInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The input rules the bind-card and certification pages rest on: the submit button follows its
 * inputs, the expiry date and the card number keep their formats.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonEnablesOnlyWhileAllObservedInputsAreFilledAndSubmitsOnlyValidOnes() {
        CPNameInput name = new CPNameInput(activity);
        CPValidDateInput validDate = new CPValidDateInput(activity);
        CPButton button = new CPButton(activity);
        // A one-element array counts listener calls from inside the anonymous class.
        final int[] submits = {0};
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submits[0]++;
            }
        });
        button.observer(name);
        button.observer(validDate);
        // Each observer call adds one verifier, so two inputs give a size of two.
        assertEquals(2, button.getVerifiersSize());
        assertFalse(button.isEnabled());

        name.setText("张三");
        assertFalse(button.isEnabled());
        // 13/28 fills the field, so the button enables even though month 13 is out of range; the
        // format is checked only on the click.
        validDate.setText("13/28");
        assertTrue(button.isEnabled());

        // Filled but not valid: the click is stopped and the rule's message is shown.
        button.performClick();
        assertEquals(0, submits[0]);
        assertEquals(activity.getString(com.jd.lib.jdpaycode.R.string.tip_format_error_valid_date),
                ShadowToast.getTextOfLatestToast());

        validDate.setText("09/28");
        // Between the refused click and this one, only the date changes, plus one second of
        // main-looper time, so the counted submit comes from the date now passing its check.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        button.performClick();
        assertEquals(1, submits[0]);

        // Emptying any one observed input disables the button again, even after a successful
        // submit.
        name.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void validDateSplitsMonthAndYearAndRejectsOtherFormats() {
        CPValidDateInput validDate = new CPValidDateInput(activity);
        validDate.setText("09/28");
        assertTrue(validDate.verify());
        assertEquals("09", validDate.getMonth());
        assertEquals("28", validDate.getYear());

        // Without the slash the date fails, and getMonth returns an empty string rather than the
        // 09 left from the previous value.
        validDate.setText("0928");
        assertFalse(validDate.verify());
        assertEquals("", validDate.getMonth());
        // 00/28 has the right shape, but month 00 is refused.
        validDate.setText("00/28");
        assertFalse(validDate.verify());
    }

    @Test
    public void cardNumberIsGroupedByFourWhileTypingAndAfterDeleting() {
        EditText edit = new EditText(activity);
        // The positions 4, 9, 14 and 19 are the indexes where the separator sits in the formatted
        // text: four digits, a space at 4, four digits, a space at 9, and so on.
        edit.addTextChangedListener(new CardNumberFormatWatcher(edit, Arrays.asList(4, 9, 14, 19), ' '));
        for (char c : "6222020200112233445".toCharArray()) {
            // Each digit goes in at the cursor one at a time, so the watcher reformats after every
            // insertion; the cursor check below shows it ends at the text's end, here 19 digits
            // plus 4 spaces, 23 characters.
            edit.getText().insert(edit.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("6222 0202 0011 2233 445", edit.getText().toString());
        assertEquals(edit.getText().length(), edit.getSelectionEnd());

        // Deleting the digit after a separator leaves no separator at the end.
        edit.getText().delete(20, 23);
        // Deleting indexes 20 to 23 removes 445 and would leave the space at index 19 last; the
        // watcher trims it, leaving 19 characters.
        assertEquals("6222 0202 0011 2233", edit.getText().toString());
        // A digit removed in the middle makes the rest move up a group.
        edit.getText().delete(0, 1);
        // Removing the leading 6 leaves 15 digits, regrouped so that each group takes the first
        // digit of the next one: 2220 2020 0112 233.
        assertEquals("2220 2020 0112 233", edit.getText().toString());
    }
}
