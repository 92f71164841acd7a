/*
 * Shows a read-only list of target groups. It inflates item_target for each row and binds the Name
 * and ID fields of the Item_Tow at the position into two text views.
 */
package com.valtarex.basem.oragization_app.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_Tow;
import com.valtarex.basem.oragization_app.R;

import java.util.ArrayList;

public class Target_AdapterRecycler extends RecyclerView.Adapter<Target_AdapterRecycler.ViewHolder> {
    /**
     * Held by reference; getItemCount follows its current size once the adapter is notified.
     */
    private ArrayList<Item_Tow> listitems;
    private Context mContext;



    public Target_AdapterRecycler(Context mContext, ArrayList<Item_Tow> listitems) {
        this.mContext = mContext;
        this.listitems = listitems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(mContext).inflate(R.layout.item_target, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // The item is read before the try, so an out-of-range position throws instead of being
        // caught.
        final Item_Tow item_Target_di = listitems.get(position);
        try {

            // Name goes to Target_Name and ID goes to ID_Target; an exception in either call is
            // ignored.
            holder.Target_Name.setText(item_Target_di.Name);
            holder.ID_Target.setText(item_Target_di.ID);

        } catch (Exception ex) {
        }


    }


    @Override
    public int getItemCount() {
        return listitems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  ID_Target,Target_Name;
        CardView cardview;
        public ViewHolder(View itemView) {
            super(itemView);

            ID_Target=itemView.findViewById(R.id.ID_Target);
            Target_Name=itemView.findViewById(R.id.Target_Name);
            cardview=itemView.findViewById(R.id.cardview);
        }
    }
}
