/*
 * Fixes the audio operations' result to Boolean and keeps their ReplaceAudioOperationInput for
 * subclasses.
 */
package app.mp4.parser.video.editor;

/**
 * Base of the audio operations: holds their input.
 */
abstract class AudioOperationBase extends OperationBase<Boolean> {
    final ReplaceAudioOperationInput input;

    AudioOperationBase(ReplaceAudioOperationInput input) {
        this.input = input;
    }
}
