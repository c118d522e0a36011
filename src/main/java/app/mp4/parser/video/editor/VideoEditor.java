/*
 * Declares three editing operations, append, audio replacement and trim, each taking its own input
 * type and returning an Output: Boolean for the first two, TrimResult for trim.
 */
package app.mp4.parser.video.editor;

/**
 * The editing operations. Each call runs its operation and returns its {@link Output}; an
 * implementation may throw instead when it does not offer the operation at all.
 */
public interface VideoEditor {
    Output<Boolean> append(AppendOperationInput input);

    Output<Boolean> replaceAudio(ReplaceAudioOperationInput input);

    Output<TrimResult> trim(TrimOperationInput input);
}
