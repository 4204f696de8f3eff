/*
 * Stand-in for Matisse's SelectionCreator (see Matisse.java). start() makes the settings current for
 * the next ui.MatisseActivity; the options that the stand-in picker has no use for are accepted as is.
 */
package com.zhihu.matisse;

import com.zhihu.matisse.engine.impl.GlideEngine;

public final class SelectionCreator {
    /** The settings of the last start(), read by ui.MatisseActivity. */
    public static int maxSelectable = 1;
    public static int spanCount = 3;
    public static float thumbnailScale = 0.5f;
    public static GlideEngine imageEngine = new GlideEngine();

    private int max = 1;
    private int span = 3;
    private float scale = 0.5f;
    private GlideEngine engine = new GlideEngine();

    SelectionCreator() {
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        max = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        this.scale = scale;
        return this;
    }

    public SelectionCreator imageEngine(GlideEngine engine) {
        this.engine = engine;
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator spanCount(int spanCount) {
        span = spanCount;
        return this;
    }

    public SelectionCreator showPreview(boolean show) {
        return this;
    }

    public SelectionCreator requestCode(int requestCode) {
        return this;
    }

    public void start(boolean reset) {
        maxSelectable = max;
        spanCount = span;
        thumbnailScale = scale;
        imageEngine = engine;
    }
}
