/*
 * Computes the offsets of each item. For a grid it splits the column gap between neighbouring
 * cells by column index; for a list it puts the gap before every item but the first. The dp values
 * are turned into pixels once, in the constructor.
 */
package com.braredor.common.selectpicture.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the items of a list or grid, in dp: spaceH between columns (or along a
 * horizontal list), spaceV between rows (or along a vertical list). With the border flag the same
 * spacing also goes before the first and after the last column.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used only when the layout manager is not a LinearLayoutManager.
     */
    private final int orientation;
    private final int spaceH;
    private final int spaceV;
    private boolean drawBorderLeftAndRight;

    public ItemDecoration(Context context, int orientation, float spaceH, float spaceV) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        // Example: 4 dp at density 3 gives 12 px.
        this.spaceH = Math.round(spaceH * density);
        this.spaceV = Math.round(spaceV * density);
    }

    public void setDrawBorderLeftAndRight(boolean drawBorderLeftAndRight) {
        this.drawBorderLeftAndRight = drawBorderLeftAndRight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position keep the rect as it was passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Checked first because GridLayoutManager is itself a LinearLayoutManager.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spans = grid.getSpanCount();
            int column = grid.getSpanSizeLookup().getSpanIndex(position, spans);
            int row = grid.getSpanSizeLookup().getSpanGroupIndex(position, spans);
            if (drawBorderLeftAndRight) {
                // With 3 spans and 12 px, columns get left/right 12/4, 8/8 and 4/12, so the outer
                // edges and each gap are all 12 px.
                outRect.left = spaceH - column * spaceH / spans;
                outRect.right = (column + 1) * spaceH / spans;
            } else {
                // With 3 spans and 12 px, columns get left/right 0/8, 4/4 and 8/0, so each gap
                // sums to 12 px and the outer edges get none.
                outRect.left = column * spaceH / spans;
                outRect.right = spaceH - (column + 1) * spaceH / spans;
            }
            // The row comes from the span group index, so the first row gets no top gap.
            outRect.top = row > 0 ? spaceV : 0;
            return;
        }
        int listOrientation = manager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) manager).getOrientation() : orientation;
        if (listOrientation == RecyclerView.HORIZONTAL) {
            outRect.left = position > 0 || drawBorderLeftAndRight ? spaceH : 0;
            // count is read only here, to give the last item a trailing border.
            outRect.right = position == count - 1 && drawBorderLeftAndRight ? spaceH : 0;
        } else {
            outRect.top = position > 0 ? spaceV : 0;
            if (drawBorderLeftAndRight) {
                outRect.left = spaceH;
                outRect.right = spaceH;
            }
        }
    }
}
