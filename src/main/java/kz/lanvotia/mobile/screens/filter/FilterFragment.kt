/*
 * Presents a filter screen as a bottom sheet and routes every filter edit to FilterViewModel, then
 * redraws the list from the view model's state. The companion functions register a result listener
 * on the calling fragment and navigate here with a Bundle of filter type, query or category,
 * chosen params and ranges. onCreate reads those arguments to start the first load, and the
 * adapter callbacks add or remove chosen items or restart loading on category changes. Once the
 * view is resumed, observeViewModel collects the state and fills the list, the chips, the clear
 * button and the submit text. The submit tap posts the view model's result Bundle under the shared
 * request key and closes the sheet.
 */
package kz.lanvotia.mobile.screens.filter

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.animation.ReuseAllItemAnimator
import app.binding.ListLoadingBinding
import app.catalog.navigation.toCategoryItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import debug.DebugLogger
import filterbase.BaseFilterFragment
import app.filter2.BottomSheetShowListener
import app.filter2.FilterFragmentArgs
import app.filter2.toChosenCheckListItem
import app.filter2.toChosenColorItem
import app.filter2.toChosenMultiSelectItem
import filterbase.toChosenToggleItem
import app.filter.toFilterParams
import app.filter.toFilterParamsParcel
import filterrange.PriceRangeData
import filterrange.PriceRangeFloatData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.filters.ParamFilterType
import kz.lanvotia.domain.models.filters.RangeValue
import kz.lanvotia.domain.models.filters.RangeValueFloat
import kz.lanvotia.domain.models.filters.RangeValueInt
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.CheckListChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.filter.domain.models.RangeChosenFilterItem
import kz.lanvotia.filter.domain.models.ToggleChosenFilterItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.filter.FilterParamsParcel
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import kz.lanvotia.mobile.screens.filter.adapter.FilterItemAdapter
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.RangeGroupListener
import kz.lanvotia.mobile.screens.filter.adapter.ToggleGroupListener
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import screens.filter.options.OnCheckListAddClickListener
import screens.filter.options.OnCheckListRemoveClickListener
import screens.filter.options.OnColorAddClickListener
import screens.filter.options.OnColorRemoveClickListener
import screens.filter.options.OnMultiSelectAddClickListener
import screens.filter.options.OnMultiSelectRemoveClickListener
import screens.filter.options.OnOptionSelectedListener
import screens.filter.options.OnQueryListener
import screens.filter.options.OnSimpleActionListener
import result.ApiResult
import app.util.AppUtils

public class FilterFragment :
    BaseFilterFragment(),
    RangeGroupListener,
    OnColorAddClickListener,
    OnColorRemoveClickListener,
    OnMultiSelectAddClickListener,
    OnMultiSelectRemoveClickListener,
    OnCheckListAddClickListener,
    OnCheckListRemoveClickListener,
    OnOptionSelectedListener,
    OnSimpleActionListener,
    ToggleGroupListener,
    OnQueryListener {
    /**
     * Set in onCreateView, so it can only be read after the view exists; observeViewModel and the
     * click listeners rely on that.
     */
    private lateinit var binding: ListLoadingBinding
    /**
     * Created in onViewCreated; observeViewModel runs only when resumed, so the adapter is already
     * set by the time submitItems is called.
     */
    private lateinit var filterNewAdapter: FilterItemAdapter

    private val viewModel: FilterViewModel by viewModels()
    private val navArgs: FilterFragmentArgs by navArgs()

    /**
     * Both companion functions put a FilterType enum under "filterType", so the cast succeeds for
     * screens opened through them.
     */
    private val filterType: FilterType by lazy { arguments?.get("filterType") as FilterType }
    private val query: String by lazy { arguments?.getString("query").orEmpty() }

    /**
     * The arguments hold FilterParamsParcel values; they are converted back to FilterParams once,
     * on first use. If the key is missing or holds another type, the list is empty.
     */
    private val chosenFilterParams: List<FilterParams> by lazy {
        val array = arguments?.get("chosen_filter_params") as? List<FilterParamsParcel> ?: listOf()
        array.map { it.toFilterParams() }
    }
    /**
     * Null when no ranges were passed. buildChosenFilters then adds no range items.
     */
    private val rangeValueList: List<RangeValue<*>>? by lazy {
        arguments?.get("range_value_list") as? List<RangeValue<*>>
    }

    /**
     * Empty until onChooseCategory or onUnselectCategory sets it. toFilterSource and the catalog
     * item lists read it, so a catalog screen with no category argument loads with an empty id.
     */
    private var categoryId: String = ""

    // Passes the category id from the arguments, or the one taken from the id list, to the action
    private fun withCategoryFromArgs(action: (String) -> Unit) {
        // The catalog entry point sets "category_id". When it is present, the id list is not read
        // at all.
        arguments?.getString("category_id")?.let {
            action(it)
            return
        }
        // Only a list with exactly one id yields that id. An empty list or one with two or more
        // ids passes "", and when neither key exists the action is never called.
        arguments?.getStringArray("category_id_list")?.let { action(it.singleOrNull() ?: "") }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's theme and attaches a show listener, so the screen opens as a bottom
        // sheet rather than as a plain dialog.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(0))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This starts the first load before any view exists; observeViewModel later picks up the
        // result from the state flow.
        withCategoryFromArgs { categoryFromArgs -> onChooseCategory(categoryFromArgs) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DebugLogger.inject(this)
        binding = ListLoadingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection suspends whenever the fragment drops below RESUMED, so UI updates never
        // arrive while it is paused.
        lifecycleScope.launchWhenResumed {
            observeViewModel()
        }
        filterNewAdapter = FilterItemAdapter(
            filterOnChangeRangeListener = this,
            filterColorOnAddClickListener = this,
            filterColorOnRemoveClickListener = this,
            filterMultiSelectOnAddClickListener = this,
            filterMultiSelectOnRemoveClickListener = this,
            filterCheckListOnAddClickListener = this,
            filterCheckListOnRemoveClickListener = this,
            filterCategoryExpandListener = this,
            filterItemListExpandListener = this,
            filterOnChooseCategoryListener = this,
            toggleSwitchListener = this,
            selectedCategoryState = viewModel.getCategoryFlow()
        ).apply {
            // The RecyclerView keeps its saved scroll position until the adapter holds items, so
            // an empty first list does not throw it away.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        with(binding.itemsList) {
            setItemAnimator(ReuseAllItemAnimator())
            layoutManager = LinearLayoutManager(requireContext())
            adapter = filterNewAdapter
        }
        with(binding) {
            emptyIcon.setOnClickListener {
                // The same key is used by the listeners registered in showCatalogFilter and
                // showSearchFilter, so this delivers the chosen filters to the caller before the
                // sheet closes.
                setFragmentResult("FILTER_FRAGMENT_REQUEST_KEY", viewModel.getResultBundle())
                dismiss()
            }
            // Only the view model state changes here; the list, chips and button update through
            // the next emission collected in observeViewModel.
            btnClearFilters.setOnClickListener { viewModel.resetChosenFilters() }
            // Closes the sheet without setting a result, so the caller's onSubmit is not invoked.
            messageText.setOnClickListener { dismiss() }
        }
        val subcategories = navArgs.subcategoryList
        // Subcategories are passed in as navigation args and marked as chosen items; a null or
        // empty array leaves the view model's chosen items unchanged.
        if (!subcategories.isNullOrEmpty()) {
            val categories = subcategories.map { it.toCategoryItem() }
            viewModel.setChosenItems(categories)
        }
    }

    /**
     * The new code is stored in categoryId before start runs, because toFilterSource reads that
     * field for catalog screens. Every call restarts loading with the range and param filters the
     * screen was opened with.
     */
    override fun onChooseCategory(categoryCode: String) {
        categoryId = categoryCode
        viewModel.setChosenCategories(categoryCode)
        lifecycleScope.launch {
            viewModel.start(toFilterSource(filterType), buildChosenFilters())
        }
    }

    /**
     * After the given code is unselected, the category from the arguments is chosen again, so the
     * category the screen was opened with stays selected. Loading then restarts the same way as in
     * onChooseCategory.
     */
    override fun onUnselectCategory(categoryCode: String) {
        viewModel.unselectCategories(categoryCode)
        withCategoryFromArgs { categoryFromArgs ->
            categoryId = categoryFromArgs
            viewModel.setChosenCategories(categoryFromArgs)
        }
        lifecycleScope.launch {
            viewModel.start(toFilterSource(filterType), buildChosenFilters())
        }
    }

    override fun onQueryCleared() {
        // The when covers both FilterType values, so adding a new type forces this mapping to be
        // updated.
        val screenType = when (filterType) {
            FilterType.SEARCH -> "search"
            FilterType.CATALOG -> "catalog"
        }
        viewModel.subcategoryAnalytics.track(screenType)
    }

    /**
     * Both branches open the item list with the "sub-categories" id and the navigation
     * subcategories. Search screens are scoped by query and catalog screens by categoryId, and
     * picking an entry goes back through onChooseCategory.
     */
    override fun onExpandCategory() {
        val filterType = filterType
        when (filterType) {
            FilterType.SEARCH -> {
                val title = getString(R.string.subcategories)
                val query = query
                val subcategories = navArgs.subcategoryList
                FilterItemListFragment.showSearchFilterItemList(
                    this,
                    title,
                    query,
                    "sub-categories",
                    subcategories,
                    { onChooseCategory(it) }
                )
            }
            FilterType.CATALOG -> {
                val title = getString(R.string.subcategories)
                val categoryId = categoryId
                val subcategories = navArgs.subcategoryList
                FilterItemListFragment.showCatalogFilterItemList(
                    this,
                    title,
                    categoryId,
                    "sub-categories",
                    subcategories,
                    { onChooseCategory(it) }
                )
            }
        }
    }

    /**
     * Unlike onExpandCategory, this passes no subcategories and no callback, so the item list is
     * opened only for the given filter id.
     */
    override fun onOptionSelected(title: String, filterId: String) {
        val filterType = filterType
        when (filterType) {
            FilterType.SEARCH -> FilterItemListFragment.showSearchFilterItemList(
                this,
                title,
                query,
                filterId,
                null,
                null
            )
            FilterType.CATALOG -> FilterItemListFragment.showCatalogFilterItemList(
                this,
                title,
                categoryId,
                filterId,
                null,
                null
            )
        }
    }

    /**
     * Each add/remove pair converts the UI model to its chosen-item type, and the view model's
     * next emission redraws the list.
     */
    override fun onColorAdd(item: ColorFilterUiModel) {
        viewModel.addFilter(item.toChosenColorItem())
    }

    override fun onColorRemove(item: ColorFilterUiModel) {
        viewModel.removeFilter(item.toChosenColorItem())
    }

    override fun onMultiSelectAdd(item: MultiSelectFilterUiModel) {
        viewModel.addFilter(item.toChosenMultiSelectItem())
    }

    override fun onMultiSelectRemove(item: MultiSelectFilterUiModel) {
        viewModel.removeFilter(item.toChosenMultiSelectItem())
    }

    /**
     * The whole range model is handed over unchanged; the view model decides how to store the new
     * bounds.
     */
    override fun onRangeChanged(item: FilterUiModel.RangeFilterUiModel) {
        viewModel.changeRangeFilter(item)
    }

    override fun onCheckListAdd(item: CheckListFilterUiModel) {
        viewModel.addFilter(item.toChosenCheckListItem())
    }

    override fun onCheckListRemove(item: CheckListFilterUiModel) {
        viewModel.removeFilter(item.toChosenCheckListItem())
    }

    /**
     * A single callback covers both switch states, so isSelected picks between adding and removing
     * the same converted item.
     */
    override fun onToggleChanged(isSelected: Boolean, item: FilterUiModel.ToggleFilterGroupUiModel) {
        if (isSelected) {
            viewModel.addFilter(item.toChosenToggleItem())
        } else {
            viewModel.removeFilter(item.toChosenToggleItem())
        }
    }

    /**
     * Runs inside launchWhenResumed, so the polling loop and collect both suspend while the
     * fragment is not resumed.
     */
    private suspend fun observeViewModel() {
        // The state flow may not be available yet, so poll until it is
        while (viewModel.uiState == null) {
            delay(500)
        }
        // Results that are neither Success nor Failure fall through both checks and change nothing
        // on screen.
        viewModel.uiState?.collect { apiResult ->

            if (apiResult is ApiResult.Success) {
                val data = apiResult.data

                // The chips are rebuilt on every successful emission, so they stay in step with
                // the list below.
                updateSelectedFilters()

                binding.loadingIndicator.visibility = View.GONE
                filterNewAdapter.submitItems(data.items)
                // The clear button is visible only when at least one filter group has a chosen
                // element. For example, groups with 0 and 2 chosen elements show it, and all-empty
                // groups hide it.
                val showMessage = data.items.filterIsInstance<FilterUiModel.BaseFilterGroupUiModel>()
                    .any { it.chosenElements.isNotEmpty() }
                with(binding) {
                    btnClearFilters.visibility = if (showMessage) View.VISIBLE else View.GONE
                    // The reset_count string is formatted with data.spanSize as its argument.
                    btnClearFilters.text = getString(R.string.reset_count, data.spanSize)
                    emptyIcon.visibility = View.VISIBLE
                    // If AppUtils returns null for either color, 0 is used as the span color
                    // instead.
                    val color1 = AppUtils.getColorRes(R.color.pds_blue_80) ?: 0
                    val color = AppUtils.getColorRes(R.color.pds_white) ?: 0
                    val spanBuilder = SpannableStringBuilder()
                    val text1 = getString(R.string.show_results)
                    // The submit text is built from two spans: the show_results string in the
                    // white color, then " · (" plus data.viewType plus ")" in the blue color. For
                    // example, a viewType of 42 is shown as the label followed by " · (42)".
                    spanBuilder.append(text1, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanBuilder.append(" · (${data.viewType})", ForegroundColorSpan(color1), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    emptyIcon.text = spanBuilder
                }
            }

            if (apiResult is ApiResult.Failure) {
                // Errors only produce a toast, so the previous list and button state stay on
                // screen.
                Toast.makeText(requireContext(), apiResult.parseErrorMessage(), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun updateSelectedFilters() {
        // The chosen filters are read from the use case rather than from the emitted data.
        // Removing a chip calls removeFilter, which triggers the next emission.
        val filters = viewModel.getChosenFilterUseCase.execute()
        binding.cvSelectedFilters.setContent(setupSelectedFilters(filters) { chosenFilter ->
            viewModel.removeFilter(chosenFilter)
        })
    }

    /**
     * Range items come first, then param items, in their argument order. For example, one
     * RangeValueInt plus one CHECKLIST param and one param of any other type gives three items: a
     * range, a check-list and a multi-select.
     */
    private fun buildChosenFilters(): ArrayList<ChosenFilterItem> {
        val chosenFilters = ArrayList<ChosenFilterItem>()
        // The when has no else branch, so a RangeValue that is neither RangeValueFloat nor
        // RangeValueInt adds nothing.
        rangeValueList?.forEach { rangeValue ->
            when (rangeValue) {
                is RangeValueFloat -> {
                    // Float and Int ranges share RangeChosenFilterItem and differ only in the data
                    // class used to hold the bounds and the chosen min and max.
                    val data = PriceRangeFloatData(
                        rangeValue.fromValue,
                        rangeValue.toValue,
                        rangeValue.chosenMinValue,
                        rangeValue.chosenMaxValue
                    )
                    chosenFilters.add(RangeChosenFilterItem(rangeValue.id, rangeValue.title, data))
                }
                is RangeValueInt -> {
                    val data = PriceRangeData(
                        rangeValue.fromValue,
                        rangeValue.toValue,
                        rangeValue.chosenMinValue,
                        rangeValue.chosenMaxValue
                    )
                    chosenFilters.add(RangeChosenFilterItem(rangeValue.id, rangeValue.title, data))
                }
            }
        }
        // Only CHECKLIST and TOGGLE have their own item types; every other ParamFilterType becomes
        // a MultiSelectChosenFilterItem.
        chosenFilterParams.forEach { filterParam ->
            val chosenFilterItem = when {
                filterParam.filterType == ParamFilterType.CHECKLIST -> {
                    CheckListChosenFilterItem(
                        filterParam.filterId,
                        filterParam.filterTitle,
                        filterParam.optionId,
                        filterParam.optionTitle,
                        filterParam.selected
                    )
                }
                filterParam.filterType == ParamFilterType.TOGGLE -> {
                    ToggleChosenFilterItem(
                        filterParam.filterId,
                        filterParam.filterTitle,
                        filterParam.optionId,
                        filterParam.optionTitle,
                        filterParam.selected
                    )
                }
                else -> {
                    MultiSelectChosenFilterItem(
                        filterParam.filterId,
                        filterParam.filterTitle,
                        filterParam.optionId,
                        filterParam.optionTitle,
                        filterParam.selected
                    )
                }
            }
            chosenFilters.add(chosenFilterItem)
        }
        return chosenFilters
    }

    /**
     * Search screens load by the query argument and catalog screens by the current categoryId, so
     * a category change only affects what catalog screens load.
     */
    private fun toFilterSource(filterType: FilterType): FilterEvent {
        return when (filterType) {
            FilterType.SEARCH -> FilterEvent.QueryEvent(query)
            FilterType.CATALOG -> FilterEvent.CategoryEvent(categoryId)
        }
    }

    public companion object {
        public fun showCatalogFilter(
            fragment: Fragment,
            categoryId: String,
            chosenFilterParams: List<FilterParams>,
            rangeValueList: List<RangeValue<*>>?,
            tappedFilterId: String?,
            subcategories: Array<CategorySubcategory>?,
            onSubmit: (List<FilterParams>, List<RangeValue<*>>, String?) -> Unit,
        ) {
            // The listener is registered before navigating, so the result set by the submit tap
            // reaches it. A new registration under the same key replaces the previous listener on
            // this fragment.
            fragment.setFragmentResultListener("FILTER_FRAGMENT_REQUEST_KEY") { _, args ->
                val chosenFilterParams =
                    (args.getSerializable("chosen_filter_params") as List<FilterParams>)
                val rangeValueList = args.getSerializable("range_value_list") as List<RangeValue<*>>
                // "category_code" may be absent from the result, in which case onSubmit receives
                // null.
                val categoryId = args.getString("category_code", null)
                onSubmit(chosenFilterParams, rangeValueList, categoryId)
            }
            val navController = fragment.findNavController()
            // Catalog screens get an empty query and a single "category_id", which
            // withCategoryFromArgs prefers over any id list.
            navController.navigate(
                R.id.action_global_filterFragment,
                bundleOf(
                    "filterType" to FilterType.CATALOG,
                    "query" to "",
                    "category_id" to categoryId,
                    "range_value_list" to rangeValueList,
                    "chosen_filter_params" to chosenFilterParams.map {
                        it.toFilterParamsParcel()
                    },
                    "tapped_filter_id" to tappedFilterId,
                    "subcategoryList" to subcategories
                )
            )
        }

        public fun showSearchFilter(
            fragment: Fragment,
            query: String,
            chosenFilterParams: ArrayList<FilterParams>,
            rangeValueList: List<RangeValue<*>>?,
            categoryIdList: Array<String>?,
            tappedFilterId: String?,
            subcategories: Array<CategorySubcategory>?,
            onSubmit: (List<FilterParams>, List<RangeValue<*>>, String?, List<String>?) -> Unit,
        ) {
            // Parses the same result keys as showCatalogFilter, and also "category_id_list", which
            // is passed to onSubmit as null when it is absent.
            fragment.setFragmentResultListener("FILTER_FRAGMENT_REQUEST_KEY") { _, args ->
                val chosenFilterParams =
                    (args.getSerializable("chosen_filter_params") as List<FilterParams>)
                val rangeValueList = args.getSerializable("range_value_list") as List<RangeValue<*>>
                val categoryId = args.getString("category_code", null)
                val extraCategoryIdList =
                    args.getStringArray("category_id_list")?.toList()
                val categoryIdList2 = extraCategoryIdList
                onSubmit(chosenFilterParams, rangeValueList, categoryId, categoryIdList2)
            }
            val navController = fragment.findNavController()
            // No "category_id" is sent here, so withCategoryFromArgs falls back to
            // "category_id_list" and uses an id only when that list holds exactly one.
            navController.navigate(
                R.id.action_global_filterFragment,
                bundleOf(
                    "filterType" to FilterType.SEARCH,
                    "query" to query,
                    "chosen_filter_params" to chosenFilterParams.map {
                        it.toFilterParamsParcel()
                    },
                    "range_value_list" to rangeValueList,
                    "category_id_list" to categoryIdList,
                    "tapped_filter_id" to tappedFilterId,
                    "subcategoryList" to subcategories
                )
            )
        }
    }
}
