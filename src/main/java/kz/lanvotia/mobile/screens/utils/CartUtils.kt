/*
 * Cart helpers for the UI: a sign-in gate, adding a product to the cart with optional promotional
 * gifts, building product image URLs, a progress dialog, and a cart-level gift picker. When
 * addToCartFromList finds usable gifts, it opens the promotions dialog. That dialog's checkout
 * calls cartCallback with the chosen gifts, then AddedToCartActions shows a confirmation dialog
 * whose button choice reaches onComplete. getGiftsCart reports the gift selection through
 * callbacks into local variables, which the checkout click reads later. Both gift dialogs hide
 * checkout until getGiftsCart enables it.
 */
package kz.lanvotia.mobile.screens.utils

import addtocart.AddedToCartActions
import addtocart.AddedToCartSrc
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import config.BuildConfigFlags
import common.attach
import databinding.AddedToCartDialogBinding
import databinding.AddingToCartDialogBinding
import databinding.DialogAddToCartPromotionsBinding
import event.Event
import event.EventObserver
import formatting.PriceFormatter
import app.feedback.adapter.PromoGiftListAdapter
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kz.lanvotia.auth.ui.loginbottomsheet.LoginCustomHeader
import kz.lanvotia.auth.ui.loginbottomsheet.navigateToLoginBottomSheet
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.cart.AddedToCartMainCallback
import app.network.api.Resource

/**
 * Returns a LiveData whose value is already set on return: true when a non-empty access token
 * exists, otherwise false. In the false case it also opens the login bottom sheet with message as
 * its header, and onSuccess runs after login.
 */
fun forceSignIn(
    activity: FragmentActivity,
    message: Int,
    onSuccess: () -> Unit,
    sessionManager: SessionManager,
): MutableLiveData<Event<Boolean>> {
    val result = MutableLiveData<Event<Boolean>>()

    // runBlocking blocks the calling thread until the token fetch returns.
    val token = runBlocking(EmptyCoroutineContext) { sessionManager.fetchAccessToken() }

    if (token.isNotEmpty()) result.value = Event(true)
    else {
        result.value = Event(false)

        activity.navigateToLoginBottomSheet(
            { LoginCustomHeader(textRes = message) },
            onLoginSuccess = onSuccess,
        )
    }
    return result
}

fun <T> FragmentActivity.addToCartFromList(
    product: ProductCC?,
    promotions: List<Promotion>,
    cartCallback: (ProductCC?, List<Promotion>?) -> LiveData<Resource<T>>,
    onError: (Resource<out T>) -> Unit,
    onComplete: (Boolean, T?) -> Unit,
) {
    // Adds the product with no gifts. When product is null it does nothing and calls neither
    // onComplete nor onError.
    fun addToCartWithoutPromo() {
        if (product != null) {
            // The lambda returns true only while the result is still LOADING.
            cartCallback.invoke(product, null).attach(null) { result: Resource<T> ->
                val data = result.data
                // Success needs both SUCCESS status and non-null data. Every other result,
                // including LOADING or SUCCESS with null data, goes to onError.
                if (result.status == Status.SUCCESS && data != null) {
                    // The first argument is the preorder flag, with null counted as false.
                    onComplete(product.isPreorder == true, data)
                } else {
                    onError(result)
                }
                result.status == Status.LOADING
            }
        }
    }

    if (promotions.isNotEmpty()) {
        //current gifts possible to add for the product
        val giftsAndSets = promotions.filter {
            it.hasGifts == true
        }

        var giftsList = giftsAndSets
            .filter {
                val products = it.result?.products
                products != null && products.size > 0
            }
            .let(::expandPromotions)
            .run {
                // If expansion leaves nothing, the result is null, which falls through to the
                // plain add below.
                if (isEmpty()) return@run null

                val productsAlreadyInList = mutableListOf<String>()
                val giftTypesAlreadyInList = mutableListOf<String>()

                // Entries with isGift true are always kept. Other entries are dropped when their
                // category or name was already recorded by an earlier kept entry. Example: gift A
                // in category X, set B in category X, then set C in category Y named A. A is kept,
                // B is dropped (X seen) and C is dropped (name A seen).
                filter {
                    val keep = if (it.isGift == true) true
                    else !(it.category in giftTypesAlreadyInList || it.name in productsAlreadyInList)
                    if (keep) {
                        it.category?.let(giftTypesAlreadyInList::add)
                        it.name?.let(productsAlreadyInList::add)
                    }
                    keep
                }
            }

        if (giftsList.isNullOrEmpty()) {
            addToCartWithoutPromo()
        } else {
            val src = AddedToCartSrc(giftsList, product)

            // The first lambda runs after a successful add with gifts and builds the confirmation
            // dialog. The second reports onComplete(false, null) when the shopper continues
            // shopping.
            val actions = AddedToCartActions<T>(
                { result, addedPromotions ->
                    val reportLiveData = MutableLiveData<Event<Boolean>>()
                    val binding = AddedToCartDialogBinding.inflate(LayoutInflater.from(this))

                    val alertDialog = AlertDialog.Builder(this)
                        .setView(binding.root)
                        .setCancelable(true)
                        .show()
                    alertDialog.setCancelable(true)
                    // A transparent window background lets only the inflated layout's own
                    // background show.
                    alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // Preorders get checkout/cancel wording; other products get
                    // open-cart/continue-shopping wording.
                    if (product != null && product.isPreorder == true) {
                        binding.tvDiaTitle.text = getString(R.string.prepared_preorder)
                        binding.btn1.text = getString(R.string.preorder_checkout)
                        binding.btn2.text = getString(R.string.cancel)
                    } else {
                        binding.tvDiaTitle.text = getString(R.string.products_added_to_cart)
                        binding.btn1.text = getString(R.string.open_cart)
                        binding.btn2.text = getString(R.string.continue_shopping)
                    }
                    binding.itemTitle.text = product?.title
                    binding.itemTotalPrice.text = PriceFormatter.formatPrice(product?.price, true)

                    // The gift row stays hidden when no promotions were added; added promotions
                    // are expanded the same way as the offered list.
                    if (addedPromotions.isNotEmpty()) {
                        binding.rvPromoGift.visibility = View.VISIBLE
                        binding.rvPromoGift.adapter = PromoGiftListAdapter(expandPromotions(addedPromotions), null)
                    }

                    // The placeholder stays when the product has neither image nor a first entry
                    // in images.
                    binding.itemPreview.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.nopic_placeholder)
                    )
                    if (product?.image != null) {
                        product.image?.let {
                            Glide.with(this).load(buildImageUrl(product, it)).into(binding.itemPreview)
                        }
                    } else {
                        product?.images?.getOrNull(0)?.let {
                            Glide.with(this).load(buildImageUrl(product, it)).into(binding.itemPreview)
                        }
                    }

                    // btn1 reports true and btn2 reports false; both dismiss the dialog first.
                    binding.btn1.setOnClickListener {
                        alertDialog.dismiss()
                        reportLiveData.value = Event(true)
                    }
                    binding.btn2.setOnClickListener {
                        alertDialog.dismiss()
                        reportLiveData.value = Event(false)
                    }

                    // Closing the dialog by cancel sets no value, so onComplete is not called on
                    // that path.
                    val report = { isOpened: Boolean -> onComplete(isOpened, result) }
                    reportLiveData.observe(this, EventObserver(report))
                },
                { onComplete(false, null) },
            )

            showProductPromotionsDialog(src, cartCallback, actions, onError)
        }
    } else {
        addToCartWithoutPromo()
    }
}

/**
 * Shows the gift picker for one product. Checkout sends the current selection through cartCallback
 * and hands the outcome to actions or onError.
 */
private fun <T> FragmentActivity.showProductPromotionsDialog(
    productAndGifts: AddedToCartSrc,
    cartCallback: (ProductCC?, List<Promotion>?) -> LiveData<Resource<T>>,
    actions: AddedToCartActions<T>,
    onError: (Resource<out T>) -> Unit,
) {
    val binding = DialogAddToCartPromotionsBinding.inflate(layoutInflater)
    val alertCart = AlertDialog.Builder(this)
        .setView(binding.root)
        .setCancelable(true)
        .show()

    alertCart.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    // Checkout starts hidden and only appears when getGiftsCart's enable callback passes true.
    binding.btnDiaCheckout.visibility = View.GONE

    var selectedGiftsList: List<Promotion> = emptyList()
    var selectedGiftsQty = 0

    val product = productAndGifts.product
    // With a null product no gift list is set up, so checkout stays hidden and only continue
    // shopping works.
    if (product != null) {
        // Prices are parsed as whole numbers; null or non-integer text such as "1999.50" becomes
        // 0.
        getGiftsCart(
            binding.productPromotionsGift,
            product.oldPrice?.toIntOrNull() ?: 0,
            product.price?.toIntOrNull() ?: 0,
            productAndGifts.gifts,
            { list, quantity ->
                selectedGiftsList = list
                selectedGiftsQty = quantity
            },
            { isEnabled ->
                binding.btnDiaCheckout.isVisible = isEnabled
            }
        )
    }

    binding.btnDiaCheckout.setOnClickListener {
        // The selection is captured at click time, and the same list goes to the callback and to
        // onAdded.
        val gifts = selectedGiftsList
        cartCallback(productAndGifts.product, gifts).attach(null) { result: Resource<T> ->
            val data = result.data
            if (result.status == Status.SUCCESS && data != null) {
                actions.onAdded(data, gifts)
            } else if (result.status == Status.ERROR || data == null) {
                onError(result)
            }
            // The dialog is dismissed on the first emission, whatever its status.
            alertCart.dismiss()
            result.status == Status.LOADING
        }
    }

    // Continue shopping calls onDismissed before closing. Cancelling by back or outside tap skips
    // it.
    binding.btnDiaContinueShopping.setOnClickListener {
        actions.onDismissed()
        alertCart.dismiss()
    }
}


/**
 * Turns an image name into a full URL. A value already containing the store host is returned
 * unchanged.
 */
fun buildImageUrl(
    product: ProductCC,
    imageUrl: String,
): String {
    val imageSize = "800/800"
    val bapiLink = "https://bapi.store.example/"
    val apiLink = "https://api.store.example/"

    // The host depends on BuildConfigFlags.isProd, so the same image name resolves against different
    // backends.
    val baseLink = if (BuildConfigFlags.isProd) apiLink else bapiLink
    val imgUrl = "${baseLink}f3/api/v1/images/$imageSize/$imageUrl.jpg"

    return when {
        imageUrl.contains("store.example") -> imageUrl
        else ->
            if (product.isService) {
                if (imageUrl.isNotEmpty())
                    "${baseLink}f3/api/v1/images/$imageUrl.jpg"
                else
                    ""
            } else {
                if (imageUrl.isBlank())
                    ""
                else imgUrl
            }
    }
}


/**
 * Shows a non-cancellable progress dialog and closes it on the first value emitted by adding().
 */
fun showAddingToCartDialog(
    text: String,
    context: Context,
    owner: LifecycleOwner,
    adding: () -> LiveData<Event<Resource<*>>>,
) {
    val dialogBinding = AddingToCartDialogBinding.inflate(LayoutInflater.from(context))
    dialogBinding.tvDiaTitle.text = text

    val dialog = AlertDialog.Builder(context)
        .setView(dialogBinding.root)
        .setCancelable(false)
        .show()
    dialog.setCancelable(false)

    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    // The dialog is dismissed on any emitted event, whether its content was already handled or
    // not.
    adding.invoke().observe(owner) { event ->
        dialog.dismiss()
        // consume the event so it is not delivered again
        event.getContentIfNotHandled()
    }
}

/**
 * Cart-level gift picker. It passes null prices to getGiftsCart and sends the selection either as
 * an add or as an edit.
 */
fun FragmentActivity.showCartPromotionsDialog(
    cartPromotions: ArrayList<GiftOrSet>,
    cartCallback: AddedToCartMainCallback,
    operation: BasketRepository.Companion.Operation,
    viewLifecycleOwner: LifecycleOwner,
    onNoGiftsSelectedCallback: (() -> Unit)?,
) {
    val binding = DialogAddToCartPromotionsBinding.inflate(layoutInflater)
    val alertCart = AlertDialog.Builder(this)
        .setView(binding.root)
        .setCancelable(true)
        .show()

    alertCart.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    var selectedGiftsList: List<Promotion> = emptyList()
    var selectedGiftsQty = 0

    getGiftsCart(
        binding.productPromotionsGift,
        null,
        null,
        cartPromotions,
        { list, quantity ->
            selectedGiftsList = list
            selectedGiftsQty = quantity
        },
        { isEnabled ->
            binding.btnDiaCheckout.isVisible = isEnabled
        }
    )

    binding.btnDiaCheckout.setOnClickListener {
        // ADD adds the gifts; any other operation edits the gifts already in the cart.
        when (operation) {
            BasketRepository.Companion.Operation.ADD ->
                cartCallback.addGiftsToCartTotal(selectedGiftsList).observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let {
                        onNoGiftsSelectedCallback?.invoke()
                    }
                }

            else ->
                cartCallback.editGiftsInCartTotal(selectedGiftsList).observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let {
                        onNoGiftsSelectedCallback?.invoke()
                    }
                }
        }

        // The dialog closes right after the request starts, without waiting for its result.
        alertCart.dismiss()
    }


    binding.btnDiaContinueShopping.setOnClickListener {
        alertCart.dismiss()
    }
}
