package app.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and replaces the whole text of one of the app's private files.
 */
public class FileStorage {

    private final Context context;
    private final String fileName;

    public FileStorage(Context context, String fileName){
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * Returns the file's text, or null when there is no file or it cannot be read.
     */
    public String readFile(){
        // A missing file throws FileNotFoundException, which is an IOException, so it reads as
        // null rather than failing.
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the whole file. Write failures are only logged, so callers can't tell. A null text
     * throws NullPointerException.
     */
    public void writeFile(String text){
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
