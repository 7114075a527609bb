/*
 * Inflates one layout in onCreate and defines no further state or behaviour, so the screen shows
 * only that layout.
 */
package com.example.fanrun.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.fanrun.R;

public class AiDeLiSpecialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_de_li_special);
    }
}
