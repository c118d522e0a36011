/*
 * Runs the app off-device by driving one Robolectric test from a plain main method. main passes
 * the activity name to Run through a system property, runs Run through JUnitCore on its own
 * thread, waits for it, then prints any failure traces and sets the exit code from the result. Run
 * builds the intent, opens the activity and follows any handover, then prints the visible texts
 * and draws the decor view into a bitmap.
 */
package com.tools.screenshot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: runs the app under Robolectric as a phone would. It opens the manifest's
 * launcher activity, or the activity named by the first argument, lets the main looper settle,
 * prints the texts shown in the window and writes a PNG of the window to target/start.png.
 */
public final class Start {

    /**
     * Robolectric loads Run again in its own class loader, so the name travels as a system property.
     */
    private static final String ACTIVITY = "start.activity";
    /**
     * Written by the runner thread and read by main only after join, and join makes that write
     * visible to main.
     */
    private static Result result;

    public static void main(final String[] args) throws InterruptedException {
        // An empty value means no name was given, which Run reads as "use the launcher intent";
        // trim drops stray whitespace from the argument.
        System.setProperty(ACTIVITY, args.length > 0 ? args[0].trim() : "");
        // Robolectric's runner is driven by JUnit; a nested class keeps surefire from running it.
        final Thread thread = new Thread(() -> result = JUnitCore.runClasses(Run.class));
        thread.setDaemon(true);
        thread.start();
        thread.join();
        // If Run fails before printing anything, these traces on standard error are the only
        // output.
        for (final Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 on success and 1 on any failure; System.exit ends the process whatever
        // threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Run {

        @Test
        public void start() throws Exception {
            final Context context = RuntimeEnvironment.getApplication();
            final String activityName = System.getProperty(ACTIVITY, "");
            // getLaunchIntentForPackage returns null when the manifest has no launcher activity,
            // while an explicit name is only checked later, when open loads its class.
            final Intent intent = activityName.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent().setClassName(context, activityName);
            if (intent == null || intent.getComponent() == null) {
                throw new IllegalStateException("The manifest declares no launcher activity");
            }
            // The first activity gets 100 steps, about 10 s, for its background work; each
            // activity it hands over to gets 20.
            Activity activity = open(intent, 100);
            // An activity that hands over to another and finishes (the launcher's device check
            // does) is followed to the one it started.
            Intent next;
            // Stops at the first activity that stays open, or at a finishing one that started
            // nothing else.
            while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
                activity = open(next, 20);
            }
            final Class<?> type = activity.getClass();

            final View window = activity.getWindow().getDecorView();
            System.out.println("Started " + type.getName() + ", window " + window.getWidth() + "x" + window.getHeight());
            printTexts(window);

            // createBitmap throws on a zero width or height, so a window that was never laid out
            // stops the run here.
            final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // Resolved against the working directory; the target folder must already exist, since
            // FileOutputStream does not create it.
            final File png = new File("target/start.png").getAbsoluteFile();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window written to " + png);
        }

        /**
         * Starts the activity and lets the main looper settle, giving background work the given
         * number of tenths of a second to post its results back or to finish the activity.
         */
        private static Activity open(final Intent intent, final int steps) throws Exception {
            // The component's class must load in this class loader, or Class.forName throws
            // ClassNotFoundException.
            @SuppressWarnings("unchecked") final Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and becoming visible, so the
            // window is attached before the waiting loop.
            final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Each step runs the pending main-looper tasks and then sleeps 100 ms for background
            // threads; the loop stops early once the activity is finishing, so a handover is
            // followed at once.
            for (int i = 0; i < steps && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // A last idle delivers whatever was posted during the final sleep.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }

        private static void printTexts(final View view) {
            // isShown is false if this view or any ancestor is not visible, so a hidden branch is
            // skipped whole.
            if (!view.isShown()) {
                return;
            }
            // Empty texts are skipped; the others are printed indented two spaces, depth first in
            // child order.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
