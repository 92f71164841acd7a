/*
 * Shows the state rows of one organization. It takes ID_Reg_Orag from the host activity's intent
 * extras, asks Sharedpref for the matching entries under the "State" key (the key City_Fragment
 * writes), and binds them to a vertical RecyclerView.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Adapters.State_AdapterRecycler;
import com.valtarex.basem.oragization_app.Items.Item_State_di;
import com.valtarex.basem.oragization_app.R;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;

public class Fragment_A extends Fragment {
        State_AdapterRecycler state_adapterRecycler;
        RecyclerView recyclerview;
        ArrayList<Item_State_di> get_all_State = new ArrayList<>() ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_a,container,false);
        // Requires the host activity to be started with extras that contain ID_Reg_Orag; this
        // lookup runs before the try block.
        String ID_Reg_Orag = getActivity().getIntent().getExtras().getString("ID_Reg_Orag");

        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setStackFromEnd(false);
        recyclerview.setLayoutManager(layoutManager);

        // Any exception while loading or binding is caught and ignored, so the view is still
        // returned, with no adapter set.
        try {
            get_all_State .clear();
            get_all_State= Sharedpref.getDataArrayList_State(ID_Reg_Orag,"State",getContext());
            state_adapterRecycler = new State_AdapterRecycler(view.getContext(), get_all_State);
            recyclerview.setAdapter(state_adapterRecycler);
            // Scrolls to the last row, so a long list opens at its end.
            recyclerview.scrollToPosition(state_adapterRecycler.getItemCount() - 1);

        }catch (Exception excp){

        }

        return view;
    }

}
