/*
 * Shows the options of one filter group as a bottom sheet, lets the user toggle them and hands the
 * choice back to the screen that opened it. A caller goes through showCatalogFilterItemList or
 * showSearchFilterItemList, which registers a result listener and then navigates here with the
 * title, filter type, filter id, a query or category id, and optional subcategories. Once the
 * fragment is resumed, the view model's flow is collected, and the group whose id equals the
 * filter id becomes the items list. Every click handler replaces that list with edited copies and
 * resubmits it to the adapter. Pressing choose stores the chosen entries in the view model, posts
 * a fragment result under the shared request key and pops the back stack.
 */
package kz.lanvotia.mobile.screens.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.catalog.navigation.toCategoryItem
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.SearchListBinding
import filterlist.FilterBaseFragment
import app.filter2.FilterItemDecoration
import app.filter2.FilterItemListFragmentArgs
import app.filter2.FilterItemListShowListener
import app.filter2.FilterSearchListener
import app.filter2.toChosenCheckListItem
import app.filter2.toChosenColorItem
import app.filter2.toChosenMultiSelectItem
import screens.filter.options.FilterOptionsAdapter
import screens.filter.options.OnCategoryClickListener
import screens.filter.options.OnCheckListAddClickListener
import screens.filter.options.OnCheckListRemoveClickListener
import screens.filter.options.OnColorAddClickListener
import screens.filter.options.OnColorRemoveClickListener
import screens.filter.options.OnMultiSelectAddClickListener
import screens.filter.options.OnMultiSelectRemoveClickListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kz.lanvotia.filter.domain.models.ChosenFilterItem
import kz.lanvotia.filter.domain.models.MultiSelectChosenFilterItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.screens.catalog.CategorySubcategory
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.checkList.CheckListFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.BaseFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.CategoryFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.ColorFilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.model.MultiSelectFilterUiModel
import result.ApiResult
import app.util.AppUtils

/**
 * Acts as every click listener the options adapter needs, so each tap on a row comes back to one
 * of the handlers below and edits items.
 */
class FilterItemListFragment : FilterBaseFragment(),
    OnColorAddClickListener,
    OnColorRemoveClickListener,
    OnMultiSelectAddClickListener,
    OnMultiSelectRemoveClickListener,
    OnCheckListAddClickListener,
    OnCheckListRemoveClickListener,
    OnCategoryClickListener {

    private lateinit var binding: SearchListBinding

    /**
     * Working copy of the shown options. Each edit replaces it with a new list rather than
     * changing the list the adapter already holds. commitFilterItems reads it when choose is
     * pressed.
     */
    private var items = ArrayList<BaseFilterUiModel>()

    private val args: FilterItemListFragmentArgs by navArgs()
    private val title by lazy { arguments?.getString(TITLE_ARG) ?: "" }
    /**
     * Cast without a fallback, so a missing or wrong FILTER_TYPE argument throws on first read,
     * which is in onCreate; both launchers in the companion always supply it.
     */
    private val filterType by lazy { arguments?.get(FILTER_TYPE_ARG) as FilterType }
    private val query: String by lazy { arguments?.getString(QUERY_KEY) ?: "" }
    private val categoryId by lazy { arguments?.getString(CATEGORY_ID_KEY) ?: "" }
    /**
     * Title, query and category id default to an empty string, but a missing filter id throws; it
     * is first read when the loaded groups are filtered, or on commit.
     */
    private val filterId by lazy {
        arguments?.getString(FILTER_ID_ARG) ?: throw IllegalArgumentException("empty filter id")
    }
    private val viewModel: FilterListViewModel by viewModels()

    /**
     * Built once per fragment instance with this fragment as every listener; it is attached to the
     * RecyclerView again each time the view is created.
     */
    val adapter: FilterOptionsAdapter = FilterOptionsAdapter(
        filterColorOnAddClickListener = this,
        filterColorOnRemoveClickListener = this,
        filterMultiSelectOnAddClickListener = this,
        filterMultiSelectOnRemoveClickListener = this,
        filterCheckListOnAddClickListener = this,
        filterCheckListOnRemoveClickListener = this,
        filterCategoryOnClickListener = this
    )

    override fun onColorAdd(item: ColorFilterUiModel) = updateItem(item, true)
    override fun onColorRemove(item: ColorFilterUiModel) = updateItem(item, false)

    override fun onMultiSelectAdd(item: MultiSelectFilterUiModel) = updateItem(item, true)
    override fun onMultiSelectRemove(item: MultiSelectFilterUiModel) = updateItem(item, false)

    override fun onCheckListRemove(item: CheckListFilterUiModel) = updateItem(item, false)
    override fun onCheckListAdd(item: CheckListFilterUiModel) = updateItem(item, true)

    /**
     * Gives categories single-choice behaviour: every entry is copied, with true only for the one
     * equal to the clicked item. For example, with A chosen and B and C not, clicking C yields A
     * false, B false and C true.
     */
    override fun onCategoryClick(item: CategoryFilterUiModel) {
        items = items
            .map { model ->
                AppUtils.copyFilterModel(model, model == item)
            }
            .let { ArrayList(it) }

        adapter.submitList(items)
        updateClearButton()
    }

    /**
     * Shows the search box only above ten entries, so 11 shows it and 10 hides it. The query
     * listener gets the list passed here, which is the group's list as loaded, not the edited
     * items.
     */
    private fun updateSearchVisibility(list: List<BaseFilterUiModel>) {
        binding.searchViewLayout.isVisible = list.size > 10
        binding.searchView.setOnQueryTextListener(
            FilterSearchListener(
                fragment = this,
                items = list
            )
        )
    }

    /**
     * The clear button is visible when at least one entry reports isActive, and its label is
     * refreshed with the matching count.
     */
    private fun updateClearButton() = with(binding) {
        val hasActiveFilters = items.map { it.isActive }
            .any { it }
        btnClearFilters.isVisible = hasActiveFilters
        updateResetCount()
    }

    /**
     * Shared by the six add/remove handlers. The model is copied with the new flag, and items is
     * copied first so the adapter is handed a new list instance. The position is found by equality
     * with the model the adapter passed in; if no entry matches, nothing changes and no list is
     * submitted.
     */
    private fun updateItem(model: BaseFilterUiModel, isChoose: Boolean) {
        val copiedModel = AppUtils.copyFilterModel(model, isChoose)
        items = items.let { ArrayList(it) }
        val position = items.indexOf(model)
        if (position == -1) return
        items[position] = copiedModel
        adapter.submitList(items)
        updateClearButton()
        updateResetCount()
    }

    /**
     * The label shows how many entries are active; for example, three active entries give
     * reset_count formatted with 3.
     */
    private fun updateResetCount() = with(binding) {
        btnClearFilters.text =
            getString(R.string.reset_count, items.count { it.isActive })
    }

    /**
     * Builds the chosen entries grouped by kind in a fixed order: multi-select, check-list, color,
     * then categories. Only entries with isChosen set are kept, and the list may be empty.
     */
    private suspend fun commitFilterItems() {
        val chosenItems = ArrayList<ChosenFilterItem>(
        ).apply {
            addAll(items.filterIsInstance<MultiSelectFilterUiModel>()
                .filter { it.isChosen }
                .map { it.toChosenMultiSelectItem() })
            addAll(items.filterIsInstance<CheckListFilterUiModel>()
                .filter { it.isChosen }
                .map { it.toChosenCheckListItem() })
            addAll(items.filterIsInstance<ColorFilterUiModel>()
                .filter { it.isChosen }
                .map { it.toChosenColorItem() })
            // Chosen categories are sent as multi-select entries, their code as the option.
            addAll(items.filterIsInstance<CategoryFilterUiModel>()
                .filter { it.isChosen }
                .map {
                    // isEnabled is taken from isSelected, a different flag from the isChosen used
                    // to pick the entry.
                    MultiSelectChosenFilterItem(
                        id = it.id,
                        title = it.title,
                        optionId = it.optionId,
                        optionTitle = it.optionTitle,
                        isEnabled = it.isSelected
                    )
                })
        }
        // The selection is stored under this group's filter id before any result is posted, so the
        // view model holds it even when no result follows.
        viewModel.setChosenFilterListById(filterId, chosenItems)

        // Обработка выбранных категорий (для поиска и каталога)
        when (filterType) {
            // Search passes the option id of every chosen category and posts even when none is
            // chosen, which gives an empty list.
            FilterType.SEARCH -> {
                val chosenCategories = items.filterIsInstance<CategoryFilterUiModel>()
                    .filter { it.isChosen }
                    .map { it.optionId }
                setFragmentResult(
                    FILTER_LIST_REQUEST_KEY,
                    bundleOf(CHOSEN_CATEGORIES_FOR_SEARCH to ArrayList(chosenCategories))
                )
            }
            // Catalog passes only the first chosen category in list order. With none chosen, no
            // result is posted and the caller's callback does not run.
            FilterType.CATALOG -> {
                items.filterIsInstance<CategoryFilterUiModel>()
                    .find { it.isChosen }
                    ?.let { selected ->
                        setFragmentResult(
                            FILTER_LIST_REQUEST_KEY,
                            bundleOf(CHOSEN_CATEGORY_FOR_CATEGORY to selected.optionId)
                        )
                    }
            }
            else -> {}
        }
    }

    /**
     * Hosts the list in a material bottom sheet using this fragment's theme;
     * FilterItemListShowListener is attached to run when the sheet is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(FilterItemListShowListener())
        }

    companion object {
        private const val TITLE_ARG = "TITLE"
        private const val CATEGORY_ID_KEY = "CATEGORY_ID_ARG"
        private const val QUERY_KEY = "QUERY_ARG"
        private const val FILTER_TYPE_ARG = "FILTER_TYPE"
        private const val FILTER_ID_ARG = "FILTER_ID"
        /**
         * setFragmentResult here and the listeners the launchers register both use this key, so
         * the two sides must keep it the same.
         */
        private const val FILTER_LIST_REQUEST_KEY = "FILTER_LIST_REQUEST_KEY"
        private const val CHOSEN_CATEGORIES_FOR_SEARCH = "chosen_categories_for_search"
        private const val CHOSEN_CATEGORY_FOR_CATEGORY = "chosen_category"

        /**
         * Registers the result listener on the calling fragment before navigating, so it is in
         * place when the result arrives; registering again for the same key replaces the earlier
         * listener. The callback gets the chosen category's option id only when the catalog result
         * carries one.
         */
        fun showCatalogFilterItemList(
            fragment: Fragment,
            title: String,
            categoryId: String,
            filterId: String,
            subcategories: Array<CategorySubcategory>?,
            onCategorySelected: ((String) -> Unit)? = null
        ) {
            fragment.setFragmentResultListener(FILTER_LIST_REQUEST_KEY) { _, bundle ->
                bundle.getString(CHOSEN_CATEGORY_FOR_CATEGORY)?.let { categoryId ->
                    onCategorySelected?.invoke(categoryId)
                }
            }
            // The subcategoryList key is read back through args.subcategoryList in onViewCreated.
            // No query is passed, so query falls back to an empty string on this path.
            fragment.findNavController().navigate(
                R.id.action_filterFragment_to_filterItemsListFragment,
                bundleOf(
                    TITLE_ARG to title,
                    CATEGORY_ID_KEY to categoryId,
                    FILTER_TYPE_ARG to FilterType.CATALOG,
                    FILTER_ID_ARG to filterId,
                    "subcategoryList" to subcategories
                )
            )
        }

        /**
         * Works like the catalog launcher, but the result holds a list and only its first id
         * reaches the callback. An empty list yields an empty string, so a search with no category
         * chosen still calls back, with empty text.
         */
        fun showSearchFilterItemList(
            fragment: Fragment,
            title: String,
            query: String,
            filterId: String,
            subcategories: Array<CategorySubcategory>?,
            onCategorySelected: ((String) -> Unit)? = null
        ) {
            fragment.setFragmentResultListener(FILTER_LIST_REQUEST_KEY) { _, bundle ->
                bundle.getStringArrayList(CHOSEN_CATEGORIES_FOR_SEARCH)?.let { categories ->
                    val firstId = categories.firstOrNull() ?: ""
                    onCategorySelected?.invoke(firstId)
                }
            }
            fragment.findNavController().navigate(
                R.id.action_filterFragment_to_filterItemsListFragment,
                bundleOf(
                    TITLE_ARG to title,
                    QUERY_KEY to query,
                    FILTER_TYPE_ARG to FilterType.SEARCH,
                    FILTER_ID_ARG to filterId,
                    "subcategoryList" to subcategories
                )
            )
        }

    }

    /**
     * Reads filterType here, so the arguments must already be set when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setFilterType(filterType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = SearchListBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use subcategories passed via Navigation Component args
        val subcategories = args.subcategoryList
            if (subcategories != null && subcategories.isNotEmpty()) {
                // The mapped subcategories are placed into chosenFilters before the resumed block
                // below calls start. A null or empty array leaves chosenFilters untouched.
                viewModel.chosenFilters.value = subcategories.map { it.toCategoryItem() }
        }

        binding.rvItemsNew.apply {
            addItemDecoration(FilterItemDecoration())
            adapter = this@FilterItemListFragment.adapter
        }
        binding.tvChooseFilter.text = title

        // The pop runs only after commitFilterItems returns in the same coroutine, so the result
        // is posted before this screen leaves the back stack.
        binding.btnChoose.setOnClickListener {
            lifecycleScope.launch {
                commitFilterItems()
                findNavController().popBackStack()
            }
        }

        // Closing pops without committing, so no result is posted and the view model is not
        // updated.
        binding.ivClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // Resets every entry to not chosen in one new list; nothing is stored until choose is
        // pressed.
        binding.btnClearFilters.setOnClickListener {
            items = ArrayList(items.map { AppUtils.copyFilterModel(it, false) })
            adapter.submitList(items)
            updateClearButton()
        }
        // Runs only while the fragment is resumed and suspends otherwise. The choose button shows
        // a loading state until the first Success or Failure arrives.
        lifecycleScope.launchWhenResumed {
            binding.btnChoose.setState(PdsButton.State.Loading)
            // Search screens load by query and catalog screens by category id. The other value is
            // an empty string, since each launcher supplies only one of them.
            val loadingEvent = when (filterType) {
                FilterType.SEARCH -> FilterEvent.QueryEvent(query)
                FilterType.CATALOG -> FilterEvent.CategoryEvent(categoryId)
            }
            viewModel.start(loadingEvent)
                .collectLatest {
                    if (it is ApiResult.Success) {
                        binding.btnChoose.setState(PdsButton.State.Enabled)
                        // Only groups whose id equals this screen's filter id are used; if several
                        // match, the last one processed decides items.
                        it.data.items.filterIsInstance<FilterUiModel.BaseFilterGroupUiModel>()
                            .filter { filterId == it.id }
                            .forEach { baseFilterGroupUiModel ->
                                when (baseFilterGroupUiModel) {
                                is FilterUiModel.ColorFilterGroupUiModel -> {
                                    // items keeps its own copy while the adapter gets the group's
                                    // list, so later edits submit a different instance.
                                    items = ArrayList(baseFilterGroupUiModel.items)
                                    adapter.submitList(baseFilterGroupUiModel.items)
                                    updateClearButton()
                                }

                                is FilterUiModel.MultiSelectFilterGroupUiModel -> {
                                    items = ArrayList(baseFilterGroupUiModel.items)
                                    adapter.submitList(baseFilterGroupUiModel.items)
                                    updateClearButton()
                                }

                                is FilterUiModel.CheckListFilterGroupUiModel -> {
                                    // Only check-list and category groups can show the search box;
                                    // color and multi-select groups leave it as laid out.
                                    items = ArrayList(baseFilterGroupUiModel.items)
                                    adapter.submitList(baseFilterGroupUiModel.items)
                                    updateSearchVisibility(baseFilterGroupUiModel.items)
                                    updateClearButton()

                                }

                                is FilterUiModel.CategoryFilterGroupUiModel -> {
                                    items = ArrayList(baseFilterGroupUiModel.items)
                                    adapter.submitList(baseFilterGroupUiModel.items)
                                    updateSearchVisibility(baseFilterGroupUiModel.items)
                                    updateClearButton()

                                }
                                else-> Unit
                            }
                        }
                    }
                    // On failure choose is disabled and the list stays as it was.
                    if (it is ApiResult.Failure) {
                        binding.btnChoose.setState(PdsButton.State.Disabled)
                    }
            }
        }
    }
}
