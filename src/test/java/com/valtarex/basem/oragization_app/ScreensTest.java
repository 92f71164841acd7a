package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppHarness {

    @Test
    public void helpLinesShowTheirDialogWhichDialsOrCloses() throws Exception {
        MainActivity main = startMain();
        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        idle();
        withText(main.findViewById(R.id.content_frame), "أتحاد نساء اليمن").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("أتحاد نساء اليمن", text(dialog, R.id.text_info_o));
        assertEquals("8000909", text(dialog, R.id.text_info_phone));
        ImageView image = dialog.findViewById(R.id.image_info_o);
        assertEquals(R.drawable.woman, shadowOf(image.getDrawable()).getCreatedFromResId());
        dialog.findViewById(R.id.frmNo).performClick();
        assertFalse(dialog.isShowing());

        grantCallsWithADialer();
        withText(main.findViewById(R.id.content_frame), "شباب لاين").performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.frmOk).performClick();
        assertFalse(dialog.isShowing());
        Intent call = chosen(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:8008090", call.getDataString());
    }

    @Test
    public void staticScreensAreDeclaredAndShowTheirText() throws Exception {
        Class<?>[] screens = {About.class, SIDA_Marib.class, Ox_Fam.class, YHF_Aldhale.class, EU_Taiz.class, GFFO_Fra.class, Activity_chr.class};
        String[] titles = {"حول التطبيق", "سيدا مأرب", "أوكسفام", "YHF الضالع", "الاتحاد الأوروبي تعز", "GFFO", "CHR"};
        for (int i = 0; i < screens.length; i++) {
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screens[i]), 0);
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(Arrays.asList(titles[i]), texts(screen.findViewById(android.R.id.content)));
        }
    }

    static Problem openProblem() {
        MainActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.navigationview)).getMenu().performIdentifierAction(R.id.problem, 0);
        return Robolectric.buildActivity(Problem.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void send(Problem problem, String text, String phone) {
        ((EditText) problem.findViewById(R.id.editText_problem)).setText(text);
        ((EditText) problem.findViewById(R.id.editTextPhone)).setText(phone);
        problem.findViewById(R.id.button_problem_send).performClick();
    }

    @Test
    public void aProblemIsPostedToTheServerWhichKeepsIt() throws Exception {
        Problem problem = openProblem();
        send(problem, "الرقم لا يعمل", "777123456");
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("تم التقديم", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("problem_text\tPhone", "الرقم لا يعمل\t777123456"), problems());
    }

    @Test
    public void anEmptyProblemIsNotSentAndADownServerIsReported() throws Exception {
        Problem problem = openProblem();
        send(problem, "", "777123456");
        assertEquals("الحقل فارغ", ShadowToast.getTextOfLatestToast());

        Info.localhost = "http://127.0.0.1:" + freePort() + "/";
        send(problem, "الرقم لا يعمل", "");
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("لم تم التقديم", ShadowToast.getTextOfLatestToast());
        assertTrue(problems().isEmpty());
    }

    @Test
    public void theActiveScreenListsTheActivitiesFromItsEndpointInAGrid() throws Exception {
        Active active = Robolectric.buildActivity(Active.class).setup().get();
        RecyclerView list = active.findViewById(R.id.recyclerview_Activ);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("الصحة", "التعليم"), texts(list));
        assertEquals(4, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
    }
}
