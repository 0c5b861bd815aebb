/*
 * Orders selected receivers before unselected ones by comparing the inverted flags, where false
 * sorts before true; equal flags tie.
 */
package kz.lanvotia.mobile.screens.delivery.ui.receiver

import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel

class ReceiverSelectionComparator : Comparator<ReceiverAdapterModel> {
    override fun compare(o1: ReceiverAdapterModel, o2: ReceiverAdapterModel): Int {
        return (!o1.isSelected).compareTo(!o2.isSelected)
    }
}
