package pdsicons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R

/** The disclaimer (info) icon; painterResource requires it be read inside composition. */
@Composable
fun disclaimerIcon(): IconPainter = IconPainter(painterResource(id = R.drawable.ic_info))
