package app.mp4.parser.video.editor;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

final class ReplaceAudioOperation extends AudioOperationBase {
    ReplaceAudioOperation(ReplaceAudioOperationInput input) {
        super(input);
    }

    private void addAudioTracks(List<Track> resultTracks) throws IOException {
        for (Track track : MovieCreator.build(input.inputAudioPath).getTracks()) {
            final Boolean isAudio = MovieUtils.isAudioTrack(track);
            if (isAudio != null && isAudio) {
                resultTracks.add(track);
            }
        }
    }

    /**
     * Repeats the track until it lasts secs and cuts it at the first sample that reaches secs. An
     * empty track, or a length of 0, leaves the track as it is.
     */
    private static Track loop(Track track, double secs) throws IOException {
        final long wantedTicks = (long) (secs * track.getTrackMetaData().getTimescale());
        final List<Track> copies = new LinkedList<>();
        for (long ticks = 0; ticks < wantedTicks && track.getDuration() > 0; ticks += track.getDuration()) {
            copies.add(track);
        }
        if (copies.isEmpty()) {
            return track;
        }
        final Track looped = new AppendTrack(copies.toArray(new Track[copies.size()]));
        final long[] durations = looped.getSampleDurations();
        int samples = 0;
        for (long ticks = 0; ticks < wantedTicks && samples < durations.length; samples++) {
            ticks += durations[samples];
        }
        return new CroppedTrack(looped, 0, samples);
    }

    @Override
    public final void execute() throws Exception {
        super.execute();
        // Stays false if anything below throws before the movie is written.
        result = false;
        final List<Track> resultTracks = new LinkedList<>();
        // Every track read here is closed at the end, which closes the file it was read from.
        final List<Track> readTracks = new LinkedList<>();
        try {
            readTracks.addAll(MovieCreator.build(input.inputVideoPath).getTracks());
            double videoSecs = 0;
            for (Track track : readTracks) {
                final Boolean isAudio = MovieUtils.isAudioTrack(track);
                // A null from isAudioTrack is treated as non-audio, so that track is kept.
                if (isAudio == null || !isAudio) {
                    // keep video tracks and unknown tracks
                    resultTracks.add(track);
                    videoSecs = Math.max(videoSecs, (double) track.getDuration() / track.getTrackMetaData().getTimescale());
                } else if (!input.replaceOriginalAudio) {
                    // the original audio stays beside the new one
                    resultTracks.add(track);
                }
            }

            final List<Track> newAudioTracks = new LinkedList<>();
            // choose the track implementation by the audio file's extension
            final int lastIndex = input.inputAudioPath.lastIndexOf('.');
            // The extension is the text after the last dot. For example, "song.MP3" gives "mp3". A
            // path with no dot gives "" and takes the default branch.
            final String audioExtension = lastIndex != -1 ? input.inputAudioPath.substring(lastIndex + 1) : "";
            switch (audioExtension.toLowerCase(Locale.ENGLISH)) {
                case "mp3":
                    newAudioTracks.add(new MP3TrackImpl(new FileDataSourceImpl(input.inputAudioPath)));
                    break;

                case "aac":
                    newAudioTracks.add(new AACTrackImpl(new FileDataSourceImpl(input.inputAudioPath)));
                    break;

                default:
                    // Other files are parsed as an MP4 container, and only their audio tracks are
                    // taken. Nothing is added if none are found.
                    addAudioTracks(newAudioTracks);
                    break;
            }
            readTracks.addAll(newAudioTracks);
            for (Track track : newAudioTracks) {
                resultTracks.add(input.loopAudio ? loop(track, videoSecs) : track);
            }

            final Movie resultMovie = new Movie();
            // addTrack gives a track a new id when its id is taken (the new audio and the video
            // usually both have id 1); setTracks kept both, which broke the written file.
            for (Track track : resultTracks) {
                resultMovie.addTrack(track);
            }
            MovieUtils.writeMovie(resultMovie, input.outputVideoPath);
        } finally {
            MovieUtils.closeTracks(readTracks);
        }
        result = true;
    }
}
