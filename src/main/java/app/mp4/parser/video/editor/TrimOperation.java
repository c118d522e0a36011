package app.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

final class TrimOperation extends TrimOperationBase {
    long startSecs;
    long stopSecs;

    TrimOperation(TrimOperationInput trimOperationInput) {
        super(trimOperationInput);
        startSecs = trimOperationInput.startSecs;
        stopSecs = trimOperationInput.stopSecs;
    }

    /**
     * Returns the last sync time at or before time, or, with findClosestNext, the first one
     * strictly after it. For example, with sync samples at 0, 2 and 4 s, time 3 gives 2 or 4. A
     * time before the first sync gives 0, and a time past the last one gives the last one.
     * syncSamples must be non-empty.
     */
    private static double findSyncTime(Track referenceTrack, double time, boolean findClosestNext) {
        long[] syncSamples = referenceTrack.getSyncSamples();
        double[] timeOfSyncSamples = new double[syncSamples.length];
        long currentSample = 0;
        double currentTime = 0;
        // Times come from the summed ticks: summing each sample's fraction of a second drifts
        // (twenty 0.1 s samples give 2.0000000000000004), which put a start that lies on a sync
        // sample after it and so moved the trim back to the sync sample before.
        long currentTicks = 0;
        for (long delta : referenceTrack.getSampleDurations()) {
            if (Arrays.binarySearch(syncSamples, currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                timeOfSyncSamples[Arrays.binarySearch(syncSamples, currentSample + 1)] = currentTime;
            }
            currentTicks += delta;
            currentTime = (double) currentTicks / (double) referenceTrack.getTrackMetaData().getTimescale();
            currentSample++;
        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > time) {
                return findClosestNext ? timeOfSyncSample : previous;
            }
            previous = timeOfSyncSample;
        }
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }

    @Override
    public final void execute() throws Exception {
        super.execute();
        Movie movie = MovieCreator.build(input.inputVideoPath);

        // Remove all tracks, we will add new tracks later
        List<Track> tracks = movie.getTracks();
        // tracks still holds the original list, so the movie can be refilled below.
        movie.setTracks(new LinkedList<Track>());

        double startTime = input.startSecs;
        double endTime = input.stopSecs;

        // Closing the tracks read closes the file they were read from.
        try {
            boolean timeCorrected = false;

            // Here we try to find a track that has sync samples. Since we can only start decoding
            // at such a sample we SHOULD make sure that the start of the new fragment is exactly
            // such a frame
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    // Only one track with sync samples is allowed, so a second one aborts the trim.
                    if (timeCorrected) {
                        // only one track with sync samples is supported
                        throw new UnsupportedOperationException("The startTime has already been corrected by" +
                                " another track with SyncSample.");
                    }
                    startTime = findSyncTime(track, startTime, false);
                    endTime = findSyncTime(track, endTime, true);
                    timeCorrected = true;
                }
            }

            for (Track track : tracks) {
                long currentSample = 0;
                double currentTime = 0;
                long currentTicks = 0;
                // Starting at -1 lets the first sample at time 0 qualify.
                double lastTime = -1;
                long startSample = -1;
                long endSample = -1;

                for (long delta : track.getSampleDurations()) {
                    // The currentTime > lastTime check skips zero-duration samples, so the index stays
                    // at the first sample with a given time. For example, with 1 s samples and times 2
                    // and 4, startSample is 2 and endSample is 4. Both stay -1 if the time is before
                    // 0.
                    if (currentTime > lastTime && currentTime <= startTime) {
                        // current sample is still before the new starttime
                        startSample = currentSample;
                    }
                    if (currentTime > lastTime && currentTime <= endTime) {
                        // current sample is after the new start time and still before the new endtime
                        endSample = currentSample;
                    }
                    lastTime = currentTime;
                    currentTicks += delta;
                    currentTime = (double) currentTicks / (double) track.getTrackMetaData().getTimescale();
                    currentSample++;
                }
                movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample, endSample)));
            }

            MovieUtils.writeMovie(movie, input.outputVideoPath);
        } finally {
            MovieUtils.closeTracks(tracks);
        }

        // Corrected times are truncated to whole seconds. For example, 2.9 gives 2.
        startSecs = Double.valueOf(startTime).longValue();
        stopSecs = Double.valueOf(endTime).longValue();

        result = new TrimResult() {
            @Override
            public final long startSecs() {
                return TrimOperation.this.startSecs;
            }

            @Override
            public final long stopSecs() {
                return TrimOperation.this.stopSecs;
            }
        };
    }
}
