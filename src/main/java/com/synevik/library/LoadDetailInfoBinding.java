/*
 * Binds the load-detail layout, whose root is a LinearLayout, to typed fields. bind looks up each
 * required child view by resource id and passes them all to the private constructor, which stores
 * them in public final fields for callers to fill in. Both inflate overloads build the layout from
 * the inflater and then call bind, the one-argument form with no parent. If a lookup finds
 * nothing, bind stops at that view and throws a NullPointerException naming its resource, so a
 * binding never exists with an unset field.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds only view references; once bind has built it, no further lookups happen, and each field
 * points at the same view for the life of the inflated layout.
 */
public final class LoadDetailInfoBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout, and what getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView addressFromText;

    @NonNull
    public final AppCompatTextView addressToText;

    /**
     * Comes from allDistanceWithTimeACTV; field names and resource id names differ, so search the
     * layout for the id, not the field name.
     */
    @NonNull
    public final AppCompatTextView allDistanceWithTimeText;

    /**
     * An image view, found under callManagerACIV; a text view under that id would fail the typed
     * assignment in bind.
     */
    @NonNull
    public final AppCompatImageView callManagerImage;

    /**
     * Comes from the id constraint_part_time, which is the name a missing-view error will show.
     */
    @NonNull
    public final ConstraintLayout partTimeContainer;

    /**
     * Comes from text_view_commodity_part_time, and its title from
     * text_view_commodity_title_part_time.
     */
    @NonNull
    public final AppCompatTextView commodityText;

    @NonNull
    public final AppCompatTextView commodityTitleText;

    @NonNull
    public final AppCompatTextView cubageText;

    @NonNull
    public final AppCompatTextView cubageTitleText;

    @NonNull
    public final AppCompatTextView dispatcherDescriptionText;

    /**
     * Must be a ShapeableImageView under image_circle_dispatcher; a plain image view there fails
     * the cast in bind.
     */
    @NonNull
    public final ShapeableImageView dispatcherImage;

    @NonNull
    public final AppCompatTextView dispatcherNameText;

    /**
     * From dotSecondACIV, while dotOneImage comes from image_view_dot_1, so the three dot ids do
     * not share one naming pattern.
     */
    @NonNull
    public final AppCompatImageView dotSecondImage;

    @NonNull
    public final AppCompatImageView dotThirdImage;

    /**
     * From linear_dots; the view under that id must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout dotsContainer;

    /**
     * From image_view_dashed_line.
     */
    @NonNull
    public final AppCompatImageView dashedLineImage;

    @NonNull
    public final AppCompatImageView dotOneImage;

    /**
     * A Guideline from guideline_header; though it is only a layout helper, bind requires it like
     * any visible view.
     */
    @NonNull
    public final Guideline headerGuideline;

    @NonNull
    public final AppCompatTextView loadAgeText;

    @NonNull
    public final AppCompatTextView loadAgeTitleText;

    /**
     * From loadDetailCL; the view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout loadDetailContainer;

    /**
     * A Guideline from guideline_load_data, equally required.
     */
    @NonNull
    public final Guideline loadDataGuideline;

    /**
     * From managerContainerCL, must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout managerContainer;

    @NonNull
    public final AppCompatTextView paymentTypeText;

    /**
     * The pick-up fields come from the ids text_view_pick_up_address, _date, _description and
     * _time.
     */
    @NonNull
    public final AppCompatTextView pickUpAddressText;

    @NonNull
    public final AppCompatTextView pickUpDateText;

    @NonNull
    public final AppCompatTextView pickUpDescriptionText;

    @NonNull
    public final AppCompatTextView pickUpTimeText;

    /**
     * From pointFirstACTV; pointLastText comes from pointLastACTV.
     */
    @NonNull
    public final AppCompatTextView pointFirstText;

    @NonNull
    public final AppCompatTextView pointLastText;

    /**
     * From pointOneACIV; pointSecondImage comes from pointSecondACIV.
     */
    @NonNull
    public final AppCompatImageView pointOneImage;

    @NonNull
    public final AppCompatImageView pointSecondImage;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView pricePerDistanceText;

    @NonNull
    public final AppCompatTextView sizeAndWeightText;

    /**
     * From text_view_stops_part_time; its title comes from text_view_stops_title_part_time.
     */
    @NonNull
    public final AppCompatTextView stopsText;

    @NonNull
    public final AppCompatTextView stopsTitleText;

    @NonNull
    public final AppCompatTextView weightText;

    @NonNull
    public final AppCompatTextView weightTitleText;

    /**
     * From topContainerCL, must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout topContainer;

    @NonNull
    public final AppCompatTextView tripNameText;

    @NonNull
    public final AppCompatTextView truckBodyText;

    @NonNull
    public final AppCompatTextView truckBodyTitleText;

    /**
     * From text_view_loading_sides; unlike its neighbours its id has no _part_time suffix.
     */
    @NonNull
    public final AppCompatTextView loadingSidesText;

    @NonNull
    public final AppCompatTextView loadingSidesTitleText;

    /**
     * From text_view_order_info_part_time.
     */
    @NonNull
    public final AppCompatTextView orderInfoText;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order; most share the
     * type AppCompatTextView, so swapping two arguments still compiles but puts content in the
     * wrong view.
     */
    private LoadDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView addressFromText, @NonNull AppCompatTextView addressToText, @NonNull AppCompatTextView allDistanceWithTimeText, @NonNull AppCompatImageView callManagerImage, @NonNull ConstraintLayout partTimeContainer, @NonNull AppCompatTextView dispatcherDescriptionText, @NonNull AppCompatImageView dotSecondImage, @NonNull AppCompatImageView dotThirdImage, @NonNull Guideline headerGuideline, @NonNull Guideline loadDataGuideline, @NonNull ShapeableImageView dispatcherImage, @NonNull AppCompatImageView dashedLineImage, @NonNull AppCompatImageView dotOneImage, @NonNull LinearLayout dotsContainer, @NonNull ConstraintLayout loadDetailContainer, @NonNull ConstraintLayout managerContainer, @NonNull AppCompatTextView paymentTypeText, @NonNull AppCompatTextView pointFirstText, @NonNull AppCompatTextView pointLastText, @NonNull AppCompatImageView pointOneImage, @NonNull AppCompatImageView pointSecondImage, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView pricePerDistanceText, @NonNull AppCompatTextView sizeAndWeightText, @NonNull AppCompatTextView commodityText, @NonNull AppCompatTextView commodityTitleText, @NonNull AppCompatTextView cubageText, @NonNull AppCompatTextView cubageTitleText, @NonNull AppCompatTextView dispatcherNameText, @NonNull AppCompatTextView loadAgeText, @NonNull AppCompatTextView loadAgeTitleText, @NonNull AppCompatTextView loadingSidesText, @NonNull AppCompatTextView loadingSidesTitleText, @NonNull AppCompatTextView orderInfoText, @NonNull AppCompatTextView pickUpAddressText, @NonNull AppCompatTextView pickUpDateText, @NonNull AppCompatTextView pickUpDescriptionText, @NonNull AppCompatTextView pickUpTimeText, @NonNull AppCompatTextView stopsText, @NonNull AppCompatTextView stopsTitleText, @NonNull AppCompatTextView weightText, @NonNull AppCompatTextView weightTitleText, @NonNull ConstraintLayout topContainer, @NonNull AppCompatTextView tripNameText, @NonNull AppCompatTextView truckBodyText, @NonNull AppCompatTextView truckBodyTitleText) {
        // Each final field is assigned exactly once, in parameter order; adding a view means
        // adding a field, a parameter, an assignment and a lookup.
        this.rootView = rootView;
        this.addressFromText = addressFromText;
        this.addressToText = addressToText;
        this.allDistanceWithTimeText = allDistanceWithTimeText;
        this.callManagerImage = callManagerImage;
        this.partTimeContainer = partTimeContainer;
        this.dispatcherDescriptionText = dispatcherDescriptionText;
        this.dotSecondImage = dotSecondImage;
        this.dotThirdImage = dotThirdImage;
        this.headerGuideline = headerGuideline;
        this.loadDataGuideline = loadDataGuideline;
        this.dispatcherImage = dispatcherImage;
        this.dashedLineImage = dashedLineImage;
        this.dotOneImage = dotOneImage;
        this.dotsContainer = dotsContainer;
        this.loadDetailContainer = loadDetailContainer;
        this.managerContainer = managerContainer;
        this.paymentTypeText = paymentTypeText;
        this.pointFirstText = pointFirstText;
        this.pointLastText = pointLastText;
        this.pointOneImage = pointOneImage;
        this.pointSecondImage = pointSecondImage;
        this.priceText = priceText;
        this.pricePerDistanceText = pricePerDistanceText;
        this.sizeAndWeightText = sizeAndWeightText;
        this.commodityText = commodityText;
        this.commodityTitleText = commodityTitleText;
        this.cubageText = cubageText;
        this.cubageTitleText = cubageTitleText;
        this.dispatcherNameText = dispatcherNameText;
        this.loadAgeText = loadAgeText;
        this.loadAgeTitleText = loadAgeTitleText;
        this.loadingSidesText = loadingSidesText;
        this.loadingSidesTitleText = loadingSidesTitleText;
        this.orderInfoText = orderInfoText;
        this.pickUpAddressText = pickUpAddressText;
        this.pickUpDateText = pickUpDateText;
        this.pickUpDescriptionText = pickUpDescriptionText;
        this.pickUpTimeText = pickUpTimeText;
        this.stopsText = stopsText;
        this.stopsTitleText = stopsTitleText;
        this.weightText = weightText;
        this.weightTitleText = weightTitleText;
        this.topContainer = topContainer;
        this.tripNameText = tripNameText;
        this.truckBodyText = truckBodyText;
        this.truckBodyTitleText = truckBodyTitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params for the root, so its layout
        // attributes are not applied until it is added to a parent elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; attaching is done by addView below, so bind receives the same
        // root either way.
        View root = inflater.inflate(com.obrerex.tonadriver.R.layout.load_detail_info_include, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadDetailInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by resource name.
        int id;
        // Each failed check breaks out with id still set to the view just looked up; the only
        // normal exit is the return at the end, so reaching the code after the block always means
        // a view was missing.
        missingId: {
            // findChildViewById searches below the root, not the root itself, so an id placed on
            // the root is not found here.
            id = com.obrerex.tonadriver.R.id.addressFromACTV;
            // The generic lookup casts to the declared type at this assignment, so a view of
            // another class under this id throws ClassCastException instead of the missing-view
            // error.
            AppCompatTextView addressFromText = ViewBindings.findChildViewById(rootView, id);
            if (addressFromText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.addressToACTV;
            AppCompatTextView addressToText = ViewBindings.findChildViewById(rootView, id);
            if (addressToText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.allDistanceWithTimeACTV;
            AppCompatTextView allDistanceWithTimeText = ViewBindings.findChildViewById(rootView, id);
            if (allDistanceWithTimeText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.callManagerACIV;
            AppCompatImageView callManagerImage = ViewBindings.findChildViewById(rootView, id);
            if (callManagerImage == null) {
                break missingId;
            }

            // Lookups run in the same order as the constructor parameters; when several views are
            // missing, only the first in this sequence is reported.
            id = com.obrerex.tonadriver.R.id.constraint_part_time;
            ConstraintLayout partTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (partTimeContainer == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.dispatcherDescriptionACTV;
            AppCompatTextView dispatcherDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (dispatcherDescriptionText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.dotSecondACIV;
            AppCompatImageView dotSecondImage = ViewBindings.findChildViewById(rootView, id);
            if (dotSecondImage == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.dotThirdACIV;
            AppCompatImageView dotThirdImage = ViewBindings.findChildViewById(rootView, id);
            if (dotThirdImage == null) {
                break missingId;
            }

            // Removing either guideline from the layout makes every bind throw, even though
            // neither draws anything.
            id = com.obrerex.tonadriver.R.id.guideline_header;
            Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (headerGuideline == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.guideline_load_data;
            Guideline loadDataGuideline = ViewBindings.findChildViewById(rootView, id);
            if (loadDataGuideline == null) {
                break missingId;
            }

            // The declared ShapeableImageView type is enforced by this assignment.
            id = com.obrerex.tonadriver.R.id.image_circle_dispatcher;
            ShapeableImageView dispatcherImage = ViewBindings.findChildViewById(rootView, id);
            if (dispatcherImage == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.image_view_dashed_line;
            AppCompatImageView dashedLineImage = ViewBindings.findChildViewById(rootView, id);
            if (dashedLineImage == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.image_view_dot_1;
            AppCompatImageView dotOneImage = ViewBindings.findChildViewById(rootView, id);
            if (dotOneImage == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.linear_dots;
            LinearLayout dotsContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotsContainer == null) {
                break missingId;
            }

            // The containers are searched from the root like every other view, so nesting a view
            // inside one of them does not change how it is found.
            id = com.obrerex.tonadriver.R.id.loadDetailCL;
            ConstraintLayout loadDetailContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadDetailContainer == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.managerContainerCL;
            ConstraintLayout managerContainer = ViewBindings.findChildViewById(rootView, id);
            if (managerContainer == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.paymentTypeACTV;
            AppCompatTextView paymentTypeText = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.pointFirstACTV;
            AppCompatTextView pointFirstText = ViewBindings.findChildViewById(rootView, id);
            if (pointFirstText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.pointLastACTV;
            AppCompatTextView pointLastText = ViewBindings.findChildViewById(rootView, id);
            if (pointLastText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.pointOneACIV;
            AppCompatImageView pointOneImage = ViewBindings.findChildViewById(rootView, id);
            if (pointOneImage == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.pointSecondACIV;
            AppCompatImageView pointSecondImage = ViewBindings.findChildViewById(rootView, id);
            if (pointSecondImage == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.priceACTV;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.pricePerDistanceACTV;
            AppCompatTextView pricePerDistanceText = ViewBindings.findChildViewById(rootView, id);
            if (pricePerDistanceText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.sizeAndWeightACTV;
            AppCompatTextView sizeAndWeightText = ViewBindings.findChildViewById(rootView, id);
            if (sizeAndWeightText == null) {
                break missingId;
            }

            // The text_view_ lookups each search the whole tree; if an id appeared twice, the
            // first match found would be bound.
            id = com.obrerex.tonadriver.R.id.text_view_commodity_part_time;
            AppCompatTextView commodityText = ViewBindings.findChildViewById(rootView, id);
            if (commodityText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_commodity_title_part_time;
            AppCompatTextView commodityTitleText = ViewBindings.findChildViewById(rootView, id);
            if (commodityTitleText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_cubage_part_time;
            AppCompatTextView cubageText = ViewBindings.findChildViewById(rootView, id);
            if (cubageText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_cubage_title_part_time;
            AppCompatTextView cubageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (cubageTitleText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_dispatcher_name;
            AppCompatTextView dispatcherNameText = ViewBindings.findChildViewById(rootView, id);
            if (dispatcherNameText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_load_age_part_time;
            AppCompatTextView loadAgeText = ViewBindings.findChildViewById(rootView, id);
            if (loadAgeText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_load_age_title_part_time;
            AppCompatTextView loadAgeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (loadAgeTitleText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_loading_sides;
            AppCompatTextView loadingSidesText = ViewBindings.findChildViewById(rootView, id);
            if (loadingSidesText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_loading_sides_title;
            AppCompatTextView loadingSidesTitleText = ViewBindings.findChildViewById(rootView, id);
            if (loadingSidesTitleText == null) {
                break missingId;
            }

            // Every lookup before this one has already succeeded, so a missing view here names
            // order_info and stops before the pick-up views.
            id = com.obrerex.tonadriver.R.id.text_view_order_info_part_time;
            AppCompatTextView orderInfoText = ViewBindings.findChildViewById(rootView, id);
            if (orderInfoText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_pick_up_address;
            AppCompatTextView pickUpAddressText = ViewBindings.findChildViewById(rootView, id);
            if (pickUpAddressText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_pick_up_date;
            AppCompatTextView pickUpDateText = ViewBindings.findChildViewById(rootView, id);
            if (pickUpDateText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_pick_up_description;
            AppCompatTextView pickUpDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (pickUpDescriptionText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_pick_up_time;
            AppCompatTextView pickUpTimeText = ViewBindings.findChildViewById(rootView, id);
            if (pickUpTimeText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_stops_part_time;
            AppCompatTextView stopsText = ViewBindings.findChildViewById(rootView, id);
            if (stopsText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_stops_title_part_time;
            AppCompatTextView stopsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (stopsTitleText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_weight_part_time;
            AppCompatTextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.text_view_weight_title_part_time;
            AppCompatTextView weightTitleText = ViewBindings.findChildViewById(rootView, id);
            if (weightTitleText == null) {
                break missingId;
            }

            // Among the last lookups; a failure here still discards every view found so far, as no
            // binding is built.
            id = com.obrerex.tonadriver.R.id.topContainerCL;
            ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.tripNameACTV;
            AppCompatTextView tripNameText = ViewBindings.findChildViewById(rootView, id);
            if (tripNameText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.truckBodyACTV;
            AppCompatTextView truckBodyText = ViewBindings.findChildViewById(rootView, id);
            if (truckBodyText == null) {
                break missingId;
            }

            id = com.obrerex.tonadriver.R.id.truckBodyTitleACTV;
            AppCompatTextView truckBodyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (truckBodyTitleText == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order exactly, which is the same
            // order as the lookups above.
            return new LoadDetailInfoBinding((LinearLayout) rootView, addressFromText, addressToText,
                    allDistanceWithTimeText, callManagerImage, partTimeContainer, dispatcherDescriptionText,
                    dotSecondImage, dotThirdImage, headerGuideline, loadDataGuideline, dispatcherImage,
                    dashedLineImage, dotOneImage, dotsContainer, loadDetailContainer, managerContainer,
                    paymentTypeText, pointFirstText, pointLastText, pointOneImage, pointSecondImage,
                    priceText, pricePerDistanceText, sizeAndWeightText, commodityText, commodityTitleText,
                    cubageText, cubageTitleText, dispatcherNameText, loadAgeText, loadAgeTitleText,
                    loadingSidesText, loadingSidesTitleText, orderInfoText, pickUpAddressText, pickUpDateText,
                    pickUpDescriptionText, pickUpTimeText, stopsText, stopsTitleText, weightText,
                    weightTitleText, topContainer, tripNameText, truckBodyText, truckBodyTitleText);
        }
        // getResourceName gives the id's resource name for the message, which is how an error maps
        // back to a field.
        String missingId = rootView.getResources().getResourceName(id);
        // Views after the failed one are never looked up, so fixing one missing view can reveal
        // the next on the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
