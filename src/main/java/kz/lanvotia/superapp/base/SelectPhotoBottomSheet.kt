/*
 * Shows a bottom sheet that offers three ways to pick a photo: from the media library, from files,
 * or by taking a new one. It keeps no state. Each tappable row calls only the callback passed in
 * for it, and the header's close button calls dismiss. Rows run top to bottom as media, files,
 * camera, with dividers between them.
 */
package kz.lanvotia.superapp.base

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources4.DrawableIds
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.CloseWithContentHeader
import theme.getColors
import theme.getTypography

/**
 * Choosing an option does not call dismiss, so the caller must close the sheet after takePhoto,
 * chooseFile or chooseMedia if that is wanted.
 */
@Composable
fun SelectPhotoBottomSheet(
    takePhoto: () -> Unit,
    chooseFile: () -> Unit,
    chooseMedia: () -> Unit,
    dismiss: () -> Unit
) {

    PDSTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the header sits inside BottomSheet. The divider and option rows below are
            // siblings in the Column, not children of the sheet wrapper.
            BottomSheet {
                // The title reads "Choose photo". Close is routed straight to the caller's
                // dismiss.
                CloseWithContentHeader(
                    content = { Text(text = "Выбрать фото") },
                    close = { dismiss() }
                )
            }

            // This divider spans the full width in the primary divider colour, setting the header
            // apart. The dividers between rows are inset by 16dp and use the plain divider colour.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = getColors().palette.dividerPrimary
            )

            // clickableDebounce comes before padding, so the 16dp side and 20dp vertical padding
            // are part of the tap area, not dead space around it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableDebounce {
                        chooseMedia()
                    }
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null contentDescription, so accessibility services skip it. The
                // text label beside it names the action.
                Image(
                    painter = painterResource(
                        id = DrawableIds.ic_choose_media
                    ),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(16.dp))

                // The label reads "From media library".
                Text(
                    text = "Из медиатеки",
                    color = getColors().palette.textPrimary,
                    style = getTypography().body.style
                )
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = getColors().palette.divider
            )

            // This row uses the same layout as the media row but calls chooseFile. Its label reads
            // "Choose files".
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableDebounce {
                        chooseFile()
                    }
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = DrawableIds.ic_choose_file
                    ),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = "Выбрать файлы",
                    color = getColors().palette.textPrimary,
                    style = getTypography().body.style
                )
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = getColors().palette.divider
            )

            // This row calls takePhoto, and its label reads "Take photo".
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableDebounce {
                        takePhoto()
                    }
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(
                        id = DrawableIds.ic_take_photo
                    ),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(16.dp))

                Text(
                    text = "Сделать фото",
                    color = getColors().palette.textPrimary,
                    style = getTypography().body.style
                )
            }

            // The extra 32dp bottom padding on this last divider leaves empty space at the bottom
            // of the sheet below the camera option.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp),
                color = getColors().palette.divider
            )
        }
    }
}
