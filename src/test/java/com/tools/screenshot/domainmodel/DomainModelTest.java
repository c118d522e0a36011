/*
 * Checks how the domain model lists saved images and videos, on a fresh BaseGraph for each test:
 * image order, extension filtering, favourite marking, video metadata, and empty results for
 * folders that cannot be listed. Images are small PNGs with set modification times; video metadata
 * comes from Robolectric's ShadowMediaMetadataRetriever.
 */
package com.tools.screenshot.domainmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.commands.CommandsModule_LoadDirectoryFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DomainModelTest {
    private BaseGraph graph;
    private File folder;

    @Before
    public void setUp() {
        graph = new BaseGraph((Application) RuntimeEnvironment.getApplication());
        folder = graph.screenshotSettings.get().saveLocation();
    }

    /**
     * The modification time is set after the stream closes, because writing the file would
     * otherwise replace it.
     */
    static File png(File file, long lastModified) throws IOException {
        final Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(lastModified);
        return file;
    }

    @Test
    public void listsTheSavedImagesNewestFirstAndKeepsFavourites() throws Exception {
        // Times of 1,000,000, 3,000,000 and 2,000,000 ms put new first, middle second and old last
        // when sorted newest first; the mixed-case extensions and the .txt file test the filter.
        png(new File(folder, "old.png"), 1_000_000L);
        png(new File(folder, "new.JPG"), 3_000_000L);
        png(new File(folder, "middle.jpeg"), 2_000_000L);
        new File(folder, "notes.txt").createNewFile();

        // LoadDirectory takes the folder path as its model and returns the list of images.
        final List<Image> images = BaseGraph.run(
                CommandsModule_LoadDirectoryFactory.create(new CommandsModule(), graph.domainModel).get(),
                folder.getAbsolutePath());
        assertEquals("[new.JPG, middle.jpeg, old.png]", names(images));

        final DomainModel domainModel = graph.domainModel.get();
        // images.get(1) is middle.jpeg, which becomes the only favourite.
        domainModel.markFavorite(Collections.singletonList(images.get(1)));
        assertEquals("[middle.jpeg]", names(domainModel.getFavorites()));
        // favourites() sorts the fresh list newest first, so the single true sits second, at
        // middle.jpeg.
        assertEquals("[false, true, false]", favourites(domainModel.getImages(folder.getAbsolutePath())));

        domainModel.unmarkFavorite(Collections.singletonList(images.get(1)));
        // Unmarking updates the Image object passed in, not just the favourites list.
        assertFalse(images.get(1).isFavorite());
        assertTrue(domainModel.getFavorites().isEmpty());
    }

    @Test
    public void listsTheSavedVideosWithTheirDurationAndSize() throws Exception {
        final File videos = new File(graph.videoSettings.get().saveLocation());
        videos.mkdirs();
        final File video = new File(videos, "clip.MP4");
        // An empty file is enough, since its metadata comes from the shadow retriever registered
        // below.
        video.createNewFile();
        // A .png in the video folder checks that it is left out of the video list.
        new File(videos, "clip.png").createNewFile();
        // Metadata values are strings, as MediaMetadataRetriever returns them, and the duration is
        // in milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");

        final List<Video> found = graph.domainModel.get().getVideos(graph.context.get(), videos);

        assertEquals(1, found.size());
        assertEquals(video, found.get(0).getFile());
        assertEquals(1500, found.get(0).getDuration());
        assertEquals(640, found.get(0).getWidth());
        assertEquals(360, found.get(0).getHeight());
    }

    /**
     * A folder that cannot be listed (gone, or a file) gives empty lists rather than an error.
     */
    @Test
    public void aFolderThatCannotBeListedGivesNoMedia() throws Exception {
        final DomainModel domainModel = graph.domainModel.get();
        final File notAFolder = png(new File(folder, "single.png"), 1_000L);

        assertTrue(domainModel.getImages(new File(folder, "gone").getAbsolutePath()).isEmpty());
        assertTrue(domainModel.getImages(notAFolder.getAbsolutePath()).isEmpty());
        assertTrue(domainModel.getVideos(graph.context.get(), notAFolder).isEmpty());
    }

    private static String names(List<Image> images) {
        final StringBuilder names = new StringBuilder();
        for (Image image : images) {
            // Joins the names with ", " inside brackets, matching the format of List.toString.
            names.append(names.length() == 0 ? "" : ", ").append(image.getName());
        }
        return "[" + names + "]";
    }

    private static String favourites(List<Image> images) {
        // Sorts the given list in place, newest first, by comparing b to a, so the list must be
        // modifiable.
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final StringBuilder flags = new StringBuilder();
        for (Image image : images) {
            flags.append(flags.length() == 0 ? "" : ", ").append(image.isFavorite());
        }
        return "[" + flags + "]";
    }
}
