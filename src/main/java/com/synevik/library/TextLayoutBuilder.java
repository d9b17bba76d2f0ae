/*
 * Builds a StaticLayout from text, a paint and a width, with chainable setters for alignment,
 * ellipsizing, hyphenation, padding, direction, line spacing and line limit. obtain creates a
 * builder with defaults. build uses StaticLayout.Builder on API 23 and above, and below that a
 * hidden StaticLayout constructor found through reflection. That constructor and its text
 * direction are cached in static fields shared by all instances and reused after the first
 * successful lookup.
 */
package com.synevik.library;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

final class TextLayoutBuilder {
    private static Constructor<StaticLayout> staticLayoutConstructor;
    private static Object textDirection;
    /**
     * Set only after the constructor lookup succeeds, so a failed lookup is tried again on the
     * next build.
     */
    private static boolean reflectionInitialized = false;

    private final TextPaint paint;
    private final int width;

    private CharSequence text;
    private boolean isRtl;
    private int start, end;
    private int maxLines;
    private Layout.Alignment alignment;
    private float spacingAdd, spacingMult;
    private TextUtils.TruncateAt ellipsize;
    private boolean includePad;
    private int hyphenationFrequency;
    /**
     * Uses NORMAL hyphenation where that constant exists (API 23 and up), otherwise 0.
     */
    static final int defaultHyphenation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            StaticLayout.HYPHENATION_FREQUENCY_NORMAL : 0;

    /**
     * Defaults are the whole text range, normal alignment, no line limit, no extra spacing,
     * padding included and no ellipsizing.
     */
    private TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
        this.text = text;
        this.paint = paint;
        this.width = width;
        this.start = 0;
        this.end = text.length();
        this.alignment = Layout.Alignment.ALIGN_NORMAL;
        this.maxLines = Integer.MAX_VALUE;
        this.spacingAdd = 0.0f;
        this.spacingMult = 1.0f;
        this.hyphenationFrequency = defaultHyphenation;
        this.includePad = true;
        this.ellipsize = null;
    }

    private void initStaticLayoutConstructor() throws LayoutException {
        if (reflectionInitialized) {
            return;
        }
        try {
            final boolean modernTextShaper = isRtl && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            textDirection =
                    modernTextShaper ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR;
            staticLayoutConstructor =
                    StaticLayout.class.getDeclaredConstructor(
                            CharSequence.class,
                            int.class,
                            int.class,
                            TextPaint.class,
                            int.class,
                            Layout.Alignment.class,
                            TextDirectionHeuristic.class,
                            float.class,
                            float.class,
                            boolean.class,
                            TextUtils.TruncateAt.class,
                            int.class,
                            int.class);
            staticLayoutConstructor.setAccessible(true);
            reflectionInitialized = true;
        } catch (Exception e) {
            // Reflection failures such as a missing constructor are wrapped, so callers of build
            // handle one checked type.
            throw new LayoutException(e);
        }
    }

    public static TextLayoutBuilder obtain(CharSequence source, TextPaint textPaint, int textWidth) {
        return new TextLayoutBuilder(source, textPaint, textWidth);
    }

    public StaticLayout build() throws LayoutException {
        // Null text is treated as an empty string.
        if (text == null) {
            text = "";
        }

        // A negative width is clamped, so -5 lays out at width 0.
        int textWidth = Math.max(0, width);
        // A local copy, so single-line ellipsizing does not overwrite the stored text.
        CharSequence text = this.text;

        // With exactly one line, the text is cut to fit textWidth using the ellipsize mode before
        // the layout is built.
        if (maxLines == 1) {
            text =
                    TextUtils.ellipsize(
                            this.text,
                            paint,
                            textWidth,
                            ellipsize);
        }

        // end is clamped to the possibly shorter text: 40 characters cut to 12 gives end 12. This
        // writes the field, so later builds keep the smaller end.
        end = Math.min(text.length(), end);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (isRtl) {
                // Single-line RTL text is aligned to the opposite side.
                if (maxLines == 1) {
                    // This writes the alignment field, so the change persists into later builds
                    // from this instance.
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
            }

            final StaticLayout.Builder builder =
                    StaticLayout.Builder.obtain(
                            text,
                            start,
                            end,
                            paint,
                            textWidth);

            builder.setAlignment(alignment)
                    .setIncludePad(includePad)
                    .setTextDirection(isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);

            if (ellipsize != null) {
                builder.setEllipsize(ellipsize);
            }

            builder.setMaxLines(maxLines);

            // Line spacing is set only when it differs from the defaults of 0 and 1.
            if (spacingAdd != 0.0f || spacingMult != 1.0f) {
                builder.setLineSpacing(spacingAdd, spacingMult);
            }

            // Hyphenation is applied only to layouts with more than one line.
            if (maxLines > 1) {
                builder.setHyphenationFrequency(hyphenationFrequency);
            }

            return builder.build();
        } else {
            // Below API 23 the hidden StaticLayout constructor is called through reflection.
            initStaticLayoutConstructor();
            // Arguments follow the 13 declared parameter types in order. Spacing multiplier and
            // addition are fixed at 1 and 0, ellipsize is null and the ellipsized width is
            // textWidth, so the spacing and ellipsize fields are not read on this path.
            try {
                return ReflectionUtils.checkNotNull(staticLayoutConstructor).newInstance(
                        text, start, end, paint, textWidth, alignment,
                        ReflectionUtils.checkNotNull(textDirection), 1.0f, 0.0f, includePad, null, textWidth, maxLines);
            } catch (Exception e) {
                // Any exception from the reflective call is wrapped in LayoutException.
                throw new LayoutException(e);
            }
        }
    }

    public TextLayoutBuilder setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextLayoutBuilder setEllipsize(TextUtils.TruncateAt ellipsize) {
        this.ellipsize = ellipsize;
        return this;
    }

    public TextLayoutBuilder setHyphenationFrequency(int hyphenationFrequency) {
        this.hyphenationFrequency = hyphenationFrequency;
        return this;
    }

    public TextLayoutBuilder setIncludePad(boolean includePad) {
        this.includePad = includePad;
        return this;
    }

    public TextLayoutBuilder setRtl(boolean rtl) {
        isRtl = rtl;
        return this;
    }

    public TextLayoutBuilder setLineSpacing(float add, float mult) {
        this.spacingAdd = add;
        this.spacingMult = mult;
        return this;
    }

    public TextLayoutBuilder setMaxLines(int maxLines) {
        // A value of 1 makes build ellipsize the text up front; on API 23 and up, a value above 1
        // enables hyphenation.
        this.maxLines = maxLines;
        return this;
    }

    /**
     * A checked wrapper whose message appends the cause's message, which reads "null" when the
     * cause has none.
     */
    static class LayoutException extends Exception {
        LayoutException(Throwable cause) {
            super("Error thrown initializing StaticLayout " + cause.getMessage(), cause);
        }
    }
}
