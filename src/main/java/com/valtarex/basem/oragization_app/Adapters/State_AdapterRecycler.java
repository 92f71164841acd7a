/*
 * Shows a read-only list of state and city entries. onCreateViewHolder inflates item_state, the
 * ViewHolder caches five text views, and onBindViewHolder copies the matching fields of the
 * Item_State_di at the position into them. There is no click handling.
 */
package com.valtarex.basem.oragization_app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_State_di;
import com.valtarex.basem.oragization_app.R;

import java.util.ArrayList;

public class State_AdapterRecycler extends RecyclerView.Adapter<State_AdapterRecycler.ViewHolder> {
    /**
     * Held by reference, so edits to the list show only after the adapter is notified.
     */
    private ArrayList<Item_State_di> listitems;
    private Context mContext;



    public State_AdapterRecycler(Context mContext, ArrayList<Item_State_di> listitems) {
        this.mContext = mContext;
        this.listitems = listitems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(mContext).inflate(R.layout.item_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Fetched outside the try, so an invalid position still throws.
        final Item_State_di item_State_di = listitems.get(position);
        // All five views are rewritten on every bind, so recycled holders keep nothing stale; an
        // exception skips the remaining setText calls without notice.
        try {

            holder.City_Name.setText(item_State_di.City_Name);
            holder.ID_City.setText(item_State_di.ID_City);
            holder.ID_Reg_Orag.setText(item_State_di.ID_Reg_Orag);
            holder.ID_State.setText(item_State_di.ID_State);
            holder.State_Name.setText(item_State_di.State_Name);






        } catch (Exception ex) {
        }


    }


    @Override
    public int getItemCount() {
        return listitems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is found by an ID equal to its field name in item_state.
         */
        TextView  ID_Reg_Orag, ID_City, City_Name, ID_State, State_Name;
        CardView cardview;
        public ViewHolder(View itemView) {
            super(itemView);

            ID_Reg_Orag= itemView.findViewById(R.id.ID_Reg_Orag);
            ID_City= itemView.findViewById(R.id.ID_City);
            City_Name= itemView.findViewById(R.id.City_Name);
            ID_State= itemView.findViewById(R.id.ID_State);
            State_Name= itemView.findViewById(R.id.State_Name);

            cardview=itemView.findViewById(R.id.cardview);
        }
    }
}
