/*
 * Holds a ZoomageView for pinch-zoom images and a YouTubePlayerView under a ConstraintLayout root,
 * giving callers direct typed access to both media views. The constructor stores the references,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jsibbold.zoomage.ZoomageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.viewbinding.ViewBinding;

public final class VideoZoomBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ZoomageView zoomImage;
    @NonNull public final YouTubePlayerView videoPlayer;

    public VideoZoomBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ZoomageView zoomImage,
            @NonNull YouTubePlayerView videoPlayer) {
        this.rootView = rootView;
        this.zoomImage = zoomImage;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
