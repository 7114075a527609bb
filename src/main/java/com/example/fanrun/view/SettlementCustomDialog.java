package com.example.fanrun.view;

import android.content.Context;

import com.example.fanrun.R;

/**
 * The checkout's "leave?" dialog: a CustomDialog in the checkout's look.
 */
public class SettlementCustomDialog extends CustomDialog {

    public SettlementCustomDialog(Context context) {
        super(context, R.layout.dialog_settlement_custom);
    }
}
