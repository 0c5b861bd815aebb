/*
 * Shows a bottom sheet with an optional header, header icon, header color, message and action
 * button. Builder puts every setting except the listener into the fragment's arguments bundle, and
 * onViewCreated reads them back lazily. Any text that is absent hides its view. The listener lives
 * only on the instance, so a sheet recreated by the system has none and dismisses itself as soon
 * as its view is created.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentStatusBottomBarBinding
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener

class StatusBottomSheet : BottomSheetDialogFragment() {

    /**
     * Builder always stores an int here. When no icon was given it stores 0, which the view setup
     * treats as "no icon".
     */
    private val headerStartIntRes: Int? by lazy { arguments?.getInt(KEY_HEADER_IC_INT_RES) }
    private val header: String? by lazy { arguments?.getString(KEY_HEADER) }
    private val message: String? by lazy { arguments?.getString(KEY_MESSAGE) }
    private val buttonText: String? by lazy { arguments?.getString(KEY_BUTTON_TEXT) }
    /**
     * Builder stores null when no color was chosen. getInt returns the default -1 for a null or
     * missing value, so -1 means "leave the header color untouched".
     */
    private val headerColor: Int by lazy { requireArguments().getInt(KEY_HEADER_COLOR, -1) }

    /**
     * The receiver form lets the callback act on the sheet, for example calling dismiss().
     */
    var listener: (StatusBottomSheet.() -> Unit)? = null

    private lateinit var binding: FragmentStatusBottomBarBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentStatusBottomBarBinding.inflate(inflater, null, false).also { viewBinding ->
            binding = viewBinding
        }.root
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check runs before the views are filled. A sheet without a listener still binds its
        // views but is dismissed immediately.
        listener ?: dismiss()

        with(binding) {
            message.also {
                messageTv.text = it
                messageTv.isVisible = it != null
            }

            if (headerColor != -1) {
                headerTv.setTextColor(headerColor)
                headerTv.compoundDrawableTintList = ColorStateList.valueOf(headerColor)
            }

            header.also {
                headerTv.text = it
                headerTv.isVisible = it != null
            }
            // A value of 0 skips the start drawable. Any other value is resolved as a drawable
            // resource id.
            headerStartIntRes.takeIf { it != DEFAULT_VALUE }?.let {
                headerTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), it), null, null, null
                )
            }
            // The text falls back to empty, but visibility follows the original nullable value, so
            // an empty string still shows the button.
            buttonText.orEmpty().also {
                actionBt.text = it
                actionBt.isVisible = buttonText != null
            }

            // The action button does not dismiss the sheet by itself. Closing is left to the
            // listener.
            actionBt.setOnClickListener {
                listener?.invoke(this@StatusBottomSheet)
            }
            closeButton.setDebouncedOnClickListener {
                dismiss()
            }
        }
    }

    class Builder {
        var headerText: String? = null
        var messageText: String? = null
        var headerStartIntRes: Int = DEFAULT_VALUE
        var buttonText: String? = null
        var headerColor: Int? = null
        var listener: (StatusBottomSheet.() -> Unit)? = null

        fun headerText(header: String?) = apply {
            this.headerText = header
        }

        fun headerStartIntRes(@DrawableRes headerStartIntRes: Int?) = apply {
            // A null resource is stored as 0, the same "no icon" marker that onViewCreated checks.
            this.headerStartIntRes = headerStartIntRes ?: DEFAULT_VALUE
        }

        fun messageText(message: String?) = apply {
            this.messageText = message
        }

        fun headerColor(@ColorInt headerColor: Int?) = apply {
            this.headerColor = headerColor
        }

        fun buttonText(buttonText: String?) = apply {
            this.buttonText = buttonText
        }

        fun listener(listener: (StatusBottomSheet.() -> Unit)?) = apply {
            this.listener = listener
        }

        /**
         * The qualified this@Builder references keep the values coming from Builder, not from the
         * sheet's own same-named properties inside apply.
         */
        fun build(): StatusBottomSheet {
            return StatusBottomSheet().apply {
                arguments = bundleOf(
                    KEY_HEADER to headerText,
                    KEY_MESSAGE to messageText,
                    KEY_HEADER_COLOR to this@Builder.headerColor,
                    KEY_BUTTON_TEXT to this@Builder.buttonText,
                    KEY_HEADER_IC_INT_RES to this@Builder.headerStartIntRes
                )
            }.also {
                // The listener is set directly on the instance after the arguments, because a
                // lambda cannot go into the bundle.
                it.listener = listener
            }
        }
    }

    companion object {

        private const val DEFAULT_VALUE = 0

        private const val KEY_HEADER = "header"

        private const val KEY_HEADER_IC_INT_RES = "header_start_int_res"

        private const val KEY_MESSAGE = "message"

        private const val KEY_HEADER_COLOR = "header_color"

        private const val KEY_BUTTON_TEXT = "button_text"
    }
}
