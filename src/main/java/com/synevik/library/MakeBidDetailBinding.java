/*
 * Binds the 22 child views of the load_detail_make_bid_include layout to final fields: price
 * inputs, their wrappers and underlines, dividers and text views. Both inflate overloads end in
 * bind, which looks the views up in a fixed order inside a labeled block. If every lookup
 * succeeds, it returns a new binding from the private constructor. Otherwise the first failed
 * lookup breaks out of the block with resId still naming that view, and bind turns it into an
 * exception. The root must be a ConstraintLayout and is exposed through getRoot.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.obrerex.tonadriver.R;

public final class MakeBidDetailBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView bidErrorMessageACTV;
    @NonNull
    public final View dashV;

    /**
     * Every view field, annotated or not, is non-null on any instance, because the private
     * constructor runs only after bind has found each view.
     */
    public final View divider;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final AppCompatEditText editPriceAll;

    public final AppCompatEditText editTextPricePerMile;

    public final AppCompatTextView textViewCurrentPrice;

    public final AppCompatTextView textViewCurrentTitleDeadhead;

    public final AppCompatTextView textViewCurrentTitleDistance;

    public final AppCompatTextView textViewCurrentTitlePrice;

    public final AppCompatTextView textViewCurrentTitleRatePerDistance;

    public final AppCompatTextView textViewCurrentTitleYourOffer;

    public final AppCompatTextView textViewDeadhead;

    public final AppCompatTextView textViewDistance;

    public final AppCompatTextView textViewPlaceBid;

    public final AppCompatTextView textViewRatePerDistance;

    public final View underlineAllPriceV;

    public final View underlinePricePerDistanceV;

    public final TextInputLayout wrapperPriceAll;

    public final TextInputLayout wrapperPricePerMile;

    /**
     * Private: only bind calls it, passing arguments in the declared field order, and the root
     * becomes rootLayout.
     */
    private MakeBidDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView bidErrorMessageACTV, @NonNull View dashV, @NonNull View divider, @NonNull View divider2, @NonNull View divider3, @NonNull View divider4, @NonNull AppCompatEditText editPriceAll, @NonNull AppCompatEditText editTextPricePerMile, @NonNull AppCompatTextView textViewCurrentPrice, @NonNull AppCompatTextView textViewCurrentTitleDeadhead, @NonNull AppCompatTextView textViewCurrentTitleDistance, @NonNull AppCompatTextView textViewCurrentTitlePrice, @NonNull AppCompatTextView textViewCurrentTitleRatePerDistance, @NonNull AppCompatTextView textViewCurrentTitleYourOffer, @NonNull AppCompatTextView textViewDeadhead, @NonNull AppCompatTextView textViewDistance, @NonNull AppCompatTextView textViewPlaceBid, @NonNull AppCompatTextView textViewRatePerDistance, @NonNull View underlineAllPriceV, @NonNull View underlinePricePerDistanceV, @NonNull TextInputLayout wrapperPriceAll, @NonNull TextInputLayout wrapperPricePerMile) {
        this.rootLayout = rootView;
        this.bidErrorMessageACTV = bidErrorMessageACTV;
        this.dashV = dashV;
        this.divider = divider;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.editPriceAll = editPriceAll;
        this.editTextPricePerMile = editTextPricePerMile;
        this.textViewCurrentPrice = textViewCurrentPrice;
        this.textViewCurrentTitleDeadhead = textViewCurrentTitleDeadhead;
        this.textViewCurrentTitleDistance = textViewCurrentTitleDistance;
        this.textViewCurrentTitlePrice = textViewCurrentTitlePrice;
        this.textViewCurrentTitleRatePerDistance = textViewCurrentTitleRatePerDistance;
        this.textViewCurrentTitleYourOffer = textViewCurrentTitleYourOffer;
        this.textViewDeadhead = textViewDeadhead;
        this.textViewDistance = textViewDistance;
        this.textViewPlaceBid = textViewPlaceBid;
        this.textViewRatePerDistance = textViewRatePerDistance;
        this.underlineAllPriceV = underlineAllPriceV;
        this.underlinePricePerDistanceV = underlinePricePerDistanceV;
        this.wrapperPriceAll = wrapperPriceAll;
        this.wrapperPricePerMile = wrapperPricePerMile;
    }

    @NonNull
    public static MakeBidDetailBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its value is still readable after a break.
        int resId;
        // Leaves the block with resId set to the first view that is missing
        missingId: {
            // Each step sets resId before its lookup, so a break leaves resId naming the view just
            // searched for. If divider_3 is missing, resId holds divider_3 even though divider and
            // divider_2 were found.
            resId = R.id.bidErrorMessageACTV;
            // The cast follows the lookup directly, so a view with the right id but another class
            // throws ClassCastException, not the missing-view error.
            AppCompatTextView bidErrorMessageACTV = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (bidErrorMessageACTV == null) {
                break missingId;
            }
            resId = R.id.dashV;
            View dashV = ViewBindings.findChildViewById(rootView, resId);
            if (dashV == null) {
                break missingId;
            }
            resId = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, resId);
            if (divider == null) {
                break missingId;
            }
            // Several ids use underscores, so field and id names differ, as with divider2 and
            // divider_2 here.
            resId = R.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, resId);
            if (divider2 == null) {
                break missingId;
            }
            resId = R.id.divider_3;
            View divider3 = ViewBindings.findChildViewById(rootView, resId);
            if (divider3 == null) {
                break missingId;
            }
            resId = R.id.divider_4;
            View divider4 = ViewBindings.findChildViewById(rootView, resId);
            if (divider4 == null) {
                break missingId;
            }
            // The two price inputs are the only AppCompatEditText lookups; the other text views
            // are cast to AppCompatTextView.
            resId = R.id.edit_price_all;
            AppCompatEditText editPriceAll = (AppCompatEditText) ViewBindings.findChildViewById(rootView, resId);
            if (editPriceAll == null) {
                break missingId;
            }
            resId = R.id.edit_text_price_per_mile;
            AppCompatEditText editTextPricePerMile = (AppCompatEditText) ViewBindings.findChildViewById(rootView, resId);
            if (editTextPricePerMile == null) {
                break missingId;
            }
            resId = R.id.text_view_current_price;
            AppCompatTextView textViewCurrentPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewCurrentPrice == null) {
                break missingId;
            }
            resId = R.id.text_view_current_title_deadhead;
            AppCompatTextView textViewCurrentTitleDeadhead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewCurrentTitleDeadhead == null) {
                break missingId;
            }
            resId = R.id.text_view_current_title_distance;
            AppCompatTextView textViewCurrentTitleDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewCurrentTitleDistance == null) {
                break missingId;
            }
            resId = R.id.text_view_current_title_price;
            AppCompatTextView textViewCurrentTitlePrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewCurrentTitlePrice == null) {
                break missingId;
            }
            resId = R.id.text_view_current_title_rate_per_distance;
            AppCompatTextView textViewCurrentTitleRatePerDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewCurrentTitleRatePerDistance == null) {
                break missingId;
            }
            resId = R.id.text_view_current_title_your_offer;
            AppCompatTextView textViewCurrentTitleYourOffer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewCurrentTitleYourOffer == null) {
                break missingId;
            }
            resId = R.id.text_view_deadhead;
            AppCompatTextView textViewDeadhead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewDeadhead == null) {
                break missingId;
            }
            resId = R.id.text_view_distance;
            AppCompatTextView textViewDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewDistance == null) {
                break missingId;
            }
            resId = R.id.text_view_place_bid;
            AppCompatTextView textViewPlaceBid = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewPlaceBid == null) {
                break missingId;
            }
            resId = R.id.text_view_rate_per_distance;
            AppCompatTextView textViewRatePerDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, resId);
            if (textViewRatePerDistance == null) {
                break missingId;
            }
            resId = R.id.underlineAllPriceV;
            View underlineAllPriceV = ViewBindings.findChildViewById(rootView, resId);
            if (underlineAllPriceV == null) {
                break missingId;
            }
            resId = R.id.underlinePricePerDistanceV;
            View underlinePricePerDistanceV = ViewBindings.findChildViewById(rootView, resId);
            if (underlinePricePerDistanceV == null) {
                break missingId;
            }
            resId = R.id.wrapper_price_all;
            TextInputLayout wrapperPriceAll = (TextInputLayout) ViewBindings.findChildViewById(rootView, resId);
            if (wrapperPriceAll == null) {
                break missingId;
            }
            resId = R.id.wrapper_price_per_mile;
            TextInputLayout wrapperPricePerMile = (TextInputLayout) ViewBindings.findChildViewById(rootView, resId);
            if (wrapperPricePerMile == null) {
                break missingId;
            }
            // The return exits the method, so the code after the block runs only through a break.
            // The root's ConstraintLayout cast happens here, after all 22 lookups have passed.
            return new MakeBidDetailBinding((ConstraintLayout) rootView, bidErrorMessageACTV, dashV, divider, divider2, divider3, divider4, editPriceAll, editTextPricePerMile, textViewCurrentPrice, textViewCurrentTitleDeadhead, textViewCurrentTitleDistance, textViewCurrentTitlePrice, textViewCurrentTitleRatePerDistance, textViewCurrentTitleYourOffer, textViewDeadhead, textViewDistance, textViewPlaceBid, textViewRatePerDistance, underlineAllPriceV, underlinePricePerDistanceV, wrapperPriceAll, wrapperPricePerMile);
        }
        // getResourceName gives package:type/entry, so the message names the first missing id
        // rather than a raw integer.
        String resourceName = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MakeBidDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent-derived layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MakeBidDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root, not parent; bind needs that
        // root, and addView attaches it afterwards only when asked. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.load_detail_make_bid_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The root passed to bind, already cast to ConstraintLayout there.
        return rootLayout;
    }

    private final ConstraintLayout rootLayout;

}
