/*
 * A VideoEditor that supports all three edits by routing each request through a
 * VideoEditorDelegate fed with mp4parser operations. Each call returns the Output wrapping a newly
 * created operation.
 */
package app.mp4.parser.video.editor;

public class Mp4ParserVideoEditor implements VideoEditor {
    private final Mp4ParserOperationFactory operationFactory = new Mp4ParserOperationFactory();
    private final VideoEditorDelegate delegate = new VideoEditorDelegate(new OperationWrapper(), operationFactory);

    @Override
    public Output<Boolean> append(AppendOperationInput input) {
        return delegate.append(input);
    }

    @Override
    public Output<Boolean> replaceAudio(ReplaceAudioOperationInput input) {
        return delegate.replaceAudio(input);
    }

    @Override
    public Output<TrimResult> trim(TrimOperationInput input) {
        return delegate.trim(input);
    }
}
