package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_Active;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivitiesTest extends AppHarness {
    static final String OFFLINE = "يجب الاتصال بالانترنت ولو لمرة لاجل المزامنة";
    static final String NO_DATA = "لا توجد بيانات";

    static void cache(String name) {
        Sharedpref.addInJSONArrayList(new ArrayList<>(Collections.singletonList(new Item_Active("9", name, "null"))),
                "Actives", RuntimeEnvironment.getApplication());
    }

    static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    static void openActivitiesTab(MainActivity main) {
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
        main.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void activitiesShowTheCacheAtOnceThenTheServersListAndStoreEverySection() throws Exception {
        cache("نشاط محفوظ");
        Info.localhost = server + "missing";   // the city screen's own sync finds nothing
        MainActivity main = startMain();
        Info.localhost = server + "api/get_all_data";
        openActivitiesTab(main);
        View list = main.findViewById(R.id.recyclerview_Activ);
        assertEquals(Collections.singletonList("نشاط محفوظ"), texts(list));

        idleUntil(() -> texts(list).size() == 2);
        assertEquals(Arrays.asList("الصحة", "التعليم"), texts(list));
        assertEquals(View.GONE, main.findViewById(R.id.gifImageView).getVisibility());
        for (String key : new String[] {"Oragization", "State", "Target", "Service", "Person", "Settings"}) {
            assertTrue(key, prefs().contains(key));
        }
        assertTrue(prefs().getString("Actives", "").contains("التعليم"));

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
        offline();
        MainActivity main = startMain();
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertTrue(texts(main.findViewById(R.id.content_frame)).contains("لا يوجد اتصال بالانترنت"));

        openActivitiesTab(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.internet).getVisibility());
    }

    @Test
    public void offlineWithACacheBothScreensStaySilentAndShowIt() {
        cache("نشاط محفوظ");
        offline();
        MainActivity main = startMain();
        openActivitiesTab(main);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, main.findViewById(R.id.internet).getVisibility());
        assertEquals(Collections.singletonList("نشاط محفوظ"), texts(main.findViewById(R.id.recyclerview_Activ)));
    }

    @Test
    public void aReplyMissingAColumnShowsNoDataAndStoresNothing() throws Exception {
        table("Target", "ID_Target|ID_Reg_Orag", "1|101");
        MainActivity main = startMain();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());

        openActivitiesTab(main);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void imageColumnsAreReadOnlyWhenTheSettingsTurnThemOn() throws Exception {
        table("OragizationName", "ID_Reg_Orag|Orag_Name|Describe|Address|city|State_Name|Active|Service_Name|Target_Name|ID_City",
                "101|مؤسسة الأمل|null|شارع جمال|تعز|القاهرة|1|رعاية صحية|النساء|13");
        table("settings", "Ues_Logo|Use_Image", "on|0");
        startMain();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(NO_DATA, ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("Oragization"));

        table("settings", "Ues_Logo|Use_Image", "off|0");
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

        assertEquals("1", Info.ID_Active);
        RecyclerView organisations = main.findViewById(R.id.recyclerview_main);
        assertEquals(1, organisations.getAdapter().getItemCount());
        assertTrue(texts(organisations).contains("مؤسسة الأمل"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.colappsingtoolbar).getVisibility());
    }

    @Test
    public void searchNarrowsTheOrganisationsByNameIgnoringCase() throws Exception {
        Info.ID_Active = "2";
        MainActivity main = startMain();
        synced();
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.maim);
        idle();
        RecyclerView organisations = main.findViewById(R.id.recyclerview_main);
        assertEquals(2, organisations.getAdapter().getItemCount());

        main.button_shetch.setText("relief");
        idleUntil(() -> organisations.getAdapter().getItemCount() == 1);
        assertTrue(texts(organisations).contains("Relief Yemen"));
        assertFalse(texts(organisations).contains("مؤسسة الأمل"));
        main.button_shetch.setText("");
        idleUntil(() -> organisations.getAdapter().getItemCount() == 2);
        assertTrue(texts(organisations).contains("مؤسسة الأمل"));
    }
}
