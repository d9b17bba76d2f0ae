/*
 * Builds its row in code, left to right: the home button, a title that takes the leftover width,
 * the more button (hidden at first) and the close button, each button a 48 dp square. applyTheme
 * recolours the row and swaps the home and close icons. The other methods let a screen set the
 * title, the click handlers and which buttons show.
 */
package com.synevik.library.utils.views.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.synevik.library.ColorUtils;
import com.synevik.library.HcDrawableRes;
import com.synevik.library.core.options.design.HCTheme;

/**
 * The chat SDK's toolbar: a home (back) button, the title, a "more" button and a close button,
 * coloured by the theme's toolbar area.
 */
public class HCToolbarView extends LinearLayout {
    private final ImageView homeButton;
    private final TextView titleView;
    private final ImageView moreButton;
    private final ImageView closeButton;

    public HCToolbarView(Context context) {
        this(context, null);
    }

    public HCToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp converted to pixels and rounded to a whole number for the layout params.
        int size = Math.round(48 * getResources().getDisplayMetrics().density);
        homeButton = addButton(size, HcDrawableRes.INSTANCE.getToolbarBack());
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(18);
        // Zero width with weight 1 gives the title whatever the buttons leave, and its single line
        // ends in an ellipsis when it runs long.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moreButton = addButton(size, HcDrawableRes.INSTANCE.getToolbarMore());
        // GONE rather than INVISIBLE, so the hidden button takes no room and the title widens.
        moreButton.setVisibility(GONE);
        closeButton = addButton(size, HcDrawableRes.INSTANCE.getToolbarClose());
    }

    private ImageView addButton(int size, int drawableRes) {
        ImageView button = new ImageView(getContext());
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setImageResource(drawableRes);
        addView(button, new LayoutParams(size, size));
        return button;
    }

    public void applyTheme(HCTheme theme) {
        Integer background = theme.getToolbarArea().getBackgroundColor();
        // A null toolbar colour falls back to the theme's main colour. Either one is a colour
        // resource resolved here, and the title then gets a colour that contrasts with the result.
        int color = ContextCompat.getColor(getContext(), background != null ? background : theme.getMainColor());
        setBackgroundColor(color);
        titleView.setTextColor(ColorUtils.INSTANCE.getContrastColor(color));
        // Only the home and close icons follow the theme; the more button keeps the icon it got at
        // construction.
        homeButton.setImageResource(theme.getToolbarArea().getBackButtonDrawableRes());
        closeButton.setImageResource(theme.getToolbarArea().getCloseButtonDrawableRes());
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setHomeButtonListener(Runnable listener) {
        // The Runnable is wrapped so callers need no View argument, and a later call replaces the
        // earlier handler.
        homeButton.setOnClickListener(v -> listener.run());
    }

    public void setCloseButtonListener(Runnable listener) {
        closeButton.setOnClickListener(v -> listener.run());
    }

    public void setMoreButtonListener(Runnable listener) {
        moreButton.setOnClickListener(v -> listener.run());
    }

    public boolean isHomeButtonVisible() {
        // Only VISIBLE counts as shown; the setters use VISIBLE and GONE.
        return homeButton.getVisibility() == VISIBLE;
    }

    public void setHomeButtonVisible(boolean visible) {
        homeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCloseButtonVisible(boolean visible) {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isMoreButtonVisible() {
        return moreButton.getVisibility() == VISIBLE;
    }

    public void setMoreButtonVisible(boolean visible) {
        moreButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isMoreButtonEnabled() {
        return moreButton.isEnabled();
    }

    public void setMoreButtonEnabled(boolean enabled) {
        moreButton.setEnabled(enabled);
        // A disabled button is also dimmed to 40% opacity so the state shows, and enabling
        // restores full opacity.
        moreButton.setAlpha(enabled ? 1f : 0.4f);
    }
}
