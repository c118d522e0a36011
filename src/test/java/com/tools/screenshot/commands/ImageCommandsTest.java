/*
 * Runs the move, save and delete image commands through the factories generated for
 * CommandsModule, wired to a fresh BaseGraph for each test, and then checks the files, the
 * favourites, the media store entries and the ignored paths. setUp installs the media store
 * fixture and builds the graph. Each command runs through BaseGraph.run, which waits on the main
 * looper for the command's single result.
 */
package com.tools.screenshot.commands;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.tools.screenshot.domainmodel.BaseGraph;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.domainmodel.MediaStoreFixture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The image commands as CommandsModule binds them, on the domain model of the app's graph.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCommandsTest {
    /**
     * Handed to each generated factory in place of the module instance the app's component would
     * hold.
     */
    private final CommandsModule module = new CommandsModule();
    private BaseGraph graph;
    private DomainModel domainModel;
    private File folder;
    private MediaStoreFixture mediaStore;

    @Before
    public void setUp() {
        // Registers the fixture under the media store authority, so the domain model's deletes by
        // path land in its paths list.
        mediaStore = MediaStoreFixture.install();
        graph = new BaseGraph((Application) RuntimeEnvironment.getApplication());
        domainModel = graph.domainModel.get();
        // The save folder from the screenshot settings, against which the tests check where files
        // end up.
        folder = graph.screenshotSettings.get().saveLocation();
    }

    /**
     * Writes a real 5x7 PNG, creating the parent folders first.
     */
    private static Image png(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Image(file);
    }

    /**
     * A capture outside the save folder is moved into a generated file there; it stays a
     * favourite, and the old path leaves the media store and goes to the screenshot manager to
     * ignore.
     */
    @Test
    public void movesAnImageIntoTheSaveFolder() throws Exception {
        // Under the cache dir, so the capture starts outside the save folder.
        final Image captured = png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Screenshots/shot.png"));
        domainModel.markFavorite(Collections.singletonList(captured));
        // Recorded as indexed, so the test can see the move remove the old path.
        mediaStore.paths.add(captured.getAbsolutePath());
        final Image target = graph.fileGenerator.get().generateImageFile();

        // MoveImage is built on the domain-model provider and wrapped by MoveImageAsync; the
        // Boolean that onEnd delivers is the result.
        final Boolean moved = BaseGraph.run(
                CommandsModule_MoveImageAsyncFactory.create(module, CommandsModule_MoveImageFactory.create(module, graph.domainModel)).get(),
                new MoveImageInput(captured, target));

        assertEquals(Boolean.TRUE, moved);
        assertFalse(captured.exists());
        assertTrue(target.isFile());
        assertEquals(folder, target.getParentFile());
        assertEquals(Collections.singletonList(target), domainModel.getFavorites());
        assertTrue(mediaStore.paths.isEmpty());
        // The ScreenshotManager proxy in BaseGraph records every path passed to ignore.
        assertTrue(graph.ignoredPaths.contains(captured.getAbsolutePath()));
    }

    @Test
    public void aMoveOntoAnExistingFileFailsAndKeepsBoth() throws Exception {
        final Image source = png(new File(folder, "a.png"));
        final Image taken = png(new File(folder, "b.png"));
        final long takenLength = taken.length();
        // Adding one byte makes the source longer than the target, so the length check below shows
        // the target was not overwritten.
        try (OutputStream out = new FileOutputStream(source, true)) {
            out.write(1);
        }

        final Boolean moved = BaseGraph.run(
                CommandsModule_MoveImageAsyncFactory.create(module, CommandsModule_MoveImageFactory.create(module, graph.domainModel)).get(),
                new MoveImageInput(source, taken));

        // A failed move ends with null rather than FALSE.
        assertNull(moved);
        assertTrue(source.isFile());
        assertEquals(takenLength, taken.length());
    }

    /**
     * Saved in the screenshot format under a generated name in the save folder.
     */
    @Test
    public void savesABitmap() throws Exception {
        final Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);

        // SaveBitmap runs directly, with no async wrapper around it.
        final Image saved = BaseGraph.run(CommandsModule_SaveBitmapFactory.create(module, graph.domainModel).get(), bitmap);

        assertEquals(folder, saved.getParentFile());
        // The name is ScreenshotCapture_ followed by six underscore-separated date fields, a
        // four-digit year and then two digits each, and .png.
        assertTrue(saved.getName(), saved.getName().matches("ScreenshotCapture_\\d{4}(_\\d\\d){5}\\.png"));
        final byte[] bytes = java.nio.file.Files.readAllBytes(saved.toPath());
        final Bitmap read = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(6, read.getWidth());
        // Pixel (3, 2) reads back as exact red because PNG is lossless.
        assertEquals(Color.RED, read.getPixel(3, 2));
    }

    @Test
    public void deletesAnImageAndItsFavouriteButNotAMissingOne() throws Exception {
        final Image image = png(new File(folder, "delete-me.png"));
        domainModel.markFavorite(Collections.singletonList(image));
        mediaStore.paths.add(image.getAbsolutePath());

        assertEquals(Boolean.TRUE, BaseGraph.run(CommandsModule_DeleteImageFactory.create(module, graph.domainModel).get(), image));
        assertFalse(image.exists());
        assertTrue(domainModel.getFavorites().isEmpty());
        assertTrue(mediaStore.paths.isEmpty());

        // Deleting the same, now missing, file again gives FALSE rather than null.
        assertEquals(Boolean.FALSE, BaseGraph.run(CommandsModule_DeleteImageFactory.create(module, graph.domainModel).get(), image));
    }
}
