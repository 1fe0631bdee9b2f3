/*
 * Opens an enlarged barcode or QR code dialog when the fragment's barcode or QR code view is
 * tapped. Each dialog is created lazily on first use and kept in the fragment, and this listener
 * opens one only while the other is not showing.
 */
package com.selroza.paymentcode.ui;

import android.view.View;

import com.branorio.code.dialog.BarCodeDialog;
import com.branorio.code.dialog.QrCodeDialog;
import com.branorio.common.bury.autobury.JDPayBury;

class PayCodeMenuClickListener implements View.OnClickListener {

    final PaymentCodeBaseFragment fragment;

    PayCodeMenuClickListener(PaymentCodeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (v == fragment.barcodeView) {
            if (fragment.qrcodeDialog ==  null || !fragment.qrcodeDialog.isShowing()) {
                if (fragment.barcodeDialog ==  null)
                    fragment.barcodeDialog = new BarCodeDialog(fragment.getActivity());
                // A dialog reused from an earlier tap is bound again to the fragment's current
                // barcodeGenerator every time it is shown.
                fragment.barcodeDialog.show();

                fragment.barcodeDialog.bind(fragment.barcodeGenerator);
                JDPayBury.onEvent("5A03");
            }
        }

        else if (v == fragment.qrcodeView) {
            if(fragment.barcodeDialog ==  null || !fragment.barcodeDialog.isShowing()) {
                if (fragment.qrcodeDialog == null)
                    fragment.qrcodeDialog = new QrCodeDialog(fragment.getActivity());
                fragment.qrcodeDialog.show();

                // As with the barcode, the reused QR dialog is rebound to the current
                // qrcodeGenerator on each show.
                fragment.qrcodeDialog.bind(fragment.qrcodeGenerator);
                JDPayBury.onEvent("5A04");
            }
        }
    }
}
