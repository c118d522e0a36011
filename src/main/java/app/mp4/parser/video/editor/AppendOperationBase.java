/*
 * Fixes the append operations' result to Boolean and keeps their input for subclasses.
 */
package app.mp4.parser.video.editor;

/**
 * Base of the append operation: holds its input.
 */
abstract class AppendOperationBase extends OperationBase<Boolean> {
    final AppendOperationInput input;

    AppendOperationBase(AppendOperationInput input) {
        this.input = input;
    }
}
