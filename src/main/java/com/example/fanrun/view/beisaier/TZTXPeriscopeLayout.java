package com.example.fanrun.view.beisaier;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating hearts of the Q&A posts (the post page and the post list): PeriscopeLayout's hearts.
 */
public class TZTXPeriscopeLayout extends PeriscopeLayout {

    public TZTXPeriscopeLayout(Context context) {
        super(context);
    }

    public TZTXPeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
