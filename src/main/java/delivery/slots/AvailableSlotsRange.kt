package delivery.slots

import java.util.Date
import kz.lanvotia.mobile.screens.delivery.domain.models.AvailableSlotsByDays

/**
 * Список доступных дат и интервалов
 */
class AvailableSlotsRange(
    val minDate: Date,
    val maxDate: Date,
    val slots: List<AvailableSlotsByDays>
)
