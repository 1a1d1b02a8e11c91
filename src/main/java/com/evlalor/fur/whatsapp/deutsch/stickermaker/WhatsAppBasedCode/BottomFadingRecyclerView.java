/*
 * A RecyclerView with its top fading edge switched off while the bottom edge keeps the inherited
 * strength. When fading edges are enabled, only the lower edge fades.
 */
package com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 means no top fade is drawn, whatever the scroll position.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0.0f;
    }
}
