/*
 * Lets the user pick a new delivery date for an order, save it, and hand the saved details back to
 * the previous screen. In onCreate, the navigation arguments seed the view model. The Compose
 * layout shows a top bar, the date section and a save button that is disabled while the view model
 * reports loading. Tapping the date section opens a date picker. The chosen day goes into the view
 * model's selectedDate, bounded by the view model's first and last dates, and for three city ids
 * it may be narrowed to two fixed days. When the view model emits details other than EMPTY, they
 * are posted as a fragment result and the screen is popped.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.change

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import base.BaseFragment
import evvono.OrderDetailsChangeShippingFragmentArgs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PageContainer
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.UpdatedOrderDetailsUi

class OrderDetailsChangeShippingFragment : BaseFragment() {

    private val navArgs by navArgs<OrderDetailsChangeShippingFragmentArgs>()

    /**
     * Scoped to the fragment, so it outlives the view and its Compose content across view
     * re-creation.
     */
    private val viewModel by viewModels<OrderDetailsChangeDeliveryDateViewModel>()

    /**
     * The view model gets the shipping, delivery parameters and order id here, before any view
     * exists, so the Compose content can read them on first composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.onCreate(
            shipping = navArgs.shipping,
            deliveryParam = navArgs.params,
            orderId = navArgs.orderId
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContent {
            PageContainer(
                modifier = Modifier.background(PDSTheme.colors.background.primary),
                content = {
                    PdsTopAppBar(
                        title = stringResource(R.string.shipping_date_and_time),
                        hasNavigation = true,
                    )
                },
                centerContent = {
                    ChangeDeliveryDate(
                        viewModel = viewModel,
                        onDatePicked = ::showDeliveryDateByCityId
                    )
                },
                footer = {
                    val isLoading = viewModel.isLoadingFlow.collectAsStateWithLifecycle()
                    PDSButton(
                        text = stringResource(R.string.save),
                        onClick = viewModel::onSaveClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        size = ButtonSize.L,
                        style = ButtonStyle.SECONDARY,
                        state = if (isLoading.value) ButtonState.Disabled else ButtonState.Enabled
                    )
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    /**
     * Collection is tied to the view lifecycle: it pauses below STARTED, resumes on restart and
     * ends once the view is destroyed.
     */
    private fun initObservers() {
        val updatedOrderDetailsFlow = viewModel.updatedOrderDetailsFlow
        val owner = viewLifecycleOwner
        lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                updatedOrderDetailsFlow.collect { value ->
                    // Hands the updated details back to the caller and closes the screen
                    if (value != UpdatedOrderDetailsUi.EMPTY) {
                        // The result goes to the activity's fragment manager, so a listener there
                        // must use the same key to receive it. The bundle key matches the request
                        // key.
                        requireActivity().supportFragmentManager.setFragmentResult(
                            "OrderDetailsChangeShippingFragmentKey",
                            bundleOf("OrderDetailsChangeShippingFragmentKey" to value)
                        )
                        // Pops only after the result is set, so the caller receives it when it
                        // resumes.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    private fun showDeliveryDateByCityId() {
        // Only minutes and finer fields are cleared and the current hour is kept. For example,
        // 14:37:12 becomes 14:00:00.000, and picking a day yields that day at 14:00.
        val today = Calendar.getInstance().apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Writes into the same calendar instance, so each pick overwrites the previous one while
        // keeping the hour.
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            today.set(year, monthOfYear, dayOfMonth)
            viewModel.selectedDate.value = today.time
        }

        val dpd = DatePickerDialog.newInstance(
            listener,
            today.get(Calendar.YEAR),
            today.get(Calendar.MONTH),
            today.get(Calendar.DAY_OF_MONTH)
        )
        // For these three cities, while the later of the two fixed days set below has not passed,
        // the picker offers only those days. Otherwise the min/max bounds alone limit the choice.
        if (viewModel.cityId == KARAGANDA_CITY_ID || viewModel.cityId == KOSTANAI_CITY_ID || viewModel.cityId == PETROPAVLOVSK_CITY_ID) {
            val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            val startDate = formatter.parse("31.12.2022")
            val endDate = formatter.parse("01.01.2023")

            // startCalendar holds the later parsed day and endCalendar the earlier one. If a parse
            // yields null, that calendar keeps the current moment.
            val startCalendar = Calendar.getInstance()
            endDate?.let { startCalendar.time = it }
            val endCalendar = Calendar.getInstance()
            startDate?.let { endCalendar.time = it }
            // Cloned so that zeroing the hour does not change the calendar the listener later
            // fills. Comparing against today's midnight keeps the restriction in effect through
            // the later day itself.
            val todayStart = (today.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 0) }
            if (!startCalendar.before(todayStart)) {
                // Earlier day first, then later day.
                dpd.selectableDays = arrayOf(endCalendar, startCalendar)
            }
        }
        // If firstDate or lastDate is null, that bound falls back to the current moment.
        dpd.minDate = Calendar.getInstance().apply {
            viewModel.firstDate?.let { time = it }
        }
        dpd.maxDate = Calendar.getInstance().apply {
            viewModel.lastDate?.let { time = it }
        }
        dpd.show(childFragmentManager, DatePickerDialog::class.java.toString())
    }

    private companion object {
        private const val KARAGANDA_CITY_ID = "5f5f1e3b4c8a49e692fefd70"
        private const val KOSTANAI_CITY_ID = "5f5f1e3b643d490d8a416161"
        private const val PETROPAVLOVSK_CITY_ID = "5f5f1e3b6a600b98a31fddb6"
    }
}
