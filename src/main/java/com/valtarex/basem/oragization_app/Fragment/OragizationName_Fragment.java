/*
 * Lists the stored organizations that match the current activity and city held in Info, and
 * narrows that list as the user types into MainActivity's search field. onCreateView finds the
 * status views and the RecyclerView, then calls getData. getData reads the "Oragization" key
 * through Sharedpref, hides the status views and installs a new Oragization_AdapterRecycler. The
 * text listener registered afterwards passes every change in the search text to that adapter's
 * filter, so filtering works only once getData has set an adapter.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Adapters.Oragization_AdapterRecycler;
import com.valtarex.basem.oragization_app.Info;
import com.valtarex.basem.oragization_app.Items.Item_name_oragization;
import com.valtarex.basem.oragization_app.MainActivity;
import com.valtarex.basem.oragization_app.R;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class OragizationName_Fragment extends Fragment {

    // recyclerview
    RecyclerView recyclerview_main;

    // get all data in arraylist
    ArrayList<Item_name_oragization> get_all_Oragization = new ArrayList<>();

    // Adapter
    Oragization_AdapterRecycler oragization_adapterRecycler;

    // internet status
    TextView internet;
    /**
     * Along with internet, hidden by getData only after the stored list loads; a thrown exception
     * leaves these views as the layout sets them.
     */
    GifImageView gifImageView;
    LinearLayout linr_activiy;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_oragization_name, container, false);

        // internet status
        linr_activiy = view.findViewById(R.id.linr_activiy);
        gifImageView = view.findViewById(R.id.gifImageView);
        internet = view.findViewById(R.id.internet);

        // recyclerview_main
        recyclerview_main = view.findViewById(R.id.recyclerview_main);

        recyclerview_main.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_related = new LinearLayoutManager(getContext());
        linearLayoutManager_related.setStackFromEnd(false);
        recyclerview_main.setLayoutManager(linearLayoutManager_related);

        // call method getData
        getData(Info.ID_Active);

        // filter the list by the search text
        ((MainActivity) getActivity()).button_shetch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Each keystroke sends the whole current text to the adapter's filter. The cast needs
            // the adapter set by getData, so after a failed load there is nothing to filter.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (recyclerview_main.getAdapter() != null) {
                    ((Oragization_AdapterRecycler) recyclerview_main.getAdapter()).getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    /**
     * Keeps the stored organizations whose Active array holds ID_Active and whose ID_City equals
     * Info.ID_City. Any exception, such as one from a stored item with a null Active array, is
     * swallowed, and the list is then left without a new adapter.
     */
    void getData(String ID_Active) {
        // add data in recyclerview
        try {
            // clear data
            get_all_Oragization.clear();

            // get data from Sharedpref
            get_all_Oragization = Sharedpref.getDataArrayList_Name_oragization(ID_Active, Info.ID_City, "Oragization", getContext());

            // Reached only when the lookup returns without throwing, including when it returns an
            // empty list.
            internet.setVisibility(View.GONE);
            gifImageView.setVisibility(View.GONE);

            oragization_adapterRecycler = new Oragization_AdapterRecycler(getContext(), get_all_Oragization);
            recyclerview_main.setAdapter(oragization_adapterRecycler);
            // Jumps to the last match; with an empty result the position passed is -1.
            recyclerview_main.scrollToPosition(oragization_adapterRecycler.getItemCount() - 1);
        } catch (Exception e) {

        }
    }

}
