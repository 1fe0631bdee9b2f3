/*
 * Opens a ready account's payment-code page, waits for its codes, then taps the bar code and the
 * QR code in turn. Each tap must open the matching enlarged dialog with FLAG_SECURE on its window.
 * With the QR dialog left open, a page refresh must change the code and replace the bitmap that
 * dialog shows, which shownBitmap reads from the dialog's code view.
 */
package com.selroza.paymentcode.ui;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import com.branorio.code.dialog.BarCodeDialog;
import com.branorio.code.dialog.QrCodeDialog;
import com.jd.lib.jdpaycode.R;
import com.selroza.paymentcode.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A tap on a code of the payment-code page opens it enlarged, in a secure window that follows the
 * page's refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class EnlargeCodeTest {

    @Test
    public void aTapOnEitherCodeOpensItEnlargedAndARefreshRebindsIt() throws Exception {
        StandIn.start();
        StandIn.readyAccount("tok-enlarge");
        final PaymentCodeActivity activity = StandIn.open("enlarge_pin", "tok-enlarge");
        StandIn.waitFor("a code", () -> activity.getCurrentPage() != null
                && activity.getCurrentPage().qrcodeView.getDrawable() != null);
        // Lets main-looper tasks due in the next 600 ms run after the first code appears, before
        // any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        final PaymentCodeBaseFragment page = activity.getCurrentPage();

        page.barcodeView.performClick();
        Dialog bar = ShadowDialog.getLatestDialog();
        assertTrue(bar instanceof BarCodeDialog && bar.isShowing());
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays, and
        // the mask tests that bit alone.
        assertTrue((bar.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        bar.dismiss();

        page.qrcodeView.performClick();
        final Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QrCodeDialog && qr.isShowing());
        assertTrue((qr.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        final Bitmap first = shownBitmap(qr);

        String code = page.getCode();
        page.refreshButton.performClick();
        // Both must hold: the page's code changes, and the open dialog shows a different Bitmap
        // object, compared by reference and not by pixels.
        StandIn.waitFor("the new code in the open dialog", () -> !code.equals(page.getCode())
                && shownBitmap(qr) != first);
        assertTrue(qr.isShowing());
        assertNotSame(first, shownBitmap(qr));
    }

    /**
     * Returns null while the view has no drawable yet, and otherwise assumes the drawable is a
     * BitmapDrawable.
     */
    private static Bitmap shownBitmap(Dialog dialog) {
        ImageView code = dialog.findViewById(R.id.code);
        return code.getDrawable() == null ? null : ((BitmapDrawable) code.getDrawable()).getBitmap();
    }
}
