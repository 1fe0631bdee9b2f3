/*
 * Provides a per-installation random identifier. The first call writes a random UUID to a file in
 * the app's files directory. Later calls read that file, and the result is cached in a static
 * field for the life of the process. The synchronized getter keeps threads in the process from
 * creating the file at the same time. On any failure the cached value, which may be null, is
 * returned.
 */
package com.selroza.paymentcode.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    private static String installationId = null;

    public synchronized static String getInstallationId(Context context) {
        final String INSTALLATION = "INSTALLATION";

        try {
            if (installationId != null) {
                return installationId;
            }

            File installation = new File(context.getFilesDir(), INSTALLATION);

            if (!installation.exists()) {
                writeFile(installation);
            }

            installationId = readFile(installation);
        } catch (Exception e) {
            Log.d(INSTALLATION, e.getMessage());
        } finally {
            return installationId;
        }

    }

    private static String readFile(File installation) throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) accessFile.length()];
        accessFile.readFully(bytes);
        accessFile.close();
        return new String(bytes);
    }

    private static void writeFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        boolean written = false;
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            written = true;
        } finally {
            try {
                out.close();
            } finally {
                // A partly written file is deleted, so the next call writes a fresh id instead of
                // reading a broken one.
                if (!written) {
                    installation.delete();
                }
            }
        }
    }
}
