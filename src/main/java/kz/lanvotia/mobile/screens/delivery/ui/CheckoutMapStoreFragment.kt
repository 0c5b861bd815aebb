package kz.lanvotia.mobile.screens.delivery.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics2.DeliveryAnalytics
import app.binding.ChipFilterBinding2
import app.binding.MapScreenBinding2
import app.binding.StickerItemBinding
import app.delivery.DeliveryHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.ui_view.ViewProvider
import core.FragmentInjector as BaseBindingFragment
import delivery.slots.TimedEntry
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel
import kz.lanvotia.mobile.screens.delivery.ui.adapter.storeAdapterDelegate
import kz.lanvotia.mobile.util.view.MapStoreView
import maplisteners.CameraMoveCallback
import maplisteners.FilterToggleListener
import maplisteners.LocationToggleListener
import maplisteners.SearchTextWatcher
import maplisteners.StoreCameraListener
import maplisteners.StoreMarkerTapListener

/**
 * The pickup stores at checkout (nav_checkout_map): the cart's pickup places in the user's city on the
 * map and in the sheet's list, narrowed by the search field and the today/tomorrow/near chips; a
 * store tapped in the list or on the map shows its card, whose choose button answers the opener with
 * SELECTED_STORE_KEY (SELECTED_STORE_ID) and closes the screen. Opened with the store chosen before
 * (SELECTED_STORE_ID), which the list shows selected.
 */
class CheckoutMapStoreFragment : BaseBindingFragment<MapScreenBinding2>(::inflateMapScreen) {

    lateinit var deliveryAnalytics: DeliveryAnalytics

    val viewModel: CheckoutDeliveryViewModel by viewModels()

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** The device's last known position, once asked for (the near chip). */
    var currentLocation: Location? = null

    private val locationManager by lazy { MapKitFactory.getInstance().createLocationManager() }

    private val storeAdapter = ListDelegationAdapter<List<Any>>(storeAdapterDelegate())

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) showUserLocation()
    }

    private val locationListener = object : LocationListener {
        override fun onLocationUpdated(location: Location) {
            currentLocation = location
            if (view != null) showUserLocation()
        }

        override fun onLocationStatusUpdated(locationStatus: LocationStatus) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        MapKitFactory.initialize(context)
        binding.ymapsOnFlight.map.addCameraListener(StoreCameraListener(this))
        binding.ymapsOnFlight.map.mapObjects.addTapListener(StoreMarkerTapListener(this))
        bottomSheetBehavior = BottomSheetBehavior.from(binding.chipsView.root)

        viewModel.selectedStoreId = arguments?.getString("SELECTED_STORE_ID")
        binding.inputSearch.editText.addTextChangedListener(SearchTextWatcher(this))
        binding.chipsView.chip1.setOnCheckedChangeListener(FilterToggleListener(this))
        binding.chipsView.recyclerChips.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) deliveryAnalytics.onQueryChanged(button.text.toString())
            viewModel.storeFilter = viewModel.storeFilter.copy(hasTomorrow = isChecked)
            viewModel.loadStores()
        }
        binding.chipsView.stickyChip3.setOnCheckedChangeListener(LocationToggleListener(this))
        binding.chipsView.cluster.adapter = storeAdapter

        binding.cardsBottomSheet.closeImage.setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.cardView.visibility = View.GONE
        }
        binding.cardsBottomSheet.selectButton.setOnClickListener {
            setFragmentResult("SELECTED_STORE_KEY", bundleOf("SELECTED_STORE_ID" to viewModel.selectedStoreId))
            deliveryAnalytics.onRefresh()
            findNavController().popBackStack()
        }

        viewModel.defaultCityEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { moveTo(it.latitude, it.longitude) }
        }
        viewModel.stores.observe(viewLifecycleOwner) { showStores(it) }
        viewModel.storeSelectedEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { bindStoreInfo(it, false) }
        }
        viewModel.loadDefaultCity()
        viewModel.loadStores()
    }

    private fun showStores(stores: List<StoreAdapterModel>) {
        storeAdapter.items = stores
        storeAdapter.notifyDataSetChanged()
        val mapObjects = binding.ymapsOnFlight.map.mapObjects
        mapObjects.clear()
        stores.forEach { store ->
            val marker = MapStoreView(requireContext(), null, 0).apply { setInfo(store) }
            val viewProvider = ViewProvider(marker)
            mapObjects.addPlacemark(Point(store.geoEntity.latitude, store.geoEntity.longitude), viewProvider).apply {
                userData = store
            }
        }
    }

    /**
     * Shows [store]'s card in place of the list; the choose button answers the store selected. A
     * store tapped on the map becomes the selected one here (a row's tap selects it in the view model).
     */
    fun bindStoreInfo(store: StoreAdapterModel, fromMap: Boolean) {
        if (fromMap) {
            viewModel.selectedStoreId = store.id
            deliveryAnalytics.onClose()
        }
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        binding.cardView.visibility = View.VISIBLE
        with(binding.cardsBottomSheet) {
            storeText.text = store.name
            addressText.text = store.address
            timeText.text = store.workHours
            availableText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (store.availableType is TimedEntry.TimedEntryStart) R.color.pds_orange_100 else R.color.pds_blue_100,
                )
            )
            availableText.text = DeliveryHelpers.getDayLabel(store.availableType, requireContext())
            showCaseCard.isVisible = store.isShowCase
            checkedRadio.isChecked = true
            selectButton.setText(R.string.choose)
        }
    }

    /** The user's position on the map, asked of the device first (with its permission) when not known. */
    fun showUserLocation() {
        val location = currentLocation
        if (location != null) {
            moveTo(location.position.latitude, location.position.longitude)
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            locationManager.requestSingleUpdate(locationListener)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun moveTo(latitude: Double, longitude: Double) {
        binding.ymapsOnFlight.map.move(
            CameraPosition(Point(latitude, longitude), 12f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 1F),
            CameraMoveCallback(0) {},
        )
    }

    override fun onStart() {
        super.onStart()
        binding.ymapsOnFlight.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        locationManager.unsubscribe(locationListener)
        binding.ymapsOnFlight.onStop()
        MapKitFactory.getInstance().onStop()
    }
}

/** layout/fragment_checkout_map_store as the screen's binding (MapScreenBinding2 has no inflate of its own). */
private fun inflateMapScreen(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MapScreenBinding2 {
    val root = inflater.inflate(R.layout.fragment_checkout_map_store, parent, false) as CoordinatorLayout
    if (attachToParent) parent?.addView(root)
    val sheet = root.findViewById<FrameLayout>(R.id.bottom_sheet)!!
    val storeCard = root.findViewById<MaterialCardView>(R.id.cardView)!!
    return MapScreenBinding2(
        root,
        ChipFilterBinding2(
            sheet, sheet.findViewById<MaterialCardView>(R.id.content_card_view)!!, sheet.findViewById<Chip>(R.id.today)!!,
            sheet.findViewById<LinearLayout>(R.id.container)!!, sheet.findViewById<RecyclerView>(R.id.stores)!!,
            sheet.findViewById<Chip>(R.id.tomorrow)!!, sheet.findViewById<Chip>(R.id.near)!!,
        ),
        root.findViewById<Toolbar>(R.id.toolbar)!!, root.findViewById<MapView>(R.id.map_view)!!,
        root.findViewById<MaterialCardView>(R.id.card)!!, root.findViewById<PdsInputLayout>(R.id.input_layout)!!,
        StickerItemBinding.bind(storeCard.getChildAt(0)), storeCard,
    )
}
