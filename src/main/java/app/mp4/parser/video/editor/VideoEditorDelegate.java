/*
 * Shared VideoEditor logic. Each request asks the factory for an operation for its input and
 * passes that operation to OperationWrapper.wrap, which returns the Output. Swapping the factory
 * changes which edits an editor supports.
 */
package app.mp4.parser.video.editor;

final class VideoEditorDelegate implements VideoEditor {
    private final OperationWrapper resultWrapper;
    private final OperationFactory factory;

    VideoEditorDelegate(OperationWrapper resultWrapper, OperationFactory factory) {
        this.resultWrapper = resultWrapper;
        this.factory = factory;
    }

    @Override
    public final Output<Boolean> append(AppendOperationInput input) {
        return OperationWrapper.wrap(factory.createAppendOperation(input));
    }

    @Override
    public final Output<Boolean> replaceAudio(ReplaceAudioOperationInput input) {
        return OperationWrapper.wrap(factory.createReplaceAudioOperation(input));
    }

    @Override
    public final Output<TrimResult> trim(TrimOperationInput input) {
        return OperationWrapper.wrap(factory.createTrimOperation(input));
    }

    /**
     * A factory may throw from any method to mark an edit as unsupported; the exception then
     * reaches the caller of the editor method directly.
     */
    interface OperationFactory {
        Operation<Boolean> createAppendOperation(AppendOperationInput input);
        Operation<Boolean> createReplaceAudioOperation(ReplaceAudioOperationInput input);
        Operation<TrimResult> createTrimOperation(TrimOperationInput input);
    }
}
