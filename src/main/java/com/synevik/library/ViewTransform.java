package com.synevik.library;

/**
 * A transform of a page view, built from the points a SlideTransformer adds.
 */
public interface ViewTransform {
    void addPoint(float x, float y);
}
