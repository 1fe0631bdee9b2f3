// Stand-in for the host app's deep-link helper (com.weltetia.common.deeplinkhelper): opens the
// host's payment centre through a deep link that carries the bundle's values, for a result.
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class DeeplinkJDpaySdkHelper {

    public static final String SCHEME = "jdpaysdk";

    public static void startJDPayActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        Uri.Builder uri = new Uri.Builder().scheme(SCHEME).authority("entrance");
        for (String key : bundle.keySet()) {
            uri.appendQueryParameter(key, String.valueOf(bundle.get(key)));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.putExtras(bundle);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // no payment centre on this device: nothing to open
        }
    }
}
