/*
 * Shows a welcome screen where the user picks Kazakh or Russian. onAttach builds the view-model
 * factory, and this must happen before viewModel is first read, because its lazy delegate reads
 * viewModelFactory. onViewCreated sends taps to the view model. While the fragment is resumed,
 * each LanguageAnimState sets the three titles' text and alpha. When languageChanged carries
 * content, the fragment pops itself and posts an empty "WELCOME_ACTIVITY_RESULT" on the activity's
 * fragment manager.
 */
package kz.lanvotia.welcomepage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import app.resources.ResourceProvider
import resources.ResourceProviderFactory
import app.viewmodel.ViewModelFactory
import dagger.hilt.android.EntryPointAccessors
import base.BaseFragment
import java.util.Collections
import kz.lanvotia.welcomepage.databinding.FragmentWelcomeBinding
import kotlinx.coroutines.flow.FlowCollector

class WelcomeFragment : BaseFragment() {

    /**
     * Assigned in onAttach; reading viewModel before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WelcomeViewModel::class.java)
    }
    /**
     * Bound to the view inflated in onCreateView.
     */
    private val binding by viewBinding(FragmentWelcomeBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().applicationContext
        // Taken from the application's Hilt component; the factory's map then has a single entry,
        // for WelcomeViewModel.
        val resourceProvider = EntryPointAccessors.fromApplication(requireContext(), ResourceProvider::class.java)
        viewModelFactory = ViewModelFactory(
            Collections.singletonMap(
                WelcomeViewModel::class.java,
                ResourceProviderFactory(resourceProvider).provider
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This colours the activity window's decor view, not only this fragment's layout.
        requireActivity().window.decorView.setBackgroundColor(requireContext().getColor(R.color.pds_white))
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.languageKazakh.setOnClickListener {
            viewModel.selectLanguage(WelcomeViewModel.Language.KAZAKH)
        }
        binding.languageRussian.setOnClickListener {
            viewModel.selectLanguage(WelcomeViewModel.Language.RUSSIAN)
        }

        // Collection pauses whenever the fragment is not resumed, so the collector's binding
        // writes never run in the background.
        lifecycleScope.launchWhenResumed {
            viewModel.animStates.collect(LanguageCollector(this@WelcomeFragment))
        }
        // Tied to the view lifecycle; an event whose content is null does nothing.
        viewModel.languageChanged.observe(viewLifecycleOwner) { event ->
            if (event.content != null) {
                // The manager is taken from the activity before this fragment is popped, then the
                // empty result is set on it.
                val manager = requireActivity().supportFragmentManager
                findNavController().popBackStack()
                manager.setFragmentResult("WELCOME_ACTIVITY_RESULT", Bundle())
            }
        }
    }

    /**
     * Nested, so it can reach the fragment's private binding through the held reference.
     */
    private class LanguageCollector(
        private val fragment: WelcomeFragment
    ) : FlowCollector<WelcomeViewModel.LanguageAnimState> {
        override suspend fun emit(value: WelcomeViewModel.LanguageAnimState) {
            // Each language replaces the same three titles, so switching back and forth fully
            // overwrites them.
            when (value.language) {
                WelcomeViewModel.Language.KAZAKH -> {
                    fragment.binding.title1.text = "Қош келдіңіз"
                    fragment.binding.title3.text = "Бәрі де сіздер үшін! \u2764\ufe0f"
                    fragment.binding.title4.text = "Тілді таңдаңыз"
                }
                WelcomeViewModel.Language.RUSSIAN -> {
                    fragment.binding.title1.text = "Добро пожаловать в"
                    fragment.binding.title3.text = "Все делаем с любовью! \u2764\ufe0f"
                    fragment.binding.title4.text = "Выберите язык"
                }
            }

            // One alpha for all three titles, so they fade together.
            fragment.binding.title1.alpha = value.alpha
            fragment.binding.title3.alpha = value.alpha
            fragment.binding.title4.alpha = value.alpha
        }
    }
}
