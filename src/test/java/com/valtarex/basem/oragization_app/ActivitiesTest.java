/*
 * Robolectric tests of the activities tab and of the start-up sync, run against the local stub
 * server. Each test seeds the stub's tables or the "SharedPrefs" cache, then starts MainActivity.
 * It checks the shown list, the toasts, which preference keys got stored, and Info's static city
 * and activity selection. The helpers here cache one activity, cut the network, or switch the
 * bottom navigation to the activities tab. The tests rely on AppHarness's @Before to reset the
 * tables and Info before each one, and on idleUntil to let Volley replies arrive before asserting.
 */
package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_Active;
import com.valtarex.basem.oragization_app.Items.Item_Settings;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ActivitiesTest extends AppHarness {
    /**
     * Exact toast texts the tests expect: OFFLINE when there is no network and nothing cached,
     * NO_DATA when the server's reply is rejected (a missing column, or an image flag that makes
     * unsent columns be read).
     */
    static final String OFFLINE = "يجب الاتصال بالانترنت ولو لمرة لاجل المزامنة";
    static final String NO_DATA = "لا توجد بيانات";

    /**
     * Stores a single activity under "Actives" before the app starts. Its id "9" matches neither
     * stub row ("1", "2"), so cached and server data stay distinguishable.
     */
    static void cache(String name, String image) {
        Sharedpref.addInJSONArrayList(new ArrayList<>(Collections.singletonList(new Item_Active("9", name, image))),
                "Actives", RuntimeEnvironment.getApplication());
    }

    /**
     * Callers run this before startMain, so the start-up connectivity check already finds no
     * active network.
     */
    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /**
     * Flushing the pending transaction attaches the tab's fragment at once, so findViewById can
     * reach recyclerview_Activ right after this returns.
     */
    static void openActivitiesTab(MainActivity main) {
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
        main.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void activitiesShowTheCacheAtOnceThenTheServersListAndStoreEverySection() throws Exception {
        cache("نشاط محفوظ", PNG);
        Info.localhost = server + "missing";   // the city screen's own sync finds nothing
        MainActivity main = startMain();
        // Restored only after the start, so the city screen's sync hits the unknown path while the
        // activities tab fetches real data; the list therefore shows the cache first and the
        // server's rows later.
        Info.localhost = server + "api/get_all_data";
        openActivitiesTab(main);
        View list = main.findViewById(R.id.recyclerview_Activ);
        // No reply has been delivered yet, so the list holds just the cached row, whose PNG image
        // decodes to a bitmap.
        assertEquals(Collections.singletonList("نشاط محفوظ"), texts(list));
        assertTrue(showsAPicture(((ViewGroup) list).getChildAt(0), R.id.imageView_activ));

        // Waits for the stub's two rows; both have Image "null", so neither row shows a bitmap
        // afterwards.
        idleUntil(() -> texts(list).size() == 2);
        assertEquals(Arrays.asList("الصحة", "التعليم"), texts(list));
        assertFalse(showsAPicture(((ViewGroup) list).getChildAt(0), R.id.imageView_activ));
        assertFalse(showsAPicture(((ViewGroup) list).getChildAt(1), R.id.imageView_activ));
        assertEquals(View.GONE, main.findViewById(R.id.gifImageView).getVisibility());
        // The activities tab's sync stores every section of the data set, not only "Actives".
        for (String key : new String[] {"Oragization", "State", "Target", "Service", "Person", "Settings"}) {
            assertTrue(key, prefs().contains(key));
        }
        assertTrue(prefs().getString("Actives", "").contains("التعليم"));

        // Taiz starts checked because @Before sets ID_City to "13". Clicking the radios in this
        // order must set 12, 11, 14, 13, 15.
        assertTrue(((RadioButton) main.findViewById(R.id.radioButton_taiz)).isChecked());
        int[] radios = {R.id.radioButton_lhg, R.id.radioButton_dala, R.id.radioButton_maarb, R.id.radioButton_taiz, R.id.radioButton_abb};
        String[] cities = {"12", "11", "14", "13", "15"};
        for (int i = 0; i < radios.length; i++) {
            main.findViewById(radios[i]).performClick();
            assertEquals(cities[i], Info.ID_City);
        }
    }

    @Test
    public void offlineWithNothingCachedBothScreensShowTheToastAndTheInternetLabel() {
        // No network and no cache: the start alone must raise the toast and put the no-connection
        // label on the city screen.
        offline();
        MainActivity main = startMain();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertTrue(texts(main.findViewById(R.id.content_frame)).contains("لا يوجد اتصال بالانترنت"));

        openActivitiesTab(main);
        // Opening the activities tab raises a second toast, so the count goes from 1 to 2.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.internet).getVisibility());
    }

    @Test
    public void offlineWithACacheBothScreensStaySilentAndShowIt() {
        // With anything cached, neither screen toasts and the tab's internet label stays hidden.
        cache("نشاط محفوظ", "null");
        offline();
        MainActivity main = startMain();
        openActivitiesTab(main);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, main.findViewById(R.id.internet).getVisibility());
        assertEquals(Collections.singletonList("نشاط محفوظ"), texts(main.findViewById(R.id.recyclerview_Activ)));
    }

    @Test
    public void aReplyMissingAColumnShowsNoDataAndStoresNothing() throws Exception {
        cache("نشاط محفوظ", "null");
        // Kept so the final assertion can prove the rejected reply left the cached list byte for
        // byte unchanged.
        String cached = prefs().getString("Actives", "");
        // The Target header lacks the Target_Name column that @Before's table has, which is what
        // makes the reply unusable.
        table("Target", "ID_Target|ID_Reg_Orag", "1|101");
        MainActivity main = startMain();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());

        openActivitiesTab(main);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
        // The tab still lists the stub's two activities, yet preferences keep only the "Actives"
        // key holding the old cache.
        assertEquals(Arrays.asList("الصحة", "التعليم"), texts(main.findViewById(R.id.recyclerview_Activ)));
        assertEquals(Collections.singleton("Actives"), prefs().getAll().keySet());
        assertEquals(cached, prefs().getString("Actives", ""));
    }

    @Test
    public void theSyncStoresAChangedListOrSettingsOfTheSameLength() throws Exception {
        // Cached list and settings have the same length as the server's (two activities, two
        // flags) but differ in content. The sync must still overwrite them: ids 3/2 become 1/2,
        // and Use_Image true becomes false.
        Sharedpref.addInJSONArrayList(new ArrayList<>(Arrays.asList(new Item_Active("3", "الصحة", "null"),
                new Item_Active("2", "التعليم", "null"))), "Actives", RuntimeEnvironment.getApplication());
        Item_Settings settings = new Item_Settings();
        settings.Use_Image = true;
        Sharedpref.addInJSONObject(settings, "Settings", RuntimeEnvironment.getApplication());
        table("settings", "Ues_Logo|Use_Image", "1|0");
        startMain();
        // Waits on the new value rather than on synced(), because "Settings" is already stored
        // before the start and synced() would return at once.
        idleUntil(() -> prefs().getString("Settings", "").contains("\"Ues_Logo\":true"));
        assertEquals("{\"Ues_Logo\":true,\"Use_Image\":false}", prefs().getString("Settings", ""));
        assertTrue(prefs().getString("Actives", "").contains("{\"ID_Active\":\"1\""));
    }

    @Test
    public void leavingTheAppBeforeTheReplyArrivesStillStoresIt() throws Exception {
        // heldReply reads the stub's address from Info.localhost and replaces it, so every request
        // the app sends from here on waits for release.
        CountDownLatch release = heldReply();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.get().findViewById(R.id.cButton_taiz).performClick();
        idle();
        // The spinner is captured before the activity is destroyed, because its views cannot be
        // looked up afterwards.
        View spinner = app.get().findViewById(R.id.gifImageView);
        // Selecting the notifications item finishes MainActivity (see MainActivityTest), so the
        // app is left while the request is still held.
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_notifications);
        app.pause().stop().destroy();
        release.countDown();
        idleUntil(() -> prefs().contains("Settings") && spinner.getVisibility() == View.GONE);
        assertTrue(prefs().getString("Actives", "").contains("التعليم"));
        assertTrue(prefs().getString("Oragization", "").contains("Relief Yemen"));
    }

    @Test
    public void imageColumnsAreReadOnlyWhenTheSettingsTurnThemOn() throws Exception {
        // This OragizationName header has no Orag_Image or Orag_Logo columns.
        table("OragizationName", "ID_Reg_Orag|Orag_Name|Describe|Address|city|State_Name|Active|Service_Name|Target_Name|ID_City",
                "101|مؤسسة الأمل|null|شارع جمال|تعز|القاهرة|1|رعاية صحية|النساء|13");
        // "on" converts to true, so the image columns are read from rows that lack them and the
        // reply yields NO_DATA with nothing stored. The later "off" converts to false, and the
        // same table stores fine.
        table("settings", "Ues_Logo|Use_Image", "on|0");
        startMain();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("Oragization"));

        table("settings", "Ues_Logo|Use_Image", "off|0");
        // A second start in the same test; the stub is rerun with the rewritten settings table.
        startMain();
        synced();
        assertTrue(prefs().getString("Oragization", "").contains("مؤسسة الأمل"));
    }

    @Test
    public void pickingAnActivityListsTheOrganisationsOfTheCityHoldingIt() throws Exception {
        MainActivity main = startMain();
        synced();
        main.findViewById(R.id.cButton_taiz).performClick();
        idle();
        View activities = main.findViewById(R.id.recyclerview_Activ);
        idleUntil(() -> texts(activities).contains("الصحة"));
        ((View) withText(activities, "الصحة").getParent()).performClick();
        idle();

        // Activity "1" in city "13": the stub's organisations 101 and 102 are in city 13, but only
        // 101 lists activity 1 ("1;2"). Organisation 103 has activity 1 but city 11, so exactly
        // one card shows.
        assertEquals("1", Info.ID_Active);
        RecyclerView organisations = main.findViewById(R.id.recyclerview_main);
        assertEquals(1, organisations.getAdapter().getItemCount());
        assertTrue(texts(organisations).contains("مؤسسة الأمل"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.colappsingtoolbar).getVisibility());
    }

    @Test
    public void searchNarrowsTheOrganisationsByNameIgnoringCase() throws Exception {
        // Use_Image "1" turns images on, so organisation 101's PNG must show in its card.
        table("settings", "Ues_Logo|Use_Image", "0|1");
        table("OragizationName", "ID_Reg_Orag|Orag_Name|Describe|Address|city|State_Name|Orag_Image|Orag_Logo|Active|Service_Name|Target_Name|ID_City",
                "101|مؤسسة الأمل|null|شارع جمال|تعز|القاهرة|" + PNG + "|null|1;2|رعاية صحية|النساء|13",
                "102|Relief Yemen|null|شارع التحرير|تعز|المظفر|null|null|2|محو الأمية|الطلاب|13");
        // Activity "2" matches both 101 ("1;2") and 102 ("2"), both in city 13, giving two cards
        // with 101 first.
        Info.ID_Active = "2";
        MainActivity main = startMain();
        synced();
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.maim);
        idle();
        RecyclerView organisations = main.findViewById(R.id.recyclerview_main);
        assertEquals(2, organisations.getAdapter().getItemCount());
        assertEquals("مؤسسة الأمل", texts(organisations).get(0));
        assertTrue(showsAPicture(organisations.getChildAt(0), R.id.imageView_Orag_Image));

        // The lowercase query still matches "Relief Yemen", which shows the search ignores case.
        main.button_shetch.setText("relief");
        idleUntil(() -> organisations.getAdapter().getItemCount() == 1);
        assertTrue(texts(organisations).contains("Relief Yemen"));
        assertFalse(texts(organisations).contains("مؤسسة الأمل"));
        assertFalse(showsAPicture(organisations.getChildAt(0), R.id.imageView_Orag_Image));
        main.button_shetch.setText("");
        idleUntil(() -> organisations.getAdapter().getItemCount() == 2);
        assertTrue(texts(organisations).contains("مؤسسة الأمل"));

        // Replaces the stored organisations with one record that has no Active field. Searching
        // for "s", a letter its name contains, must then list nothing.
        prefs().edit().putString("Oragization", "[{\"Orag_Name\":\"stored without its activities\"}]").commit();
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.maim);
        idle();
        main.button_shetch.setText("s");
        idle();
        assertTrue(texts(main.findViewById(R.id.recyclerview_main)).isEmpty());
    }
}
