/*
 * Drives the whole app under Robolectric as a scripted walk. The launcher intent starts the first
 * screen, the terms and consent dialogs are accepted, and then each bottom tab, a category, a mod
 * page, an install and the settings screen are opened in turn. start, follow, tap and settle form
 * the driving loop: tap clicks the clickable view holding a text, follow starts whatever was last
 * asked to start, and settle runs the main looper and sleeps so background work can post. show
 * prints every visible text and draws the root view into a numbered PNG.
 */
package com.quaradex.cleogtavc.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import androidx.appcompat.widget.Toolbar;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import host.ModHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The Android host's part, not a test: starts the app from its launcher entry under Robolectric,
 * taps through it as a user would, prints what each screen shows and writes a PNG of each screen
 * to target/screens. Run it with the start command of the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    /**
     * Relative to the working directory of the run.
     */
    private static final File SCREENS = new File("target/screens");
    /**
     * Incremented before each picture, so the files are numbered from 01 in the order of the walk.
     */
    private int screen;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the androidx startup provider so its initializers run, as they would when the app's
        // process starts.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        SCREENS.mkdirs();

        // Starting from the launcher intent makes the walk begin at the same activity a user would
        // open.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity loading = start(launch);
        // The terms and consent screens are dialogs, so their own window decor views are shown and
        // tapped rather than the activity's.
        show("terms", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Agree");
        show("consent", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");

        // The first screen has asked for its next activity by now, and follow builds it.
        Activity main = follow(loading);
        show("home", main.getWindow().getDecorView());
        // Each name is a bottom navigation label; Home comes last, so the Characters tap below
        // lands on the home grid.
        for (String tab : new String[]{"Favorite", "Bonus", "Help", "Home"}) {
            tap(main.findViewById(R.id.bottomNavigationView), tab);
            show(tab.toLowerCase(), main.getWindow().getDecorView());
        }

        tap(main.getWindow().getDecorView(), "Characters");
        Activity category = follow(main);
        show("category", category.getWindow().getDecorView());
        tap(category.getWindow().getDecorView(), "Super Jump");
        Activity mod = follow(category);
        show("mod", mod.getWindow().getDecorView());

        // The device holds the game; the mod host serves the mod, made here from the run's input.
        Device.setUp(app, true);
        // The served folder is filled here, and the zip goes under its mods path.
        File served = new File("target/mod-host-files");
        writeMod(new File(served, "mods/super_jump.zip"));
        // Try-with-resources closes the host after the install has settled, so it serves only
        // during the install.
        try (ModHost ignored = ModHost.start(served)) {
            tap(mod.getWindow().getDecorView(), "Install");
            // Install first starts a picker; its result is fed back as if the user had chosen the
            // game folder, and settling lets the install run.
            Intent picker = shadowOf(mod).getNextStartedActivity();
            System.out.println("-> " + picker + ": the user picks the game folder");
            shadowOf(mod).receiveResult(picker, Activity.RESULT_OK, Device.pickGameFolder());
            settle();
        }
        show("installed", mod.getWindow().getDecorView());
        // Counts what the install left under files/cleo in the game folder; the zip written here
        // holds one file there.
        System.out.println("   in the game folder: " + new File(Device.gameFolder(), "files/cleo").list().length + " files");
        tap(mod.getWindow().getDecorView(), "Launch game");
        System.out.println("-> " + shadowOf(mod).getNextStartedActivity());

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);
        // The main activity object is still held, so its toolbar menu can open settings after the
        // mod screen.
        show("settings", follow(main).getWindow().getDecorView());
    }

    /**
     * Builds a zip with two directory entries and one script file; only entries not ending in a
     * slash get content written.
     */
    private static void writeMod(File zip) throws IOException {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"files/", "files/cleo/", "files/cleo/super_jump.cs"}) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) out.write("{$CLEO} 0000: super jump".getBytes());
                out.closeEntry();
            }
        }
    }

    /** Starts the activity an intent names, as the system would, and lets it settle. */
    protected Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class the intent names; asSubclass rejects any class that is not an Activity
        // before it is built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts what the given screen asked the system to start. */
    protected Activity follow(Activity from) throws ClassNotFoundException {
        // The next started intent is taken from the application's shadow, where starts from every
        // screen are recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("-> " + next);
        return start(next);
    }

    protected static void settle() {
        // Twenty rounds each advance the main looper 100 ms of clock time and sleep 50 ms of real
        // time. That is about 2 s simulated and 1 s real, which gives background threads time to
        // finish and post.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it, so callers can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void tap(View root, String text) {
        View view = AppTestCase.findText(root, text);
        System.out.println("tap \"" + text + "\"");
        // A finger lands on whatever clickable view holds the text.
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // If no ancestor is clickable, the topmost view reached is clicked.
        view.performClick();
        settle();
    }

    /** Prints the texts a screen shows and writes its picture. */
    protected void show(String name, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // The counter is zero-padded to two digits, so the first call with name home writes
        // 01-home.png.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++screen, name));
        System.out.println("== " + name + " (" + file + ")");
        for (String text : texts) System.out.println("   " + text);

        // Taking the max with 1 keeps the bitmap valid when the root has zero size, for example
        // before it is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone is skipped with its whole subtree, so only texts a user
        // could see are printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Text views with empty text add nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
