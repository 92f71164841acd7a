/*
 * Stores and reads the app's lists and settings as JSON strings in one private SharedPreferences
 * file, using Gson in both directions. The add methods serialize a list or object and write it
 * under a key only when the text differs from what is stored. The get methods read a key's text
 * and parse it, and those that take IDs keep only the entries matching an organization, activity
 * or city. Each list reader returns a new list per call, so callers can replace their own list
 * with the result.
 */
package com.valtarex.basem.oragization_app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtarex.basem.oragization_app.Items.Item_Active;
import com.valtarex.basem.oragization_app.Items.Item_Person_di;
import com.valtarex.basem.oragization_app.Items.Item_Service_di;
import com.valtarex.basem.oragization_app.Items.Item_Settings;
import com.valtarex.basem.oragization_app.Items.Item_State_di;
import com.valtarex.basem.oragization_app.Items.Item_Tow;
import com.valtarex.basem.oragization_app.Items.Item_name_oragization;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sharedpref {

    /**
     * Name of the single preferences file that every method uses.
     */
    private static final String PREFS_TAG = "SharedPrefs";

    // get all data for arraylist in sharedpref
    public static <T> ArrayList<T> getDataArrayList(String key, Context context) {

        Gson gson = new Gson();
        ArrayList<T> arrayList = new ArrayList<>();

        // getString returns the empty-string default when the key has never been written.
        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        if (response != "") {
            Type type = new TypeToken<List<Item_Active>>() {
            }.getType();
            arrayList = gson.fromJson(response, type);
        }

        return arrayList;
    }

    // get organizations matching an active and a city
    public static ArrayList<Item_name_oragization> getDataArrayList_Name_oragization(String Active, String City
            , String key, Context context) {

        Gson gson = new Gson();
        ArrayList<Item_name_oragization> arrayList = new ArrayList<>();

        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        ArrayList<Item_name_oragization> DataArrayList = new ArrayList<>();

        if (response != "") {
            Type type = new TypeToken<List<Item_name_oragization>>() {
            }.getType();
            DataArrayList = gson.fromJson(response, type);

        }

        // Keeps an item when its Active array contains the Active argument and its ID_City equals
        // City. With Active {"3","7"} and ID_City "12", a call for ("7","12") keeps it and a call
        // for ("7","5") drops it.
        for (Item_name_oragization item_name_oragization : DataArrayList) {

            // Arrays.asList throws NullPointerException for an item whose Active array is null,
            // which ends the whole lookup.
            List<String> actives = Arrays.asList(item_name_oragization.getActive());
            // Wraps the single city ID in a one-element list, so contains acts as an equality
            // test, and a null ID_City matches only a null City.
            List<String> Cities = Arrays.asList(item_name_oragization.getID_City());
            if (actives.contains(Active) && Cities.contains(City)) {
                arrayList.add(item_name_oragization);
            }
        }
        // Matches come back in stored order.
        return arrayList;
    }

    // get data for State
    public static ArrayList<Item_State_di> getDataArrayList_State(String ID_Reg_Orag
            , String key, Context context) {

        Gson gson = new Gson();
        ArrayList<Item_State_di> arrayList = new ArrayList<>();

        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        ArrayList<Item_State_di> DataArrayList = new ArrayList<>();

        if (response != "") {
            Type type = new TypeToken<List<Item_State_di>>() {
            }.getType();
            DataArrayList = gson.fromJson(response, type);

        }

        for (Item_State_di data : DataArrayList) {

            // A stored entry with a null ID_Reg_Orag throws here; a null argument simply matches
            // nothing.
            if (data.ID_Reg_Orag.equals(ID_Reg_Orag)) {
                arrayList.add(data);
            }
        }
        return arrayList;
    }

    // get data for Target
    public static ArrayList<Item_Tow> getDataArrayList_Target(String ID_Reg_Orag
            , String key, Context context) {

        Gson gson = new Gson();
        ArrayList<Item_Tow> arrayList = new ArrayList<>();

        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        ArrayList<Item_Tow> DataArrayList = new ArrayList<>();

        if (response != "") {
            Type type = new TypeToken<List<Item_Tow>>() {
            }.getType();
            DataArrayList = gson.fromJson(response, type);

        }

        for (Item_Tow data : DataArrayList) {

            // Uses the same organization-only filter as states, so each target returned belongs to
            // the requested ID_Reg_Orag.
            if (data.ID_Reg_Orag.equals(ID_Reg_Orag)) {
                arrayList.add(data);
            }
        }
        return arrayList;
    }

    // get data for Services
    public static ArrayList<Item_Service_di> getDataArrayList_Service(String ID_Reg_Orag, String Name_Active
            , String key, Context context) {

        Gson gson = new Gson();
        ArrayList<Item_Service_di> arrayList = new ArrayList<>();

        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        ArrayList<Item_Service_di> DataArrayList = new ArrayList<>();

        if (response != "") {
            Type type = new TypeToken<List<Item_Service_di>>() {
            }.getType();
            DataArrayList = gson.fromJson(response, type);

        }

        for (Item_Service_di data : DataArrayList) {
            // Both the organization ID and the activity name must match; an entry with the same ID
            // but a different activity name is dropped.
            if (data.ID_Reg_Orag.equals(ID_Reg_Orag) && data.Name_Active.equals(Name_Active)) {
                arrayList.add(data);
            }
        }
        return arrayList;
    }

    // get data for Person
    public static ArrayList<Item_Person_di> getDataArrayList_Person(String ID_Reg_Orag, String ID_Active
            , String key, Context context) {

        Gson gson = new Gson();
        ArrayList<Item_Person_di> arrayList = new ArrayList<>();

        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        ArrayList<Item_Person_di> DataArrayList = new ArrayList<>();

        if (response != "") {
            Type type = new TypeToken<List<Item_Person_di>>() {
            }.getType();
            DataArrayList = gson.fromJson(response, type);

        }

        for (Item_Person_di data : DataArrayList) {
            // Matches on both organization ID and activity ID; the person list is the only one
            // filtered on that pair.
            if (data.ID_Reg_Orag.equals(ID_Reg_Orag) && data.ID_Active.equals(ID_Active)) {
                arrayList.add(data);
            }
        }
        return arrayList;
    }

    // get view settings
    public static Item_Settings getDataObject(String key, Context context) {

        Gson gson = new Gson();
        // This default, with both flags false, is returned when the parse branch is skipped.
        Item_Settings item_settings = new Item_Settings();

        String response = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE).getString(key, "");

        if (response != "") {
            Type type = new TypeToken<Item_Settings>() {
            }.getType();
            item_settings = gson.fromJson(response, type);
        }

        return item_settings;
    }

    // add arraylist in sharedpref
    public static void addInJSONArrayList(ArrayList newList, String key, Context context) {
        Gson gson = new Gson();

        SharedPreferences sp = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;

        String old_value = sp.getString(key, "");
        // An empty list becomes [], which differs from the absent-key default, so the first save
        // of an empty list is still written.
        String new_value = gson.toJson(newList);

        try {
            // Writes only when the serialized value differs from the stored one.
            if (!old_value.equals(new_value)) {

                editor = sp.edit();

                editor.putString(key, new_value);
                // commit writes synchronously before returning, so a read right after it sees the
                // new text.
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // add object in sharedpref
    public static void addInJSONObject(Object newObject, String key, Context context) {
        Gson gson = new Gson();

        SharedPreferences sp = context.getSharedPreferences(PREFS_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;

        String old_value = sp.getString(key, "");
        // For an Item_Settings with both flags false this is {"Ues_Logo":false,"Use_Image":false},
        // the form getDataObject parses back.
        String new_value = gson.toJson(newObject);

        try {
            // Same rule as for lists: an object whose JSON equals the stored value is not written.
            if (!old_value.equals(new_value)) {

                editor = sp.edit();

                editor.putString(key, new_value);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
