/*
 * Hosts the main screen: a bottom navigation bar that swaps fragments into content_frame, a side
 * drawer opened from a menu icon that starts separate activities, and a collapsing toolbar shown
 * only with the organization-name list. Both menus go through the fragment field and
 * chinge_fragmint, which replaces the content and records a back-stack entry. onCreate selects the
 * dashboard item, so the city list is the first screen. onBackPressed walks a fixed chain from the
 * organization list to the active list to the city list, then asks before finishing.
 */
package com.valtarex.basem.oragization_app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valtarex.basem.oragization_app.Fragment.Active_Fragment;
import com.valtarex.basem.oragization_app.Fragment.City_Fragment;
import com.valtarex.basem.oragization_app.Fragment.Fragment_Info;
import com.valtarex.basem.oragization_app.Fragment.OragizationName_Fragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {

    DrawerLayout mDrawerLayout;
    /**
     * Static, so the navigation bar and drawer of the most recently created MainActivity can be
     * reached through the class itself.
     */
    public static BottomNavigationView bottomNavigationView;
    CollapsingToolbarLayout colappsingtoolbar;
    /**
     * The fragment that chinge_fragmint shows next. It keeps its last value, so a later
     * chinge_fragmint call shows that same fragment object again.
     */
    private Fragment fragment = null;
    public static NavigationView navigationView ;
    public EditText button_shetch;


    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Every branch returns true, so the tapped item is shown as selected. The toolbar is
            // hidden for the info and city screens, shown for the organization list, and left as
            // it was for the active list.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragment = new Fragment_Info();
                    colappsingtoolbar.setVisibility(View.GONE);
                    chinge_fragmint();
                    return true;

                case R.id.navigation_activ:
                    fragment = new Active_Fragment();
                    chinge_fragmint();
                    return true;

                case R.id.navigation_dashboard:
                    fragment = new City_Fragment();
                    colappsingtoolbar.setVisibility(View.GONE);
                    chinge_fragmint();
                    return true;

                case R.id.maim:
                    fragment = new OragizationName_Fragment();
                    colappsingtoolbar.setVisibility(View.VISIBLE);
                    chinge_fragmint();
                    return true;

                // This item closes the activity instead of changing the fragment.
                case R.id.navigation_notifications:
                    finish();
                    return true;

            }
            return true;
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        button_shetch = findViewById(R.id.button_shetch);
        colappsingtoolbar = findViewById(R.id.colappsingtoolbar);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        mDrawerLayout = findViewById(R.id.drawerlayout);
        ImageView img_menu = findViewById(R.id.img_menu);
        // Plays the fade_in animation on the icon and opens the drawer from the END edge, the same
        // edge that onBackPressed checks.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                img_menu.startAnimation(animation);

                mDrawerLayout.openDrawer(GravityCompat.END);
            }
        });

        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting the item here fires mOnNavigationItemSelectedListener, which commits
        // City_Fragment as the start screen; the listener must be set first for that to happen.
        bottomNavigationView.setSelectedItemId(R.id.navigation_dashboard);
        navigationView = findViewById(R.id.navigationview);
        navigationView.setNavigationItemSelectedListener(new   NavigationView.OnNavigationItemSelectedListener(){


            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Flips the tapped item's checked state on every tap, then closes the drawer
                // before acting on the choice.
                if (item.isChecked()){
                    item.setChecked(false);}
                else {
                    item.setChecked(true);
                }
                mDrawerLayout.closeDrawers();
                switch (item.getItemId()) {
                    case R.id.sida:
                        startActivity(new Intent(getApplicationContext(), SIDA_Marib.class));
                        break;
                    case R.id.support:
                        startActivity(new Intent(getApplicationContext(), Ox_Fam.class));
                        break;
                    // finishAffinity closes this activity and the ones below it in the same task,
                    // so the whole screen stack goes away.
                    case R.id.exite:
                        finishAffinity();
                        break;
                    case R.id.yhf:
                        startActivity(new Intent(getApplicationContext(), YHF_Aldhale.class));
                        break;
                    case R.id.me:
                        startActivity(new Intent(getApplicationContext(), About.class));
                        break;
                    case R.id.problem:
                        startActivity(new Intent(getApplicationContext(), Problem.class));
                        break;
                    case R.id.eu:
                        startActivity(new Intent(getApplicationContext(), EU_Taiz.class));
                        break;
                }

                // Runs after every drawer choice and commits the fragment the field last held, as
                // a new back-stack entry.
                chinge_fragmint();

                    return true;

            }
        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, and then the returned intent is read
        // directly, so it has to be non-null; the four extras are read into locals.
        if (requestCode == 1 && resultCode == RESULT_OK ) {
            String ID_State=data.getStringExtra("ID_State");
            String ID_Service=data.getStringExtra("ID_Service");
            String ID_Target=data.getStringExtra("ID_Target");
            String Orag_Name=data.getStringExtra("Orag_Name");
        }
    }
    /**
     * Does nothing while fragment is null. Each call replaces whatever is in content_frame and
     * adds a back-stack entry. Since onBackPressed never calls super, the back key itself does not
     * pop these entries.
     */
    void chinge_fragmint() {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

        }
    }
    @Override
    public void onBackPressed() {
        // Reads the fragment currently in content_frame. This local shadows the field, which is
        // why the branches below assign this.fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // the drawer is opened at END, so it has to be checked and closed there
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        }
        else {
            // Back steps one screen along the chain organization list, active list, city list. For
            // example, from OragizationName_Fragment it shows Active_Fragment, and a second back
            // then shows City_Fragment.
            if (fragment instanceof OragizationName_Fragment) {
                this.fragment = new Active_Fragment();
                colappsingtoolbar.setVisibility(View.GONE);
                chinge_fragmint();
            }else if (fragment instanceof Active_Fragment) {
                this.fragment = new City_Fragment();
                colappsingtoolbar.setVisibility(View.GONE);
                chinge_fragmint();
            }else if (fragment instanceof City_Fragment) {

                    // On the city list the user must confirm: Yes finishes this activity, and No
                    // only dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.cancel_app));
                    builder.setMessage(getResources().getString(R.string.cancel_app_b));
                    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {

                            finish();

                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();

            }else {
                // Any other fragment, such as the info screen, returns to the city list by
                // selecting the dashboard item, which runs the bottom-bar listener.
                bottomNavigationView.setSelectedItemId(R.id.navigation_dashboard);
            }
        }

    }

}
