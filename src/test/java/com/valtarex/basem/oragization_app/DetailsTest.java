/*
 * Tests of the Details screen, reached the way a user would get there. openDetails picks an
 * activity through Info, starts MainActivity and waits for the sync. It then opens the
 * organisations tab, taps a card and builds Details from the intent MainActivity started. tab()
 * selects a pager page and finds its fragment by the tag FragmentPagerAdapter gives it. The tests
 * check the description dialog, the four tabs filtered by organisation and activity, and the call
 * and SMS intents.
 */
package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DetailsTest extends AppHarness {

    /** Picks the activity, opens the organisations tab and taps the organisation's card. */
    static Details openDetails(String activeId, String activeName, String organisation) throws Exception {
        Info.ID_Active = activeId;
        Info.Name_Active = activeName;
        MainActivity main = startMain();
        synced();
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.maim);
        idle();
        ((View) withText(main.findViewById(R.id.recyclerview_main), organisation).getParent().getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Details is built from the very intent MainActivity started, so it gets the same extras
        // the app passes.
        return Robolectric.buildActivity(Details.class, intent).setup().get();
    }

    /** The tab's page, shown and laid out. */
    static View tab(Details details, int position) {
        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // Settles the page change so the pager has created the page's fragment.
        idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter assigns to its
        // page fragments.
        View page = details.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
        // Called only to lay the page out, so its lists are bound before the caller reads them.
        texts(page);
        return page;
    }

    @Test
    public void detailsShowTheNameTheDescriptionAndFourTabs() throws Exception {
        Details details = openDetails("1", "الصحة", "مؤسسة الأمل");
        assertEquals("مؤسسة الأمل", ((TextView) details.findViewById(R.id.textView_OragizationName)).getText().toString());

        details.findViewById(R.id.imageButton_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Organisation 101's Describe cell in the stub table.
        assertEquals("تعمل في الصحة", text(dialog, R.id.text_escribe));
        dialog.findViewById(R.id.frmclose).performClick();
        assertFalse(dialog.isShowing());

        TabLayout tabs = details.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("كيفية التواصل", tabs.getTabAt(3).getText().toString());
        assertTrue(texts(tab(details, 0)).containsAll(Arrays.asList("تعز", "القاهرة")));
        // Organisation 101's only target is row 1; "الطلاب" belongs to 103.
        assertTrue(texts(tab(details, 1)).contains("النساء"));
        List<String> services = texts(tab(details, 2));
        // With activity "1", only 101's service with ID_Active 1 shows; the one tied to activity 2
        // is left out.
        assertTrue(services.contains("رعاية صحية"));
        assertFalse(services.contains("محو الأمية"));
        List<String> contacts = texts(tab(details, 3));
        // Contacts are filtered the same way: person 1 has ID_Active 1, person 2 has ID_Active 2.
        assertTrue(contacts.contains("أحمد علي"));
        assertFalse(contacts.contains("سارة محمد"));
    }

    @Test
    public void aDescriptionOfNullShowsEmpty() throws Exception {
        // Relief Yemen's Describe cell is the string "null".
        Details details = openDetails("2", "التعليم", "Relief Yemen");
        details.findViewById(R.id.imageButton_more).performClick();
        assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.text_escribe));
    }

    @Test
    public void aPhoneRowAsksForTheCallPermissionThenCallsThroughAChooser() throws Exception {
        Details details = openDetails("1", "الصحة", "مؤسسة الأمل");
        View contacts = tab(details, 3);
        contacts.findViewById(R.id.Phone1).performClick();
        // Without the permission, the first tap only requests CALL_PHONE.
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(details).getLastRequestedPermission().requestedPermissions));
        // the permission dialog is all that starts: nothing is called yet
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(details).getNextStartedActivity().getAction());
        // getNextStartedActivity already removed the permission request, so null here shows no
        // call was started.
        assertNull(shadowOf(details).getNextStartedActivity());

        grantCallsWithADialer();
        // With the permission and a dialer present, the same tap starts a chooser around
        // ACTION_CALL to person 1's Phone1.
        contacts.findViewById(R.id.Phone1).performClick();
        Intent call = chosen(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:777100100", call.getDataString());
    }

    @Test
    public void aMessageRowTextsItsPhoneAndEmptySecondRowsAreHidden() throws Exception {
        Details details = openDetails("1", "الصحة", "مؤسسة الأمل");
        View contacts = tab(details, 3);
        // Person 1 has empty Phone2 and Email2 cells, so those rows are hidden.
        assertEquals(View.GONE, contacts.findViewById(R.id.Phone2).getVisibility());
        assertEquals(View.GONE, contacts.findViewById(R.id.Email2).getVisibility());

        contacts.findViewById(R.id.Email1).performClick();
        Intent message = chosen(details);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        // Tapping the Email1 row opens an SMS to Phone1's number, the behaviour the test checks.
        assertEquals("sms:777100100", message.getDataString());
    }
}
