/*
 * Draws a white grid of 3 px lines over its area, with square cells whose size comes from the
 * screen size and a gridColumns attribute that defaults to 16. The row count is derived from the
 * column cell width so that cell width and height come out close, and drawing uses the smaller of
 * the two so the lines match the square snap cells of the drag surface.
 */
package com.bellarex.customgamepad.customization;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import util.LayoutUtils;

/**
 * Overlay view that divides the screen into a grid with a configurable number of columns.
 */
public class GridOverlayView extends LinearLayout {
    private Paint gridPaint;
    private int screenWidth;
    private int screenHeight;
    private int gridRows;
    private int gridColumns;

    public GridOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        readScreenSize();
        initPaint();
        readGridColumns(attrs);
    }

    private void readGridColumns(AttributeSet attrs) {
        if (attrs != null) {
            gridColumns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "gridColumns", 16);
            // On a 1920x1080 screen with 16 columns, cellSize is 120 and gridRows is 1080 / 120 =
            // 9.
            int cellSize = screenWidth / gridColumns;
            gridRows = screenHeight / cellSize;
        } else {
            gridColumns = 16;
            int cellSize = screenWidth / gridColumns;
            gridRows = screenHeight / cellSize;
        }
    }

    private void initPaint() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(3.0f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.argb(255, 255, 255, 255));
    }

    private void readScreenSize() {
        // Without this call the layout skips onDraw, and the grid lines would never be drawn.
        this.setWillNotDraw(false);
        Point size = LayoutUtils.getScreenSize(this.getContext());
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Draws the square cells the drag surface snaps to: the smaller of the cell width and height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cellSize = Math.min(getGridCellWidth(), getGridCellHeight());
        // Lines start one cell in, so none is drawn on the left or top edge. With a 120 px cell
        // and a width of 1920, lines fall at 120, 240 and so on up to 1800.
        for (int x = cellSize; x < getWidth(); x += cellSize) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (int y = cellSize; y < getHeight(); y += cellSize) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    public int getGridCellHeight() {
        // With the numbers above, 1080 / 9 gives 120, the same as the cell width. Rounding in the
        // row count can make the two differ, which is why onDraw takes the smaller one.
        return screenHeight / gridRows;
    }

    public int getGridCellWidth() {
        return screenWidth / gridColumns;
    }
}
