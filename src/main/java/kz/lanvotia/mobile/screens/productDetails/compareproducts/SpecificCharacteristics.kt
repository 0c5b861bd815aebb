/*
 * Builds a product comparison table in Compose: one section per attribute, with one row per item
 * of that attribute and one fixed-width cell per compared product. SpecificCharacteristics takes
 * the section and item layout from the merged attribute list. It then looks up each product's own
 * value by attribute code and item code. Every title is wrapped in StaticView with the shared
 * scrollState. drawCompareListDividers draws column separators whose positions are computed from
 * the same spacing and 8dp gaps that the value rows use.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp

import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

import productdetails.ProductDetailsWithExtraData

@Composable
fun SpecificCharacteristics(
  products: List<ProductDetailsWithExtraData>,
  scrollState: ScrollState,
  spacing: Float,
  maxLines: Int,
) {
  // One entry per attribute code across all compared products, in the order the codes first appear
  val itemList = products.flatMap {
    it.productDetailsWithLoan.productDetails.attributes ?: emptyList()
  }.associateByTo(LinkedHashMap()) {
    // When several products share a code, the later product's attribute overwrites the earlier one
    // in the map, while the key keeps its first position. The section title and item list
    // therefore come from the last product that has that code.
    it.code
  }.values.toList()

  itemList.forEach { characteristic ->
    key(characteristic.code) {
      Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
      ) {
        Spacer(modifier = Modifier.height(16.dp))
        // maxLines is passed unchanged as StaticView's width.
        StaticView(scrollState = scrollState, width = maxLines) {
          Text(
            text = characteristic.title ?: "",
            style = LocalTypography.current.bold.heading,
            color = getLocalColors().current.neutral().textPrimary,
          )
        }
        Surface(
          modifier = Modifier
            .background(getLocalColors().current.background().secondary)
            .fillMaxWidth()
        ) {
          Column(
            modifier = Modifier.padding(top = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
          ) {
            // Items present only in an earlier product's copy of this attribute get no row,
            // because only the surviving attribute's items are iterated.
            characteristic.items?.forEach { item ->
              StaticView(scrollState = scrollState, width = maxLines) {
                Text(
                  text = item.title ?: "",
                  style = LocalTypography.current.regular.body,
                  color = getLocalColors().current.neutral().textSecondary,
                )
              }

              Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                  .padding(top = 4.dp, bottom = 8.dp)
                  .wrapContentHeight()
                  .drawCompareListDividers(products.size, spacing)
                  .fillMaxWidth()
                  .padding(horizontal = 16.dp)
              ) {
                products.forEach { product ->
                  val productAttribute = product
                    .productDetailsWithLoan.productDetails.attributes?.firstOrNull {
                      it.code == characteristic.code
                    }
                  // If the product lacks the attribute or the item, productItem is null and the
                  // cell shows "-".
                  val productItem = productAttribute?.items?.firstOrNull {
                    it.code == item.code
                  }

                  Row(
                    modifier = Modifier.width(spacing.dp),
                    verticalAlignment = Alignment.CenterVertically
                  ) {
                    Text(
                      text = productItem?.value ?: "-",
                      style = LocalTypography.current.bold.body,
                      color = getLocalColors().current.neutral().textPrimary,
                      modifier = Modifier
                        .wrapContentHeight()
                        .weight(weight = 1f, fill = true)
                        .padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    )
                    // The 1dp spacer occupies the last pixel of each column, which is exactly
                    // where the divider rectangle for that column is drawn.
                    Spacer(modifier = Modifier.width(1.dp))
                  }
                }
              }
            }
          }
        }
      }
    }
  }
}

// Draws a thin vertical line after each of the [count] product columns
fun Modifier.drawCompareListDividers(count: Int, spacing: Float): Modifier = composed {
  // composed gives the modifier a composition context, so the divider colour can be read from the
  // local colours.
  val barColor = getLocalColors().current.neutral().divider
  padding(vertical = 2.dp)
    .drawBehind {
      for (i in 1..count) {
        val gap = 8.dp
        val start = gap.toPx()
        // The 8dp start plus one 8dp gap equals the row's 16dp horizontal padding. With spacing
        // 100 at density 1, i=1 gives 116 and i=2 gives 224, matching the right edges of columns 1
        // and 2 (16+100 and 16+200+8).
        val x = (spacing.dp + gap).toPx() * i + start
        val lineWidth = 1.dp
        drawRect(
          color = barColor,
          topLeft = Offset(
            x = x - lineWidth.toPx(),
            y = 0f
          ),
          size = Size(
            width = lineWidth.toPx(),
            height = size.height
          ),
        )
      }
    }
}
