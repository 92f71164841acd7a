/*
 * Shows one organization's detail screen. The name and description arrive as the "Orag_Name" and
 * "Describe" intent extras, the name fills the header, and a ViewPager linked to a TabLayout shows
 * the pages supplied by ViewPagerAdapter. Tapping the more button builds a ViewDialog that reads
 * the same two fields, so onCreate must store them before the dialog can show their text.
 */
package com.valtarex.basem.oragization_app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtarex.basem.oragization_app.Adapters.Oragization_AdapterRecycler;
import com.valtarex.basem.oragization_app.Adapters.ViewPagerAdapter;
import com.valtarex.basem.oragization_app.Items.Item_name_oragization;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class Details extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;
    RecyclerView recyclerview_main;
    Oragization_AdapterRecycler oragization_adapterRecycler;
    ArrayList<Item_name_oragization> get_all_Oragization = new ArrayList<>();
    String Orag_Name = "", Describe = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);


        TextView textView_OragizationName = findViewById(R.id.textView_OragizationName);
        ImageView imageButton_more = findViewById(R.id.imageButton_more);
        imageButton_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewDialog alert = new ViewDialog();

                alert.showDialog(Details.this);


            }
        });
        // Both values come from the launching intent, and these fields are the only source the
        // dialog reads.
        Orag_Name = getIntent().getExtras().getString("Orag_Name");
        Describe = getIntent().getExtras().getString("Describe");

        if (!Orag_Name.equals("")) {
            textView_OragizationName.setText(Orag_Name);
        } else {
            textView_OragizationName.setText("");
        }


        viewPager = findViewById(R.id.viewPager);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout = findViewById(R.id.tabs);
        // Linking the tabs after the adapter is set lets the TabLayout build its tabs from the
        // pager's pages.
        tabLayout.setupWithViewPager(viewPager);

    }

    public class ViewDialog {

        public void showDialog(Context activity) {

            final Dialog dialog = new Dialog(activity);
            // This has to run before setContentView, because Android rejects window features
            // requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A back press also closes the dialog, in addition to the close frame below.
            dialog.setCancelable(true);

            dialog.setContentView(R.layout.describe_layout);
            // The transparent window background lets the layout's own background show without the
            // default dialog panel.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView text_info_name = dialog.findViewById(R.id.text_info_name);
            TextView text_escribe = dialog.findViewById(R.id.text_escribe);

            text_info_name.setText(Orag_Name);
            // A description holding the literal text "null" is shown as empty.
            text_escribe.setText(Describe.equals("null") ? "" : Describe);

            FrameLayout frmclose = dialog.findViewById(R.id.frmclose);
            frmclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }


}
