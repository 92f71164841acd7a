/*
 * Shows a fixed about screen by inflating its layout; the activity has no state or logic.
 */
package com.valtarex.basem.oragization_app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

    }
}
