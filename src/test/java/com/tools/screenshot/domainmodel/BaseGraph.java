/*
 * Builds by hand, from the generated Dagger factories, the providers the domain tests need, each
 * wrapped in DoubleCheck so every get returns one shared instance per graph. Each provider must
 * exist before a factory that takes it, so the constructor goes in dependency order: context and
 * preferences, settings, the DAOs, the media scanner with a proxy ScreenshotManager, the file
 * generator, then the image and video repositories, and DomainModel last. run is the helper tests
 * use to execute an AsyncCommand and collect its single result.
 */
package com.tools.screenshot.domainmodel;

import ab.commands.AsyncCommand;
import ab.commands.CommandListener;
import ab.preferences.ISharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_FactoryFactory;
import com.tools.screenshot.application.ApplicationModule_FileNameFormatFactory;
import com.tools.screenshot.application.ApplicationModule_PreferencesFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.SettingsModule;
import com.tools.screenshot.ui.settings.SettingsModule_FileGeneratorFactory;
import com.tools.screenshot.ui.settings.SettingsModule_ScreenshotSettingsFactory;
import com.tools.screenshot.ui.settings.SettingsModule_VideoSettingsFactory;
import com.tools.screenshot.ui.settings.recorder.VideoSettings;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import static org.robolectric.Shadows.shadowOf;

/**
 * The domain part of the app's Dagger graphs, wired from the checked-in factories in the order
 * DaggerViewerComponent uses. The screenshot manager's own module belongs to the screenshot
 * service and is not built here: a proxy records the paths it is told to ignore.
 */
public final class BaseGraph {
    public final ApplicationModule applicationModule;
    public final Provider<Context> context;
    public final Provider<SharedPreferences> sharedPreferences;
    public final Provider<ISharedPreferences> preferences;
    public final Provider<ScreenshotSettings> screenshotSettings;
    public final Provider<VideoSettings> videoSettings;
    public final Provider<FileGenerator> fileGenerator;
    public final Provider<SafeMediaMetadataRetriever.Factory> retrieverFactory;
    public final Provider<DomainModel> domainModel;
    /**
     * Every path passed to the proxy's ignore, in call order; tests read it after a command ends.
     */
    public final List<String> ignoredPaths = new ArrayList<>();

    public BaseGraph(Context appContext) {
        applicationModule = new ApplicationModule(appContext);
        final SettingsModule settingsModule = new SettingsModule();
        final DomainModelModule module = new DomainModelModule();
        context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(applicationModule));
        sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(applicationModule));
        preferences = DoubleCheck.provider(ApplicationModule_PreferencesFactory.create(applicationModule));
        screenshotSettings = DoubleCheck.provider(SettingsModule_ScreenshotSettingsFactory.create(settingsModule, context, sharedPreferences, preferences));
        // These local providers only feed the factories below, and tests cannot reach them.
        final Provider<FileHelper> fileDao = DoubleCheck.provider(DomainModelModule_FileDaoFactory.create(module));
        final Provider<ImageMetadataDatabase> dbDao = DoubleCheck.provider(DomainModelModule_DbDaoFactory.create(module, context));
        final Provider<MediaStoreImageFinder> imagesMediaStoreDao = DoubleCheck.provider(DomainModelModule_ImagesMediaStoreDaoFactory.create(module, context));
        // A dynamic proxy answers every ScreenshotManager method.
        final ScreenshotManager screenshotManager = (ScreenshotManager) Proxy.newProxyInstance(
                ScreenshotManager.class.getClassLoader(), new Class<?>[]{ScreenshotManager.class},
                (proxy, method, args) -> {
                    // Only ignore has an effect: its first argument is taken as a String array,
                    // and all of its paths are recorded.
                    if (method.getName().equals("ignore")) {
                        ignoredPaths.addAll(Arrays.asList((String[]) args[0]));
                    }
                    // Methods returning boolean get false, since a null returned for a primitive
                    // would throw NullPointerException in the caller; every other method gets
                    // null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // The lambda is a Provider that always returns the one proxy.
        final Provider<MediaScanner> mediaScanner = DoubleCheck.provider(DomainModelModule_MediaScannerFactory.create(module, context, () -> screenshotManager));
        final Provider<BitmapDao> bitmapDao = DoubleCheck.provider(DomainModelModule_BitmapDaoFactory.create(module, fileDao, screenshotSettings));
        final Provider<SimpleDateFormat> fileNameFormat = DoubleCheck.provider(ApplicationModule_FileNameFormatFactory.create(applicationModule));
        videoSettings = DoubleCheck.provider(SettingsModule_VideoSettingsFactory.create(settingsModule, context, sharedPreferences, preferences));
        fileGenerator = DoubleCheck.provider(SettingsModule_FileGeneratorFactory.create(settingsModule, fileNameFormat, videoSettings, screenshotSettings));
        // The image repository takes the disk, database, media-store, scanner, bitmap and
        // file-generator providers built above.
        final Provider<ImageRepository> imageDao = DoubleCheck.provider(DomainModelModule_ImageDaoFactory.create(module, fileDao, dbDao, imagesMediaStoreDao, mediaScanner, bitmapDao, fileGenerator));
        final Provider<VideoMediaStoreDao> videoMediaStoreDao = DoubleCheck.provider(DomainModelModule_VideoMediaStoreDaoFactory.create(module, context));
        // Exposed to tests, and also passed into the video DAO below.
        retrieverFactory = DoubleCheck.provider(ApplicationModule_FactoryFactory.create(applicationModule));
        final Provider<VideoDao> videoDao = DoubleCheck.provider(DomainModelModule_VideoDaoFactory.create(module, fileDao, videoMediaStoreDao, mediaScanner, retrieverFactory));
        domainModel = DoubleCheck.provider(DomainModelModule_DomainModelFactory.create(module, imageDao, videoDao));
    }

    /**
     * Runs an async command as its callers do and waits for onEnd, which comes through the main
     * looper after the background work.
     */
    public static <I, O> O run(AsyncCommand<I, ?, O> command, I model) throws InterruptedException {
        // A list rather than a local variable, because the anonymous listener cannot assign to a
        // local but can add to a list it captures.
        final List<O> results = new ArrayList<>();
        // Model and listener are set before execute, so the listener is in place when the command
        // ends.
        command.setModel(model);
        command.setListener(new CommandListener<O>() {
            @Override
            public void onEnd(O result) {
                results.add(result);
            }
        });
        command.execute();
        // Polls up to 500 times, sleeping 10 ms and then running the main-looper tasks, giving a
        // command about 5 s; onEnd arrives through the looper, so it only runs during idle.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A command that never calls onEnd fails the test instead of returning null, so a null
        // return is always a real result.
        if (results.isEmpty()) {
            throw new AssertionError("command did not end");
        }
        // If onEnd came more than once during the last idle, only the first result is returned.
        return results.get(0);
    }
}
