package com.cydezo.gobumprpartner.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to handle all the configuration for the android preference manager
 */
public class PreferencesHelper {


    /**
     * This function is used to get the editor of the preference manager. Use editor to edit the configuration
     * @param context context where to get the editor
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.edit();
    }

    /**
     * This function returns the preference manager
     * @param context context of the preference.
     */
    public static SharedPreferences getPreferences(Context context) {
        // Every helper here uses this one file, which is private to the app.
        return context.getSharedPreferences("PEOPLE_PREFERENCES", Context.MODE_PRIVATE);
    }

    public static int getInt2(Context context,String data_name, int default_value) {
        // Returns default_value when the key is absent. It throws if the key holds a non-int
        // value.
        return  getPreferences(context).getInt(data_name, default_value);

    }

    public static String getString2(Context context,String data_name, String default_value) {
        return getPreferences(context).getString(data_name, default_value);
    }


    public static void putInt2(Context context,String data, int value) {
        // commit writes synchronously on the calling thread. Each call opens a fresh editor.
        getEditor(context).putInt(data, value).commit();
    }

    public static void putString2(Context context,String data, String value) {
        getEditor(context).putString(data, value).commit();
    }

}
