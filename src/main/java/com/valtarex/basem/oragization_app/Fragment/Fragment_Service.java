/*
 * Follows the same steps as the other detail fragments. It reads the organization id from the host
 * intent, asks Sharedpref for the matching "Service" rows that City_Fragment cached, binds them
 * through Service_AdapterRecycler to a vertical RecyclerView, and scrolls to the end. The list is
 * built only once, in onCreateView, so changes to the static filter value after that are not
 * picked up until the view is created again.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Adapters.Service_AdapterRecycler;
import com.valtarex.basem.oragization_app.Info;
import com.valtarex.basem.oragization_app.Items.Item_Service_di;
import com.valtarex.basem.oragization_app.R;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;

/**
 * Lists services for the organization in the "ID_Reg_Orag" intent extra. The filter uses
 * Info.Name_Active, which is a different field from the Info.ID_Active used by the contacts screen.
 */
public class Fragment_Service extends Fragment {
    RecyclerView recyclerview;
    Service_AdapterRecycler service_adapterRecycler;
    ArrayList<Item_Service_di> get_all_Service = new ArrayList<>() ;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_service,container,false);
        // Requires the host activity to be started with extras that contain ID_Reg_Orag; this
        // lookup runs before the try block.
        String ID_Reg_Orag = getActivity().getIntent().getExtras().getString("ID_Reg_Orag");

        recyclerview = view.findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        layoutManager.setStackFromEnd(false);
        recyclerview.setLayoutManager(layoutManager);

        // Any exception while loading or binding is caught and ignored, so the view is still
        // returned, without an adapter.
        try {
            get_all_Service .clear();
            // The filter is by activity name, not id, so the rows must have Name_Active values
            // that match Info.Name_Active exactly.
            get_all_Service= Sharedpref.getDataArrayList_Service(ID_Reg_Orag, Info.Name_Active,"Service",getContext());
            service_adapterRecycler = new Service_AdapterRecycler(view.getContext(), get_all_Service);

            recyclerview.setAdapter(service_adapterRecycler);
            // Scrolls to the last service, so a long list opens at its end.
            recyclerview.scrollToPosition(service_adapterRecycler.getItemCount() - 1);

        }catch (Exception excp){

        }

        return view;
    }

}
