/*
 * Adds or clears FLAG_SECURE on a window, which stops screenshots of its content. The window is
 * logged first, and a null window is only logged and left unchanged.
 */
package com.branorio.log;

import android.view.Window;
import android.view.WindowManager;

public class WindowSecureUtils {
    public static void setSecure(Window window){
        Logger.info("Window:"+window);

        if(window!=null){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void clearSecure(Window window){
        Logger.info("Window:"+window);

        if(window!=null){
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
