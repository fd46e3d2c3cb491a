package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes barcode images (with ZXing) for the label printers and the label previews.
 */
public class BarcodeCreater {

    /** barType 1: a one-dimensional CODE_128 barcode; any other value: a QR code. */
    private static final int BAR_TYPE_CODE_128 = 1;

    /**
     * A barcode of desiredWidth x desiredHeight pixels for contents; with displayCode the contents
     * are written in a line under the bars, which makes the image taller.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth,
                                      int desiredHeight, boolean displayCode, int barType) {
        return creatBarcode(context, contents, desiredWidth, desiredHeight, displayCode, barType, 0);
    }

    /**
     * As above, with codeMargin pixels of space between the bars and the written contents.
     * Returns null when the contents can't be encoded.
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth,
                                      int desiredHeight, boolean displayCode, int barType, int codeMargin) {
        BarcodeFormat format = barType == BAR_TYPE_CODE_128 ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE;
        Bitmap barcodeBitmap;
        try {
            barcodeBitmap = encodeAsBitmap(contents, format, desiredWidth, desiredHeight);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        if (!displayCode) {
            return barcodeBitmap;
        }
        Bitmap codeBitmap = creatCodeBitmap(context, contents, desiredWidth);
        return mixtureBitmap(barcodeBitmap, codeBitmap, codeMargin);
    }

    private static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int desiredWidth,
                                         int desiredHeight) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix result = new MultiFormatWriter().encode(contents, format, desiredWidth, desiredHeight, hints);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** The contents written in one centred line, width pixels wide. */
    private static Bitmap creatCodeBitmap(Context context, String contents, int width) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawText(contents, width / 2f, -metrics.ascent, paint);
        return bitmap;
    }

    /** first above second, margin pixels apart, on white. */
    private static Bitmap mixtureBitmap(Bitmap first, Bitmap second, int margin) {
        if (first == null || second == null) {
            return first;
        }
        int width = Math.max(first.getWidth(), second.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, first.getHeight() + margin + second.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(first, (width - first.getWidth()) / 2f, 0, null);
        canvas.drawBitmap(second, (width - second.getWidth()) / 2f, first.getHeight() + margin, null);
        return bitmap;
    }
}
