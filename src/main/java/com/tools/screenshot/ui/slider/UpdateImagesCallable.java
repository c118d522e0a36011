/*
 * Hands one image loaded from a Uri to the view: it hides loading, then either shows that image
 * alone or adds it to the images already shown. The replaceAll flag chooses between the two.
 */
package com.tools.screenshot.ui.slider;

import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.views.ImageSliderActivityView;

import java.util.Collections;
import java.util.concurrent.Callable;

final class UpdateImagesCallable implements Callable {
    private final LoadUriListener listener;
    private final Image image;
    private final boolean replaceAll;

    private UpdateImagesCallable(LoadUriListener listener, Image image, boolean replaceAll) {
        this.listener = listener;
        this.image = image;
        this.replaceAll = replaceAll;
    }

    static Callable create(LoadUriListener listener, Image image, boolean replaceAll) {
        return new UpdateImagesCallable(listener, image, replaceAll);
    }

    @Override
    public final Object call() {
        ImageSliderActivityView view = listener.presenter.viewRef.get();
        if (view != null) {
            view.hideLoading();
            // A null image only hides loading and leaves the shown images unchanged.
            if (image != null) {
                if (replaceAll) {
                    // With replaceAll true, the view's images become this single one, wrapped with
                    // singletonList.
                    view.showImages(Collections.singletonList(image));
                } else {
                    // With replaceAll false, the image is added to what the view already shows.
                    view.addNewImage(image);
                }
            }
        }
        return null;
    }
}
