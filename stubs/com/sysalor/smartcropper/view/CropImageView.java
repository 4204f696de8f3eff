/*
 * Stand-in for the maker's crop view (com.sysalor.smartcropper.view.CropImageView), not served.
 * An ImageView holding four corner points in bitmap pixels: the whole image unless set (no edge
 * detection here). It draws the outline and lets a finger drag the nearest corner; crop() cuts the
 * bitmap to the points with SmartCropper.
 */
package com.sysalor.smartcropper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.sysalor.smartcropper.SmartCropper;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragging = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Edge detection is not part of this stand-in, so the flag changes nothing. */
    public void setAutoScanEnable(boolean enable) {
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        refreshCropPoints();
    }

    /** Sets the points to the detected edges; with no detection here, the whole image. */
    public void refreshCropPoints() {
        if (bitmap == null) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        cropPoints = new Point[] {new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    public Bitmap crop() {
        return SmartCropper.crop(bitmap, cropPoints);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropPoints == null) return;
        float[] p = toView();
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], paint);
            canvas.drawCircle(p[2 * i], p[2 * i + 1], paint.getStrokeWidth() * 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float[] p = toView();
            double best = Double.MAX_VALUE;
            for (int i = 0; i < 4; i++) {
                double d = Math.hypot(p[2 * i] - event.getX(), p[2 * i + 1] - event.getY());
                if (d < best) {
                    best = d;
                    dragging = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging >= 0) {
            Matrix inverse = new Matrix();
            imageToView().invert(inverse);
            float[] pt = {event.getX(), event.getY()};
            inverse.mapPoints(pt);
            cropPoints[dragging].set(clamp(pt[0], bitmap.getWidth()), clamp(pt[1], bitmap.getHeight()));
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = -1;
        }
        return true;
    }

    private static int clamp(float v, int max) {
        return (int) Math.max(0, Math.min(max, v));
    }

    private Matrix imageToView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private float[] toView() {
        float[] p = new float[8];
        for (int i = 0; i < 4; i++) {
            p[2 * i] = cropPoints[i].x;
            p[2 * i + 1] = cropPoints[i].y;
        }
        imageToView().mapPoints(p);
        return p;
    }
}
