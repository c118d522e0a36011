/*
 * Plays the video named by the launching intent's data URI and offers menu actions on it: capture
 * the current frame, share, delete, trim and merge. onCreate injects the presenter, binds the
 * views and then loads the video only once storage permission is held, through
 * VideoPlayerPermissions. Loading asks the presenter's video handler for the video and handles the
 * result with LoadVideoContinuation on the UI thread. The presenter holds the shared state (media
 * controller, retriever, saved position and playing flag) and restores playback in onPrepared.
 * Background continuations call back through the PlayerView interface, and those callbacks check
 * that the activity is still active before touching views.
 */
package com.tools.screenshot.ui.player;

import ab.utils.ActivityUtils;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.helpers.ui.dialogs.TaskExecutorDialog;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.common.BackNavigableActivity;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class VideoPlayerActivity extends BackNavigableActivity implements PlayerView
{
    /**
     * Created with the activity and holding it only weakly. Its injected fields stay null until
     * injection runs in onCreate.
     */
    private final VideoPlayerActivityPresenter presenter = new VideoPlayerActivityPresenter(this);

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.image_view)
    ImageView imageView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.video_view)
    VideoView videoView;
    private Uri videoUri;

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    final void loadVideo(Bundle savedState)
    {
        // Goes through the presenter's weak reference, which resolves to this activity while the
        // activity's own method is running.
        presenter.view.get().showHideProgressBar(true);

        // restore the playback state saved by onSaveInstanceState
        if(savedState != null)
        {
            // Bundle getters return their defaults when a key is missing. A saved bundle without
            // these keys therefore sets position 0 and the playing flag to false, so playback
            // stays paused at the start.
            presenter.playingState = savedState.getBoolean("STATE_PLAYING");
            presenter.savedPosition = savedState.getInt("STATE_POSITION");
        }

        final Continuation continuation = LoadVideoContinuation.create(presenter);
        // The loaded result is handled on the UI thread executor, so the continuation can touch
        // views.
        presenter.videoActionHandler.getVideo(this, videoUri).continueWith(continuation, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this screen is open, so a long video is not cut off by screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoUri = getIntent().getData();
        // Without a URI there is nothing to play. The activity toasts and finishes before
        // injection and view binding, so the views and presenter fields stay null; onDestroy
        // guards against that.
        if(videoUri == null)
        {
            onLoadingVideoFailed();
            return;
        }

        DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(presenter);

        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        // Must come after injection and binding, because loadVideo uses the presenter's video
        // handler and the bound views.
        VideoPlayerPermissions.loadVideoWithPermissionCheck(this, savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_video_player, menu);

        final Drawable captureDrawable = DrawableUtils.getColoredDrawable(this, R.drawable.ic_camera_white_24dp, Color.WHITE);
        menu.findItem(R.id.capture).setIcon(captureDrawable);

        final Drawable deleteDrawable = DrawableUtils.getColoredDrawable(this, R.drawable.ic_delete_white_24dp, Color.BLACK);
        menu.findItem(R.id.delete).setIcon(deleteDrawable);

        final Drawable trimDrawable = DrawableUtils.getColoredDrawable(this, R.drawable.ic_content_cut_white_24dp, Color.BLACK);
        menu.findItem(R.id.trim).setIcon(trimDrawable);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        // The null check covers the early return in onCreate. Clearing the listener stops the
        // presenter from being told about a prepare that finishes after destruction.
        if(videoView != null) videoView.setOnPreparedListener(null);

        if(presenter.mediaController != null)
        {
            // Detaching the anchor and dropping the controller lets the controller's window stop
            // referring to the destroyed view.
            presenter.mediaController.setAnchorView(null);
            presenter.mediaController = null;
        }
        if(presenter.retriever != null) presenter.retriever.release();

        super.onDestroy();
    }

    @Override
    public void onFrameSaved(@NonNull File image)
    {
        // The frame arrives from a background task's continuation, possibly after the activity
        // started finishing.
        if(ActivityUtils.isActive(this))
        {
            final Animation animation = AnimationUtils.loadAnimation(this, R.anim.frame_captured);
            // The preview is shown only for the capture animation; the listener hides it when the
            // animation ends and holds the view weakly.
            animation.setAnimationListener(new HideOnAnimationEndListener(imageView));

            imageView.setVisibility(View.VISIBLE);
            // Clears any earlier load into the preview before starting the new one.
            Glide.clear(imageView);
            Glide.with(this)
                    .load(image)
                    .animate(animation)
                    .into(imageView);
        }
    }

    @Override
    public void onLoadingVideoFailed()
    {
        // Also reached from onCreate before any view is bound, which works because only a toast
        // and finish are needed.
        if(ActivityUtils.isActive(this))
        {
            ToastUtils.showShortToast(this, R.string.video_load_failed);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int itemId = item.getItemId();

        if(itemId == R.id.capture)
        {
            // Without a retriever no frame can be taken, so the tap is only logged.
            if(presenter.retriever == null) Timber.d("retriever is null");
            else
            {
                // The position is read on the UI thread at tap time, so the frame captured in the
                // background is the one on screen at that moment.
                final Callable callable = CaptureFrameCallable.create(presenter, videoView.getCurrentPosition());
                final Continuation continuation = FrameSavedContinuation.create(presenter);
                Task.callInBackground(callable).continueWith(continuation, Task.UI_THREAD_EXECUTOR);
            }
        }
        else if(itemId == R.id.share) VideoPlayerActivityPresenter.shareVideo(this, videoUri);
        else if(itemId == R.id.delete)
        {
            // Playback is stopped, and the player released, before the delete task runs on the
            // file.
            videoView.stopPlayback();
            TaskExecutorDialog.execute(this, DeleteVideoTask.create(presenter, videoUri));
        }
        else if(itemId == R.id.trim)
        {
            presenter.navigator.trim(this, videoUri);
            presenter.analytics.logContentView("screen", "trim", "player");
        }
        else if(itemId == R.id.merge)
        {
            presenter.navigator.mergeVideo(this, videoUri);
            presenter.analytics.logContentView("screen", "merge_video", "player");
        }
        else return super.onOptionsItemSelected(item);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestcode, @NonNull String[] permissions,
                                               @NonNull int[] grantresults)
    {
        super.onRequestPermissionsResult(requestcode, permissions, grantresults);
        // Forwarded so a pending load runs once the storage permission is granted.
        VideoPlayerPermissions.onPermissionResult(this, requestcode, grantresults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Stores the current position and playing flag, which loadVideo reads back after
        // recreation.
        VideoPlayerActivityPresenter.saveState(outState, videoView);
    }

    @Override
    public void prepareVideoView()
    {
        // Kept on the presenter because onPrepared shows it and onDestroy detaches it.
        presenter.mediaController = new MediaController(videoView.getContext());
        videoView.setMediaController(presenter.mediaController);
        videoView.setOnCompletionListener(VideoCompletionListener.create(presenter, videoView));
        presenter.mediaController.setAnchorView(videoView);
        // The listener is set before the URI, so the presenter cannot miss the prepared callback.
        // onPrepared then restores state and shows the controller.
        videoView.setOnPreparedListener(presenter);
        videoView.setVideoURI(videoUri);
        videoView.requestFocus();
    }

    @Override
    public void setRequestedOrientation(int orientation)
    {
        // Requests arriving after the activity stops being active are dropped instead of applied.
        if(ActivityUtils.isActive(this)) super.setRequestedOrientation(orientation);
    }

    @Override
    public void showHideProgressBar(boolean show)
    {
        if(ActivityUtils.isActive(this)) progressBar.setVisibility(show? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateTitle(@NonNull CharSequence title)
    {
        if(ActivityUtils.isActive(this)) setTitle(title);
    }

    /**
     * Static, and holding the view weakly, so a running animation does not keep the activity's
     * views alive.
     */
    private static final class HideOnAnimationEndListener implements Animation.AnimationListener
    {
        private final WeakReference<ImageView> imageViewRef;

        HideOnAnimationEndListener(ImageView imageView)
        {
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public final void onAnimationEnd(Animation animation)
        {
            final ImageView imageView = imageViewRef.get();
            if(imageView != null) imageView.setVisibility(View.GONE);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {}

        @Override
        public final void onAnimationStart(Animation animation) {}
    }
}
