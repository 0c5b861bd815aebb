package productui

import android.content.Context
import app.product.ui.ProductUi
import app.product.ui.mapToCard

/** This product as a list card. */
fun ProductUi.toPlpItem(context: Context) = mapToCard(context)
