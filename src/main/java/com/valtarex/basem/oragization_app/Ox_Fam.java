/*
 * Shows a fixed information screen: onCreate only inflates the activity_ox__fam layout, with no
 * other logic or state.
 */
package com.valtarex.basem.oragization_app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ox_Fam extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ox__fam);
    }
}
