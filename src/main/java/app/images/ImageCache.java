/*
 * Builds zipper images by drawing level art over a base picture and saves them as PNG files in a
 * per-package folder on external storage. cacheAll fills in missing files for levels 1 to
 * levelCount, and loadInto and resolvePath read them back. Writer and readers find the same files
 * because both name them through DrawableIds.getZipperFileName. An existing file is never
 * overwritten by this class.
 */
package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCache {

    Context context;
    /**
     * Upper bound of cacheAll's loop, which starts at 1. It matches the highest level
     * DrawableIds.getZipperResId knows.
     */
    public int levelCount = 11;

    public ImageCache(Context context){
        this.context = context;
    }

    public static Bitmap decodeFile(String path) {
        // Gives null when the file is absent or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    private void saveBitmap(Bitmap bitmap, int picId, int levelIndex){
        File file = getCacheFile(picId, levelIndex);
        // An existing file is left as it is. Write errors are printed and not passed to the
        // caller.
        if(!file.exists()) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // out is null if the stream could not be opened.
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean cacheFileExists(int picId, int levelIndex){
        File file = getCacheFile(picId, levelIndex);
        return file.exists();
    }

    private File getCacheFile(int picId, int levelIndex){
        String name = DrawableIds.getZipperFileName(picId, levelIndex);
        String path = getCacheDirectory();
        File dir = new File(path);
        // Called on every lookup. The boolean result is ignored, so an existing folder is fine,
        // and only the last path segment is created.
        dir.mkdir();
        return new File(dir, name);
    }

    /**
     * Nonzero levels use the "a" art with the #00ffff key colour made fully transparent; level 0
     * uses the "b" art. Failed decodes give null.
     */
    public Bitmap renderZipper(int picId, int levelIndex){
        Bitmap result = null;
        try {
            // An unknown picId maps to resource id 0. decodeResource then throws, the catch below
            // turns that into a null result.
            Bitmap pic = BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.getPicResId(picId));
            if (pic != null) {
                if (levelIndex != 0) {
                    // Only levels 1..11 give a real drawable.
                    Bitmap zipper = BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.getZipperResId(levelIndex, "a"));
                    // The zipper is layered on the picture, and the result takes the picture's
                    // size. If the zipper fails to decode, overlay returns null and so does
                    // replaceColor.
                    Bitmap tmp = BitmapUtils.overlay(pic, zipper);
                    // Exact #00ffff pixels become transparent after layering, whether they came
                    // from the picture or the zipper.
                    result = BitmapUtils.replaceColor(tmp, Color.parseColor("#00ffff"), Color.TRANSPARENT);
                } else {
                    Bitmap zipper = BitmapFactory.decodeResource(this.context.getResources(), DrawableIds.getZipperResId(levelIndex, "b"));
                    result = BitmapUtils.overlay(pic, zipper);
                }
            }
        } catch (Exception ex){
            result = null;
        }
        return result;
    }

    public String getCacheDirectory(){
        // Example: "/storage/emulated/0/com.welvano". Writing here needs external
        // storage permission.
        return Environment.getExternalStorageDirectory() + "/" + this.context.getPackageName();
    }

    /**
     * Reads the same path that cacheAll wrote. If the file is missing or can't be decoded, the
     * view keeps its current image.
     */
    public void loadInto(ImageView imageView, int picId, int levelIndex, ImageCache cache) {
        String path = resolvePath(DrawableIds.getZipperFileName(picId, levelIndex));
        Bitmap bitmap = decodeFile(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }


    }

    /**
     * Level 0 is never cached here. The result is false only when an exception escapes the loop.
     * Render failures are skipped and save errors are swallowed, so true does not mean every file
     * exists.
     */
    public boolean cacheAll(int picId){
        boolean res = true;
        try {
            for (int i = 1; i <= levelCount; i++) {
                if (!cacheFileExists(picId, i)) {
                    Bitmap bitmap = renderZipper(picId, i);
                    if (bitmap != null) {
                        saveBitmap(bitmap, picId, i);
                    }
                }
            }
        } catch (Exception ex){
            res = false;
        }
        return res;
    }

    public String resolvePath(String zipperNameFile){
        // For example, "zipper_0_3.png" resolves to the cache directory followed by
        // "/zipper_0_3.png".
        return this.getCacheDirectory() + "/" + zipperNameFile;
    }
}
