/*
 * Shows one full-width plain in-page notification with an icon for a service category inside a
 * lazy list item. TECHNOSERVICE categories take their text from the category's own title, and
 * every other category takes it from its string resource. Nothing is drawn when the resulting text
 * is null or blank.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kz.lanvotia.cart.ui.technoservice.model.CategoryServicesAndInstallationUi
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.NotificationInPageState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.PDSNotificationInPage

private class CategoryNotice(
    private val category: CategoryServicesAndInstallationUi
) : Function3<LazyItemScope?, Composer?, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope?,
        p2: Composer?,
        p3: Int
    ) {
        // A TECHNOSERVICE category must be a TechnoserviceCategory instance, because the cast here
        // throws otherwise.
        val notificationText = if (category.category == CategoryServicesAndInstallationUi.ServiceCategory.TECHNOSERVICE) {
            (category as CategoryServicesAndInstallationUi.TechnoserviceCategory).title
        } else {
            stringResource(category.titleRes)
        }

        // A server title can be null or empty, so this check skips the notification instead of
        // showing an empty banner.
        if (!notificationText.isNullOrBlank()) {
            PDSNotificationInPage(
                modifier = Modifier.fillMaxWidth(),
                text = notificationText,
                state = NotificationInPageState.PLAIN,
                withIcon = true
            )
        }
    }
}
