package kz.lanvotia.mobile.screens.profile.userProfile.profile.ui.userInfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R

@Composable
internal fun EditIcon() {
    // With a null content description, screen readers skip this image.
    Image(
        painter = painterResource(R.drawable.ic_edit_user_info),
        contentDescription = null,
        modifier = Modifier.padding(8.dp)
    )
}
