/*
 * Fixes the trim operations' result to TrimResult and keeps their input for subclasses.
 */
package app.mp4.parser.video.editor;

/**
 * Base of the trim operations: holds their input.
 */
abstract class TrimOperationBase extends OperationBase<TrimResult> {
    final TrimOperationInput input;

    TrimOperationBase(TrimOperationInput input) {
        this.input = input;
    }
}
