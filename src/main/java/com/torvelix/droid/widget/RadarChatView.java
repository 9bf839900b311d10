/*
 * Draws a five-axis radar chart. onDraw first strokes a grey web of four concentric pentagons and
 * five spokes. Then, if setData has supplied values, it fills and outlines a polygon whose corner
 * on each axis sits at value/100 of the radius. setData replaces the stored values, picks the fill
 * colour from the mode string and invalidates. The private cos and sin helpers give every axis
 * direction, so the web and the data share the same angles, and one Path is reset and reused for
 * each shape.
 */
package com.torvelix.droid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Five-axis radar chart. setData takes the five values (0 to 100; others are clamped) in axis
 * order, clockwise from the top, and the mode whose colour fills the value shape: solo green, duo
 * yellow, squad red.
 */
public class RadarChatView extends View {

    private static final int AXES = 5;
    private static final int RINGS = 4;

    /**
     * Filled only by setData. Null entries and axes beyond the list's size draw as 0, and entries
     * after the fifth are ignored.
     */
    private final List<Double> values = new ArrayList<>();
    private int valueColor = Color.parseColor("#a4cd39");

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadarChatView(Context context) {
        this(context, null);
    }

    public RadarChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#d8d8d8"));
        webPaint.setStrokeWidth(2);
    }

    public void setData(List<Double> data, String mode) {
        // Clearing first means that null data leaves the list empty, so only the web is drawn.
        values.clear();
        if (data != null) {
            values.addAll(data);
        }
        if ("duo".equals(mode)) {
            valueColor = Color.parseColor("#f6ad20");
        } else if ("squad".equals(mode)) {
            valueColor = Color.parseColor("#f16b6c");
        } else {
            // Any other mode, including null, falls back to the colour the field starts with.
            valueColor = Color.parseColor("#a4cd39");
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 90% of half the smaller padded side: a 200x160 view with no padding gives
        // min 160, halved to 80, times 0.9 is 72. The centre uses the full size, so uneven padding
        // shifts the chart relative to the padded area.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        // A radius of zero or less, as before layout or when padding takes the whole size, draws
        // nothing at all.
        if (radius <= 0) return;

        // the web: rings and spokes
        for (int ring = 1; ring <= RINGS; ring++) {
            // Rings sit at quarter steps of the radius, so a radius of 72 gives rings of 18, 36,
            // 54 and 72.
            float r = radius * ring / RINGS;
            path.reset();
            for (int i = 0; i < AXES; i++) {
                float x = cx + r * cos(i);
                float y = cy + r * sin(i);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        for (int i = 0; i < AXES; i++) {
            canvas.drawLine(cx, cy, cx + radius * cos(i), cy + radius * sin(i), webPaint);
        }

        // With no values, the web is drawn on its own.
        if (values.isEmpty()) return;

        // the values
        path.reset();
        for (int i = 0; i < AXES; i++) {
            double value = i < values.size() && values.get(i) != null ? values.get(i) : 0;
            // Values are clamped to 0..100 and scaled: 150 reaches the full radius, -20 collapses
            // to the centre, and 40 with radius 72 lands at 28.8.
            float r = (float) (radius * Math.max(0, Math.min(100, value)) / 100);
            float x = cx + r * cos(i);
            float y = cy + r * sin(i);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(valueColor);
        // setColor also sets the paint's alpha, so setAlpha has to come after it: the fill is
        // drawn half-transparent, then the outline at full opacity.
        valuePaint.setAlpha(128);
        canvas.drawPath(path, valuePaint);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(3);
        valuePaint.setAlpha(255);
        canvas.drawPath(path, valuePaint);
    }

    /** Axis i points up for 0 and goes clockwise. */
    private static float cos(int i) {
        // The angle is -90 + 72·i degrees. Screen y grows downward, so -90 points up and rising
        // angles turn clockwise: axis 1 sits at -18°, axis 2 at 54°.
        return (float) Math.cos(Math.toRadians(-90 + 360.0 * i / AXES));
    }

    private static float sin(int i) {
        return (float) Math.sin(Math.toRadians(-90 + 360.0 * i / AXES));
    }
}
