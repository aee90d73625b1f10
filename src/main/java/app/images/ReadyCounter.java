/*
 * Stores, as decimal text in zipper_ready_count.txt, how many pictures have finished caching.
 * CacheWarmupTask writes it and WebInterface reads it for the page.
 */
package app.images;

import android.app.Activity;

import app.storage.FileStorage;

public class ReadyCounter {

    Activity activity;
    private String fileName = "zipper_ready_count.txt";

    public ReadyCounter(Activity activity){
        this.activity = activity;
    }

    private void saveCount(String countText){
        FileStorage fileStorage = new FileStorage(this.activity, this.fileName);
        fileStorage.writeFile(countText);
    }

    private String loadCount(){
        FileStorage fileStorage = new FileStorage(this.activity, this.fileName);
        // On the first read with no file, the file is created holding "0". This call still returns
        // null, which getCount turns into 0.
        String fileValue = fileStorage.readFile();
        if (fileValue == null){
           saveCount("0");
        }
        return fileValue;
    }

    public int getCount(){
        int count = 0;
        try {
            // Null or unparsable text makes parseInt throw. The empty catch leaves count at 0.
            count = Integer.parseInt(loadCount());
        } catch(Exception ex){

        }
        return count;
    }

    public void setCount(int val){
        saveCount(Integer.toString(val));
    }
}
