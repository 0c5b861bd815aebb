package imageloader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load as coilLoad
import coil.transform.RoundedCornersTransformation
import dimens.dp

/** Shows the picture at [url] with rounded corners ([cornerRadius] dp); [placeholderRes] until it is there or when it fails. */
fun ImageView.load(url: String?, @DrawableRes placeholderRes: Int, cornerRadius: Int) {
    coilLoad(url) {
        placeholder(placeholderRes)
        error(placeholderRes)
        transformations(RoundedCornersTransformation(cornerRadius.dp))
    }
}
