/*
 * Inflates a single layout when created and adds no state, listeners or other behaviour of its
 * own.
 */
package com.example.fanrun.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.fanrun.R;

public class AddQQPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_qqphone);
    }
}
