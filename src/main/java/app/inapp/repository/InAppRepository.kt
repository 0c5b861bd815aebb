package app.inapp.repository

import app.inapp.model.InApp

/** The in-app messages on the device: when each was shown, and those an operation triggers. */
interface InAppRepository {

    /** When each shown in-app message (by id) was last shown, in milliseconds. */
    fun getShownInApps(): Map<String, Long>

    fun getUnShownOperationalInAppsByOperation(operation: String): List<InApp>

    fun getOperationalInAppsByOperation(operation: String): List<InApp>
}
