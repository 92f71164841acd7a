/*
 * Shows a searchable list of organizations with name, city and state, a service line and, when the
 * shared Info flags allow, a Base64 image and logo. Tapping a card opens Details for that
 * organization. Two list references are kept: listitems is what is shown and counted, and
 * listitems2 is the full list the filter searches. getFilter hands out one ItemFilter whose
 * results replace listitems and redraw the list, so getItemCount and binding follow the last
 * published filter.
 */
package com.valtarex.basem.oragization_app.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Details;
import com.valtarex.basem.oragization_app.Info;
import com.valtarex.basem.oragization_app.Items.Item_name_oragization;
import com.valtarex.basem.oragization_app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Oragization_AdapterRecycler extends RecyclerView.Adapter<Oragization_AdapterRecycler.ViewHolder> {
    private Filter mFilter;
    private Context mContext;
    private ArrayList<Item_name_oragization> listitems;
    /**
     * Starts as the same list object as listitems. Only listitems is later swapped for filtered
     * copies, so listitems2 keeps every entry as the search source.
     */
    private ArrayList<Item_name_oragization> listitems2;



    public  Oragization_AdapterRecycler(Context context, ArrayList<Item_name_oragization> list) {
        this.mFilter= new ItemFilter();
        this.mContext = context;
        this.listitems = list;
        this.listitems2 = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(mContext).inflate(R.layout.item_oragization_name, parent, false);
        return new ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Item_name_oragization items = listitems.get(position);
        try {
            holder.Orag_Name.setText(items.Orag_Name.toString());
            holder.textView_Address.setText(items.city.toString() +System.getProperty ("line.separator")+ items.State_Name);
            // The middle text begins with the shared Info.Name_Active value, the same for every
            // row, then the row's service name.
            holder.ditels.setText(Info.Name_Active +" / " +System.getProperty ("line.separator")+ items.Service_Name);
// When Info.Use_Image is false, the view's visibility is not touched here, so it stays whatever
// the layout or an earlier bind set.
if (Info.Use_Image) {
    holder.imageView_Orag_Image.setVisibility(View.VISIBLE);
    // The text "null" marks a missing image; a recycled holder then goes back to the placeholder.
    if (!items.Orag_Image.equals("null")) {
        byte[] decodedString = Base64.decode(items.Orag_Image, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        holder.imageView_Orag_Image.setImageBitmap(decodedByte);
    } else {
        holder.imageView_Orag_Image.setImageResource(R.color.image_placeholder);
    }
}
            // The logo follows the same rules as the image, but under the separate Info.Ues_Logo
            // flag and with its own placeholder colour.
            if (Info.Ues_Logo) {
                holder.imageView_Orag_Logo.setVisibility(View.VISIBLE);
                if (!items.Orag_Logo.equals("null")) {
                    byte[] decodedString = Base64.decode(items.Orag_Logo, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    holder.imageView_Orag_Logo.setImageBitmap(decodedByte);
                } else {
                    holder.imageView_Orag_Logo.setImageResource(R.color.logo_placeholder);
                }
            }

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Details through the adapter's context and passes the bound item's ID,
                // name and description; the item is captured at bind time, not fetched again at
                // tap time.
                Intent i = new Intent(mContext.getApplicationContext() ,Details.class);
                i.putExtra("ID_Reg_Orag", items.ID_Reg_Orag); // Prepare data intent
                i.putExtra("Orag_Name", items.Orag_Name);
                i.putExtra("Describe", items.Describe);
                mContext.startActivity(i);
            }});

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Orag_Name, textView_Address,ditels;
        public CircleImageView imageView_Orag_Logo;
        public ImageView imageView_Orag_Image;
        public CardView cardview;
        public ViewHolder(View itemView) {
            super(itemView);
            Orag_Name = itemView.findViewById(R.id.Orag_Name);
            textView_Address = itemView.findViewById(R.id.textView_Address);
            ditels  = itemView.findViewById(R.id.ditels);
            imageView_Orag_Logo  = itemView.findViewById(R.id.imageView_Orag_Logo );
            imageView_Orag_Image  = itemView.findViewById(R.id.imageView_Orag_Image );
            cardview  = itemView.findViewById(R.id.cardview );

        }
    }


    /**
     * Returns the single ItemFilter made in the constructor, so every caller shares the same
     * filter.
     */
    public Filter getFilter(){
        return mFilter;
    }

    private class ItemFilter extends Filter {
        /**
         * Runs on the Filter's worker thread and reads only listitems2. An empty query returns the
         * full list. Otherwise each item whose Orag_Name contains the query, ignoring case, is
         * copied in its original order; for example, the query "Aid" keeps "Red aid" and "AIDS
         * Care" but not "Relief".
         */
        @Override
        protected FilterResults performFiltering(CharSequence s) {
            String filterString = s.toString();

            FilterResults results = new FilterResults();

            //Si no está buscando, reseteo
            if (filterString.isEmpty()) {
                // Only publishResults, on the main thread, changes the shown list.
                results.values = listitems2;
            } else { //Fitro lo introducido

                ArrayList<Item_name_oragization> filterList = new ArrayList<>();
                for (Item_name_oragization item : listitems2) {
                    if (item.Orag_Name.toLowerCase().contains(filterString.toLowerCase())) {
                        filterList.add(item);
                    }
                }

                results.values = filterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence s, FilterResults results) {
            // Runs on the main thread. listitems now points at either the full list or a new
            // filtered copy, and notifyDataSetChanged redraws every row from it.
            listitems = (ArrayList<Item_name_oragization>) results.values;
            notifyDataSetChanged();
        }
    }
}
