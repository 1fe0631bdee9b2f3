// The start command's example: it does the host app's part and no more. It starts the payment
// server's stand-in, points the module's base URLs at it, starts JDPayCodeActivity with the two
// extras (param from -Dparam, with a default), follows the activities the module starts, prints the
// texts on the screen and saves a PNG of the window (-Dpng, default target/host-example.png).
// Run: mvn -B -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false -Dparam='{...}'
package com.jd.lib.jdpaycode;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.jdpaycode.server.BindCardActions;
import com.jd.lib.jdpaycode.server.CertActions;
import com.jd.lib.jdpaycode.server.PayServer;
import com.jd.lib.jdpaycode.server.PaymentCodeActions;
import com.jd.lib.jdpaycode.server.PaymentCodeMoreActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

    static final String DEFAULT_PARAM =
            "{\"jdId\":\"host_user\",\"token\":\"host-token-1\",\"source\":\"jdjr\",\"mode\":\"Native\"}";

    @Test
    public void start() throws Exception {
        PayServer server = new PayServer();
        PaymentCodeActions.install(server);
        PaymentCodeMoreActions.install(server);
        BindCardActions.install(server);
        CertActions.install(server);
        server.pointPayEnvironment();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(app, JDPayCodeActivity.class);
        intent.putExtra("businessType", "JDPayPaymentCode");
        intent.putExtra("param", System.getProperty("param", DEFAULT_PARAM));
        Activity activity = Robolectric.buildActivity(JDPayCodeActivity.class, intent).setup().get();
        Activity shown = activity;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            System.out.println("started: " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            shown = activity;
        }
        System.out.println("screen: " + shown.getClass().getName());
        print(shown.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/host-example.png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("window saved: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Lets the module's requests come back and their main-thread callbacks run
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
