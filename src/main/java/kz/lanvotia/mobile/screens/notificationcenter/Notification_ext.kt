/*
 * Builds the Compose UI for the notification center: a row of filter chips, the list of
 * notifications, and the row that draws each list entry. FilterView and NotificationItems both
 * read state from NotificationCenterViewModel and pick what to draw from the Result2 subtype it
 * holds. Tapping a chip asks the view model to load notifications for that chip's note type, which
 * then feeds notesState. NotificationItems passes each list element to NotificationItem, which
 * draws it as either a date header or a dismissible note card.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.elberio.cards.PdsCard
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.PDSChip
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Size
import kz.lanvotia.mobile.pixeldesignsystem.compose.chip.Style
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.EmptyView
import kz.lanvotia.ui.utils.extensions.formatDayMonthYear
import notifications.NotesListItem
import result.Result2

/**
 * Draws chips only when noteTypeFilters holds Success; any other result draws nothing, so no row
 * and no 16dp padding take up space.
 */
@Composable
fun FilterView(viewModel:NotificationCenterViewModel){
    // Whether a chip looks selected comes only from item.isSelected in this list, so a tap changes
    // the highlight only after the view model publishes a new filter list.
    val state=viewModel.noteTypeFilters.value

    when(val success=state){
        is Result2.Success -> {
            val filters = success.value
            LazyRow(
                modifier = Modifier
                    .padding(vertical = 16.dp),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One outline chip per filter, in list order; no key is given, so Compose tracks
                // chips by their position.
                items(filters) { item ->
                    PDSChip(
                        modifier = Modifier,
                        text = stringResource(item.text),
                        style = Style.OUTLINE,
                        size = Size.L,
                        selected = item.isSelected,
                        onClick = {
                            viewModel.loadNotifications(item.noteType)
                        }
                    )
                }
            }
        }
        else -> {

        }
    }

}


/**
 * Chooses the layout from the item's subtype; both callbacks receive the note's id rather than the
 * whole item, and subtypes other than DateHeader and NoteItem draw nothing.
 */
@Composable
fun NotificationItem(
    it:NotesListItem,
    onClickCard:(id:String)->Unit,
    onClickRemove: (id: String) -> Unit
){
    when(it){
        is NotesListItem.DateHeader -> {
            // DateUtils.isToday checks the epoch millis against the current day in the device's
            // time zone: a date from earlier today shows the "today" string, while one from
            // yesterday goes through formatDayMonthYear.
            val text = if (DateUtils.isToday(it.date.time)) {
                stringResource(R.string.today)
            } else {
                it.date.formatDayMonthYear()
            }
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                style = PDSTheme.typography.bold.medium,
                color = PDSTheme.colors.text().dateHeader
            )
        }
        is NotesListItem.NoteItem -> {
            PdsCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp, 8.dp, 8.dp, 8.dp),
            backgroundColor = PDSTheme.colors.background().card,
            content = {
                ConstraintLayout(
                    modifier = Modifier.clickable {
                        onClickCard(it.id)
                    }.padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    val (title,dismissBtn)=createRefs()

                    IconButton(
                        onClick = {
                            onClickRemove(it.id)
                        },
                        modifier = Modifier.constrainAs(dismissBtn){
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }.size(20.dp)
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }

                    // The text is centred vertically between the parent's top and bottom, and its
                    // end is tied to the close button's start so the two sit side by side.
                    Text(text =it.item.text,
                        modifier = Modifier.constrainAs(title){
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(dismissBtn.start)
                        }
                    )
                }
            }

        )
        }
        else -> {}
    }
}


/**
 * Idle shows the no-notifications empty view, Loading shows a spinner, and Success shows the list;
 * Error and any other state draw nothing.
 */
@Composable
fun NotificationItems(viewModel:NotificationCenterViewModel){
    val stateNotes=viewModel.notesState.value
    when(val state=stateNotes){
        is Result2.Idle -> {
            EmptyView(R.string.error_no_notifications)
        }
        is Result2.Error -> {}
        is Result2.Loading -> {
            LoadingView()
        }
        is Result2.Success -> {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ){
                // Headers and notes come through the same list, so they are drawn interleaved in
                // whatever order the view model supplies.
                items(state.value) { item ->
                    NotificationItem(item, {}, {})
                }
            }
        }
        else -> {}
    }
}
