/*
 * Wraps Android SharedPreferences so that each named preferences file can be written, read, listed
 * or cleared with one call, and every file is opened in private mode. The write and read overloads
 * without a key pass through to the keyed ones under the fixed key "data", so a value stored by
 * one is found by the other. Every method catches its own exceptions, prints them, and reports
 * failure through its return value instead: false, an empty string or null.
 */
package sdk.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

//使用SharedPreferences存储游戏信息
public class SharedPreferencesUtils {
    /**
     * File names kept for callers to pass as fileName; no method in this class reads these fields.
     */
    public final String NAME_SAVE_GUID = "saveGuidInfo";
    public final String NAME_FIRST_AGREE = "fistAgree";
    public final String NAME_PUSH_INFO = "pushInfo";
    public final String NAME_POPUP_EXPIRED = "popup_expired";
    public final String NAME_LAST_LOGIN_PANG_ACCOUNT = "last_login_pang_account";
    public final String NAME_MAPP_PERMISSION = "MAppPermission";
    public final String NAME_GAME_GRADE_LEVEL_INFO = "game_grade_level_info";

    //单例
    private static class Singleton {
        /**
         * The JVM initializes the holder class only when getInstance first touches it, and class
         * initialization creates this instance exactly once, even across threads.
         */
        private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();
    }
    private SharedPreferencesUtils() { }
    public static SharedPreferencesUtils getInstance() {
        return Singleton.instance;
    }

    /**
     * 写数据(存入单条数据)
     * @param fileName 文件名
     * @param value key值对应的value
     * @param context 上下文
     * @return 保存状态
     */
    public boolean write(String fileName, String value, Context context){
        // Uses the same "data" key that the two-argument read looks up.
        return write(fileName, "data", value, context);
    }
    /**
     * 写数据
     * @param fileName 文件名
     * @param key Key
     * @param value key值对应的value
     * @param context 上下文
     * @return 保存状态
     */
    public boolean write(String fileName, String key, String value, Context context){
        // Stays false when an argument check fails, when an exception is caught, or when commit
        // reports that the write did not reach storage.
        boolean success = false;
        try {
            if(fileName != null && fileName != "" && value != null && value != "" && context != null) {
                SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (preference != null) {
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString(key, value);
                    // commit writes synchronously and returns whether it succeeded, which lets
                    // this method return a real status.
                    success = editor.commit();
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return success;
    }
    /**
     * 读取数据(获取单条数据)
     * @param fileName 文件名
     * @param context 上下文
     * @return value值
     */
    public String read(String fileName, Context context){
        return read(fileName, "data", context);
    }
    /**
     * 读取数据
     * @param fileName 文件名
     * @param key Key
     * @param context 上下文
     * @return value值
     */
    public String read(String fileName, String key, Context context){
        // A missing key, rejected arguments and a caught exception all give "", so callers cannot
        // tell an absent entry from a stored empty value.
        String value = "";
        try {
            if(fileName != null && fileName != "" && context != null) {
                SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE); //操作的文件名必须一致
                // contains is checked first, so an absent key keeps the initial "". A key holding
                // a non-String value makes getString throw, and the catch turns that into "" as
                // well.
                if (preference != null && preference.contains(key)) {
                    value = preference.getString(key, ""); //Key值必须一致！"" 为默认返回值
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return value;
    }
    /**
     * 读取sharedPreferences中所有数据(多条数据)
     * @param fileName 文件名
     * @param context 上下文
     * @return Map数据， 如果创建SharedPreferences实例失败，则返回null。  Key和Value如: (Map<name, data>)
     */
    public Map<String, Object> readAll(String fileName, Context context){
        // Null means the file could not be opened or an exception was caught; a file with no
        // entries gives an empty map instead.
        Map<String, Object> model = null;
        try {
            if(fileName != null && fileName != "" && context != null) {
                SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                if (preference != null) {
                    model = (Map<String, Object>) preference.getAll();
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return model;
    }
    /**
     * 删除注册表中所有数据
     * @param fileName 文件名
     * @param context 上下文
     * @return 删除状态
     */
    public boolean removeAll(String fileName, Context context){
        boolean success = false;
        try {
            if(fileName != "" && context != null) {
                SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE); //操作的文件名必须一致
                if (preference != null) {
                    SharedPreferences.Editor edit = preference.edit();
                    // clear removes every key in the file, not only "data", so entries written
                    // under explicit keys are lost too.
                    edit.clear();
                    success = edit.commit();
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return success;
    }
    /**
     * 删除注册表中所有数据中其中的部分Key值数据
     * @param fileName  文件名
     * @param keys  Key值字符串数组
     * @param context 上下文
     * @return 删除状态
     */
    public boolean remove(String fileName, String[] keys, Context context){
        boolean success = false;
        try {
            // A null keys array throws when its length is read, and the catch turns that into
            // false; an empty array returns false without opening the file.
            if(fileName != "" && keys.length > 0 && context != null) {
                SharedPreferences preference = context.getSharedPreferences(fileName, Context.MODE_PRIVATE); //操作的文件名必须一致
                if (preference != null) {
                    SharedPreferences.Editor edit = preference.edit();
                    // All removals go into one editor, so the single commit applies them together.
                    for (int i = 0; i < keys.length; i++) {
                        edit.remove(keys[i]);
                    }
                    success = edit.commit();
                }
            }
        }catch (Exception e){ e.printStackTrace(); }
        return success;
    }
}
