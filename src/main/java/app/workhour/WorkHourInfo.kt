/*
 * Only workHour and id1c become properties; id and name are plain constructor parameters.
 */
package app.workhour

class WorkHourInfo(
    val workHour: String,
    id: String,
    val id1c : String ,
    name : String
)
