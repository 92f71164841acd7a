/*
 * Shows a list of Item_Active rows, each with a name and an optional Base64 image, and reports row
 * taps to one listener that the caller sets. The adapter keeps the caller's list by reference, so
 * changes the caller makes to it appear only after the adapter is notified. onBindViewHolder fills
 * a recycled ViewHolder from the entry at its position.
 */
package com.valtarex.basem.oragization_app.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_Active;
import com.valtarex.basem.oragization_app.R;

import java.util.ArrayList;

public class Active_AdapterRecycler  extends RecyclerView.Adapter<Active_AdapterRecycler.ViewHolder> {

    private Context mContext;
    private ArrayList<Item_Active> listitems;
/**
 * Holds at most one listener: a later setOnItemClickListener call replaces the earlier one, and
 * while it is null, taps do nothing.
 */
private OnItemClickListener mOnItemClickListener;

public interface OnItemClickListener {

    void onItemClick(View view, Item_Active obj, int position);
}

public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
    this.mOnItemClickListener = mItemClickListener;
}


    public Active_AdapterRecycler(Context context, ArrayList<Item_Active> list) {
        this.mContext = context;
        this.listitems = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vi = LayoutInflater.from(mContext).inflate(R.layout.item_active, parent, false);
        return new ViewHolder(vi);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Item_Active items = listitems.get(position);
        try {
            holder.Name_Active.setText(items.Name_Active);
// The image is a Base64 string, and the literal text "null" marks a row with no image. The decoded
// bytes are turned into a Bitmap during binding, on the main thread.
if ( !items.Image.equals("null") ){
    byte[] decodedString = Base64.decode(items.Image, Base64.DEFAULT);
    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    holder.imageView_activ.setImageBitmap(decodedByte);
} else {
    // A recycled holder goes back to the placeholder when this row has no image.
    holder.imageView_activ.setImageResource(R.color.image_placeholder);
}
            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position was captured when the row was bound, so the item is fetched
                        // from the list again at tap time, and the list must still hold that index
                        // then.
                        mOnItemClickListener.onItemClick(v, listitems.get(position), position);
                    }
                }
            });

        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Name_Active;
        public ImageView imageView_activ;
        public LinearLayout lyt_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            Name_Active = itemView.findViewById(R.id.Name_Active);
            imageView_activ = itemView.findViewById(R.id.imageView_activ);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
        }
    }
}
