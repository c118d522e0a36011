/*
 * Supplies a VideoActionHandler for dependency injection. It holds four providers: a DomainModel,
 * two VideoEditor instances and a FileGenerator. On each get call, their values are passed in that
 * order to the static HelperModule.provideVideoActionHandler, and a null result is rejected. The
 * two editors share one type, so they are told apart only by their position in the argument list.
 */
package com.tools.screenshot.helpers;

import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.editing.video.VideoEditor;
import com.tools.screenshot.helpers.video.VideoActionHandler;
import com.tools.screenshot.ui.settings.FileGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_VideoActionHandlerFactory implements Factory<VideoActionHandler> {
  private final HelperModule module;

  private final Provider<DomainModel> domainModelProvider;

  /**
   * Both editor providers have the type Provider<VideoEditor>. Swapping them in create or in the
   * constructor still compiles, but hands each editor to the other's parameter.
   */
  private final Provider<VideoEditor> videoEditorMp4ParserProvider;

  /**
   * Kept separate from the other editor provider. Its place as the second editor in every argument
   * list is what routes it correctly.
   */
  private final Provider<VideoEditor> videoEditorMediaMuxerProvider;

  private final Provider<FileGenerator> fileGeneratorProvider;

  public HelperModule_VideoActionHandlerFactory(
      HelperModule module,
      Provider<DomainModel> domainModelProvider,
      Provider<VideoEditor> videoEditorMp4ParserProvider,
      Provider<VideoEditor> videoEditorMediaMuxerProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    assert module != null;
    this.module = module;
    assert domainModelProvider != null;
    this.domainModelProvider = domainModelProvider;
    assert videoEditorMp4ParserProvider != null;
    this.videoEditorMp4ParserProvider = videoEditorMp4ParserProvider;
    assert videoEditorMediaMuxerProvider != null;
    this.videoEditorMediaMuxerProvider = videoEditorMediaMuxerProvider;
    assert fileGeneratorProvider != null;
    this.fileGeneratorProvider = fileGeneratorProvider;
  }

  @Override
  public VideoActionHandler get() {
    // Argument order must match provideVideoActionHandler: the model, then the Mp4Parser editor,
    // then the MediaMuxer editor, then the file generator. Each provider is called once per get,
    // and a new handler is built each time.
    return Preconditions.checkNotNull(
        HelperModule.provideVideoActionHandler(
            domainModelProvider.get(),
            videoEditorMp4ParserProvider.get(),
            videoEditorMediaMuxerProvider.get(),
            fileGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns a new factory over the given module and providers, with
   * arguments in the same order as the constructor.
   */
  public static Factory<VideoActionHandler> create(
      HelperModule module,
      Provider<DomainModel> domainModelProvider,
      Provider<VideoEditor> videoEditorMp4ParserProvider,
      Provider<VideoEditor> videoEditorMediaMuxerProvider,
      Provider<FileGenerator> fileGeneratorProvider) {
    return new HelperModule_VideoActionHandlerFactory(
        module,
        domainModelProvider,
        videoEditorMp4ParserProvider,
        videoEditorMediaMuxerProvider,
        fileGeneratorProvider);
  }

  /**
   * Proxies {@link HelperModule#provideVideoActionHandler(DomainModel,VideoEditor,VideoEditor,FileGenerator)}.
   */
  public static VideoActionHandler proxyVideoActionHandler(
      HelperModule instance,
      DomainModel domainModel,
      VideoEditor videoEditorMp4Parser,
      VideoEditor videoEditorMediaMuxer,
      FileGenerator fileGenerator) {
    // Builds the handler from values the caller supplies, keeping the same editor order and
    // skipping the null check.
    return HelperModule.provideVideoActionHandler(
        domainModel, videoEditorMp4Parser, videoEditorMediaMuxer, fileGenerator);
  }
}
