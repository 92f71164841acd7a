/*
 * Shows, in a vertical list, the stored target entries that belong to one organization, whose ID
 * comes from the hosting activity's intent extras under "ID_Reg_Orag". onCreateView inflates the
 * layout and sets up the RecyclerView. It then asks Sharedpref for the entries saved under the
 * "Target" key whose ID_Reg_Orag matches and hands them to a new Target_AdapterRecycler.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Adapters.Target_AdapterRecycler;
import com.valtarex.basem.oragization_app.Items.Item_Tow;
import com.valtarex.basem.oragization_app.R;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;

public class Fragment_Target extends Fragment {

    // recyclerview
    RecyclerView recyclerview;
    /**
     * The list Sharedpref returns replaces this one rather than refilling it, so the clear before
     * the load only empties the old list object.
     */
    ArrayList<Item_Tow> get_all_Target = new ArrayList<>();
    Target_AdapterRecycler target_adapterRecycler;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_target, container, false);

        Bundle extras = getActivity().getIntent().getExtras();
        final String ID_Reg_Orag = extras.getString("ID_Reg_Orag");

        // recyclerview
        recyclerview = view.findViewById(R.id.recyclerview);

        recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_related = new LinearLayoutManager(view.getContext());
        linearLayoutManager_related.setStackFromEnd(false);
        recyclerview.setLayoutManager(linearLayoutManager_related);

        // add data in recyclerview
        try {
            // clear data
            get_all_Target.clear();

            // get data from Sharedpref
            get_all_Target = Sharedpref.getDataArrayList_Target(ID_Reg_Orag, "Target", getContext());
            target_adapterRecycler = new Target_AdapterRecycler(view.getContext(), get_all_Target);

            recyclerview.setAdapter(target_adapterRecycler);
            // Scrolls to the last entry; with three entries the position passed is 2, and with
            // none it is -1.
            recyclerview.scrollToPosition(target_adapterRecycler.getItemCount() - 1);
        } catch (Exception e) {

        }


        return view;
    }
}
