/* Stand-in for Matisse's Glide image engine (see Matisse.java): loads the picker's thumbnails. */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideEngine {
    public void loadThumbnail(Context context, int resize, ImageView imageView, String path) {
        Glide.with(context).asBitmap().load(path).override(resize, resize).centerCrop().into(imageView);
    }
}
