package com.synevik.library.utils.views.optroundcardview;

/**
 * Padding a card keeps around its content for the shadow and, when corner overlap is prevented,
 * for the part of a rounded corner that the content would otherwise cover.
 */
final class RoundRectHelper {
    /** 1 - cos(45°): how far a corner arc reaches into the content at its middle. */
    private static final double CORNER_INSET = 1 - Math.cos(Math.toRadians(45));
    /** A shadow falls lower than it spreads sideways. */
    private static final float SHADOW_VERTICAL_FACTOR = 1.5f;

    private RoundRectHelper() {
    }

    static float calculateVerticalPadding(float maxShadowSize, float radius, boolean addPaddingForCorners) {
        // For example, with shadow 4 and radius 8 with corners, vertical is 4 × 1.5 + 0.293 × 8 ≈
        // 8.34 and horizontal is 4 + 2.34 ≈ 6.34.
        float padding = maxShadowSize * SHADOW_VERTICAL_FACTOR;
        return addPaddingForCorners ? (float) (padding + CORNER_INSET * radius) : padding;
    }

    static float calculateHorizontalPadding(float maxShadowSize, float radius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + CORNER_INSET * radius) : maxShadowSize;
    }
}
