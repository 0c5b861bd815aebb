/*
 * Holds direct references to the views of one screen layout, so callers reach each view through a
 * public final field instead of looking it up by id. The class has no inflate or bind method, so
 * whoever creates it must find every view first and pass all fifty-five arguments to the
 * constructor in declared order. Three of the fields are binding objects for nested layouts rather
 * than views. getRoot returns rootLayout, the view a screen attaches as its content.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsTertiaryButton;

public final class CartDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComposeView composeHeader;
    @NonNull
    public final View divider;
    @NonNull
    public final PdsButton primaryButton;
    /**
     * This field, tertiaryButton and linkButton share the PdsTertiaryButton type, and
     * primaryButton and checkoutButton share PdsButton, so only the field name tells them apart.
     */
    @NonNull
    public final PdsTertiaryButton secondaryButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final PdsTertiaryButton tertiaryButton;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ComposeView composeBanner;
    @NonNull
    public final ComposeView composeCart;
    @NonNull
    public final ComposeView composeRating;
    @NonNull
    public final ComposeView composeSummary;
    @NonNull
    public final PdsTertiaryButton linkButton;
    /**
     * The four image fields use the fully qualified AppCompatImageView type because that class is
     * not imported here.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLeft;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageRight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBadge;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageClose;
    /**
     * NestedScrollView accepts a single direct child, so scrolled content must be wrapped in one
     * view; adding a second direct child throws IllegalStateException.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final PdsButton checkoutButton;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout emptyLayout;
    /**
     * This field and the next two are binding objects, not views. Reach the nested views through
     * their own fields, and call their getRoot to get the nested root view.
     */
    @NonNull
    public final ButtonBinding includedToolbar;
    @NonNull
    public final PromotionRegisteredBinding includedFooter;
    @NonNull
    public final ButtonTextBinding includedEmpty;
    /**
     * Both RecyclerView fields display nothing until an adapter and a LayoutManager are set on
     * them, and neither is set here.
     */
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final RecyclerView recommendationsList;
    @NonNull
    public final ComposeView composeFilter;
    @NonNull
    public final ComposeView composeSort;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final TextView deliveryText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewsText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView skuText;
    @NonNull
    public final TextView colorText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView warrantyText;
    @NonNull
    public final TextView bonusText;
    @NonNull
    public final TextView creditText;
    @NonNull
    public final TextView installmentText;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView savingsText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;

    /**
     * Stores each argument in the field of the same name, with no checks. Many parameters share a
     * type, such as the twenty-four TextView ones, so passing two of them in the wrong order
     * compiles and binds the wrong view to a field.
     */
    public CartDetailsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComposeView composeHeader,
            @NonNull View divider,
            @NonNull PdsButton primaryButton,
            @NonNull PdsTertiaryButton secondaryButton,
            @NonNull FrameLayout contentFrame,
            @NonNull PdsTertiaryButton tertiaryButton,
            @NonNull ConstraintLayout summaryLayout,
            @NonNull ConstraintLayout detailsLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ComposeView composeBanner,
            @NonNull ComposeView composeCart,
            @NonNull ComposeView composeRating,
            @NonNull ComposeView composeSummary,
            @NonNull PdsTertiaryButton linkButton,
            @NonNull androidx.appcompat.widget.AppCompatImageView imageLeft,
            @NonNull androidx.appcompat.widget.AppCompatImageView imageRight,
            @NonNull androidx.appcompat.widget.AppCompatImageView imageBadge,
            @NonNull androidx.appcompat.widget.AppCompatImageView imageClose,
            @NonNull androidx.core.widget.NestedScrollView scrollContainer,
            @NonNull ConstraintLayout bottomBar,
            @NonNull PdsButton checkoutButton,
            @NonNull LinearLayout priceContainer,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout emptyLayout,
            @NonNull ButtonBinding includedToolbar,
            @NonNull PromotionRegisteredBinding includedFooter,
            @NonNull ButtonTextBinding includedEmpty,
            @NonNull RecyclerView itemsList,
            @NonNull RecyclerView recommendationsList,
            @NonNull ComposeView composeFilter,
            @NonNull ComposeView composeSort,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText,
            @NonNull TextView oldPriceText,
            @NonNull TextView discountText,
            @NonNull TextView deliveryText,
            @NonNull TextView stockText,
            @NonNull TextView ratingText,
            @NonNull TextView reviewsText,
            @NonNull TextView brandText,
            @NonNull TextView skuText,
            @NonNull TextView colorText,
            @NonNull TextView sizeText,
            @NonNull TextView weightText,
            @NonNull TextView warrantyText,
            @NonNull TextView bonusText,
            @NonNull TextView creditText,
            @NonNull TextView installmentText,
            @NonNull TextView taxText,
            @NonNull TextView totalText,
            @NonNull TextView savingsText,
            @NonNull TextView noteText,
            @NonNull TextView hintText,
            @NonNull TextView errorText) {
        // The fields are final, so these assignments are the only place they can be set, and a
        // binding never points at a different view later.
        this.rootLayout = rootLayout;
        this.composeHeader = composeHeader;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.contentFrame = contentFrame;
        this.tertiaryButton = tertiaryButton;
        this.summaryLayout = summaryLayout;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.composeBanner = composeBanner;
        this.composeCart = composeCart;
        this.composeRating = composeRating;
        this.composeSummary = composeSummary;
        this.linkButton = linkButton;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageBadge = imageBadge;
        this.imageClose = imageClose;
        this.scrollContainer = scrollContainer;
        this.bottomBar = bottomBar;
        this.checkoutButton = checkoutButton;
        this.priceContainer = priceContainer;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.includedToolbar = includedToolbar;
        this.includedFooter = includedFooter;
        this.includedEmpty = includedEmpty;
        this.itemsList = itemsList;
        this.recommendationsList = recommendationsList;
        this.composeFilter = composeFilter;
        this.composeSort = composeSort;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.deliveryText = deliveryText;
        this.stockText = stockText;
        this.ratingText = ratingText;
        this.reviewsText = reviewsText;
        this.brandText = brandText;
        this.skuText = skuText;
        this.colorText = colorText;
        this.sizeText = sizeText;
        this.weightText = weightText;
        this.warrantyText = warrantyText;
        this.bonusText = bonusText;
        this.creditText = creditText;
        this.installmentText = installmentText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.savingsText = savingsText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constructor's first argument. For example, an activity passes this view to
        // setContentView and a fragment returns it from onCreateView.
        return rootLayout;
    }
}
