package app.mp4.parser.video.editor;

import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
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

    @Override
    public final void execute() throws Exception {
        super.execute();
        // Stays false if anything below throws before the movie is written.
        result = false;
        final List<Track> resultTracks = new LinkedList<>();
        for (Track track : MovieCreator.build(input.inputVideoPath).getTracks()) {
            final Boolean isAudio = MovieUtils.isAudioTrack(track);
            // A null from isAudioTrack is treated as non-audio, so that track is kept.
            if (isAudio == null || !isAudio) {
                // keep video tracks and unknown tracks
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
        resultTracks.addAll(newAudioTracks);

        final Movie resultMovie = new Movie();
        // addTrack gives a track a new id when its id is taken (the new audio and the video
        // usually both have id 1); setTracks kept both, which broke the written file.
        for (Track track : resultTracks) {
            resultMovie.addTrack(track);
        }
        MovieUtils.writeMovie(resultMovie, input.outputVideoPath);
        result = true;
    }
}
