/*
 * Renders payment content into barcode or QR bitmaps through EncodingHandler and reports the
 * outcome to a ResultNotifier. getBarCode encodes on PaySdkCore's executor thread, while
 * createPaymentQRCode encodes directly inside the task's onExecute. Both report failure as a
 * ComResult carrying the qrcode_create_error string.
 */
package com.selroza.payment.paymentcode.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jd.lib.jdpaycode.R;
import com.jd.pay.jdpaysdk.core.PaySdkCore;
import com.jd.pay.jdpaysdk.core.result.ComResult;
import com.jd.pay.jdpaysdk.core.support.MemoryCache;
import com.jd.pay.jdpaysdk.widget.image.ImageManager;
import com.selroza.payment.paymentcode.zxing.encoding.EncodingHandler;
import com.talrinor.maframe.ResultCallbackAdapter;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.ResultNotifyTask;

public class QRCode {
	private static final String CONTENT_ENCODING = "utf-8";
	public static String KEY = "REPLACE_WITH_KEY";

	private static MemoryCache memoryCache = MemoryCache.getInstance();
	private static ImageManager mImageManager = new ImageManager(PaySdkCore
			.sAppContext);
	
	/**
	 * 生成条形码
	 */
	public static void getBarCode(final String content, final ResultNotifier<Bitmap> handler){
		// The task only hands the work to the executor; the handler is called from that background
		// thread.
		final ResultNotifyTask<Bitmap, Void, String> notifyTask = new ResultNotifyTask<Bitmap, Void, String>(handler) {
			@Override
			protected void onExecute() {
				PaySdkCore.getExecutor().execute(new Runnable() {
					
					@Override
					public void run() {
						Bitmap bitmap = null;
						ComResult<Bitmap, Void, String> comResult = null;
						// The exception is swallowed, and the finally block decides the result by
						// whether a bitmap exists, so an exception and a null bitmap both become
						// the same error result.
						try {
							bitmap = EncodingHandler.creatBarcode(content);
						} catch (Exception e) {
							
						}finally{
							if (bitmap != null){
								// Code 0 with the bitmap in obj marks success.
								comResult = new ComResult<Bitmap, Void, String>(0);
								comResult.obj = bitmap;
							}else{
								comResult = new ComResult<Bitmap, Void, String>(
		                                13, 1,
		                                PaySdkCore.sAppContext.getString(
		                                        R.string.qrcode_create_error));
							}
						}
						
						// Delivered on the executor thread, not on the caller's thread.
						new ResultCallbackAdapter<Bitmap, Void, String>(handler).callback(comResult);
					}
				});
			}

		};
		// No context is passed to the task.
		notifyTask.execute(null);
	}

	/**
	 * 将支付码生成二维码图片，width、height为图片尺寸
	 */
    public static void createPaymentQRCode(final String content, final int width, final int height, final ResultNotifier<Bitmap> handler) {
        // Unlike getBarCode, this does not switch to the executor; encoding runs on whatever
        // thread runs onExecute.
        ResultNotifyTask<Bitmap, Void, String> notifyTask = new ResultNotifyTask<Bitmap, Void, String>(handler) {
            @Override
            protected void onExecute() {
                Bitmap bitmap = null;
                // Null or empty content is reported as an error result without encoding.
                if (TextUtils.isEmpty(content)) {
                    new ResultCallbackAdapter<Bitmap, Void, String>(handler).callback(
                            new ComResult<Bitmap, Void, String>(13, 1,
                                    PaySdkCore.sAppContext.getString(R.string.qrcode_create_error)));
                    return;
                }
                
                try {
		            bitmap = EncodingHandler.createQRCode(content,
		                    width, height, null, null,1);
                } catch (Exception e) {
                    // An encoder exception produces the same error result as empty content, and
                    // the method returns before any success notification.
                    new ResultCallbackAdapter<Bitmap, Void, String>(handler).callback(
                            new ComResult<Bitmap, Void, String>(13, 1,
                                    PaySdkCore.sAppContext.getString(R.string.qrcode_create_error)));
                    return;
				}
                // Reported as success when encoding did not throw; callers must still expect a
                // null bitmap if the encoder returns none.
                handler.notifySuccess(bitmap,"success");
            }
        };
        notifyTask.execute(null);

    }



}
