/*
 * Wraps SharedPreferences access for two private files: the default file named by PREFS_NAME and a
 * separate file named lead. The generic put and get methods pick the typed accessor from the
 * simple class name of the value or default, so only String, Integer, Boolean, Float and Long are
 * handled. Every write ends with commit, which saves synchronously before returning.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsUtil {
    /**
     * 默认的Preferences中文件名, 对应xml文件
     */
    private static String PREFS_NAME = "rallelin";
    
    
	/**
     * 按值的类型写入默认Preferences文件
     * 
     * @param key KEY
     * @param value VALUE
     * @param context CONTEXT
     */
    public static void putPref(String key, Object value, Context context) {
        // A null value throws NullPointerException here; a type outside the five, such as a Double
        // 3.5, matches no branch, so nothing is written though commit still runs.
        String strType = value.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        if ("String".equals(strType))
            editor.putString(key, (String) value);
        else if ("Integer".equals(strType))
            editor.putInt(key, (Integer) value);
        else if ("Boolean".equals(strType))
            editor.putBoolean(key, (Boolean) value);
        else if ("Float".equals(strType))
            editor.putFloat(key, (Float) value);
        else if ("Long".equals(strType))
            editor.putLong(key, (Long) value);
        // commit writes on the calling thread, and its boolean result is not checked.
        editor.commit();
    }
    
    
    /**
     * 按值的类型写入名为lead的Preferences文件
     */
    public static void putLeadPref(String key, Object value, Context context) {
    	 // Same type dispatch as putPref but against the lead file, so values written here are not
    	 // read by getPref or removed by clearPrefs.
    	 String strType = value.getClass().getSimpleName();
         SharedPreferences prefs = context.getSharedPreferences("lead", Context.MODE_PRIVATE);
         Editor editor = prefs.edit();
         if ("String".equals(strType))
             editor.putString(key, (String) value);
         else if ("Integer".equals(strType))
             editor.putInt(key, (Integer) value);
         else if ("Boolean".equals(strType))
             editor.putBoolean(key, (Boolean) value);
         else if ("Float".equals(strType))
             editor.putFloat(key, (Float) value);
         else if ("Long".equals(strType))
             editor.putLong(key, (Long) value);
         editor.commit();
    }
    public static Object getLeadPref(Context context, String key, Object defValue) {
    	// With a null default the type falls back to String, so getString returns the stored
    	// string or null.
    	String strType = "String";
        if (defValue != null) {
            strType = defValue.getClass().getSimpleName();
        }
        SharedPreferences prefs = context.getSharedPreferences("lead", Context.MODE_PRIVATE);
        if ("String".equals(strType))
            return prefs.getString(key, (String) defValue);
        else if ("Integer".equals(strType))
            return prefs.getInt(key, (Integer) defValue);
        else if ("Boolean".equals(strType))
            return prefs.getBoolean(key, (Boolean) defValue);
        else if ("Float".equals(strType))
            return prefs.getFloat(key, (Float) defValue);
        else if ("Long".equals(strType))
            return prefs.getLong(key, (Long) defValue);
        // A default of any other type, such as a Double, reaches here and yields null without
        // reading the file.
        return null;
        
    }
    
    
    


    /**
     * 从Preferences中取值,SharePerference封装类
     * 
     * @param context 上下文
     * @param key 得到这个值的key
     * @param defValue 默认值
     * @return 从Preferences中取出的值
     */
    public static Object getPref(Context context, String key, Object defValue) {
        String strType = "String";
        if (defValue != null) {
            strType = defValue.getClass().getSimpleName();
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Primitive results such as getInt are boxed back to Integer and the like, so callers cast
        // the Object result to the type of their default.
        if ("String".equals(strType))
            return prefs.getString(key, (String) defValue);
        else if ("Integer".equals(strType))
            return prefs.getInt(key, (Integer) defValue);
        else if ("Boolean".equals(strType))
            return prefs.getBoolean(key, (Boolean) defValue);
        else if ("Float".equals(strType))
            return prefs.getFloat(key, (Float) defValue);
        else if ("Long".equals(strType))
            return prefs.getLong(key, (Long) defValue);
        return null;
    }

    
    public static int getIntPref(Context context, String key, int defValue) {

    	
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // getInt throws ClassCastException if the key holds a non-int value; a missing key returns
        // defValue.
        return prefs.getInt(key, defValue);
    }
    public static void putIntPref(String key, int value, Context context) {
        
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    
    
    public static void clearPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Clears only the default file; entries in the lead file survive.
        editor.clear();
        editor.commit();
    }

    public static void removePref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Removing a missing key changes nothing; like clearPrefs, this touches only the default
        // file.
        editor.remove(key);
        editor.commit();
    }
}
