package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.money

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import icons.CouponIcon
import icons.SaleIcon
import kz.lanvotia.mobile.R

/** The coupon icon (linear); painterResource requires it be read inside composition. */
val CouponIcon.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_info_promocode))

/** The sale icon (linear). */
val SaleIcon.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_discount))
