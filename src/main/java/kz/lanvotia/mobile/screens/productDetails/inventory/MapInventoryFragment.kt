/*
 * Shows where a product is stocked on a Yandex map, with a bottom-sheet list of stores that the
 * user can filter, plus buttons to jump to their own location or pick a city. onViewCreated wires
 * the click listeners and observers and starts the first store load. Each filter button replaces
 * inventoryViewModel.state and reloads, and the stores LiveData feeds loadStoreUi, which refreshes
 * the list, the count and the map placemarks. Location comes from a MapKit LocationManager whose
 * listener keeps lastLocation and drops a marker, while onMapLoaded checks or requests
 * fine-location permission first. onStart and onStop pair the map, MapKit and camera-listener
 * lifecycles, and cityConfirmed stops location fixes from moving the camera once a city has been
 * collected.
 */
package kz.lanvotia.mobile.screens.productDetails.inventory

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import core.FragmentInjector as BaseBindingFragment
import base.MapCameraListener
import selection.CityData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapLoadStatistics
import com.yandex.mapkit.map.MapLoadedListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.databinding.FragmentPdpInventoryMapBinding
import app.location.ServicePointsStockDelivery
import app.map.MapFilterParams
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.screens.delivery.ui.CheckoutDeliveryViewModel
import kz.lanvotia.mobile.screens.main.selectcity.SelectCityBottomSheet
import kz.lanvotia.mobile.util.view.MapInventoryView
import kz.lanvotia.ui.utils.initExpandableSheet
import logging.ErrorReporter
import app.cart.CartMerchantCallbacks
import belnodex.ExpandableSheet
import statusbar.StatusBarUtil
import timber.log.Timber

class MapInventoryFragment :
    BaseBindingFragment<FragmentPdpInventoryMapBinding>(FragmentPdpInventoryMapBinding::inflate),
    MapLoadedListener,
    ExpandableSheet {

    /**
     * Decoded from ic_map_mark on first use and shared by every current-location placemark; it is
     * null if the drawable cannot be loaded.
     */
    private val marker: Bitmap? by lazy {
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_map_mark, null)
        drawable?.toBitmap()
    }
    /**
     * In the shown code it is first touched from showCurrentLocation or onStop, both of which run
     * after onViewCreated has initialized MapKit.
     */
    private val locationManager: LocationManager by lazy {
        MapKitFactory.getInstance().createLocationManager()
    }
    /**
     * Most recent fix accepted by locationListener; while it is null, showCurrentLocation requests
     * a single update instead of moving the camera.
     */
    private var lastLocation: Location? = null
    internal var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var cityPicker: CartMerchantCallbacks? = null
    /**
     * Becomes true once a selected city is collected; after that, location updates still add
     * markers but no longer move the camera.
     */
    private var cityConfirmed: Boolean = false

    private val checkoutViewModel: CheckoutDeliveryViewModel by viewModels()
    internal val inventoryViewModel: MapInventoryViewModel by viewModels()

    /**
     * Read from arguments under PRODUCT_ID; a missing value reaches loadStores as an empty string.
     */
    private val productId: String? by lazy { arguments?.getString(PRODUCT_ID) }

    /**
     * Placemarks built from the last non-empty store list; an empty result keeps them so they can
     * be hidden rather than rebuilt.
     */
    private var placemarks: List<PlacemarkMapObject> = listOf()

    override fun isExpanded(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With the permission already granted it shows the location at once; otherwise
     * permissionLauncher asks and continues only when the user grants it.
     */
    override fun onMapLoaded(p0: MapLoadStatistics) {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            showCurrentLocation()
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
        // Removed in onStop, so camera moves are handled while the screen is started.
        binding.mapView.map.addCameraListener(cameraListener)
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        // Unsubscribe from location updates.
        locationManager.unsubscribe(locationListener)
        // Added again in onStart.
        binding.mapView.map.removeCameraListener(cameraListener)
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.setup(this)

        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Initialize map library.
        MapKitFactory.initialize(context)
        // Set map loaded listener.
        binding.mapView.map.setMapLoadedListener(this)

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.root)
        // The resulting defaultCityEvent is handled by the observer registered below, which moves
        // the camera.
        checkoutViewModel.loadDefaultCity()

        binding.llCity.setOnClickListener {
            showSelectCityDialog()
        }

        // The outer coroutine builds the flow filtered to selected cities; the inner one collects
        // it only while the view lifecycle is RESUMED and restarts after each resume.
        lifecycleScope.launch {
            val selectedCity = inventoryViewModel.selectedCityFlowUseCase.dataStore.getUserCity()
                .filterIsInstance<CityData.SelectedCity>()
            val owner = viewLifecycleOwner
            // Show the selected city while the view is resumed.
            lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Each emitted city updates the label and reloads the default city, which
                    // moves the camera through defaultCityEvent, then blocks location fixes from
                    // moving the camera again.
                    selectedCity.collect { city ->
                        binding.tvCity.text = city.name
                        checkoutViewModel.loadDefaultCity()
                        cityConfirmed = true
                    }
                }
            }
        }

        binding.myLocation.setOnClickListener { showCurrentLocation() }

        binding.bottomSheet.near.setOnClickListener {
            // With no fix yet, both lat and lng fall back to 0.0.
            filterStores(inventoryViewModel.state.copy(lat = lastLocation?.position?.latitude ?: 0.0, lng = lastLocation?.position?.longitude ?: 0.0))
        }

        binding.bottomSheet.today.setOnClickListener {
            // Flips hasToday relative to the current state, so a second tap undoes the first while
            // the other filters are kept.
            filterStores(inventoryViewModel.state.copy(hasToday = !inventoryViewModel.state.hasToday))
        }

        binding.bottomSheet.isOpen.setOnClickListener {
            // Replaces the whole state with the OPEN_NOW preset, dropping whatever the other
            // buttons had set.
            filterStores(MapFilterParams.OPEN_NOW)
        }

        binding.bottomSheet.nonShowcase.setOnClickListener {
            filterStores(inventoryViewModel.state.copy(hasShowCase = !inventoryViewModel.state.hasShowCase))
        }

        // Only event content that has not been handled yet moves the camera.
        checkoutViewModel.defaultCityEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { location ->
                moveTo(location.latitude, location.longitude)
            }
        }

        inventoryViewModel.stores.observe(viewLifecycleOwner) {
            loadStoreUi(it)
        }

        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        binding.bottomSheet.stores.addItemDecoration(itemDecoration)

        // First load, using whatever filter state inventoryViewModel already holds.
        inventoryViewModel.loadStores(productId.orEmpty())

        initExpandableSheet(100)
    }

    /**
     * Stores the filter, then reloads for this product; the new list arrives through the stores
     * observer and loadStoreUi.
     */
    private fun filterStores(filter: MapFilterParams) {
        inventoryViewModel.state = filter
        inventoryViewModel.loadStores(productId.orEmpty())
    }

    private fun loadStoreUi(stores: List<ServicePointsStockDelivery>) {
        storeAdapter.items = stores
        binding.bottomSheet.tvStoreCount.visibility = View.VISIBLE

        // The store count fills the string's format placeholder, so 3 stores formats the template
        // with 3.
        val message = getString(R.string.available_in_n_stores).format(stores.size)
        binding.bottomSheet.tvStoreCount.text = message
        binding.bottomSheet.stores.adapter = storeAdapter

        // A single view is reused for every store: setInfo rewrites it, and snapshot captures its
        // current look before the next store overwrites it.
        val view = MapInventoryView(requireContext(), null, 0).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A non-empty list clears every map object, including current-location markers, and builds
        // one placemark per store; an empty list keeps the previous placemarks.
        placemarks = if (stores.isNotEmpty()) {
            binding.mapView.map.mapObjects.clear()
            stores.map { item ->
                view.setInfo(item)
                val viewProvider = ViewProvider(view)
                binding.mapView.map.mapObjects.addPlacemark(
                    Point(item.storeAdapterModel?.geoEntity?.latitude ?: 0.0, item.storeAdapterModel?.geoEntity?.longitude ?: 0.0),
                    viewProvider
                ).apply {
                    // Keeps the store item on the placemark, so it can be read back from the map
                    // object.
                    userData = item
                    viewProvider.snapshot()
                    setView(viewProvider)
                }
            }
        } else {
            placemarks
        }

        // A placemark stays visible only if some store in the new list has exactly its
        // coordinates; an empty list therefore hides all the old ones.
        placemarks.forEach { mark ->
            mark.isVisible = stores.any {
                it.storeAdapterModel?.geoEntity?.latitude == mark.geometry.latitude
                        && it.storeAdapterModel?.geoEntity?.longitude == mark.geometry.longitude
            }
        }

        // The not-found message appears only for an empty list, alongside the hidden placemarks.
        binding.bottomSheet.notFound.visibility = if (stores.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Zoom 12 with azimuth and tilt 0, animated smoothly over 1 second; onFinished runs from the
     * move callback.
     */
    private fun moveTo(latitude: Double, longitude: Double, onFinished: () -> Unit = {}) {
        binding.mapView.map.move(
            CameraPosition(Point(latitude, longitude), 12f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 1F)
        ) { onFinished() }
    }

    @SuppressLint("MissingPermission")
    private fun showCurrentLocation(): Unit {
        // When a fix is known, each call adds another marker at that position and then moves the
        // camera there.
        if (lastLocation != null) {
            // Set marker on current location
            val userLocationLayer = binding.mapView.map.mapObjects
            userLocationLayer.addPlacemark(
                lastLocation!!.position,
                ImageProvider.fromBitmap(marker, true, "target")
            )
                .apply {
                    isDraggable = false
                    zIndex = 1f
                }
            // Move camera to current location.
            moveTo(lastLocation!!.position.latitude, lastLocation!!.position.longitude)
        } else {
            // Request the current location.
            locationManager.requestSingleUpdate(locationListener)
        }
    }

    private fun showSelectCityDialog() {
        ErrorReporter.getInstance().log("selectCity from PDP")
        // Starts hidden with half-expansion skipped, so the sheet opens straight to full height.
        val sheetState = PdsModalBottomSheetState(initialValue = PdsModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        activity?.showBottomSheet(sheetState = sheetState) {
            SelectCityBottomSheet(state = sheetState)
        }
    }

    companion object {
        private const val PRODUCT_ID = "PRODUCT_ID"
    }

    /**
     * Like every property initializer, this runs at construction, even though it is declared after
     * the methods that use it.
     */
    private val storeAdapter = ListDelegationAdapter<List<Any>>(
        inventoryAdapterDelegate()
    )

    /**
     * Registered at construction, before the fragment is created; a denial does nothing, so the
     * map stays where it is.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                showCurrentLocation()
            }
        }

    private val cameraListener = MapCameraListener(this)

    private val locationListener: LocationListener = object : LocationListener {
        override fun onLocationUpdated(location: Location) {
            Timber.d("onLocationUpdated lon=${location.position.longitude} lat=${location.position.latitude}")
            // Ignore location updates while not resumed
            if (!isResumed) {
                return
            }
            lastLocation = location
            // Set marker on current location
            val mapObjects = binding.mapView.map.mapObjects
            // Every accepted update adds a new marker at the reported position, above store
            // placemarks through zIndex 1.
            mapObjects.addPlacemark(
                location.position,
                ImageProvider.fromBitmap(
                    marker, true, "target"
                )
            )
                .apply {
                    isDraggable = false
                    zIndex = 1f
                }
            // Set initial camera position.
            if (!cityConfirmed) {
                moveTo(location.position.latitude, location.position.longitude)
            }
        }

        // Status changes are ignored; only position updates are handled.
        override fun onLocationStatusUpdated(locationStatus: LocationStatus) {}
    }
}
