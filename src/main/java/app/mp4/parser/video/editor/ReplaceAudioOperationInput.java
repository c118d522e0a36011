/*
 * Holds the paths and flags for replacing a video's audio. Instances come only from the Builder,
 * whose constructor checks that all three paths are non-null. Its setters change that one input
 * object in place.
 */
package app.mp4.parser.video.editor;

public class ReplaceAudioOperationInput {
    final String inputVideoPath;
    final String inputAudioPath;
    final String outputVideoPath;
    /**
     * By default the original sound is dropped and the new audio is looped to the video's length;
     * the Builder setters change either flag.
     */
    boolean replaceOriginalAudio = true;
    boolean loopAudio = true;

    private ReplaceAudioOperationInput(String inputVideoPath, String inputAudioPath, String outputVideoPath) {
        Preconditions.checkNotNull(inputVideoPath, "Must provide a video file");
        Preconditions.checkNotNull(inputAudioPath, "Must provide a audio file");
        Preconditions.checkNotNull(outputVideoPath, "Must provide a output file");
        this.inputVideoPath = inputVideoPath;
        this.inputAudioPath = inputAudioPath;
        this.outputVideoPath = outputVideoPath;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    @Override public String toString() {
        return "inputVideo=" + inputVideoPath + "inputAudio=" + inputAudioPath +
                "replaceOriginal=" + replaceOriginalAudio + "loopAudio=" + loopAudio +
                "outputVideo=" + outputVideoPath;
    }

    public static class Builder {
        private final ReplaceAudioOperationInput input;

        public Builder(String inputFile, String inputAudioFile, String outputFile) {
            input = new ReplaceAudioOperationInput(inputFile, inputAudioFile, outputFile);
        }

        /**
         * Returns the same object on every call, so setters called after build still change an
         * input that was already handed out.
         */
        public ReplaceAudioOperationInput build() {
            return input;
        }

        public Builder loopAudio(boolean loopAudio) {
            input.loopAudio = loopAudio;
            return this;
        }

        public Builder replaceOriginalAudio(boolean replaceOriginalAudio) {
            input.replaceOriginalAudio = replaceOriginalAudio;
            return this;
        }
    }
}
