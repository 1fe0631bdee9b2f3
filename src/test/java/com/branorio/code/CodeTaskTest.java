/*
 * Robolectric tests for CodeTask, which turns one code string into the bitmaps held by a
 * BarCodeData and a QrCodeData and reports through a Callback; native graphics mode gives the
 * bitmaps real pixels that ZXing readers can decode. Each test goes through render, which sets the
 * code, runs the task and then drains the main looper, so callback work posted there has finished
 * before the assertions. The shared callback logs each bitmaps-ready event and each error, and
 * reruns the task from onCodeReady when its code has become outdated. The tests cover a round trip
 * through both readers, a code that cannot be encoded, a newer code arriving mid-run, and
 * QrCodeDialog.
 */
package com.branorio.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.branorio.code.dialog.QrCodeDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.jd.lib.jdpaycode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeTaskTest {

    private static final String CODE = "134567890123456789";

    private final BarCodeData barCode = new BarCodeData();
    private final QrCodeData qrCode = new QrCodeData();
    private final List<String> events = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private Activity activity;
    private CodeTask task;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The logo is set once in setUp, so every QR code rendered in these tests carries it.
        qrCode.setLogo(BitmapFactory.decodeResource(activity.getResources(), R.drawable.qrcode_logo));
        task = new CodeTask(barCode, qrCode, taskCallback());
    }

    private void render(String code) {
        task.setCode(code);
        // setCode must leave the task startable; after a successful run canStart turns false
        // again, as the round-trip test checks.
        assertTrue(task.canStart());
        task.run();
        // idle runs everything queued on the main looper, so callbacks the task posted there have
        // fired by the time render returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source and binarizes them; the reader
     * throws when no code is found, and that fails the test.
     */
    private static String decode(Reader reader, Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void barCodeAndQrCodeDecodeBackToTheCode() throws Exception {
        // Explicit sizes let the QR width be checked against 300; the other tests use the default
        // sizes.
        barCode.setSize(600, 194);
        qrCode.setSize(300);
        render(CODE);

        // List.toString of a single entry, so exactly one onBitmapsReady fired, and it fired for
        // CODE.
        assertEquals("[bitmaps " + CODE + "]", events.toString());
        assertTrue(errors.isEmpty());
        assertEquals(CODE, decode(new Code128Reader(), barCode.getBitmap()));
        // 中间盖了 logo 仍能识别
        assertEquals(300, qrCode.getBitmap().getWidth());
        assertEquals(CODE, decode(new QRCodeReader(), qrCode.getBitmap()));
        // No new code was set after the successful run, so the task is no longer startable.
        assertFalse(task.canStart());
    }

    @Test
    public void badCodeReachesOnCodeErrorAndKeepsTheShownCode() throws Exception {
        // The first render gives a shown code and bitmap that the failing run must leave alone.
        render(CODE);
        Bitmap shown = barCode.getBitmap();

        // The added non-digit characters make the run fail; the test expects an
        // IllegalArgumentException to reach onCodeError.
        render("付款码" + CODE);

        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof IllegalArgumentException);
        // Still one bitmaps event and the very same bitmap object: a failed run keeps the previous
        // code and bitmap instead of clearing them.
        assertEquals(1, events.size());
        assertEquals(CODE, barCode.getCode());
        assertSame(shown, barCode.getBitmap());
        assertFalse(task.isRunning());
    }

    @Test
    public void codeSetDuringARunIsRenderedNextAndTheOutdatedOneDropped() throws Exception {
        final String newer = "134567890123456790";
        // 生成条形码时新码到达：PaymentCodeBaseFragment.startCodeTask 取消过时的运行
        BarCodeData slowBarCode = new BarCodeData() {
            @Override
            protected Bitmap encode(String code) throws com.google.zxing.WriterException {
                // Fires only while the task runs CODE: it sets newer, checks that isOutdated is
                // true and cancels, then still finishes encoding CODE; the rerun encodes newer and
                // goes straight to the real encoder.
                if (task.isRunning() && !newer.equals(code)) {
                    task.setCode(newer);
                    assertTrue(task.isOutdated());
                    task.cancel();
                }
                return super.encode(code);
            }
        };
        task = new CodeTask(slowBarCode, qrCode, taskCallback());

        render(CODE);

        // Only newer's bitmaps are reported, so the cancelled pass for CODE never reaches
        // onBitmapsReady, and the rerun started from onCodeReady produces the final images.
        assertEquals("[bitmaps " + newer + "]", events.toString());
        assertEquals(newer, slowBarCode.getCode());
        assertEquals(newer, decode(new Code128Reader(), slowBarCode.getBitmap()));
        assertEquals(newer, decode(new QRCodeReader(), qrCode.getBitmap()));
    }

    @Test
    public void anOutdatedRunThatFailsReportsNoError() throws Exception {
        final String newer = "134567890123456790";
        // Fails the first pass for CODE after moving the task to newer and cancelling it, so an
        // outdated run ends in an exception.
        BarCodeData failingBarCode = new BarCodeData() {
            @Override
            protected Bitmap encode(String code) throws com.google.zxing.WriterException {
                if (!newer.equals(code)) {
                    task.setCode(newer);
                    task.cancel();
                    throw new IllegalArgumentException(code);
                }
                return super.encode(code);
            }
        };
        task = new CodeTask(failingBarCode, qrCode, taskCallback());

        render(CODE);

        // The exception from the cancelled, outdated pass never reaches onCodeError, while the
        // rerun for newer still completes.
        assertTrue(errors.isEmpty());
        assertEquals("[bitmaps " + newer + "]", events.toString());
    }

    /** 与 PaymentCodeBaseFragment 相同：onCodeReady 时码已过时就再运行一次 */
    private CodeTask.Callback taskCallback() {
        // The callback reads the task field at call time, so tests that assign a new CodeTask to
        // task get that instance's state.
        return new CodeTask.Callback() {
            @Override
            public void onBitmapsReady() {
                // Logs the code the QR data holds at report time, which shows which code the
                // bitmaps were made from.
                events.add("bitmaps " + qrCode.getCode());
            }

            @Override
            public void onCodeReady() {
                if (task.isOutdated()) {
                    task.run();
                }
            }

            @Override
            public void onCodeError(Throwable e) {
                errors.add(e);
            }
        };
    }

    @Test
    public void qrCodeDialogShowsTheBitmapInASecureWindowAndClosesOnTap() {
        // Renders first so qrCode already has a bitmap for bind to show.
        render(CODE);
        QrCodeDialog dialog = new QrCodeDialog(activity);
        dialog.show();
        dialog.bind(qrCode);

        ImageView codeView = dialog.findViewById(R.id.code);
        // The dialog shows the very bitmap object held by qrCode, not a copy.
        assertSame(qrCode.getBitmap(), ((BitmapDrawable) codeView.getDrawable()).getBitmap());
        // FLAG_SECURE is set while the dialog shows, which keeps the QR image out of screenshots
        // and the recent-apps preview.
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        ((View) codeView.getParent()).performClick();
        // Tapping the image's parent closes the dialog, and the secure flag is cleared once it is
        // gone.
        assertFalse(dialog.isShowing());
        assertEquals(0, dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }
}
