/*
 * Lists the contact rows for one organization and activity. The organization id comes from the
 * host intent's "ID_Reg_Orag" extra and the activity from the static Info.ID_Active. Both filter
 * the "Person" rows that City_Fragment cached in Sharedpref, and the result is bound to a vertical
 * RecyclerView.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Adapters.Person_AdapterRecycler;
import com.valtarex.basem.oragization_app.Info;
import com.valtarex.basem.oragization_app.Items.Item_Person_di;
import com.valtarex.basem.oragization_app.R;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;

public class Fragment_Person extends Fragment {
    Person_AdapterRecycler person_adapterRecycler;
    RecyclerView recyclerview;
    ArrayList<Item_Person_di> get_all_Person = new ArrayList<>() ;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_person,container,false);
        // The host activity must carry extras with ID_Reg_Orag; this lookup runs outside the try
        // block below.
        String ID_Reg_Orag = getActivity().getIntent().getExtras().getString("ID_Reg_Orag");

        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setStackFromEnd(false);
        recyclerview.setLayoutManager(layoutManager);

        // Any exception while loading or binding is caught and ignored, so the view is returned
        // with no adapter.
        try {
            get_all_Person .clear();
            // Info.ID_Active must already be set by an earlier screen when this view is created,
            // because it is read only once, here.
            get_all_Person= Sharedpref.getDataArrayList_Person(ID_Reg_Orag, Info.ID_Active,"Person",getContext());
            person_adapterRecycler = new Person_AdapterRecycler(view.getContext(), get_all_Person);

            recyclerview.setAdapter(person_adapterRecycler);
            // Scrolls to the last contact, so a long list opens at its end.
            recyclerview.scrollToPosition(person_adapterRecycler.getItemCount() - 1);

        }catch (Exception excp){

        }

        return view;
    }
}
