package kz.lanvotia.mobile.technoinstallments.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import formatting.PriceFormatter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import java.text.SimpleDateFormat
import java.util.Locale

/** The calendar's top: how many payments the loan has and the debt left. */
@Composable
internal fun CalendarPageHeader(totalCount: Int, firstTaxValue: Int) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "Платежей: $totalCount", style = PDSTheme.typography.regular.body)
        Text(text = "Остаток долга: ${PriceFormatter.format(value = firstTaxValue, withSymbol = true)}", style = PDSTheme.typography.regular.body)
    }
}

/** One payment of the calendar: its date, amount and status. */
@Composable
internal fun CalendarItem(item: finmodels.CalendarItem) {
    Column(modifier = Modifier.padding(8.dp)) {
        Text(text = SimpleDateFormat("dd.MM", Locale.getDefault()).format(item.date), style = PDSTheme.typography.regular.body)
        Text(text = PriceFormatter.format(value = item.amount, withSymbol = true), style = PDSTheme.typography.regular.body)
        Text(text = item.status, color = PDSTheme.colors.text.secondary, style = PDSTheme.typography.regular.body)
    }
}

/** A grid item that takes the whole row. */
internal fun LazyGridScope.header(content: @Composable LazyGridItemScope.() -> Unit) {
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}
