package com.example.fanrun.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The outfit square's picture: full column width, height by the picture's aspect ratio.
 */
public class CollocationSquareImageView extends ScaleImageView {

    public CollocationSquareImageView(Context context) {
        super(context);
    }

    public CollocationSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
