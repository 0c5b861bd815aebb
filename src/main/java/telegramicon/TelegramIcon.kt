package telegramicon

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** Telegram's icon; painterResource requires it be read inside composition. */
@Composable
fun getTelegramIcon(): IconPainter = IconPainter(painterResource(id = R.drawable.ic_socials_telegram))
