/*
 * A ViewModel that takes a bubble controller and a profile-update use case; only the use case is
 * kept as a property.
 */
package pridelia

import androidx.lifecycle.ViewModel
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.mobile.domain.UpdateReesProfileUseCase

class CheckoutViewModel(
    activeOrdersController: BubbleController,
    val updateReesProfileUseCase: UpdateReesProfileUseCase
) : ViewModel() {


}
