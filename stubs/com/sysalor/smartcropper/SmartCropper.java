/*
 * Stand-in for the maker's SmartCropper library (com.sysalor.smartcropper), which is not served.
 * crop() cuts the quadrilateral given by four corner points (top-left, top-right, bottom-right,
 * bottom-left, in bitmap pixels) out of the bitmap and straightens it with a perspective transform.
 */
package com.sysalor.smartcropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public class SmartCropper {
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        if (bitmap == null || points == null || points.length != 4) return null;
        int width = (int) Math.max(dist(points[0], points[1]), dist(points[3], points[2]));
        int height = (int) Math.max(dist(points[0], points[3]), dist(points[1], points[2]));
        if (width <= 0 || height <= 0) return null;
        float[] src = new float[8];
        for (int i = 0; i < 4; i++) {
            src[2 * i] = points[i].x;
            src[2 * i + 1] = points[i].y;
        }
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        if (!matrix.setPolyToPoly(src, 0, dst, 0, 4)) return null;
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
