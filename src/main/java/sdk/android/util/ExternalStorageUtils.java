package sdk.android.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/**
 * Checks if a volume containing external storage is available
 * for read and write.
 *
 */
public class ExternalStorageUtils {

    private static class Singleton{
        private static final ExternalStorageUtils instance= new ExternalStorageUtils();
    }
    private ExternalStorageUtils(){

    }
    protected static ExternalStorageUtils getInstance(){
        return Singleton.instance;
    }

    /**
     * Call this method to check if external storage file is writable.
     *
     * @return true if external storage is mounted
     */
    protected boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Call this method to check if external storage file is readable.
     *
     * @return true if external storage is mounted (also read only)
     */
    protected boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Writes message into a file in the external storage directory + keysString.
     *
     * @param fileName
     * @param message
     * @param keysString sub path under the external storage directory
     * @return true if written
     */
    protected boolean write(String fileName, String message, String keysString) {
        boolean flag = false;
        try {
            if (fileName == null || fileName == "" || message == null || message == "") {
            } else {
                String path = Environment.getExternalStorageDirectory() + keysString;
                if (!createDirectory(path)) return flag;
                File file = new File(path, fileName);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(message.getBytes());
                } finally {
                    fos.close();
                }
                flag = true;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Reads a file in the external storage directory + keysString (line breaks are dropped).
     *
     * @param fileName
     * @param keysString sub path under the external storage directory
     * @return file content, or empty string
     */
    protected String read(String fileName, String keysString) {
        String message = "";
        try {
            if (fileName == null || fileName == "" ) {
            } else {
                String path = Environment.getExternalStorageDirectory() + keysString;
                if (!createDirectory(path))
                    return message;
                if(!isFileExists(path,fileName))
                    return message;
                File file = new File(path, fileName);
                StringBuilder text = new StringBuilder();
                BufferedReader br = new BufferedReader(new FileReader(file));
                try {
                    String line;

                    while ((line = br.readLine()) != null) {
                        text.append(line);
                    }
                } finally {
                    br.close();
                }
                message = text.toString();
            }

        } catch (IOException e) {
            e.printStackTrace();
            message = "";
        }
        return message;
    }

    /**
     * Deletes a file in the external storage directory + keysString.
     *
     * @param fileName
     * @param keysString sub path under the external storage directory
     * @return true if deleted
     */
    protected boolean delete(String fileName, String keysString) {
        boolean flag = false;
        try {
            if (fileName == null || fileName == "") {
            } else {
                String path = Environment.getExternalStorageDirectory() + keysString;
                if (!createDirectory(path)) return flag;
                if(!isFileExists(path,fileName)) return flag;
                File file = new File(path, fileName);

                flag = file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * @param path
     * @param fileName
     * @return true if path/fileName is an existing file
     */
    protected boolean isFileExists(String path, String fileName) {
        boolean flag = false;
        try {
            if (path == null || path == "" || fileName == null || fileName == "") {
            } else {
                path = path + "/" + fileName;
                File file = new File(path);
                if(file.isFile() && file.exists())
                    flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * @param path
     * @return true if the directory exists or was created
     */
    protected boolean createDirectory(String path) {
        boolean flag = false;
        try {
            if (path == null || path == "") {
            } else {
                File file = new File(path);
                if(file.exists()||file.mkdirs()){
                    flag=true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
