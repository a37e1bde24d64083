/*
 * Adds equal gaps between the items of a RecyclerView grid. Every item gets the margin on its
 * right and bottom, and only the first row and first column also get it on top and left. This way
 * no gap between neighbours is doubled.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kr.talmeno.kindergarten.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int margin;
    private int columns;

    public SimpleDividerItemDecoration(Context context, int margin, int columns) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.margin = margin;
        this.columns = columns;
    }

    /**
     * Leaves margin and columns at 0, so every offset comes out as 0.
     */
    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = margin;
        outRect.bottom = margin;

        // item position
        int position = parent.getChildLayoutPosition(view);

        if (position < columns) {
            // top edge
            outRect.top = margin;
        }

        // With 3 columns, position 3 gets a left margin and position 4 does not. The columns > 0
        // test avoids a division by zero.
        if (this.columns > 0 && (position % this.columns) == 0) {
            // item left edge
            outRect.left = margin;
        }
    }
}
