/*
 * Factory that supports trimming only. Append and audio replacement throw
 * UnsupportedOperationException at creation, and trim requests get an UnsupportedTrimOperation
 * built from the input.
 */
package app.mp4.parser.video.editor;

final class TrimOnlyOperationFactory implements VideoEditorDelegate.OperationFactory {
    @Override
    public final Operation<Boolean> createAppendOperation(AppendOperationInput input) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Operation<Boolean> createReplaceAudioOperation(ReplaceAudioOperationInput input) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Operation<TrimResult> createTrimOperation(TrimOperationInput input) {
        return new UnsupportedTrimOperation(input);
    }
}
