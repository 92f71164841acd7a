/*
 * Holds mutable static settings shared across screens, including the endpoint that Active
 * requests. It also provides helpers that store objects as JSON in private preferences and parse
 * flag-like strings.
 */
package com.valtarex.basem.oragization_app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class Info extends Active {

    public static String localhost = "https://server.example/api/method/app.api.get_all_data";
    public static String localhost_active = " http://192.168.1.104:8080//Oragization/getAll_Active_main.php";
    public static String localhost_imags = "http://192.168.1.46:8004";
    public static Boolean Use_Image = false;
    public static Boolean Ues_Logo = false;
    public static String ID_Active = "", Name_Active = "";
    public static  String ID_City = "13";
    private static final String PREFS_TAG = "SharedPrefs";



    /**
     * Serializes the object with Gson and saves it under dataKey, replacing any earlier value.
     * commit writes synchronously before returning.
     */
    public static void setDataFromSharedPreferences(Object dataObject, String dataKey, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_TAG,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(dataKey, new Gson().toJson(dataObject));
        editor.commit();
    }

    /**
     * Matching ignores case, so "YES" gives true while "0", null or any other text gives false.
     */
    public static boolean convertToBoolean(String value) {
        return ("1".equalsIgnoreCase(value)
                || "yes".equalsIgnoreCase(value)
                || "true".equalsIgnoreCase(value)
                || "on".equalsIgnoreCase(value));
    }


}
