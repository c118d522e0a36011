/*
 * Dagger module whose static provider methods build the helper objects used by the app's screens
 * and dialogs. Methods marked @Singleton yield one shared instance per component of that scope,
 * while EnterTextDialog and SettingsApplier are built afresh for each request. VideoActionHandler
 * receives two VideoEditor implementations that are told apart only by their @Named qualifiers.
 */
package com.tools.screenshot.helpers;

import ab.commands.AsyncCommand;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mikepenz.fastadapter.IItem;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.MoveImageInput;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.image.ImageActionHandler;
import com.tools.screenshot.helpers.ui.dialogs.EnterTextDialog;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.notifications.ScreenshotNotificationFactory;
import com.tools.screenshot.ui.settings.FileGenerator;
import com.tools.screenshot.ui.settings.screenshot.ScreenshotSettings;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class HelperModule {
    @Provides
    @Singleton
    static SortMenuPresenter<IItem> provideSortMenuPresenter(Analytics analytics) {
        return new SortMenuPresenter<>(analytics);
    }

    @Provides
    @Singleton
    static ImageActionHandler provideImageActionHandler(DomainModel domainModel) {
        return new ImageActionHandler(domainModel);
    }

    @Provides
    static @NonNull
    EnterTextDialog provideEnterTextDialog() {
        return new EnterTextDialog();
    }

    @Provides
    static SettingsApplier provideSettingsApplier(
            Context context,
            FileGenerator fileGenerator,
            ScreenshotSettings screenshotSettings,
            ScreenshotNotificationFactory screenshotNotificationFactory,
            IntentFactory intentFactory,
            @Named(CommandsModule.MOVE_IMAGE) AsyncCommand<MoveImageInput, Void, Boolean> moveImageAsyncCommand
    ) {
        return new SettingsApplier(
                context,
                fileGenerator,
                screenshotSettings,
                screenshotNotificationFactory,
                intentFactory,
                moveImageAsyncCommand
        );
    }

    @Provides
    @Singleton
    static VideoActionHandler provideVideoActionHandler(
            DomainModel domainModel,
            @Named("MP4_PARSER") VideoEditor mp4ParserVideoEditor,
            @Named("MEDIA_MUXER") VideoEditor mediaMuxerVideoEditor,
            FileGenerator fileGenerator) {
        return new VideoActionHandler(
                domainModel,
                mp4ParserVideoEditor,
                mediaMuxerVideoEditor,
                fileGenerator);
    }
}
