/*
 * Keeps an integer counter as decimal text in the file named by
 * FileNames.reputationCounterFileName. Every read goes to the file and every add rewrites it, so
 * no value is held in memory between calls.
 */
package app.counter;

import android.app.Activity;

import app.storage.FileNames;
import app.storage.FileStorage;

public class IntCounter {

    private Activity activity;

    public IntCounter(Activity activity){
        this.activity = activity;
    }

    private void saveValue(String value){
        FileStorage fileStorage = new FileStorage(this.activity, FileNames.reputationCounterFileName);
        fileStorage.writeFile(value);
    }

    private String loadValue(){
        FileStorage fileStorage = new FileStorage(this.activity, FileNames.reputationCounterFileName);
        return fileStorage.readFile();
    }

    public int getValue(){
        int res = 0;
        String value = loadValue();
        // A missing file gives null here and counts as 0. Text that is not a plain integer makes
        // Integer.parseInt throw NumberFormatException to the caller.
        if (value == null){
            res = 0;
        } else {
            res = Integer.parseInt(value);
        }
        return res;
    }

    public void add(int addValue){
        // This is a read-modify-write with no locking: a stored "5" followed by add(3) writes "8".
        saveValue(Integer.toString(getValue() + addValue));
    }

}
