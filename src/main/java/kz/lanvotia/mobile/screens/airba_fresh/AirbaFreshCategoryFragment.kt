/*
 * Builds a fragment-hosted Compose screen that shows a fixed banner and, under it, groups of
 * subcategories, each laid out as a three-column grid of tappable cards. onCreate copies the
 * navigation arguments' category id and name into the view model's selectedCategory before any
 * view is created. CategoryScreen then collects the view model's subcategories stream and chooses
 * what to draw from the result state. A Loading result that still carries data draws the same grid
 * with shimmer and with taps disabled, while Error and any other state leave only the banner.
 * Tapping a card navigates to a product list for that card.
 */
package kz.lanvotia.mobile.screens.airba_fresh

import app.fresh.ActionFreshCategoryToProductListFragment as CategoryDirections
import app.fresh.FreshCategoryFragmentArgs as CategoryArgs
import app.analytics3.CheckoutAnalytics
import base.BaseFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import catalog.ExtraSubCategory
import catalog.SubCategory as ProductCategory
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer
import result.Result2 as Result
import timber.log.Timber

@AndroidEntryPoint
class AirbaFreshCategoryFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels, so the same instance is returned after a
     * configuration change and the stream collected below keeps its state.
     */
    private val viewModel by viewModels<AirbaFreshCategoryViewModel>()
    /**
     * Read lazily from the fragment's arguments; categoryId can be null, which is why the
     * analytics call below supplies a fallback.
     */
    private val navArgs: CategoryArgs by navArgs()

    /**
     * Hilt fills this in during onAttach, so it is ready before onCreateView and the SideEffect
     * use it.
     */
    @Inject
    lateinit var openCategoryAnalytics: CheckoutAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation, so the view model always holds the
        // selection from the current arguments.
        viewModel.selectedCategory.value = Pair(navArgs.categoryId, navArgs.categoryName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            PDSTheme {
                Column(verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxSize()) {
                    TopAppBar(
                        backgroundColor = PDSTheme.colors.surface.primary,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        contentColor = PDSTheme.colors.base.primary,
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_arrow_back),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .alignByBaseline()
                                .clickable {
                                    // Back navigation pops the nav back stack directly.
                                    findNavController().popBackStack()
                                },
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Text("Airba Fresh", style = PDSTheme.typography.body.bold, color = PDSTheme.colors.base.primary)
                    }

                    // Sits below the app bar inside the full-size column and takes the rest of the
                    // height.
                    CategoryScreen()
                }

                // SideEffect runs after every successful composition of this scope, not only the
                // first, and reports the fixed fallback string when categoryId is null.
                SideEffect {
                    openCategoryAnalytics.trackOpenCategory(navArgs.categoryId ?: "airba_fresh")
                }
            }
        }
    }

    /**
     * A static drawable with 16dp of padding at the sides and bottom, drawn as the first list
     * item.
     */
    @Composable
    private fun BannerContainer() {
        Image(
            painter = painterResource(id = R.drawable.ic_airba_baner),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
        )
    }

    @Composable
    private fun CategoryScreen() {
        // The collection starts at null, so until the first emission the early return draws
        // nothing at all, not even the banner.
        val data = viewModel.subcategories.collectAsState(initial = null).value ?: return
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(PDSTheme.colors.base.background),
            contentPadding = PaddingValues(top = 8.dp)
        ) {
            item { BannerContainer() }
            // Success and a Loading that carries a value render the same groups; only the shimmer
            // flag and the gap size differ.
            when (data) {
                is Result.Success -> {
                    data.value.subCategories.let { categories ->
                        items(categories) { category ->
                            Subcategory(category, false)
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
                is Result.Loading -> {
                    // A Loading with no value adds nothing, so only the banner shows.
                    data.value?.let { value ->
                        items(value.subCategories) { category ->
                            Subcategory(category, true)
                            Spacer(modifier = Modifier.height(18.dp))
                        }
                    }
                }
                is Result.Error -> Unit
                else -> Unit
            }
        }
    }

    /**
     * Draws one group: a title that shimmers while loading, a 6dp gap, then the grid of its cards.
     */
    @Composable
    private fun Subcategory(subcategory: ProductCategory, loading: Boolean) {
        Text(
            subcategory.title,
            color = PDSTheme.colors.base.primary,
            style = PDSTheme.typography.headline.regular,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .shimmer(loading)
        )

        Spacer(modifier = Modifier.height(6.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Null entries are dropped before chunking, so with 7 cards the rows hold 3, 3 and 1,
            // and the last row gets two empty weighted boxes.
            subcategory.subCategries.filterNotNull().chunked(3).forEach { chunk ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    chunk.forEach {
                        ExtraSubcategoryCard(
                            this@Row,
                            subcategory = it,
                            isLoading = loading,
                            isSpecialCategory = false
                        )
                    }
                    // Empty cells keep the cards of a short last row at the same width
                    val repeat =  3 - chunk.size
                    (0 until repeat).forEach { _ -> Box(modifier = Modifier.weight(1f)) }
                }
            }
        }
    }

    /**
     * The RowScope is passed in so weight can be applied; every card and filler has weight 1, so
     * each takes a third of the row.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    private fun ExtraSubcategoryCard(
        rowScope: RowScope,
        subcategory: ExtraSubCategory,
        isLoading: Boolean,
        isSpecialCategory: Boolean
    ) = with(rowScope) {
        // Padding comes before clip, so the 4dp gap lies outside the rounded corners, and
        // background comes after clip, so the colour follows the rounded shape.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .clip(RoundedCornerShape(10.dp))
                .height(155.dp)
                .weight(1f, fill = true)
                .background(Color((subcategory.backgroundColor?.ifEmpty { null } ?: "#ffffff").toColorInt()))
                .clickable {
                    // Taps on placeholder cards are ignored while the data is still loading.
                    if (!isLoading) {
                        // A missing id or title becomes an empty string, so navigation is still
                        // attempted.
                        val categoryId = subcategory.id.orEmpty()
                        val categoryTitle = subcategory.title.orEmpty()
                        // Failures from navigate of these two exception types are logged through
                        // Timber rather than propagated.
                        try {
                            findNavController().navigate(
                                CategoryDirections(categoryId, categoryTitle, null, categoryId, "airba_fresh", null)
                            )
                        } catch (e: IllegalArgumentException) {
                            Timber.e(e)
                        } catch (e: IllegalStateException) {
                            Timber.e(e)
                        }
                    }
                }
                .shimmer(isLoading)
        ) {
            // The title is pinned to the top-left with 6dp inset, and the text colour falls back
            // to black when it is null or empty.
            Text(
                subcategory.title.orEmpty(),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(6.dp),
                color = Color((subcategory.textColor?.ifEmpty { null } ?: "#000000").toColorInt()),
                style = PDSTheme.typography.body.button,
            )

            // The menu gives a category one picture, for special categories too.
            val photo = subcategory.icon
            // The picture is scaled to the card's height with its aspect ratio kept and aligned to
            // the bottom-end corner, and the clip applied earlier trims anything that spills past
            // the rounded edges.
            GlideImage(
                photo,
                null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
