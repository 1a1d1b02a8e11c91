/*
 * Draws its children scaled about its centre by a factor that setScaleBoth sets; only drawing
 * changes, not the layout's measured size or position.
 */
package com.evlalor.fur.whatsapp.deutsch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evlalor.fur.whatsapp.deutsch.adapters.CarouselStickerPagerAdapter;

/**
 * A pager page's root: draws its content scaled about its centre by the carousel's scale.
 */
public class CarouselstickerdeutschLinearLayout extends LinearLayout {
    private float scale = CarouselStickerPagerAdapter.BIG_SCALE;

    public CarouselstickerdeutschLinearLayout(Context context) {
        super(context);
    }

    public CarouselstickerdeutschLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleBoth(float scale) {
        this.scale = scale;
        // dispatchDraw reads scale only on a redraw, so without this the new value would wait for
        // an unrelated one.
        this.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
    }
}
