/*
 * Sets up the main page list once the fragment's lifecycle scope runs the coroutine. It builds a
 * MainPageAdapter from the fragment's items and listener, turns off item animations and attaches
 * the adapter. A scroll listener then records each vertical offset and asks the view model to load
 * the current tab when the end of the list is reached.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.main.refactor.MainPageAdapter
import kz.lanvotia.ui.utils.recordScroll

fun MainFragment.setupAdapter() {
    lifecycleScope.launch {
        // The floating cart is used only when the stored access token is an empty string.
        adapter = MainPageAdapter(
            list = items,
            lifecycleOwner = this@setupAdapter,
            listener = listener,
            useFloatingCart = sessionManager.fetchAccessToken().isEmpty()
        )
        binding().recyclerView.itemAnimator = null
        binding().recyclerView.adapter = adapter

        binding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a LinearLayoutManager is handled; with any other layout manager, neither
                // the offset is recorded nor loading is triggered.
                when (val layoutManager = binding().recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        recordScroll(recyclerView.computeVerticalScrollOffset())
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                        // For example, 3 visible children starting at position 7 of 10 items gives
                        // 3 + 7 = 10 >= 10, so loading fires. The check excludes -1 (no visible
                        // item) and lists under 4 items. It runs on every scroll event while the
                        // end stays in view.
                        if (((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) &&
                            (firstVisibleItemPosition >= 0 && totalItemCount >= 4)
                        ) {
                            viewModel().loadCurrentTab()
                        }
                    }
                }
            }
        })
    }
}
