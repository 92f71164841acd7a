/*
 * Shows a read-only list of services. onCreateViewHolder inflates item_service, the ViewHolder
 * caches its text views, and onBindViewHolder copies five string fields of the Item_Service_di at
 * the position into them. Rows have no click handling.
 */
package com.valtarex.basem.oragization_app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_Service_di;
import com.valtarex.basem.oragization_app.R;

import java.util.ArrayList;

public class Service_AdapterRecycler extends RecyclerView.Adapter<Service_AdapterRecycler.ViewHolder> {
    /**
     * Held by reference; getItemCount sizes the list from it, so edits appear after the adapter is
     * notified.
     */
    private ArrayList<Item_Service_di> listitems;
    private Context mContext;



    public Service_AdapterRecycler(Context mContext, ArrayList<Item_Service_di> listitems) {
        this.mContext = mContext;
        this.listitems = listitems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(mContext).inflate(R.layout.item_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Reading the item happens outside the try, so a position beyond the list throws instead
        // of being swallowed.
        final Item_Service_di item_Service_di = listitems.get(position);
        // Each field is set on every bind, so a recycled holder shows no text from a previous row;
        // an exception stops the later setText calls and is ignored.
        try {

            holder.ID_Active.setText(item_Service_di.ID_Active);
            holder.Name_Active.setText(item_Service_di.Name_Active);
            holder.ID_Reg_Orag.setText(item_Service_di.ID_Reg_Orag);
            holder.ID_Service.setText(item_Service_di.ID_Service);
            holder.Service_Name.setText(item_Service_di.Service_Name);





        } catch (Exception ex) {
        }


    }


    @Override
    public int getItemCount() {
        return listitems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view IDs match the item field names one-to-one, from item_service.
         */
        TextView  ID_Reg_Orag,ID_Active,Name_Active,ID_Service,Service_Name;
        CardView cardview;
        public ViewHolder(View itemView) {
            super(itemView);

            ID_Reg_Orag=itemView.findViewById(R.id.ID_Reg_Orag);
            ID_Active=itemView.findViewById(R.id.ID_Active);
            Name_Active=itemView.findViewById(R.id.Name_Active);
                      ID_Service=itemView.findViewById(R.id.ID_Service);
            Service_Name=itemView.findViewById(R.id.Service_Name);

            cardview=itemView.findViewById(R.id.cardview);
        }
    }
}
