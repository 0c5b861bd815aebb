package images

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load as coilLoad

/** Shows the picture at [url] (loaded in the background); nothing when there is none. */
fun ImageView.load(url: String?) {
    coilLoad(url)
}

/** Shows the app's own drawable [resId]. */
fun ImageView.loadImageFromRes(@DrawableRes resId: Int) {
    coilLoad(resId)
}
