package timing

/** How long delivery takes: from minDays to maxDays, counted in the java.util.Calendar field calendarField. */
data class DeliveryTime(val calendarField: Int, val minDays: Int?, val maxDays: Int?)
