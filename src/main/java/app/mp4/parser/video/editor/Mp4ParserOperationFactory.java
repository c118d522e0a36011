/*
 * Factory that gives the delegate mp4parser-based operations for append, audio replacement and
 * trimming. Each call builds a new operation bound to its input, so one operation serves one
 * request.
 */
package app.mp4.parser.video.editor;

final class Mp4ParserOperationFactory implements VideoEditorDelegate.OperationFactory {
    @Override
    public final Operation<Boolean> createAppendOperation(AppendOperationInput input) {
        return new AppendOperation(input);
    }

    @Override
    public final Operation<Boolean> createReplaceAudioOperation(ReplaceAudioOperationInput input) {
        return new ReplaceAudioOperation(input);
    }

    @Override
    public final Operation<TrimResult> createTrimOperation(TrimOperationInput input) {
        return new TrimOperation(input);
    }
}
