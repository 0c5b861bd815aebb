/*
 * Adds a Telegram icon to PdsIcons.Socials, loaded from a drawable resource, so it is read only in
 * composable code.
 */
package app.icons4

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import app.pds.icons.PdsIcons
import app.resources3.DrawableIds

val PdsIcons.Socials.Telegram: IconPainter
    @Composable get() = IconPainter(painterResource(DrawableIds.ic_socials_telegram))
