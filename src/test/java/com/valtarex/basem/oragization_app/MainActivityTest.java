/*
 * Tests of MainActivity's navigation: the start screen, the five city cards, the drawer menu and
 * the back-button order. shown(main) idles first, then reads the fragment in content_frame, so
 * pending tab switches count. slide advances the looper clock in ten 100 ms steps and calls
 * computeScroll after each, which drives the drawer's open or close animation to its end.
 */
package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.valtarex.basem.oragization_app.Fragment.Active_Fragment;
import com.valtarex.basem.oragization_app.Fragment.City_Fragment;
import com.valtarex.basem.oragization_app.Fragment.Fragment_Info;
import com.valtarex.basem.oragization_app.Fragment.OragizationName_Fragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppHarness {

    static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Plays the drawer's slide as the device's frames would. */
    static void slide(DrawerLayout drawer) {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // DrawerLayout moves its drawer only from computeScroll, so without this call the
            // drawer would not move however far the clock advances.
            drawer.computeScroll();
        }
    }

    @Test
    public void startShowsTheCityScreenAndSyncsTheDataSet() throws Exception {
        MainActivity main = startMain();

        assertTrue(shown(main) instanceof City_Fragment);
        assertTrue(texts(main.findViewById(R.id.content_frame)).containsAll(Arrays.asList("لحج", "الضالع", "مأرب", "تعز", "إب")));
        // The start selects the dashboard item and hides the collapsing toolbar, which only the
        // organisations screen shows.
        assertEquals(R.id.navigation_dashboard, MainActivity.bottomNavigationView.getSelectedItemId());
        assertEquals(View.GONE, main.findViewById(R.id.colappsingtoolbar).getVisibility());

        synced();
        for (String key : new String[] {"Actives", "Oragization", "State", "Target", "Service", "Person"}) {
            // Every section must be stored as a non-empty JSON array of objects.
            assertTrue(key, prefs().getString(key, "").startsWith("[{"));
        }
        assertTrue(prefs().getString("Oragization", "").contains("Relief Yemen"));
    }

    @Test
    public void eachCityCardSetsItsCityAndOpensTheActivitiesTab() throws Exception {
        MainActivity main = startMain();
        synced();
        View[] cards = {main.findViewById(R.id.cButton_lhg), main.findViewById(R.id.cButton_dala),
                main.findViewById(R.id.cButton_maarb), main.findViewById(R.id.cButton_taiz), main.findViewById(R.id.cButton_abb)};
        // Card order maps to city ids: lhg 12, dala 11, maarb 14, taiz 13, abb 15. Each click also
        // switches to the activities tab.
        String[] cities = {"12", "11", "14", "13", "15"};
        for (int i = 0; i < cards.length; i++) {
            cards[i].performClick();
            assertEquals(cities[i], Info.ID_City);
            assertTrue(shown(main) instanceof Active_Fragment);
            assertEquals(R.id.navigation_activ, MainActivity.bottomNavigationView.getSelectedItemId());
        }
    }

    @Test
    public void theMenuIconOpensTheDrawerWhoseItemsOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawerlayout);
        main.findViewById(R.id.img_menu).performClick();
        slide(drawerLayout);
        // The drawer sits at the END edge, so it is opened and checked with GravityCompat.END.
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.END));

        NavigationView drawer = main.findViewById(R.id.navigationview);
        int[] items = {R.id.sida, R.id.support, R.id.yhf, R.id.eu, R.id.problem, R.id.me};
        Class<?>[] screens = {SIDA_Marib.class, Ox_Fam.class, YHF_Aldhale.class, EU_Taiz.class, Problem.class, About.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // Each drawer item starts its own activity; the intent is consumed so the next item's
            // check sees only its own.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(main.isFinishing());
        // The exit item is the one item that finishes MainActivity.
        drawer.getMenu().performIdentifierAction(R.id.exite, 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backStepsFromOrganisationsToActivitiesToCitiesThenAsksBeforeClosing() throws Exception {
        MainActivity main = startMain();
        synced();
        // Goes straight to organisations; back then steps organisations, activities, cities.
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.maim);
        assertTrue(shown(main) instanceof OragizationName_Fragment);
        main.onBackPressed();
        assertTrue(shown(main) instanceof Active_Fragment);
        main.onBackPressed();
        assertTrue(shown(main) instanceof City_Fragment);

        // From the cities screen, back asks for confirmation: the negative button keeps the
        // activity, the positive one finishes it.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("هل تريد الخروج من التطبيق؟"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirstAndReturnsToTheCitiesFromOtherTabs() throws Exception {
        MainActivity main = startMain();
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        assertTrue(shown(main) instanceof Fragment_Info);
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        // Opened without animation so the back press below finds it already open.
        drawer.openDrawer(GravityCompat.END, false);

        // With the drawer open, back only closes it and the info tab stays.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertTrue(shown(main) instanceof Fragment_Info);
        // From any other tab, back returns to the cities and reselects the dashboard item.
        main.onBackPressed();
        assertTrue(shown(main) instanceof City_Fragment);
        assertEquals(R.id.navigation_dashboard, MainActivity.bottomNavigationView.getSelectedItemId());

        // Selecting the notifications item finishes the activity.
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_notifications);
        assertTrue(main.isFinishing());
    }
}
