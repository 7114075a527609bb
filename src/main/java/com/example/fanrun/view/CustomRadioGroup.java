package com.example.fanrun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * A radio group for choices such as colours and sizes: its buttons flow into rows and may sit
 * inside nested layouts. A tap on a button checks it alone and hands its text to the listener;
 * check and clearCheck set the state without calling the listener.
 */
public class CustomRadioGroup extends XCFlowLayout {

    private OnclickListener listener;

    private final OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setChecked(CustomRadioGroup.this, v);
            if (listener != null) {
                listener.OnText(((RadioButton) v).getText().toString());
            }
        }
    };

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    /** Gap between buttons in a row, in dp. */
    public void setHorizontalSpacing(int dp) {
        horizontalGap = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    /** Gap between rows, in dp. */
    public void setVerticalSpacing(int dp) {
        verticalGap = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    /** Checks the button with this id and unchecks the others. */
    public void check(int id) {
        setChecked(this, id == View.NO_ID ? null : findViewById(id));
    }

    public void clearCheck() {
        setChecked(this, null);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hook(child);
    }

    private void hook(View v) {
        if (v instanceof RadioButton) {
            v.setOnClickListener(buttonClick);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                hook(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Checks only `checked` (none when null) among the buttons under v. */
    private static void setChecked(View v, View checked) {
        if (v instanceof RadioButton) {
            ((RadioButton) v).setChecked(v == checked);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                setChecked(((ViewGroup) v).getChildAt(i), checked);
            }
        }
    }

    public interface OnclickListener {
        void OnText(String text);
    }
}
