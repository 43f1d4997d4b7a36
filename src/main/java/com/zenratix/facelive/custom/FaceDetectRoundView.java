/*
 * Draws a full-view black mask with a transparent circular hole, ringed by a dark gray stroke that
 * is dashed or solid depending on dashed. onLayout derives the circle's center and radius from the
 * view size, and onDraw reads those fields, so a draw before the first layout uses a zero radius
 * at the origin. faceRoundRect and outerRect are computed on the first layout only.
 */
package com.zenratix.facelive.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.dalroto.DalroToHelper;

public class FaceDetectRoundView extends View {

    public static final String logTag = FaceDetectRoundView.class.getSimpleName();
    public Paint fillPaint,whiteStrokePaint,darkStrokePaint;
    public Paint clearPaint;
    public float centerX,centerY,radius;

    //虚线
    public PathEffect dashEffect = null;
    public static final int colorBlack=Color.parseColor("#000000");
    public static final int colorWhite=Color.parseColor("#FFFFFF");
    public static final int colorDarkGray=Color.parseColor("#1b1b1b");
    public boolean dashed=true;

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // clearPaint's CLEAR mode erases pixels of this view's own drawing, which relies on the
        // software layer set here rather than direct hardware drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float dashLength = DalroToHelper.dpToPx(context, 16.0F);
        float dashLengthSmall = DalroToHelper.dpToPx(context, 12.0F);
        float dashWidth = DalroToHelper.dpToPx(context, 4.0F);
        // Screens shorter than 1000 px get 16dp dashes with 12dp gaps; taller ones get equal 16dp
        // dashes and gaps, both with phase 1.
        if (dm.heightPixels < 1000) {
            dashEffect = new DashPathEffect(new float[]{dashLength,dashLengthSmall}, 1);
        } else {
            dashEffect = new DashPathEffect(new float[]{dashLength,dashLength}, 1);
        }
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(colorBlack);
        fillPaint.setStyle(Paint.Style.FILL);//画心
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        darkStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        darkStrokePaint.setColor(colorDarkGray);
        darkStrokePaint.setStrokeWidth(dashWidth);
        darkStrokePaint.setStyle(Paint.Style.STROKE);//画笔为空心
        darkStrokePaint.setAntiAlias(true);
        darkStrokePaint.setDither(true);

        whiteStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiteStrokePaint.setColor(colorWhite);
        whiteStrokePaint.setStrokeWidth(dashWidth);
        whiteStrokePaint.setStyle(Paint.Style.STROKE);//画笔为无填充
        whiteStrokePaint.setAntiAlias(true);
        whiteStrokePaint.setDither(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(colorDarkGray);
        clearPaint.setStyle(Paint.Style.FILL);
        // CLEAR zeroes every covered pixel, so this paint's color has no visible effect; it only
        // cuts the hole.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));//设置图像的交叉模式
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
    }

    public Rect faceRoundRect;

    /**
     * Returns null until the first onLayout, and logs the rect at error level on every call.
     */
    public Rect getFaceRoundRect() {
        if (faceRoundRect != null) {
            Log.e(logTag, faceRoundRect.toString());
        }
        return faceRoundRect;
    }

    public float getRound() {
        return radius;
    }


    public Rect outerRect;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 透明区域
        canvas.drawColor(Color.TRANSPARENT);
        // 染黑
        canvas.drawPaint(fillPaint);

        if (dashed) {
            darkStrokePaint.setPathEffect(dashEffect);
        }else{
            darkStrokePaint.setPathEffect(null);
        }
        // The ring is drawn 5 px outside the hole and before it, so any stroke pixels falling
        // inside radius are then erased by the hole.
        canvas.drawCircle(centerX,centerY,radius + 5,darkStrokePaint);
        // 镂空圆形
         canvas.drawCircle(centerX,centerY,radius,clearPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        // Lifts the center by 10% of half the height, e.g. height 1000 gives cy 500 then 450.
        cy -= cy * 0.1F;
        // Example: width 1080 gives cx 540, 1080/6.5*0.33 ≈ 54.8, so r ≈ 485.2.
        float r = cx - width / 6.5F * 0.33F;
        // Cached once, so later size changes move centerX, centerY and radius but not these rects.
        if (faceRoundRect == null) {
            faceRoundRect = new Rect((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
        }
        if (outerRect == null) {
            // Taller than the circle: with r ≈ 485, R ≈ 582 vertically while the width stays 2r.
            float R = r + 0.2f * r;
            outerRect = new Rect((int) (cx - r), (int) (cy - R), (int) (cx + r), (int) (cy + R));
        }
        centerX = cx;
        centerY = cy;
        radius = r;
    }
}
