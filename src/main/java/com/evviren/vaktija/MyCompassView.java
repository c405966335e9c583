/*
 * Draws a circle and, once a heading has arrived, a needle with an arrowhead whose angle is a
 * fixed offset minus that heading. updateDirection stores the heading, clears firstDraw and
 * requests a redraw, and until the first call only the circle is drawn. The stroke color comes
 * from the LIGHT preference once, in init, which all three constructors call.
 */
package com.evviren.vaktija;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MyCompassView extends View {
    // The direction in which the compass needle should point
    private float direction = 0;

    // Paint object for drawing the compass
    private final Paint paint;
    /**
     * True until the first updateDirection call; while it is true, onDraw skips the needle.
     */
    private boolean firstDraw;
    public MyCompassView(Context context) {
        super(context);
        paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public MyCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public MyCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }
    private void init(){
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30);
        // The theme is read only here, so a later theme change shows only in a newly created view.
        SharedPreferences prefs = getContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE);
        boolean isLight = prefs.getBoolean("LIGHT", false);
        if(isLight){
            paint.setColor(Color.parseColor("#545454"));
        }else{
            paint.setColor(Color.WHITE);
        }
        paint.setTextSize(30);
        firstDraw = true;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode, so an unspecified size of 0 makes onDraw draw
        // nothing.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getMeasuredWidth() != 0 && getMeasuredHeight() != 0) {
            int x1 = getMeasuredWidth() / 2;
            // The centre sits a third of the way down. The radius is 90% of the smaller of half
            // the width and a third of the height: 900 by 1500 gives centre 450,500 and radius
            // 405.
            int y1 = getMeasuredHeight() / 3;
            float radius = (float) (Math.min(x1, y1) * 0.9);

            // Fixed angle offset added to the needle, in degrees
            double camdirection = 134.719279;
            canvas.drawCircle(x1, y1, radius, paint);

            if (!firstDraw) {
                // Angles run clockwise from straight up, because x adds the sine and y subtracts
                // the cosine on a downward y axis. A heading of 0 points the needle at about 134.7
                // degrees.
                double needleAngle = camdirection - direction;
                double tipLength = 0.9 * radius;
                float tipX = (float) (x1 + tipLength * Math.sin(Math.toRadians(needleAngle)));
                float tipY = (float) (y1 - tipLength * Math.cos(Math.toRadians(needleAngle)));
                double lineLength = 0.915 * radius;
                canvas.drawLine(x1, y1, (float) (x1 + lineLength * Math.sin(Math.toRadians(needleAngle))), (float) (y1 - lineLength * Math.cos(Math.toRadians(needleAngle))), paint);
                double chevronLength = tipLength * 0.2;
                // Each arrowhead stroke starts at the tip and runs back toward the centre, turned
                // 30 degrees to one side, for a fifth of the tip length.
                canvas.drawLine(tipX, tipY, (float) (tipX + chevronLength * Math.sin(Math.toRadians(-needleAngle + 30))), (float) (tipY + chevronLength * Math.cos(Math.toRadians(-needleAngle + 30))), paint);
                canvas.drawLine(tipX, tipY, (float) (tipX + chevronLength * Math.sin(Math.toRadians(-needleAngle - 30))), (float) (tipY + chevronLength * Math.cos(Math.toRadians(-needleAngle - 30))), paint);
            }
        }
    }

    // Method to update the direction of the compass needle
    public void updateDirection(float azimuthInDegrees) {
        firstDraw=false;
        // The remainder keeps its sign, so -30 stays -30. That gives the same sine and cosine as
        // 330, so the needle points the same way.
        direction = azimuthInDegrees % 360;
        invalidate();
    }
}
