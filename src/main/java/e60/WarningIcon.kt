package e60

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The design system's warning sign. */
@Composable
fun warningIcon() = IconPainter(painterResource(R.drawable.ic_warning))
