/*
 * Static helpers that build new bitmaps without changing their inputs. One copies a bitmap and
 * swaps one exact colour value for another. The other draws a second bitmap over a copy sized like
 * the first.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class BitmapUtils {

    public static Bitmap replaceColor(Bitmap source,int fromColor,int targetColor) {
        // A null source gives null without reading any pixels.
        if(source == null) {
            return null;
        }
        Bitmap bmp = null;

        try
        {
            int width = source.getWidth();
            int height = source.getHeight();
            // Holds every pixel row by row, with a row stride of width.
            int[] pixels = new int[width * height];

            source.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                // The match compares all 32 ARGB bits, alpha included, so a pixel that differs by
                // a single channel step keeps its colour.
                if (pixels[i] == fromColor) {
                    pixels[i] = targetColor;
                }
            }
            // Any exception or error in this block is swallowed, so the caller sees null unless
            // createBitmap had already succeeded.
            bmp = Bitmap.createBitmap(width, height, source.getConfig());
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        catch(Exception ex)
        {
        }
        catch(Throwable ex)
        {
        }

        return bmp;
    }

    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = null;
        if (bmp1 == null || bmp2 == null) {
            return null;
        }
        // The output takes bmp1's size and config. Any part of bmp2 beyond those bounds is
        // clipped.
        bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        // The identity matrix and null paint draw bmp1 unscaled at the origin. bmp2 is then drawn
        // on top at the top-left corner.
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }
}
