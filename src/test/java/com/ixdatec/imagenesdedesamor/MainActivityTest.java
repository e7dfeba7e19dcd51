/*
 * Robolectric tests of MainActivity covering the pager, sharing, ad fallbacks, the rating prompt
 * and the external list. Helpers such as banner and prompt call start() themselves, so one test
 * may launch several fresh activities. Those launches depend on state that outlives an activity:
 * the static AdRequest.fill, the Ads log and the rating choice. The external-list test runs a
 * local HTTP server as a child process and polls until background loads finish.
 */
package com.ixdatec.imagenesdedesamor;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixdatec.imagenesdedesamor.adaptadores.MenuAdapter;
import com.ixdatec.imagenesdedesamor.entidades.ExternalData;
import com.ixdatec.imagenesdedesamor.entidades.ItemImagen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read from the source tree, so the tests must run with the module folder as the working
     * directory.
     */
    private static final Path IMAGES = Path.of("src/main/assets/images");

    /**
     * Takes a new activity through create, start and resume on every call.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Child 0 of the banner container after a fresh launch, or null when nothing was added to it.
     */
    private static View banner() {
        return ((ViewGroup) start().findViewById(R.id.banner)).getChildAt(0);
    }

    /**
     * Collects messages logged under the tag "Ads" and then clears the log, so each call sees only
     * what was logged since the previous call.
     */
    private static List<String> adLogs() {
        List<String> logs = ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return logs;
    }

    /**
     * A result of 0 means the BitmapDrawable holds no bitmap; the casts require an ImageView
     * showing a BitmapDrawable.
     */
    private static int width(View image) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        return shown == null ? 0 : shown.getWidth();
    }

    @Test
    public void pagerShowsEachImage() {
        ViewPager pager = start().findViewById(R.id.pager);
        // One page per file in the assets images folder.
        assertEquals(IMAGES.toFile().list().length, pager.getAdapter().getCount());
        assertEquals(300, width(((ViewGroup) pager.getChildAt(0)).getChildAt(0))); // imagen1.jpg
        assertNull(new Helper(RuntimeEnvironment.getApplication()).getBitmapFromAsset("images/none.jpg"));
    }

    @Test
    public void shareSendsShownImage() throws Exception {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 is imagen2.jpg, and item 1 is MENU_COMPARTIR.
        shadowOf(activity).clickMenuItem(1);
        // The started activity is the chooser, and the send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(IMAGES.resolve("imagen2.jpg")), Files.readAllBytes(Path.of(stream.getPath())));
    }

    @Test
    public void adsShowAndFallBack() {
        MainActivity activity = start();
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
        activity.onBackPressed();
        // By the time back has been pressed, two AdMob interstitial logs are expected.
        assertEquals(List.of("AdMob interstitial shown", "AdMob interstitial shown"), adLogs());
        // The static fill flag is shared by every test. While it is false, the next launch's AdMob
        // load fails and its banner is AppBrain's; the flag is reset right after that launch.
        AdRequest.fill = false;
        assertTrue(banner() instanceof AppBrainBanner);
        AdRequest.fill = true;
        // That no-fill launch logs one AppBrain interstitial instead.
        assertEquals(List.of("AppBrain interstitial shown"), adLogs());
        // Switching ads off through a separate Ads instance still changes the next launch, which
        // gets no banner child and logs no interstitial.
        new Ads(activity).isEnabled(false);
        assertNull(banner());
        new Ads(activity).isEnabled(true);
        assertEquals(List.of(), adLogs());
    }

    private static AlertDialog prompt() {
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was already clicked away is no longer showing, so it counts as no prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(int button) {
        // Each call clicks the prompt of a new launch; the button's work runs through the main
        // looper, which is idled afterwards.
        prompt().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ratePromptFromSecondLaunch() {
        // Launch 1 shows no prompt. Launch 2 shows it, and "later" keeps it. Launch 3 shows it,
        // and "never" stops it. Launch 4 shows none.
        assertNull(prompt());
        click(AlertDialog.BUTTON_NEUTRAL);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertNull(prompt());
    }

    @Test
    public void rateOpensStorePage() {
        start();
        // This click's own launch is the second, which is the one that shows the prompt.
        click(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.ixdatec.imagenesdedesamor", store.getDataString());
        // After opening the store, onClick also switched the prompt off.
        assertNull(prompt());
    }

    /**
     * Polls up to 200 times, sleeping 50 ms and advancing the main looper 50 ms each round, so it
     * waits about 10 s at most. It then checks once more so that a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void externalListFromStandInServer() throws Exception {
        File folder = Files.createTempDirectory("items").toFile();
        Files.copy(IMAGES.resolve("imagen1.jpg"), folder.toPath().resolve("a.jpg"));
        Files.copy(IMAGES.resolve("imagen2.jpg"), folder.toPath().resolve("b.jpg"));
        // Port 0 lets the server bind any free port and print it once started, so readLine waits
        // until the server is listening.
        Process server = new ProcessBuilder("java", "stubs/ServidorExterno.java", "0", folder.getPath()).start();
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("http.proxyPort", port);
        // The finally block stops the server and overwrites the property even when an assertion
        // fails.
        try {
            MainActivity activity = start();
            shadowOf(activity).clickMenuItem(2);
            ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
            MenuAdapter adapter = (MenuAdapter) list.getAdapter();
            // The server sends one entry per file, sorted by name and titled without the
            // extension, so the rows are "a" and "b".
            waitFor(() -> adapter.getCount() == 2);
            assertEquals(2, ExternalData.getItems().size());
            // Row 1 is "b", the copy of imagen2.jpg, so its picture is 400 wide once it arrives.
            View row = adapter.getView(1, null, list);
            View picture = row.findViewById(R.id.iV);
            assertEquals("b", ((TextView) row.findViewById(R.id.tV)).getText().toString());
            waitFor(() -> width(picture) == 400);
            // The "?d" query gives a new URL string, but the server reads only the path and still
            // sends a.jpg, which is 300 wide.
            adapter.add(new ItemImagen("d", "http://127.0.0.1:" + port + "/a.jpg?d"));
            View other = adapter.getView(2, null, list).findViewById(R.id.iV);
            // The row is rebound to position 2, which starts a load, then back to position 1
            // before that load ends. Its picture must keep b's 400 width instead of taking the
            // late a.jpg.
            adapter.getView(2, row, list);
            adapter.getView(1, row, list); // recycled while a.jpg?d loads
            waitFor(() -> width(other) == 300);
            assertEquals(400, width(picture));
            // c.jpg is not in the folder, so the server answers 404, and the adapter is expected
            // to show a "Volley error" toast.
            adapter.add(new ItemImagen("c", "http://127.0.0.1:" + port + "/c.jpg"));
            adapter.getView(3, null, list);
            waitFor(() -> "Volley error".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.destroy();
            System.setProperty("http.proxyPort", "9");
        }
    }
}
