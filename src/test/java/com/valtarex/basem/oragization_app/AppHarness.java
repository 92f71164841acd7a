/*
 * Shared Robolectric base for the app tests. Once per JVM it starts a stub HTTP server process on
 * a free local port, serving tables that tests write as tab-separated files. Before each test it
 * resets those tables and points Info's static URLs and selections back at the stub. Tests drive
 * MainActivity, settle the main looper with idle or idleUntil, and read results through prefs()
 * and the view helpers. The view helpers lay out the whole window at a fixed size before walking
 * it. heldReply swaps in a second local server that delays its answers, for tests that must act
 * while a request is still in flight.
 */
package com.valtarex.basem.oragization_app;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Runs the app against the server's stand-in from stubs/, started once on 127.0.0.1 and fed with
 * the tables each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /** A 1x1 PNG in Base64, as the server sends images. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
    /**
     * Set once by startStub and kept for the whole run; a non-null server marks the stub as
     * running, so every later test reuses the same process and directory.
     */
    static Path dataDir;
    static String server;

    /**
     * Runs before every test: tests overwrite tables and change Info's static fields, and both
     * outlive a single test.
     */
    @Before
    public void pointAtStub() throws Exception {
        startStub();
        table("Active", "ID_Active|Name_Active|Image", "1|الصحة|null", "2|التعليم|null");
        table("settings", "Ues_Logo|Use_Image", "0|0");
        table("OragizationName", "ID_Reg_Orag|Orag_Name|Describe|Address|city|State_Name|Orag_Image|Orag_Logo|Active|Service_Name|Target_Name|ID_City",
                "101|مؤسسة الأمل|تعمل في الصحة|شارع جمال|تعز|القاهرة|null|null|1;2|رعاية صحية|النساء|13",
                "102|Relief Yemen|null|شارع التحرير|تعز|المظفر|null|null|2|محو الأمية|الطلاب|13",
                "103|منظمة البناء|دعم التعليم|الشارع العام|الضالع|قعطبة|null|null|1|عيادات|الأطفال|11");
        table("State", "ID_Reg_Orag|ID_City|City_Name|ID_State|State_Name", "101|13|تعز|1301|القاهرة", "103|11|الضالع|1101|قعطبة");
        table("Target", "ID_Target|Target_Name|ID_Reg_Orag", "1|النساء|101", "2|الطلاب|103");
        table("Service", "ID_Reg_Orag|ID_Active|Name_Active|ID_Service|Service_Name",
                "101|1|الصحة|1|رعاية صحية", "101|2|التعليم|2|محو الأمية");
        table("Person", "ID_Reg_Orag|ID_Person|Person_Name|Phone1|Phone2|Email1|Email2|ID_Active",
                "101|1|أحمد علي|777100100||a@amal.example||1", "101|2|سارة محمد|777200200|733200200|b@amal.example|c@amal.example|2");
        // Removed so problems() returns only lines written during the current test.
        Files.deleteIfExists(dataDir.resolve("Problem.tsv"));
        // These Info fields are static, and tests or heldReply change them, so each test restarts
        // from the stub's URLs, city "13" and no chosen activity.
        Info.localhost = server + "api/get_all_data";
        Info.localhost_active = server + "Oragization/getAll_Active_main.php";
        Info.ID_City = "13";
        Info.ID_Active = "";
        Info.Name_Active = "";
    }

    /**
     * Synchronized, with the null check above, so at most one stub process is ever started.
     */
    static synchronized void startStub() throws Exception {
        if (server != null) {
            return;
        }
        dataDir = Files.createTempDirectory("stub-data");
        int port = freePort();
        // Launches the stub's source file with this JVM's own java binary, passing the port and
        // the data directory. Stderr is merged into stdout so that a single stream can be read.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/DirectoryServer.java", String.valueOf(port), dataDir.toString())
                .redirectErrorStream(true).start();
        // Stops the stub when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        // The stub prints one line once it listens.
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        server = "http://127.0.0.1:" + port + "/";
    }

    /** A port that nothing on this machine listens on now. */
    static int freePort() throws Exception {
        // Port 0 lets the OS pick an unused port; try-with-resources closes the socket again so
        // the stub can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Points Info.localhost at a server that holds every request until the returned latch is
     * counted down, then answers it with the stand-in's data set.
     */
    static CountDownLatch heldReply() throws Exception {
        // A count of one: a single countDown releases every held request, and requests arriving
        // after release are not held at all.
        CountDownLatch release = new CountDownLatch(1);
        ServerSocket held = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Captured before Info.localhost is overwritten below, so the held server later fetches
        // its body from the real stub.
        URL stub = new URL(Info.localhost);
        Thread answer = new Thread(() -> {
            // Serves one connection after another. Any exception ends the thread, including the
            // NullPointerException from readLine returning null at end of stream.
            while (true) {
                try (Socket socket = held.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads header lines up to the blank line that ends them; the answer is sent
                    // without looking at the request.
                    while (!request.readLine().isEmpty()) {
                        // the request's headers
                    }
                    release.await();
                    // The "\A" delimiter makes the Scanner return the whole stream as one token.
                    // It is fetched after release, so it reflects the tables at that moment.
                    byte[] body = new Scanner(stub.openStream(), "UTF-8").useDelimiter("\\A").next().getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    // Content-Length counts the UTF-8 bytes, not characters, since the Arabic text
                    // is multi-byte. "Connection: close" matches the socket being closed at the
                    // end of the try.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                } catch (Exception e) {
                    return;
                }
            }
        });
        // A daemon thread, so a thread blocked in accept does not keep the JVM alive.
        answer.setDaemon(true);
        answer.start();
        Info.localhost = "http://127.0.0.1:" + held.getLocalPort() + "/api/get_all_data";
        return release;
    }

    /** Writes a table for the stub; cells are given separated by '|'. */
    static void table(String name, String... rows) throws Exception {
        // The first row is the header. For example, table("settings", "Ues_Logo|Use_Image", "0|0")
        // overwrites settings.tsv with "Ues_Logo\tUse_Image\n0\t0\n". Every '|' becomes a tab, so
        // a cell cannot contain '|'.
        Files.write(dataDir.resolve(name + ".tsv"),
                (String.join("\n", rows).replace('|', '\t') + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static List<String> problems() throws Exception {
        Path file = dataDir.resolve("Problem.tsv");
        // An empty list when nothing has written Problem.tsv since @Before deleted it.
        return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : new ArrayList<String>();
    }

    static MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible, so its first
        // fragment and start-up request are already under way.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds, waiting for Volley's threads; 10 s at most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms. It never fails on timeout; the caller's assertions report
        // the failure. The final idle runs whatever Volley posted during the last sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Settles pending fragment transactions and whatever Volley has delivered. */
    static void idle() {
        // Runs only the tasks already queued on the main looper. Replies still on Volley's threads
        // need idleUntil's sleeps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's part of a call: CALL_PHONE granted and a dialer installed. */
    static void grantCallsWithADialer() {
        // Granting CALL_PHONE and registering an activity that accepts ACTION_CALL with DEFAULT
        // category and the tel scheme lets a call intent resolve under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Call");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CALL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        packages.addIntentFilterForActivity(dialer, filter);
    }

    /** The intent inside the chooser that the activity started last. */
    static Intent chosen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Whether the image view with this id in the row shows a picture from the server. */
    static boolean showsAPicture(View row, int id) {
        // Any drawable that is not a BitmapDrawable, or no drawable at all, counts as no picture.
        return ((ImageView) row.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }

    /** Waits for the start's sync to store the server's data. */
    static void synced() throws InterruptedException {
        // Uses the "Settings" key as the marker. It returns at once if Settings was stored before
        // the start.
        idleUntil(() -> prefs().contains("Settings"));
    }

    /** The texts of every shown TextView under root, laid out on a phone-sized screen. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : shown(root)) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /** The first shown view under root whose text is the given one. */
    static TextView withText(View root, String text) {
        for (TextView view : shown(root)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError(text + " not shown in " + texts(root));
    }

    static List<TextView> shown(View root) {
        View top = root.getRootView();
        // Measures and lays out the window's root at exactly 1080x4000, so RecyclerViews bind and
        // position their rows before being walked; unlaid rows would not be counted.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 4000);
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        // A view that is GONE or INVISIBLE hides its whole subtree, so hidden labels never reach
        // texts or withText.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
