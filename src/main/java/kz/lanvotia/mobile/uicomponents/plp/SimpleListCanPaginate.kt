package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.MutableState

/** Turns the simple list's paging on or off. */
internal fun setSimpleCanPaginate(canPaginate: MutableState<Boolean>, value: Boolean) {
    canPaginate.value = value
}

@JvmName("setSimpleCanPaginateOf")
internal fun MutableState<Boolean>.setSimpleCanPaginate(value: Boolean) = setSimpleCanPaginate(this, value)
