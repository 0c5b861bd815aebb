package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.socials

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R
import pdsicons.SocialIcons

/** The social networks' icons; painterResource requires them be read inside composition. */
val SocialIcons.FB: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_socials_facebook))

val SocialIcons.Insta: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_socials_instagram))

val SocialIcons.Tiktok: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_socials_tiktok))

val SocialIcons.Mail: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_email))
