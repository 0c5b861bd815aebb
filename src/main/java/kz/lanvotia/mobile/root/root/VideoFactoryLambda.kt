package kz.lanvotia.mobile.root.root

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import kz.lanvotia.mobile.util.ScalableVideoView
import video.VideoErrorListener
import video.VideoPreparedListener

internal class VideoFactoryLambda(
    private val view: ScalableVideoView,
    private val context: Context,
    private val videoResId: Int,
    private val backgroundRes: Int,
    private val fragment: RootFragment,
) : (Context) -> ScalableVideoView {

    override fun invoke(context: Context): ScalableVideoView {
        // Below API 26 none of this setup runs, and the view is returned without a source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The captured context supplies the package name, not the factory argument
            view.setVideoURI(
                Uri.parse(
                    StringBuilder()
                        .append(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .append("://")
                        .append(this.context.packageName)
                        .append("/")
                        .append(videoResId)
                        .toString()
                )
            )
            // Set before start, so this background covers the view until it is cleared.
            view.setBackgroundResource(backgroundRes)
            view.setOnPreparedListener(VideoPreparedListener())
            view.setOnInfoListener(VideoInfoListener(fragment, view))
            view.setOnErrorListener(VideoErrorListener())
            view.start()
        }
        // Returns the same instance on every call, whatever context is passed in.
        return view
    }
}
