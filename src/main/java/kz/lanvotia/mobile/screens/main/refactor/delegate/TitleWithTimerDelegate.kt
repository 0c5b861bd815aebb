/*
 * Builds a list adapter delegate that hosts the polling TitleWithTimer in a Compose view for each
 * TitleWithTimerItem. Every row it creates shares the same getGiftTime lambda.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.binding.ComposeItemBinding2
import items.TitleWithTimerItem
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import app.productdetails.CountdownTime
import result.Result2

fun titleWithTimerDelegate(
    getGiftTime: () -> Result2<CountdownTime>
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<TitleWithTimerItem, Any, ComposeItemBinding2>(
        { layoutInflater, root ->
            ComposeItemBinding2.inflate(layoutInflater, root)
        }
    ) {
        // The content is set in the delegate's builder block rather than in a bind block, and
        // item.title is read when the composable runs.
        with(binding.compose) {
            setPDSContent {
                TitleWithTimer(
                    modifier = Modifier.background(PDSTheme.colors.background.color),
                    text = item.title,
                    getGiftTime = getGiftTime,
                )
            }
        }
    }
