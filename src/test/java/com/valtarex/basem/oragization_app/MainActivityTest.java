package com.valtarex.basem.oragization_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.valtarex.basem.oragization_app.Fragment.City_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheCityScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof City_Fragment);
        ViewGroup cities = (ViewGroup) ((ViewGroup) main.findViewById(R.id.content_frame)).getChildAt(0);
        int[] cards = {R.id.cButton_lhg, R.id.cButton_dala, R.id.cButton_maarb, R.id.cButton_taiz, R.id.cButton_abb};
        for (int card : cards) {
            assertEquals(cities, main.findViewById(card).getParent());
        }
    }
}
