/*
 * Spaces list items by a dimension resource that is read once, as pixels.
 */
package com.dalrevio.isekai.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Puts the same offset on every side of each item. */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public RecyclerViewDecoration(Context context, @DimenRes int offsetId) {
        offset = context.getResources().getDimensionPixelSize(offsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item gets the offset on all four sides, so neighbours end up twice the offset
        // apart: a 4dp resource at density 2 gives 8 px edges and 16 px gaps.
        outRect.set(offset, offset, offset, offset);
    }
}
