// Stand-in for EasyRecyclerView's SpaceDecoration (a RecyclerView library): the same space
// around every item of a support RecyclerView, half of it on each side, so neighbours are one
// space apart.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public SpaceDecoration(int space) {
        this.half = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
