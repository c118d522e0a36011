/*
 * Joins several MP4 files end to end with mp4parser. The sound and video tracks of each input are
 * gathered in file order. All sound tracks then become one appended track and all video tracks
 * another, and the result is written to the output path. Tracks with any other handler are
 * dropped.
 */
package app.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

final class AppendOperation extends AppendOperationBase {
    AppendOperation(AppendOperationInput input) {
        super(input);
    }

    private static void appendTracks(Movie resultMovie, List<Track> tracksToAppend)
            throws IOException {
        if (!tracksToAppend.isEmpty()) {
            resultMovie.addTrack(new AppendTrack(
                    tracksToAppend.toArray(new Track[tracksToAppend.size()])
            ));
            // Clearing empties the caller's list after use. Nothing is added for an empty list, so
            // inputs with no sound give an output with no audio track.
            tracksToAppend.clear();
        }
    }

    private static void splitTracksByHandler(Movie movie,
                                             List<Track> audioTracks, List<Track> videoTracks) {
        for (Track track : movie.getTracks()) {
            switch (track.getHandler()) {
                case "soun":
                    audioTracks.add(track);
                    break;

                case "vide":
                    videoTracks.add(track);
                    break;
            }
        }
    }

    @Override
    public final void execute() throws Exception {
        super.execute();
        final List<Track> audioTracks = new LinkedList<>();
        final List<Track> videoTracks = new LinkedList<>();
        for (String file : input.inputVideoPaths) {
            splitTracksByHandler(MovieCreator.build(file), audioTracks, videoTracks);
        }
        final Movie resultMovie = new Movie();
        appendTracks(resultMovie, audioTracks);
        appendTracks(resultMovie, videoTracks);
        MovieUtils.writeMovie(resultMovie, input.outputVideoPath);
        // Set only after the write succeeds; an exception leaves result null, as the base execute
        // cleared it.
        result = true;
    }
}
