/*
 * Shows a fixed content screen by inflating its layout; the activity holds no fields, state or
 * further logic.
 */
package com.valtarex.basem.oragization_app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GFFO_Fra extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gffo);
    }
}
