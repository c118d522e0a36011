/*
 * A VideoEditor whose factory builds only trim operations. Trim and append both go through the
 * shared delegate, but append reaches a factory method that throws UnsupportedOperationException.
 * replaceAudio throws before any operation is made.
 */
package app.mp4.parser.video.editor;

public class MediaMuxerVideoEditor implements VideoEditor {
    private final TrimOnlyOperationFactory operationFactory = new TrimOnlyOperationFactory();
    private final VideoEditorDelegate delegate = new VideoEditorDelegate(new OperationWrapper(), operationFactory);

    @Override
    public Output<Boolean> append(AppendOperationInput input) {
        return delegate.append(input);
    }

    @Override
    public Output<Boolean> replaceAudio(ReplaceAudioOperationInput input) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Output<TrimResult> trim(TrimOperationInput input) {
        return delegate.trim(input);
    }
}
