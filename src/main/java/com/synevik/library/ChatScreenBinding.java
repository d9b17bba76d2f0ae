/*
 * Binds the chat screen layout's child views to final fields, so callers reach the toolbar, input,
 * list and other views without repeated lookups. inflate builds the view tree and hands its root
 * to bind. bind looks up each child by id in a fixed order, casts it to its expected class and
 * passes them all to the private constructor. The root itself doubles as contentFrame, and the
 * bottomSection subtree is wrapped in its own MainScreenBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.synevik.library.utils.cancel_popup.HcBottomPopupView;
import com.synevik.library.utils.views.HCBrandingView;
import com.synevik.library.utils.views.additional_chat_container.AdditionalChatContainer;
import com.synevik.library.utils.views.additional_chat_container.UnderKeyboardAdditionalChatContainer;
import com.synevik.library.utils.views.debug.DebugView;
import com.synevik.library.utils.views.fab_down.FabDownView;
import com.synevik.library.utils.views.input.HcInputView;
import com.synevik.library.utils.views.placeholder.PlaceholderView;
import com.synevik.library.utils.views.toolbar.HCToolbarView;

/**
 * View binding for the R.layout.chat_screen layout, whose root must be a FrameLayout. Each child
 * is checked right after its lookup, and the first missing one throws.
 */
public final class ChatScreenBinding implements ViewBinding {
    /**
     * The constructor is private and runs only after bind has found every view, so this and every
     * other public field is non-null on any instance.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Same object as getRoot(): bind casts the root view itself into this field, not a child.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FabDownView fabDown;
    @NonNull
    public final AdditionalChatContainer additionalChatContainer;
    @NonNull
    public final HCBrandingView brandingView;
    @NonNull
    public final DebugView debugView;
    @NonNull
    public final UnderKeyboardAdditionalChatContainer underKeyboardAdditionalChat;
    /**
     * A nested binding rather than a view; its child views are reached through it.
     */
    @NonNull
    public final MainScreenBinding bottomSection;
    @NonNull
    public final HcInputView inputView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PlaceholderView placeholderView;
    @NonNull
    public final HcBottomPopupView bottomPopupView;
    @NonNull
    public final HCToolbarView toolbarView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Holds the rootView argument given to bind, and getRoot() returns it.
     */
    private final FrameLayout rootLayout;

    @NonNull
    public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent can still supply layout params, and inflate returns the
        // inflated root rather than parent, which is the view bind needs. The manual addView then
        // attaches it. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.chat_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatScreenBinding bind(@NonNull View rootView) {
        int resId = R.id.fragmentContainer;
        // A view that carries no such id comes back as null here.
        View fragmentContainer = ViewBindings.findChildViewById(rootView, resId);
        if (fragmentContainer == null) {
            // getResourceName gives the full package:type/entry form, so the exception names the
            // exact id that is absent.
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // contentFrame is not a child lookup: the root itself is cast. A root of any other class
        // throws ClassCastException here, but only after fragmentContainer has been found.
        FrameLayout contentFrame = (FrameLayout) rootView;
        resId = R.id.contentLayout;

        // contentLayout must exist and be a ConstraintLayout. Its cast happens only at the
        // constructor call, so a wrong class shows up after every other lookup has passed.
        View constraintLayout = ViewBindings.findChildViewById(rootView, resId);
        if (constraintLayout == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.fabDown;
        // Each cast runs right after its lookup. A view with the right id but another class throws
        // ClassCastException instead of the missing-view error.
        FabDownView fabDownView = (FabDownView) ViewBindings.findChildViewById(rootView, resId);
        if (fabDownView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.additionalChatContainer;
        AdditionalChatContainer additionalChatContainer = (AdditionalChatContainer) ViewBindings.findChildViewById(rootView, resId);
        if (additionalChatContainer == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.brandingView;
        HCBrandingView brandingView = (HCBrandingView) ViewBindings.findChildViewById(rootView, resId);
        if (brandingView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.debugView;
        DebugView debugView = (DebugView) ViewBindings.findChildViewById(rootView, resId);
        if (debugView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.underKeyboardContainer;
        UnderKeyboardAdditionalChatContainer underKeyboardAdditionalChat = (UnderKeyboardAdditionalChatContainer) ViewBindings.findChildViewById(rootView, resId);
        if (underKeyboardAdditionalChat == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.bottomSection;
        // Looked up as a plain View, then handed to MainScreenBinding.bind, so its own children
        // are bound as a nested binding.
        View bottomSectionView = ViewBindings.findChildViewById(rootView, resId);
        if (bottomSectionView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        MainScreenBinding bottomSection = MainScreenBinding.bind(bottomSectionView);

        resId = R.id.inputView;
        HcInputView inputView = (HcInputView) ViewBindings.findChildViewById(rootView, resId);
        if (inputView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, resId);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.placeholderView;
        PlaceholderView placeholderView = (PlaceholderView) ViewBindings.findChildViewById(rootView, resId);
        if (placeholderView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.bottomPopupView;
        HcBottomPopupView bottomPopupView = (HcBottomPopupView) ViewBindings.findChildViewById(rootView, resId);
        if (bottomPopupView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        resId = R.id.toolbarView;
        HCToolbarView toolbarView = (HCToolbarView) ViewBindings.findChildViewById(rootView, resId);
        if (toolbarView == null) {
            String resourceName = rootView.getResources().getResourceName(resId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only after all thirteen id lookups succeed. The FragmentContainerView and
        // ConstraintLayout casts happen here, so their type mismatches are the last to surface.
        return new ChatScreenBinding((FrameLayout) rootView, (FragmentContainerView) fragmentContainer,
                contentFrame, (ConstraintLayout) constraintLayout, fabDownView,
                additionalChatContainer, brandingView, debugView, underKeyboardAdditionalChat,
                bottomSection, inputView, recyclerView, placeholderView,
                bottomPopupView, toolbarView);
    }

    /**
     * Private, so instances come only from bind. It copies references into the fields, and
     * rootLayout receives the rootView argument.
     */
    private ChatScreenBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainer,
                              @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout rootLayout, @NonNull FabDownView fabDown,
                              @NonNull AdditionalChatContainer additionalChatContainer, @NonNull HCBrandingView brandingView, @NonNull DebugView debugView,
                              @NonNull UnderKeyboardAdditionalChatContainer underKeyboardAdditionalChat, @NonNull MainScreenBinding bottomSection,
                              @NonNull HcInputView inputView, @NonNull RecyclerView recyclerView, @NonNull PlaceholderView placeholderView,
                              @NonNull HcBottomPopupView bottomPopupView, @NonNull HCToolbarView toolBarView) {
        this.rootLayout = rootView;
        this.fragmentContainer = fragmentContainer;
        this.contentFrame = contentFrame;
        this.fabDown = fabDown;
        this.additionalChatContainer = additionalChatContainer;
        this.brandingView = brandingView;
        this.debugView = debugView;
        this.underKeyboardAdditionalChat = underKeyboardAdditionalChat;
        this.bottomSection = bottomSection;
        this.inputView = inputView;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.bottomPopupView = bottomPopupView;
        this.toolbarView = toolBarView;
    }
}
