/*
 * Shows a two-button screen for cancelling an order passed in the fragment arguments. The back
 * button asks CancelOrderViewModel to cancel and puts the button into a loading state. When a
 * result arrives, it is sent to the activity's fragment manager under a success key or a failure
 * key, and then dismiss is called.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.BaseFragment
import orders.details.FunctionObserver
import app.binding.TwoButtonsBinding
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import result.ApiResult

class CancelOrderFragment : BaseFragment() {

    private lateinit var binding: TwoButtonsBinding
    /**
     * Read once, on first access, from the "order" argument; a missing key or a value of another
     * type gives null.
     */
    private val order: OrderEntity? by lazy {
        arguments?.getSerializable("order") as? OrderEntity
    }
    private val viewModel: CancelOrderViewModel by viewModels<CancelOrderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TwoButtonsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only back starts a cancellation; toMainPage calls dismiss without sending any request.
        binding.back.setOnClickListener { onCancelClick(it) }
        binding.toMainPage.setOnClickListener { dismiss() }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed; every
        // result, successful or not, ends in dismiss.
        viewModel.cancelResult.observe(
            viewLifecycleOwner,
            FunctionObserver { result: ApiResult<Unit> ->
                val bundle = Bundle.EMPTY
                // Any result other than ApiResult.Success is reported under the failure key.
                if (result is ApiResult.Success) {
                    requireActivity().supportFragmentManager
                        .setFragmentResult("CANCEL_ORDER_SUCCESS", bundle)
                } else {
                    requireActivity().supportFragmentManager
                        .setFragmentResult("CANCEL_ORDER_FAILURE", bundle)
                }
                dismiss()
            }
        )
    }

    private fun onCancelClick(view: View) {
        // Disabling the clicked button first keeps repeated taps from starting more than one
        // cancel request.
        view.isEnabled = false
        order?.let { viewModel.cancelOrder(it) }
        binding.back.state = PdsButton.State.Loading
    }

    companion object {
        val TAG: String = CancelOrderFragment::class.java.simpleName
    }
}
