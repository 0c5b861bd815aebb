/*
 * Lets the user pick a courier delivery address on a map and hands it back to the calling screen
 * as a fragment result. A map tap or a location fix goes through placeMarker. placeMarker keeps a
 * single placemark and, depending on the merchant code, geocodes it through the view model. A
 * typed or suggested street goes through searchAddressByStreet, which geocodes the text into a
 * point and then places the marker there. Both paths share the street, house, marker, loading and
 * errorMessage fields, and each change ends in refreshUi, which derives visibility and the submit
 * button state from those fields. When geocoding fails, the screen switches to a no-map mode where
 * the address is typed by hand, and returnToCaller then leaves out the coordinates.
 */
package kz.lanvotia.mobile.screens.checkout.profile.map

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.location.LocationManager
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.layers.GeoObjectTapEvent
import com.yandex.mapkit.layers.GeoObjectTapListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.databinding.CheckoutCourierMapActivityBinding
import kz.lanvotia.mobile.util.Permissions
import app.checkout.courier.BaseCourierMapFragment
import app.checkout.courier.BottomSheetShowListener
import app.checkout.courier.CourierInputWatcher
import app.checkout.courier.CourierLocationListener
import app.checkout.courier.CourierMapTapListener
import app.checkout.courier.CourierQueryWatcher
import app.checkout.courier.CourierSuggestionListener
import app.checkout.courier.FunctionObserver
import app.checkout.courier.toLatLng
import app.core.ErrorHandler
import extensions.observeWhile
import app.core.showConfirmDialog
import app.network.api.Resource
import app.util.toDoubleOrZero
import event.EventObserver
import kz.lanvotia.mobile.util.request
import geo.GeoPoint
import timber.log.Timber

/**
 * Receives map input as InputListener, taps on drawn polygons as MapObjectTapListener and geo
 * object taps as GeoObjectTapListener. The input listener is registered in onViewCreated for every
 * merchant, so any tap on the map places a marker.
 */
class CheckoutCourierMapFragment :
    BaseCourierMapFragment(R.layout.checkout_courier_map_activity),
    InputListener,
    MapObjectTapListener,
    GeoObjectTapListener {

    private val viewModel: CheckoutCourierMapActivityViewModel by viewModels()
    internal val binding by viewBinding(CheckoutCourierMapActivityBinding::bind)
    /**
     * Passed to Permissions.request. onRequestPermissionsResult forwards every request code to the
     * same helper without checking it.
     */
    private val locationPermissionRequestCode = 111
    internal var street: String? = null
    internal var house: String? = null
    /**
     * The single placemark on the map. Its userData holds the Point it was placed at, which
     * geocodeAddress and returnToCaller read back.
     */
    private var marker: PlacemarkMapObject? = null
    /**
     * Non-null means no-map mode: refreshUi hides the location button and shows the error group,
     * and returnToCaller keeps coordinates out of the result.
     */
    private var errorMessage: String? = null
    /**
     * True while a geocoding or location request is pending. While it is set, refreshUi shows the
     * progress view and hides the address card and the location button.
     */
    internal var loading = false
    /**
     * Read from the arguments in onViewCreated and echoed unchanged into the result bundle, like
     * requestSource.
     */
    private var serviceSku: String = ""
    private var requestSource = 0

    private val merchantCode: String by lazy {
        // Falls back to the LANVOTIA code when the argument is absent. That choice also makes
        // placeMarker geocode right away.
        arguments?.getString("merchant_code") ?: MerchantType.LANVOTIA.code
    }

    /**
     * Иконка метки, которую пользователь ставит на карту.
     */
    private val markerBitmap by lazy(LazyThreadSafetyMode.NONE) {
        // Built once, on first access, with no locking; null if the drawable cannot be loaded.
        ResourcesCompat.getDrawable(resources, R.drawable.ic_map_mark, null)?.toBitmap()
    }

    /**
     * Зоны экспресс-доставки. Если список не пуст, то рисуем их на карте.
     */
    private val expressAreas by lazy {
        // A non-empty list switches onViewCreated to drawing express polygons and makes
        // geocodeAddress run the point-in-zone test.
        arguments?.getStringArrayList("ExpressAreas") ?: emptyList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When shown as a dialog, the fragment appears as a bottom sheet using its own theme.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener())
        return dialog
    }

    /**
     * Asks for location permission. On any event content other than DENY, it shows progress and
     * requests one fix from the MapKit location manager, with a listener that receives this
     * fragment. Without waiting for the permission outcome, it also checks the Android providers
     * and offers the settings screen when both are off.
     */
    private fun startLocationPointing() {
        val permissionRequestMessage = getString(R.string.map_gps)
        Permissions.request(
            requireActivity(),
            locationPermissionRequestCode,
            permissionRequestMessage
        ).observe(viewLifecycleOwner, FunctionObserver { event ->
            if (event.getContentIfNotHandled() != Permissions.Result.DENY) {
                val locationManager = MapKitFactory.getInstance().createLocationManager()
                loading = true
                refreshUi()
                locationManager.requestSingleUpdate(CourierLocationListener(this))
            }
        })
        // This is the Android LocationManager, separate from the MapKit one created above. It is
        // used only to ask whether providers are enabled.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        var networkEnabled = false
        // A provider probe that throws leaves its flag false, so that provider counts as disabled.
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            // no op
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            // no op
        }
        // The dialog appears only when both GPS and network are off; answering yes opens the
        // system location source settings.
        if (!gpsEnabled && !networkEnabled) {
            activity?.let { activity ->
                activity.showConfirmDialog(
                    getString(R.string.location),
                    getString(R.string.gps_network_not_enabled),
                    getString(R.string.button_yes),
                    getString(R.string.button_no)
                ).observe(this@CheckoutCourierMapFragment,
                    EventObserver<Boolean> { open ->
                        if (open) {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivity(intent)
                        }
                    }
                )
            }
        }
    }

    /**
     * Accepts a geocoding result only when its house is non-blank. For example, house "12" stores
     * street and house. A house of null, "" or "  " removes the marker, shows the no_address error
     * and clears both fields, which disables the submit button.
     */
    private fun applyAddressResult(addressResource: Resource<*>) {
        if ((addressResource.data as GeoAddress?)?.house != null &&
            (addressResource.data as GeoAddress?)?.house?.isNotBlank() == true
        ) {
            house = (addressResource.data as GeoAddress?)?.house
            street = (addressResource.data as GeoAddress?)?.street
            refreshUi()
        } else {
            marker?.let { obj -> binding.mapview.map.mapObjects.remove(obj) }
            marker = null

            ErrorHandler.showError(this, getString(R.string.no_address))
            street = null
            house = null
            refreshUi()
        }
    }

    internal fun placeMarker(point: Point) {
        val mapObjects = binding.mapview.map.mapObjects
        // Removing the previous placemark first keeps at most one marker on the map.
        marker?.let { placeMark -> mapObjects.remove(placeMark) }

        val placemark = mapObjects
            .addPlacemark(
                point,
                ImageProvider.fromBitmap(markerBitmap, true, "target")
            )
            .apply {
                isDraggable = true
                addTapListener(CourierMapTapListener())
                // Stored so that later steps compare against, and return, the exact tapped
                // coordinates rather than the geocoded ones.
                userData = point
            }

        // LANVOTIA geocodes straight away. AIRBA_FRESH geocodes only after the point passes the
        // zone check, and otherwise shows an error while the marker stays. Other merchant types
        // place the marker without geocoding.
        when (MerchantType.fromCode(merchantCode)) {
            MerchantType.LANVOTIA -> geocodeAddress(point.toLatLng())
            MerchantType.AIRBA_FRESH -> {
                val geoPoint = point.toLatLng()
                // The zone check suspends, so it runs in lifecycleScope and its outcome arrives
                // after placeMarker has returned.
                lifecycleScope.launch {
                    if (viewModel.isPointInPolygon(geoPoint)) {
                        geocodeAddress(geoPoint)
                    } else {
                        ErrorHandler.showError(
                            this@CheckoutCourierMapFragment,
                            getString(R.string.not_in_zone)
                        )
                    }
                }
            }
            else -> Unit
        }
        // geocodeAddress reads marker's userData inside its result callback, so this field must
        // hold the new placemark by the time a SUCCESS result arrives.
        marker = placemark
    }

    /**
     * MapKit is started before the map view, and onStop stops them in the reverse order.
     */
    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.mapview.onStart()
    }

    override fun onStop() {
        binding.mapview.onStop()
        // Call the onStop method of the MapKit object.
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    internal fun moveCamera(latitude: Double, longitude: Double) {
        // Centres on the point at zoom 16 with zero azimuth and tilt, using a SMOOTH animation of
        // zero duration.
        binding.mapview.map.move(
            CameraPosition(Point(latitude, longitude), 16f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, 0f),
            null
        )
    }

    /**
     * Packs street, house, apartment, floor, request source and service SKU into a bundle under
     * CHECKOUT_COURIER_MAP_ACTIVITY, then pops back. Coordinates go in as strings only while
     * errorMessage is null and the marker carries a Point, so a hand-typed address comes back
     * without latitude and longitude.
     */
    private fun returnToCaller() {
        val result = Bundle()
        result.putString("street", street)
        result.putString("house", house)
        result.putString("apartment", binding.apartmentInput.getText())
        result.putString("floor", binding.floorInput.getText())
        result.putInt("request_source", requestSource)
        result.putString("service_sku", serviceSku)
        if (errorMessage == null) {
            val p = marker?.userData as? Point
            p?.let {
                result.putString("latitude", it.latitude.toString())
                result.putString("longitude", it.longitude.toString())
            }
        }
        // Echoes the caller's change_address argument: an empty string when the key is missing,
        // null when there are no arguments at all.
        result.putString(
            "change_address",
            arguments?.getString("change_address", "")
        )
        setFragmentResult("CHECKOUT_COURIER_MAP_ACTIVITY", result)
        findNavController().popBackStack()
    }

    /**
     * Переводит координаты метки в адрес.
     */
    private fun geocodeAddress(geoEntity: GeoPoint) {
        loading = true
        refreshUi()

        // A SUCCESS result is used only if its point equals the marker's current point. Any other
        // result is only logged, so a result for a point the marker has since left changes
        // nothing. The lambda hands observeWhile true for every status except LOADING.
        viewModel.getAddress(geoEntity)
            .observeWhile(this) {
                var click = it.status != Status.LOADING
                if (it.status != Status.ERROR && it.data != null) {
                    if (it.status == Status.SUCCESS) {
                        val address = it.data as GeoAddress
                        val markerCenter = (marker?.userData as Point).toLatLng()
                        val markerAddress = address.point

                        if (markerAddress == markerCenter) {
                            // With express areas, the address must also lie inside one of
                            // viewModel.zones, tested by ray casting. Without express areas, a
                            // matching address goes straight to applyAddressResult.
                            if (expressAreas.isNotEmpty()) {
                                // Точка внутри зоны, если луч из нее пересекает границы зоны нечетное число раз
                                val insideExpressArea = viewModel.zones.any { vertices ->
                                    var crossings = 0
                                    // Edges are consecutive vertex pairs only, so the ring is
                                    // closed only when the last vertex repeats the first.
                                    for (index in 0 until vertices.size - 1) {
                                        val start = vertices[index]
                                        val end = vertices[index + 1]
                                        val startLat = start.latitude
                                        val endLat = end.latitude
                                        val startLon = start.longitude
                                        val endLon = end.longitude
                                        val tapLat = markerAddress.latitude
                                        val tapLon = markerAddress.longitude
                                        // An edge is skipped when it lies wholly above, wholly
                                        // below or wholly west of the tap. A remaining edge counts
                                        // as a crossing if it meets the tap's latitude east of the
                                        // tap.
                                        if (!(startLat > tapLat && endLat > tapLat) &&
                                            !(startLat < tapLat && endLat < tapLat) &&
                                            !(startLon < tapLon && endLon < tapLon)
                                        ) {
                                            val slope = (startLat - endLat) / (startLon - endLon)
                                            // The left side equals (tapLat - startLat) / slope +
                                            // startLon, which is the edge's longitude at the tap's
                                            // latitude. Example: an edge from (lat 0, lon 2) to
                                            // (lat 2, lon 4) and a tap at (lat 1, lon 1) give
                                            // slope (0 - 2) / (2 - 4) = 1 and longitude (1 - (-2 +
                                            // 0)) / 1 = 3. Since 3 > 1, this counts as one
                                            // crossing.
                                            if ((tapLat - (-startLon * slope + startLat)) / slope > tapLon) {
                                                crossings++
                                            }
                                        }
                                    }
                                    // One crossing leaves the tap inside; two mean the ray entered
                                    // and then left the zone.
                                    crossings % 2 == 1
                                }
                                if (insideExpressArea) {
                                    applyAddressResult(it)
                                } else {
                                    // Outside every express zone, the marker is dropped and street
                                    // and house are cleared, so the submit button stays disabled.
                                    marker?.let { obj -> binding.mapview.map.mapObjects.remove(obj) }
                                    marker = null

                                    ErrorHandler.showError(
                                        this,
                                        getString(R.string.express_delivery_not_allowed)
                                    )
                                    street = null
                                    house = null
                                    refreshUi()
                                }
                            } else {
                                applyAddressResult(it)
                            }
                        } else {
                            Timber.d("wrong address point")
                        }
                    }
                } else {
                    // An ERROR status or missing data switches to manual entry, as showNoMapMode
                    // does, but with the courier watchers and without filling apartment and floor.
                    marker?.let { obj -> binding.mapview.map.mapObjects.remove(obj) }
                    marker = null
                    errorMessage = getString(R.string.no_map_error)
                    refreshUi()
                    binding.streetInput.editText.setText(street)
                    binding.houseInput.editText.setText(house)
                    binding.houseInput.editText.addTextChangedListener(CourierQueryWatcher(this))
                    binding.streetInput.editText.addTextChangedListener(CourierInputWatcher(this))
                }

                // Clears the progress state after every emission, whatever its status.
                loading = false
                refreshUi()
                click
            }
    }

    /**
     * Выполняет геокодирование заданной пары (улица, дом).
     */
    internal fun searchAddressByStreet(street: String?, house: String?) {
        loading = true
        refreshUi()
        // Geocodes the pair within the city_name argument. On success, the camera moves to the
        // found point, and a marker is placed there only when a house was found; for LANVOTIA,
        // that placement geocodes the point again. A result without a house clears street and
        // house instead.
        viewModel.getPoint(arguments?.getString("city_name"), street, house)
            .observeWhile(this) {
                var click = it.status != Status.LOADING
                when {
                    // An ERROR status or missing data switches to manual entry through
                    // showNoMapMode.
                    it.status == Status.ERROR || it.data == null -> {
                        showNoMapMode()
                    }
                    it.status == Status.SUCCESS && it.data != null -> {
                        val address = it.data as GeoAddress
                        val addressPoint = address.point
                        moveCamera(addressPoint.latitude, addressPoint.longitude)
                        if (address.house != null) {
                            placeMarker(Point(addressPoint.latitude, addressPoint.longitude))
                        } else {
                            this@CheckoutCourierMapFragment.street = null
                            this@CheckoutCourierMapFragment.house = null
                            refreshUi()
                        }
                    }
                }

                loading = false
                refreshUi()
                click
            }
    }

    private fun showNoMapMode() {
        // Setting errorMessage makes refreshUi hide the location button and show the error group.
        errorMessage = getString(R.string.no_map_error)
        refreshUi()
        binding.streetInput.editText.setText(street)
        binding.houseInput.editText.setText(house)
        binding.apartmentInput.editText.setText(arguments?.getString("apartment"))
        binding.floorInput.editText.setText(arguments?.getString("floor"))
        // The fields are filled before the watchers are attached, so the prefill does not trigger
        // them. After that, each edit copies the text into house or street and refreshes, so the
        // submit button follows the typing.
        binding.houseInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }

            override fun afterTextChanged(s: Editable?) {
                this@CheckoutCourierMapFragment.house = binding.houseInput.editText.text.toString()
                refreshUi()
            }
        })
        binding.streetInput.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                this@CheckoutCourierMapFragment.street =
                    binding.streetInput.editText.text.toString()
                refreshUi()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }
        })
    }

    internal fun refreshUi() {
        binding.myLocation.visibility = if (loading || errorMessage != null) View.GONE else View.VISIBLE
        binding.addressDialogView.visibility = if (loading || street == null) View.GONE else View.VISIBLE
        binding.addressTextview.text = street + ", " + house
        binding.progressDialogView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.group.visibility = if (errorMessage != null) View.VISIBLE else View.GONE
        binding.errorTextView.text = errorMessage
        // Enabled only with a non-empty house and a street of at least two characters. For
        // example, house "5" with street "Ab" enables it, while street "A" or house "" disables
        // it. The elvis operator binds tighter than <=, so a null street compares as 0 <= 1.
        binding.nextButton3.isEnabled =
            !(house == null || house?.isNotEmpty() == false || street == null || street?.length ?: 0 <= 1)
    }

    // Handle item selection.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home pops the back stack and still falls through to super, so the return value comes
        // from the base class.
        if (item.itemId == android.R.id.home) {
            findNavController().popBackStack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // The flag lives in the companion object, so MapKitFactory.initialize runs once per
        // process rather than once per fragment instance.
        if (!mapKitInitialized) {
            MapKitFactory.initialize(context)
            mapKitInitialized = true
        }
        val from = arrayOf("suggest_text_1")
        val to = intArrayOf(android.R.id.text1)
        // Maps the suggest_text_1 cursor column onto text1 of each suggestion row; the adapter
        // starts without a cursor.
        val mSuggestionsAdapter = SimpleCursorAdapter(context, R.layout.item_search_view, null, from, to, 0)
        binding.searchView.setSuggestionsAdapter(mSuggestionsAdapter)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            private val suggestionColumns = arrayOf(
                BaseColumns._ID,
                "suggest_text_1"
            )

            override fun onQueryTextChange(query: String?): Boolean {
                val model = viewModel
                if (query == null) {
                    return false
                }
                // Each text change starts a new suggestion request. On SUCCESS, the list becomes a
                // fresh MatrixCursor with _ID counting from 1; for example, ["A", "B"] gives rows
                // (1, "A") and (2, "B"). changeCursor swaps it in and closes the previous cursor.
                model.getSuggestions(query)
                    .observeWhile(this@CheckoutCourierMapFragment) {
                        if (it.status == Status.SUCCESS) {
                            val suggestions = it.data
                            if (suggestions != null) {
                                val cursor = MatrixCursor(suggestionColumns)
                                var index = 0
                                for (suggestion in suggestions as Iterable<*>) {
                                    index++
                                    cursor.addRow(arrayOf(index.toString(), suggestion as String))
                                }
                                mSuggestionsAdapter.changeCursor(cursor)
                            }
                        }
                        it.status == Status.LOADING
                    }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submitted query is geocoded as a street with no house.
                searchAddressByStreet(query, null)
                return false
            }
        })
        binding.searchView.setOnSuggestionListener(CourierSuggestionListener(mSuggestionsAdapter, this))
        street = arguments?.getString("street")
        house = arguments?.getString("house")
        refreshUi()
        // Bundle.getInt yields 0 for a missing key, so 100 applies only when there are no
        // arguments.
        requestSource = arguments?.getInt("request_source") ?: 100
        serviceSku = arguments?.getString("service_sku").orEmpty()
        // Start-up order: the no_map flag opens manual entry. Failing that, saved latitude and
        // longitude restore the marker. Otherwise, the camera centres on the city when its
        // coordinates exist, and the saved street and house are geocoded if both are present.
        if (arguments?.getBoolean("no_map", false) == true) {
            showNoMapMode()
        } else if (arguments?.getString("latitude")
                .isNullOrEmpty().not() &&
            arguments?.getString("longitude")
                .isNullOrEmpty().not()
        ) {
            val p = Point(
                arguments?.getString("latitude")?.toDoubleOrNull().toDoubleOrZero(),
                arguments?.getString("longitude")?.toDoubleOrNull().toDoubleOrZero()
            )
            moveCamera(p.latitude, p.longitude)
            placeMarker(p)
        } else {
            val cityHasCoordinates =
                arguments?.getString("city_latitude").isNullOrEmpty().not() &&
                    arguments
                        ?.getString("city_longitude")
                        .isNullOrEmpty()
                        .not()
            if (cityHasCoordinates) {
                moveCamera(
                    arguments?.getString("city_latitude")?.toDoubleOrNull().toDoubleOrZero(),
                    arguments?.getString("city_longitude")?.toDoubleOrNull().toDoubleOrZero()
                )
            }
            val s = street
            val h = house
            refreshUi()
            if (s != null && h != null) {
                searchAddressByStreet(s, h)
            } else if (!cityHasCoordinates) {
                // With neither a complete address nor city coordinates, the search still runs with
                // a null street and house.
                searchAddressByStreet(null, null)
            }
        }

        val isLanvotia = merchantCode == MerchantType.LANVOTIA.code

        // The map tap listener is registered only for LANVOTIA without express areas. Express
        // areas, when present, take precedence over the merchant's delivery zones.
        if (isLanvotia && expressAreas.isEmpty()) {
            binding.mapview.map.addTapListener(this)
        } else if (expressAreas.isNotEmpty()) {
            // The areas load in the view model's scope, while polygonsFlow is collected in the
            // view lifecycle scope. Each emission adds its polygons without removing earlier ones.
            viewModel.coroutineScope.launch { viewModel.loadExpressDeliveryAreas(expressAreas) }
            viewModel.polygonsFlow
                .onEach { polygons ->
                    polygons.forEach { hash ->
                        binding.mapview.map.mapObjects.addPolygon(hash).also { polygon ->
                            with(polygon) {
                                strokeWidth = 1.5f
                                activity?.let { strokeColor = it.getColor(R.color.pds_grey_90) }
                                activity?.let { fillColor = it.getColor(R.color.pds_grey_35) }
                                // Taps on these polygons go to onMapObjectTap.
                                addTapListener(this@CheckoutCourierMapFragment)
                            }
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        } else {
            // Without express areas, the merchant's delivery zones are drawn the same way, one
            // polygon per emission.
            viewModel.deliveryZonesFlow(merchantCode)
                .onEach { delivery ->
                    binding.mapview.map.mapObjects.addPolygon(delivery).also { polygon ->
                        with(polygon) {
                            strokeWidth = 1.5f
                            activity?.let { strokeColor = it.getColor(R.color.pds_grey_90) }
                            activity?.let { fillColor = it.getColor(R.color.pds_grey_35) }
                            addTapListener(this@CheckoutCourierMapFragment)
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        // Added for every merchant, so onMapTap places a marker whatever the zone setup.
        binding.mapview.map.addInputListener(this)
        binding.myLocation.setOnClickListener {
            startLocationPointing()
        }
        // Both next buttons return the same result.
        binding.nextButton2.setOnClickListener { returnToCaller() }
        binding.nextButton3.setOnClickListener { returnToCaller() }
        binding.close.setOnClickListener { findNavController().popBackStack() }
    }

    override fun onMapTap(map: Map, point: Point) = placeMarker(point)

    override fun onMapLongTap(map: Map, point: Point) {
        // no op
    }

    /**
     * Returns true for every object, reporting each polygon tap as handled.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean = true

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The granted flag comes from the first entry only; an empty grantResults counts as not
        // granted.
        Permissions.onRequestPermissionsResult(
            requireActivity(),
            requestCode,
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        )
    }

    /**
     * Returns false for every geo object tap, leaving it unhandled.
     */
    override fun onObjectTap(geoObjectTapEvent: GeoObjectTapEvent): Boolean = false

    companion object {
        private var mapKitInitialized = false
    }
}
