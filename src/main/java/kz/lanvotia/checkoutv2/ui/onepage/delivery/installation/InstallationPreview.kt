/*
 * Renders the installation delivery block for the Compose preview pane with fixed inputs. Each
 * state argument is a MutableLiveData holding a constant, turned into State by observeAsState, and
 * every callback does nothing, so interacting with the preview changes nothing.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery.installation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.MutableLiveData
import com.example.domain.AddressAdapterModel
import delivery.DeliveryWarning
import kz.lanvotia.domain.models.products.ProductCC

@Composable
@Preview
fun InstallationPreview(
) {
    // The flags pick one fixed case: the warning and block are shown, no installation address is
    // required and self-delivery is off. The selected pickup location starts as null, while
    // placeholder pickup addresses and a sample location text are supplied.
    buildInstallationBlock(
        showWarning = true,
        showInstallationBlock = true,
        requiresInstallationAddress = false,
        canDeliverByYourself = false,
        availableToCollectOnSelf = MutableLiveData(true).observeAsState(),
        selfPickupList = MutableLiveData(AddressAdapterModel.placeholders).observeAsState(),
        productCCList = listOf(
            ProductCC(),
        ),
        selectedPickupLocation = MutableLiveData<SelfDeliveryLocation?>(null).observeAsState(),
        showPickupLocationSheet = { _, _, _, _ -> },
        onPickupLocationSelected = {},
        selectedPickupLocationText = MutableLiveData(AddressAdapterModel.SAMPLE).observeAsState(),
        setCanDeliverByYourself = {},
        warning = DeliveryWarning.DefaultWarning
    )
}
