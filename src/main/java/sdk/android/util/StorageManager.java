/*
 * Picks one of two storage back ends for a named file on every call. When ExternalStorageUtils
 * reports external storage as writable, writes, reads and removals go there with the caller's key.
 * Otherwise, if a context is given, they fall back to SharedPreferencesUtils. Both helpers are
 * singletons fetched once in the private constructor. The writability check runs again on each
 * call, so a value written to one back end is not seen by a later read if writability has changed
 * in between.
 */
package sdk.android.util;

import android.content.Context;

//数据存储管理者
public class StorageManager {
    /**
     * Holds the same file name as the constant in SharedPreferencesUtils, for callers to use;
     * nothing in this class reads it.
     */
    public final String NAME_SAVE_GUID = "saveGuidInfo";
    private ExternalStorageUtils externalStorageUtils;
    private SharedPreferencesUtils sharedPreferencesUtils;

    //单例
    private static class Singleton {
        private static final StorageManager instance = new StorageManager();
    }
    private StorageManager() {
        externalStorageUtils = ExternalStorageUtils.getInstance();
        sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
    }
    public static StorageManager getInstance() {
        return StorageManager.Singleton.instance;
    }

    /**
     * 写文件数据
     * @param fileName 文件名称
     * @param context   上下文，外部存储不可写且不为null时，使用SharedPreferences进行保存
     * @param value     写入的值
     * @param key 文件键值
     * @return 存储状态
     */
    public boolean write(String fileName, String value, Context context, String key){
        boolean success = false;
        try {
            if(fileName != null && !fileName.isEmpty() && value != null){
                if (externalStorageUtils.isExternalStorageWritable())
                {
                    success = externalStorageUtils.write(fileName, value, key);
                }
                else if (context != null){
                    // The fallback ignores key: the value goes under the fixed "data" key of the
                    // preferences file, which is the key read's fallback looks up.
                    success = sharedPreferencesUtils.write(fileName, value, context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 读取数据
     * @param fileName 文件名称
     * @param context 上下文，外部存储不可写且不为null时，使用SharedPreferences进行读取
     * @param key 文件键值
     * @return 读取的数据
     */
    public String read(String fileName, Context context, String key){
        // Null means the name was missing, no context was available for the fallback, or an
        // exception was caught; the SharedPreferences path itself returns "" for an absent value.
        String value = null;
        try {
            if(fileName != null && !fileName.isEmpty()){
                    if(externalStorageUtils.isExternalStorageWritable()){
                        value = externalStorageUtils.read(fileName, key);
                    }
                    else if(context != null){
                        value = sharedPreferencesUtils.read(fileName, context);
                    }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return value;
    }

    /**
     * 删除数据
     * @param fileName 文件名称
     * @param context 上下文
     * @param key 文件键
     * @return 删除状态
     */
    public boolean removeAll(String fileName, Context context, String key){
        boolean status = false;
        try {
            if(fileName != null && !fileName.isEmpty()){
                    if(externalStorageUtils.isExternalStorageWritable()){
                        status = externalStorageUtils.delete(fileName, key);
                    }
                    else if(context != null){
                        // Unlike the external path, which passes key, this clears every entry in
                        // the preferences file named fileName.
                        status = sharedPreferencesUtils.removeAll(fileName, context);
                    }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return status;
    }

}
