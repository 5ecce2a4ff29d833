/*
 * Base for Robolectric tests that run the activities against a local BackendServer serving files
 * from a temporary folder. Before each test it starts a new server, resets the static singletons
 * RateManager.instance, ContextHolder.instance and u.p, and registers Picasso's content provider.
 * Subclasses place responses with serve and start screens through startMain or startStatus, which
 * point URL fields at the server before setup. They then poll with waitFor and inspect results
 * with rows and withText.
 */
package com.obraro.mahakal_status;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.rate.RateManager;
import app.status.ContextHolder;
import backend.BackendServer;
import c.f.a.u;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app as its host does: the backend stand-in on this machine, the app's URLs pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Tests that show category Aarti expect two rows from this data, the statuses with ids 11 and
     * 13.
     */
    static final String STATUSES = "[{\"id\":\"11\",\"text\":\"Jai Mahakal\",\"category\":\"Aarti\",\"type\":\"Mahakal\"},"
            + "{\"id\":\"12\",\"text\":\"Har Har Mahadev\",\"category\":\"Bhakti\",\"type\":\"Mahakal\"},"
            + "{\"id\":\"13\",\"text\":\"Om Namah Shivaya\",\"category\":\"Aarti\",\"type\":\"Mahakal\"},"
            + "{\"id\":\"14\",\"text\":\"Ganpati Bappa\",\"category\":\"Aarti\",\"type\":\"Ganesh\"}]";
    static final String LINK = "\n\nLatest Mahakal Status- https://link.example/status";

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected BackendServer backend;

    @Before
    public void startHost() throws IOException {
        // Port 0 asks for any free port, and address() then reports the base URL that the
        // activities are pointed at.
        backend = new BackendServer(0, data.getRoot().toPath());
        // These statics outlive a single test in the same JVM, so they are cleared here to stop
        // state leaking from one test into the next.
        RateManager.instance = null;
        ContextHolder.instance = null;
        u.p = null;
        // Robolectric does not start content providers by itself, so Picasso's provider is set up
        // for each test under the app's authority.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obraro.mahakal_status.com.squareup.picasso");
    }

    @After
    public void stopHost() {
        backend.server.stop(0);
    }

    protected void serve(String path, String content) throws IOException {
        // Paths are relative to the served root, for example tbj/showsjs.php; parent folders are
        // created, and an existing file is overwritten.
        Path file = data.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }

    protected MainActivity startMain() {
        return startMain(backend.address() + "/tbj/token.php");
    }

    /**
     * The URL fields are set on the created but not yet set-up instance, so the request that
     * onCreate sends already goes to the local server.
     */
    protected MainActivity startMain(String tokenUrl) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().categoryUrl = backend.address() + "/tbj/showcategory.php";
        controller.get().tokenUrl = tokenUrl;
        return controller.setup().get();
    }

    protected StatusViewActivity startStatus(String category) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // A null category leaves the extra out, which lets a test cover a launch without one.
        if (category != null) {
            intent.putExtra("category", category);
        }
        ActivityController<StatusViewActivity> controller = Robolectric.buildActivity(StatusViewActivity.class, intent);
        controller.get().statusUrl = backend.address() + "/tbj/showsjs.php";
        return controller.setup().get();
    }

    StatusViewActivity showing(String category, int rows) throws Exception {
        serve("tbj/showsjs.php", STATUSES);
        StatusViewActivity activity = startStatus(category);
        waitFor(() -> rows(activity.recyclerView).size() == rows);
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Each turn runs the main-looper tasks due within 20 ms of virtual time, then sleeps 10 ms
        // of real time so that network threads can deliver responses.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is wall-clock time and is checked after the condition, so a condition
            // that becomes true at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows that the list shows. */
    protected static List<View> rows(RecyclerView list) {
        ViewGroup content = (ViewGroup) list.getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            rows.add(content.getChildAt(i));
        }
        return rows;
    }

    /** The views under root that show the text. */
    protected static List<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so a longer text that
        // contains the string also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
