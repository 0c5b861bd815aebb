package kz.lanvotia.ui.barclde

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import pds.theme.getColors
import pds.theme.getTypography

@Composable
fun BaseBarcodeLayer(
	value: String,
	modifier: Modifier = Modifier,
	showShimmer: Boolean = false,
	height: Dp = 50.dp,
) {
	Column(
		modifier = Modifier
			.background(getColors().specialColors.gosCert, RectangleShape)
			.then(modifier)
			.fillMaxWidth()
			.shimmer(showShimmer),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		BitmapBarcode(value, height = height)

		PdsText(
			text = value,
			modifier = Modifier.align(Alignment.CenterHorizontally),
			color = getColors().backgroundColors.white,
			style = getTypography().regular.l,
		)
	}
}

@Composable
private fun ColumnScope.BitmapBarcode(
	data: String,
	modifier: Modifier = Modifier,
	height: Dp = 50.dp,
) {
	// Updated with the laid-out image size so the barcode is drawn at that resolution
	val barcodeSize = remember { mutableStateOf(IntSize(1, 1)) }
	val width = barcodeSize.value.width
	// This is the pixel height of the laid-out image, used as the bitmap height.
	val components = barcodeSize.value.height
	// The size starts at 1x1, so the first frame encodes a one-pixel barcode that is stretched
	// until onSizeChanged reports the real size and triggers a redraw.
	// CODE_128 holds ASCII only: such a value is encoded as it is shown; one with other letters is
	// encoded percent-escaped (UTF-8), as CODE_128 cannot hold it.
	val content = if (data.all { it.code < 128 }) data else Uri.encode(data)
	val barcode = MultiFormatWriter().encode(
		content,
		BarcodeFormat.CODE_128,
		width,
		components,
		null,
	)
	val bitmap = Bitmap.createBitmap(width, components, Bitmap.Config.ARGB_8888)

	// Each module is copied pixel by pixel, so the cost grows with width times height, for example
	// 1000 by 150 gives 150000 setPixel calls per recomposition.
	for (x in 0 until width) {
		for (y in 0 until components) {
			bitmap.setPixel(x, y, if (barcode[x, y]) Color.BLACK else Color.WHITE)
		}
	}

	val image: ImageBitmap = bitmap.asImageBitmap()

	Image(
		bitmap = image,
		contentDescription = "",
		modifier = Modifier
			.fillMaxWidth()
			.height(height)
			.align(Alignment.CenterHorizontally)
			.then(modifier)
			.onSizeChanged { barcodeSize.value = it },
		alignment = Alignment.Center,
		contentScale = ContentScale.Fit,
	)
}
