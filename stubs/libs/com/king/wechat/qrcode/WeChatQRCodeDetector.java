// Stand-in for WeChatQRCode 1.x (com.github.jenly1314:wechat-qrcode), written from the app's calls.
// Finds and decodes the QR codes in a bitmap with the served ZXing core (com.google.zxing) instead
// of WeChat's OpenCV detector; returns their texts, an empty list when there is none.
package com.king.wechat.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class WeChatQRCodeDetector {

    public static List<String> detectAndDecode(Bitmap bitmap) {
        List<String> texts = new ArrayList<>();
        if (bitmap == null) return texts;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            for (Result result : new QRCodeMultiReader().decodeMultiple(image, hints)) texts.add(result.getText());
        } catch (NotFoundException e) {
            // no QR code in the picture
        }
        return texts;
    }
}
