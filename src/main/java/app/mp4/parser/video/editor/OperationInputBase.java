package app.mp4.parser.video.editor;

/**
 * Base of the append operation: holds its input.
 */
abstract class OperationInputBase extends OperationBase<Boolean> {
    final AppendOperationInput input;

    OperationInputBase(AppendOperationInput input) {
        this.input = input;
    }
}
