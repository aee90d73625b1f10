/*
 * Maps picture and level indices to drawable resource ids, and to the file names that ImageCache
 * uses for its cached PNGs. Any index these methods don't recognise gives 0 instead of a resource
 * id.
 */
package app.images;

import com.welvano.R;

public class DrawableIds {

    /**
     * Only 0, 1 and 2 are recognised. Any other value, negatives included, returns 0.
     */
    public static int getPicResId(int index){
        int res = 0;
        if(index == 0){
            res = R.drawable.pic_0;
        } else if (index == 1){
            res = R.drawable.pic_1;
        } else if (index == 2){
            res = R.drawable.pic_2;
        }
        return res;
    }

    public static String getZipperFileName(int picIndex, int levelIndex){
        // For example, picIndex 1 and levelIndex 4 give "zipper_1_4.png". ImageCache builds its
        // cache paths from these names, both when saving and when loading.
        return "zipper_" + picIndex +"_" + levelIndex + ".png";
    }

    public static int getZipperResId(int levelIndex, String zipperIndex){
        // Each art variant ("a" and "b") covers levels 1 to 11. Level 0, level 12 and above, and
        // negative levels return 0.
        int res = 0;

        if(zipperIndex == "a") {
            if (levelIndex == 1) {
                res = R.drawable.zipper_1_a;
            } else if (levelIndex == 2) {
                res = R.drawable.zipper_2_a;
            } else if (levelIndex == 3) {
                res = R.drawable.zipper_3_a;
            } else if (levelIndex == 4) {
                res = R.drawable.zipper_4_a;
            } else if (levelIndex == 5) {
                res = R.drawable.zipper_5_a;
            } else if (levelIndex == 6) {
                res = R.drawable.zipper_6_a;
            } else if (levelIndex == 7) {
                res = R.drawable.zipper_7_a;
            } else if (levelIndex == 8) {
                res = R.drawable.zipper_8_a;
            } else if (levelIndex == 9) {
                res = R.drawable.zipper_9_a;
            } else if (levelIndex == 10) {
                res = R.drawable.zipper_10_a;
            } else if (levelIndex == 11) {
                res = R.drawable.zipper_11_a;
            }
        }
        // This is a second independent check rather than an else, so a variant matching neither
        // block leaves res at 0.
        if(zipperIndex == "b"){
            if (levelIndex == 1) {
                res = R.drawable.zipper_1_b;
            } else if (levelIndex == 2) {
                res = R.drawable.zipper_2_b;
            } else if (levelIndex == 3) {
                res = R.drawable.zipper_3_b;
            } else if (levelIndex == 4) {
                res = R.drawable.zipper_4_b;
            } else if (levelIndex == 5) {
                res = R.drawable.zipper_5_b;
            } else if (levelIndex == 6) {
                res = R.drawable.zipper_6_b;
            } else if (levelIndex == 7) {
                res = R.drawable.zipper_7_b;
            } else if (levelIndex == 8) {
                res = R.drawable.zipper_8_b;
            } else if (levelIndex == 9) {
                res = R.drawable.zipper_9_b;
            } else if (levelIndex == 10) {
                res = R.drawable.zipper_10_b;
            } else if (levelIndex == 11) {
                res = R.drawable.zipper_11_b;
            }
        }

        return res;
    }
}
