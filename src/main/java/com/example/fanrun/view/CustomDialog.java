/*
 * Shows a hint text and two buttons in the CustomDialogStyle theme. The layout is inflated and its
 * three TextViews are looked up in onCreate, and each setter writes straight to those fields, so
 * the fields stay null until the dialog has been created.
 */
package com.example.fanrun.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.fanrun.R;

/**
 * Two-button question dialog. Its views exist once it is shown, so callers call show() before the
 * setters.
 */
public class CustomDialog extends Dialog {

    private final int layout;
    private TextView hint, left, right;

    public CustomDialog(Context context) {
        this(context, R.layout.dialog_custom);
    }

    /**
     * A subclass may pass another layout, but that layout must contain the three custom_dialog ids
     * that onCreate looks up.
     */
    protected CustomDialog(Context context, int layout) {
        super(context, R.style.CustomDialogStyle);
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set here rather than in the constructor, which is why the views do not
        // exist before creation.
        setContentView(layout);
        hint = (TextView) findViewById(R.id.custom_dialog_hint);
        left = (TextView) findViewById(R.id.custom_dialog_left);
        right = (TextView) findViewById(R.id.custom_dialog_right);
    }

    public void setHintText(String text) {
        hint.setText(text);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        left.setText(text);
        left.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        right.setText(text);
        right.setOnClickListener(listener);
    }
}
