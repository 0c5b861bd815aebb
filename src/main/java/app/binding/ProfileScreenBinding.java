/*
 * Holds the views of one screen layout, fifteen of them ComposeView slots, as public final fields
 * that the constructor fills in declared order. The class has no inflate or bind method, so its
 * creator must look up all twenty-seven arguments first. One of them, includedProduct, is the
 * binding of a nested layout rather than a view. getRoot returns rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ComposeView composeHeader;
    @NonNull
    public final ComposeView composeBanner;
    @NonNull
    public final ComposeView composeList;
    @NonNull
    public final ComposeView composeFooter;
    @NonNull
    public final LinearLayout actionsContainer;
    /**
     * The eight section ComposeViews, like the other seven ComposeView fields, show nothing until
     * setContent is called on them, and this class never calls it.
     */
    @NonNull
    public final ComposeView composeSectionA;
    @NonNull
    public final ComposeView composeSectionB;
    @NonNull
    public final ComposeView composeSectionC;
    @NonNull
    public final ComposeView composeSectionD;
    @NonNull
    public final ComposeView composeSectionE;
    @NonNull
    public final ComposeView composeSectionF;
    @NonNull
    public final ComposeView composeSectionG;
    @NonNull
    public final ComposeView composeSectionH;
    /**
     * This is a nested binding. Its views are reached through its own fields, and its getRoot
     * gives the nested root view.
     */
    @NonNull
    public final ProductBinding includedProduct;
    @NonNull
    public final LinearLayout promoContainer;
    @NonNull
    public final ComposeView composeBadge;
    @NonNull
    public final ComposeView composeTip;
    /**
     * SwipeRefreshLayout reports a pull only to a listener set with setOnRefreshListener, and its
     * spinner keeps turning until setRefreshing(false) is called.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ComposeView composeSummary;
    /**
     * ScrollView allows a single direct child, so scrolling content must be wrapped in one view
     * inside it.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout bottomContainer;
    /**
     * Declared with its fully qualified appcompat type, like the three AppCompatTextView fields
     * below, because those classes are not imported.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView backText;

    /**
     * Stores each argument in the same-named field with no checks. There are fifteen ComposeView,
     * three LinearLayout and three AppCompatTextView parameters, so swapping two arguments of one
     * type compiles and binds the wrong views.
     */
    public ProfileScreenBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ComposeView composeHeader,
            @NonNull ComposeView composeBanner,
            @NonNull ComposeView composeList,
            @NonNull ComposeView composeFooter,
            @NonNull LinearLayout actionsContainer,
            @NonNull ComposeView composeSectionA,
            @NonNull ComposeView composeSectionB,
            @NonNull ComposeView composeSectionC,
            @NonNull ComposeView composeSectionD,
            @NonNull ComposeView composeSectionE,
            @NonNull ComposeView composeSectionF,
            @NonNull ComposeView composeSectionG,
            @NonNull ComposeView composeSectionH,
            @NonNull ProductBinding includedProduct,
            @NonNull LinearLayout promoContainer,
            @NonNull ComposeView composeBadge,
            @NonNull ComposeView composeTip,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull ComposeView composeSummary,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayout bottomContainer,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull androidx.appcompat.widget.AppCompatTextView titleText,
            @NonNull TextView subtitleText,
            @NonNull androidx.appcompat.widget.AppCompatTextView actionText,
            @NonNull androidx.appcompat.widget.AppCompatTextView backText) {
        this.rootLayout = rootLayout;
        this.composeHeader = composeHeader;
        this.composeBanner = composeBanner;
        this.composeList = composeList;
        this.composeFooter = composeFooter;
        this.actionsContainer = actionsContainer;
        this.composeSectionA = composeSectionA;
        this.composeSectionB = composeSectionB;
        this.composeSectionC = composeSectionC;
        this.composeSectionD = composeSectionD;
        this.composeSectionE = composeSectionE;
        this.composeSectionF = composeSectionF;
        this.composeSectionG = composeSectionG;
        this.composeSectionH = composeSectionH;
        this.includedProduct = includedProduct;
        this.promoContainer = promoContainer;
        this.composeBadge = composeBadge;
        this.composeTip = composeTip;
        this.refreshLayout = refreshLayout;
        this.composeSummary = composeSummary;
        this.scrollView = scrollView;
        this.bottomContainer = bottomContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.backText = backText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the constructor's first argument, the view a caller attaches to its window or
        // parent.
        return rootLayout;
    }
}
