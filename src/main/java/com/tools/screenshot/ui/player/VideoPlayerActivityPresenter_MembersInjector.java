/*
 * Dagger members injector that fills the presenter's @Inject fields from providers. There are six
 * providers for seven fields: the rate dialog provider is read twice, once for rateDialogBuilder
 * and once for secondaryRateDialogBuilder. Whether both fields get the same instance depends on
 * that provider's scope. The static inject methods each set one field from a provider, for callers
 * that inject fields one at a time. Each provider is queried at injection time, not at
 * construction.
 */
package com.tools.screenshot.ui.player;

import ab.dialogs.RateDialogBuilder;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.navigation.Navigator;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivityPresenter_MembersInjector
        implements MembersInjector<VideoPlayerActivityPresenter> {

    private final Provider<Analytics> analyticsProvider;

    private final Provider<VideoActionHandler> videoActionHandlerProvider;

    private final Provider<DomainModel> domainModelProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<RateDialogBuilder> rateDialogBuilderProvider;

    private final Provider<SafeMediaMetadataRetriever.Factory> retrieverFactoryProvider;

    public VideoPlayerActivityPresenter_MembersInjector(
            Provider<Analytics> analyticsProvider,
            Provider<VideoActionHandler> videoActionHandlerProvider,
            Provider<DomainModel> domainModelProvider,
            Provider<Navigator> navigatorProvider,
            Provider<RateDialogBuilder> rateDialogBuilderProvider,
            Provider<SafeMediaMetadataRetriever.Factory> retrieverFactoryProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is
        // accepted here and fails later with a NullPointerException in injectMembers.
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert videoActionHandlerProvider != null;
        this.videoActionHandlerProvider = videoActionHandlerProvider;
        assert domainModelProvider != null;
        this.domainModelProvider = domainModelProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert rateDialogBuilderProvider != null;
        this.rateDialogBuilderProvider = rateDialogBuilderProvider;
        assert retrieverFactoryProvider != null;
        this.retrieverFactoryProvider = retrieverFactoryProvider;
    }

    /**
     * Only forwards to the constructor.
     */
    public static MembersInjector<VideoPlayerActivityPresenter> create(
            Provider<Analytics> analyticsProvider,
            Provider<VideoActionHandler> videoActionHandlerProvider,
            Provider<DomainModel> domainModelProvider,
            Provider<Navigator> navigatorProvider,
            Provider<RateDialogBuilder> rateDialogBuilderProvider,
            Provider<SafeMediaMetadataRetriever.Factory> retrieverFactoryProvider) {
        return new VideoPlayerActivityPresenter_MembersInjector(
                analyticsProvider,
                videoActionHandlerProvider,
                domainModelProvider,
                navigatorProvider,
                rateDialogBuilderProvider,
                retrieverFactoryProvider);
    }

    @Override
    public void injectMembers(VideoPlayerActivityPresenter instance) {
        // A null target fails at once with a clear message, before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.analytics = analyticsProvider.get();
        instance.videoActionHandler = videoActionHandlerProvider.get();
        instance.domainModel = domainModelProvider.get();
        instance.navigator = navigatorProvider.get();
        // This provider serves both rate dialog fields, with a separate get() call for each.
        instance.rateDialogBuilder = rateDialogBuilderProvider.get();
        instance.secondaryRateDialogBuilder = rateDialogBuilderProvider.get();
        instance.retrieverFactory = retrieverFactoryProvider.get();
    }

    public static void injectAnalytics(
            VideoPlayerActivityPresenter instance, Provider<Analytics> analyticsProvider) {
        instance.analytics = analyticsProvider.get();
    }

    public static void injectVideoActionHandler(
            VideoPlayerActivityPresenter instance,
            Provider<VideoActionHandler> videoActionHandlerProvider) {
        instance.videoActionHandler = videoActionHandlerProvider.get();
    }

    public static void injectDomainModel(
            VideoPlayerActivityPresenter instance, Provider<DomainModel> domainModelProvider) {
        instance.domainModel = domainModelProvider.get();
    }

    public static void injectNavigator(
            VideoPlayerActivityPresenter instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }

    public static void injectRateDialogBuilder(
            VideoPlayerActivityPresenter instance,
            Provider<RateDialogBuilder> rateDialogBuilderProvider) {
        instance.rateDialogBuilder = rateDialogBuilderProvider.get();
    }

    /**
     * Despite its name, this sets secondaryRateDialogBuilder.
     */
    public static void injectBuilder(
            VideoPlayerActivityPresenter instance,
            Provider<RateDialogBuilder> rateDialogBuilderProvider) {
        instance.secondaryRateDialogBuilder = rateDialogBuilderProvider.get();
    }

    /**
     * Sets retrieverFactory, the factory the presenter's retriever would come from.
     */
    public static void injectFactory(
            VideoPlayerActivityPresenter instance,
            Provider<SafeMediaMetadataRetriever.Factory> retrieverFactoryProvider) {
        instance.retrieverFactory = retrieverFactoryProvider.get();
    }
}
