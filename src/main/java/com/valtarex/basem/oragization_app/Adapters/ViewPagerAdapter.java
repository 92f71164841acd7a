package com.valtarex.basem.oragization_app.Adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valtarex.basem.oragization_app.Fragment.Fragment_A;
import com.valtarex.basem.oragization_app.Fragment.Fragment_Person;
import com.valtarex.basem.oragization_app.Fragment.Fragment_Service;
import com.valtarex.basem.oragization_app.Fragment.Fragment_Target;

/**
 * Supplies four tabs: a newly created fragment for each position from 0 to 3, plus a fixed Arabic
 * title per position, in the same order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {


    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Stays null for positions outside 0 to 3, but getCount of 4 keeps the pager within that
        // range.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new Fragment_A();
        } else if (position == 1) {
            fragment = new Fragment_Target();
        } else if (position == 2) {
            fragment = new Fragment_Service();
        } else if (position == 3) {
            fragment = new Fragment_Person();
        }


        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle; raising it without new branches
        // yields null pages.
        return 4;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same position order as getItem, so tab labels line up with their
        // fragments.
        String title = null;
        if (position == 0) {
            title="المديريات";
        } else if (position == 1) {
            title="الفئات المستهدفة";
        } else if (position == 2) {
            title="الخدمات المقدمة";
        } else if (position==3){
            title="كيفية التواصل";
        }

        return title;
    }
}
