package com.valtarex.basem.oragization_app;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric against the server given by -Dserver (default
 * http://127.0.0.1:8080), lets its sync finish and prints what the screen shows.
 *
 *   mvn -q test -Dtest=Start -Dserver=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String server = System.getProperty("server", "http://127.0.0.1:8080");
        Info.localhost = server + "/api/method/app.api.get_all_data";
        Info.localhost_active = server + "/Oragization/getAll_Active_main.php";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHarness.synced();
        System.out.println("The screen shows: " + AppHarness.texts(main.getWindow().getDecorView()));
        System.out.println("Stored: " + new TreeSet<>(AppHarness.prefs().getAll().keySet()));
    }
}
