/*
 * Shared helpers for the editing screen tests. They build a Navigator from the app's own Dagger
 * graph and a bare host Activity whose started intents the tests read back. They also copy sample
 * videos from the classpath's video-editor folder into the default video save location, find an
 * mp4's video track, and poll for background work. A test calls navigator() on a host(), takes the
 * intent through started() or the host's shadow, builds the target activity from it, then calls
 * await() until its background loading shows before asserting.
 */
package com.tools.screenshot.editing.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.navigation.NavigationModule;
import com.tools.screenshot.navigation.NavigationModule_NavigatorFactory;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.receivers.DaggerReceiverComponent;
import com.tools.screenshot.settings.video.ui.preferences.video.VideoSaveLocationPreference;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the editing tests share: the app's Navigator, a host screen that opens the editing screens
 * through it, the sample videos put in the video save folder and read back, and waiting for
 * background work.
 */
final class EditingFixture {
    /**
     * Only static helpers; the class is never instantiated.
     */
    private EditingFixture() {
    }

    static Navigator navigator() {
        // Each call builds a fresh DaggerReceiverComponent over the Robolectric application, so
        // every test gets its own intent factory rather than one kept between tests.
        return NavigationModule_NavigatorFactory.proxyNavigator(new NavigationModule(),
                DaggerReceiverComponent.builder()
                        .applicationModule(new ApplicationModule(RuntimeEnvironment.getApplication()))
                        .build().intentFactory());
    }

    static Activity host() {
        // setup() takes the activity through create, start and resume, so it is a live Activity
        // that may start others for a result.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The intent the host was asked to start.
     */
    static Intent started(Activity host) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the start
        // after it, or null.
        return shadowOf(host).getNextStartedActivity();
    }

    static String resource(String name) throws Exception {
        // The name is resolved under /video-editor/ on the test classpath; an unknown name makes
        // getResource return null and toURI throw a NullPointerException.
        return new File(EditingFixture.class.getResource("/video-editor/" + name).toURI()).getPath();
    }

    /**
     * A copy of a sample video in the video save folder.
     */
    static File video(String name, String resource) throws Exception {
        // copyFile overwrites a file of the same name, so a loop that copies again each round
        // starts from the untouched sample.
        final File file = new File(VideoSaveLocationPreference.getDefaultSaveLocation(), name);
        FileUtils.copyFile(new File(resource(resource)), file);
        return file;
    }

    static File video(String name) throws Exception {
        return video(name, "video.mp4");
    }

    static Track videoTrack(String path) throws Exception {
        for (Track track : MovieCreator.build(path).getTracks()) {
            // "vide" is the MP4 handler type of a video track, so audio and other tracks are
            // passed over and the first video track wins.
            if ("vide".equals(track.getHandler())) {
                return track;
            }
        }
        throw new AssertionError("no video track in " + path);
    }

    /**
     * Idles the main looper until the condition holds, while background tasks run.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds 10 ms apart, about five seconds plus idling time. The condition is
        // checked after each idle, so results that background tasks post to the main thread are
        // delivered before it is read.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
