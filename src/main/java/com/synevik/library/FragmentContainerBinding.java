/*
 * Wraps a layout whose root is a FrameLayout and exposes its fragment container, branding view and
 * toolbar view as fields. inflate builds the layout and hands the root to bind, which looks up
 * each required view and either constructs the binding or throws, naming the first view it could
 * not find.
 */
package com.synevik.library;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final HCBrandingView brandingView;

    @NonNull
    public final HCToolbarView toolbarView;

    private FragmentContainerBinding(@NonNull FrameLayout rootView,
                                     @NonNull FragmentContainerView fragmentContainer,
                                     @NonNull HCBrandingView brandingView,
                                     @NonNull HCToolbarView toolbarView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.brandingView = brandingView;
        this.toolbarView = toolbarView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent still supplies layout params; addView below
        // does the attaching and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragmentContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by resource name.
        int id;
        // Any failed check breaks out with id still holding the view just looked up, skipping the
        // return; lookups run in this order, so only the earliest missing view is reported.
        missingId: {
            id = ViewIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = ViewIds.brandingView;
            HCBrandingView brandingView = ViewBindings.findChildViewById(rootView, id);
            if (brandingView == null) {
                break missingId;
            }

            id = ViewIds.toolbarView;
            HCToolbarView toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException even after
            // every lookup has succeeded.
            return new FragmentContainerBinding((FrameLayout) rootView, fragmentContainer,
                    brandingView, toolbarView);
        }
        // getResourceName turns the numeric id into its resource name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
