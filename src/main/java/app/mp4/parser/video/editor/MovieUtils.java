/*
 * Static helpers over the mp4parser API shared by the editing code: classifying tracks by handler,
 * writing a Movie to disk, and closing tracks.
 */
package app.mp4.parser.video.editor;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

final class MovieUtils {
    private MovieUtils() {
    }

    /**
     * Returns true for a sound track, false for any other kind, and null when the track names no
     * handler, so the kind is unknown.
     */
    static Boolean isAudioTrack(Track track) {
        final String handler = track.getHandler();
        // Example: handler "soun" gives true, "vide" gives false.
        return handler == null ? null : "soun".equals(handler);
    }

    /**
     * Writes the movie as an MP4 file at path, replacing any file there.
     */
    static void writeMovie(Movie movie, String path) throws IOException {
        // The box tree is built first; nothing reaches the file until writeContainer.
        final Container container = new DefaultMp4Builder().build(movie);
        // try-with-resources closes the stream even when writing fails, which may leave a partial
        // file.
        try (FileOutputStream outputStream = new FileOutputStream(path)) {
            container.writeContainer(outputStream.getChannel());
        }
    }

    /**
     * Closes the tracks, which closes the files they were read from.
     */
    static void closeTracks(List<Track> tracks) throws IOException {
        for (Track track : tracks) {
            // A throwing close stops the loop, leaving later tracks open.
            track.close();
        }
    }
}
