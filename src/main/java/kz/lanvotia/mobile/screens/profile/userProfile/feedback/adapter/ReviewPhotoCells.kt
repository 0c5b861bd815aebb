package kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kz.lanvotia.mobile.R

/** A photo picked for a review, as a tile of the review form's photos. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun imageReview(modifier: Modifier = Modifier, uri: Uri) {
    GlideImage(uri, null, modifier = modifier.clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop)
}

/** The review form's add-photo tile, which opens the photo choice. */
@Composable
fun pickPhoto(onClick: () -> Unit) {
    ReviewPhotoFrame {
        Box(Modifier.size(60.dp).clickable(onClick = onClick)) {
            Image(painterResource(R.drawable.ic_take_photo), stringResource(R.string.add_photo_and_video), Modifier.size(60.dp))
        }
    }
}
