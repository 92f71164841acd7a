/*
 * Tests of Info.convertToBoolean and of the JSON storage helpers in Info and Sharedpref, checked
 * through the "SharedPrefs" file.
 */
package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valtarex.basem.oragization_app.Items.Item_Active;
import com.valtarex.basem.oragization_app.Items.Item_Settings;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InfoTest extends AppHarness {

    @Test
    public void convertToBooleanTakesOneYesTrueAndOnInAnyCase() {
        // Case does not matter: "TRUE" and "On" count as true. Null and "" count as false, with no
        // exception.
        for (String yes : new String[] {"1", "yes", "TRUE", "On"}) {
            assertTrue(yes, Info.convertToBoolean(yes));
        }
        for (String no : new String[] {"0", "no", "off", "", null}) {
            assertFalse(no, Info.convertToBoolean(no));
        }
    }

    @Test
    public void setDataFromSharedPreferencesStoresTheObjectAsJson() {
        Info.setDataFromSharedPreferences(new Item_Active("1", "الصحة", "null"), "Active", RuntimeEnvironment.getApplication());
        // The JSON fields come out in the order ID_Active, Name_Active, Image, and "null" stays a
        // string.
        assertEquals("{\"ID_Active\":\"1\",\"Name_Active\":\"الصحة\",\"Image\":\"null\"}", prefs().getString("Active", ""));
    }

    @Test
    public void settingsDefaultToOffWhenNoneAreStored() {
        // With nothing stored, a default object with both flags false comes back, so reading its
        // fields needs no null check.
        Item_Settings settings = Sharedpref.getDataObject("Settings", RuntimeEnvironment.getApplication());
        assertFalse(settings.Ues_Logo);
        assertFalse(settings.Use_Image);
    }
}
