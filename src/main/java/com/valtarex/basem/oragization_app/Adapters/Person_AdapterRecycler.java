/*
 * Shows a list of contacts, each with a name, a registration ID and tappable phone and message
 * rows, and turns taps into call or SMS intents. onCreateViewHolder inflates item_person, and the
 * ViewHolder caches its views. onBindViewHolder fills those views from the Item_Person_di at the
 * position, hides the second email and second phone rows when their values are empty, and attaches
 * click listeners. Phone rows go through call_phon, which may need runtime permission. Email rows
 * go through send_phon, which opens an SMS composer for the phone number with the same index.
 */
package com.valtarex.basem.oragization_app.Adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valtarex.basem.oragization_app.Items.Item_Person_di;
import com.valtarex.basem.oragization_app.R;

import java.util.ArrayList;

public class Person_AdapterRecycler extends RecyclerView.Adapter<Person_AdapterRecycler.ViewHolder> {
    /**
     * Held by reference; getItemCount reads its size, so changes to the list appear only after the
     * adapter is notified.
     */
    private ArrayList<Item_Person_di> listitems;
    /**
     * Used to inflate rows, load animations and start intents, and cast to Activity in call_phon,
     * so it must be an Activity whenever a call permission may be requested.
     */
    private Context mContext;



    public Person_AdapterRecycler(Context mContext, ArrayList<Item_Person_di> listitems) {
        this.mContext = mContext;
        this.listitems = listitems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(mContext).inflate(R.layout.item_person, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // Final so the listeners below can capture it; setting them on every bind replaces the
        // ones a recycled holder carried from an earlier row.
        final Item_Person_di item_Person = listitems.get(position);
        // Any exception, such as a null Email2 or Phone2 reaching equals, is caught and dropped,
        // and the remaining steps of this bind are skipped.
        try {
            holder.Person_Name.setText(item_Person.Person_Name);

            holder.ID_Reg_Orag.setText(item_Person.ID_Reg_Orag);


            holder.ID_Reg_Orag.setText(item_Person.ID_Reg_Orag);

            // Both branches set visibility because holders are recycled: a row hidden for one
            // person must be shown again for the next.
            if (item_Person.Email2.equals("")) {
                holder.Email2.setVisibility(View.GONE);
            } else {
                holder.Email2.setVisibility(View.VISIBLE);
            }
            if (item_Person.Phone2.equals("")) {
                holder.Phone2.setVisibility(View.GONE);
            } else {
                holder.Phone2.setVisibility(View.VISIBLE);
            }

            // Fades the tapped row as feedback, then passes the number to call_phon, which does
            // nothing for an empty one.
            holder.Phone1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    holder.Phone1.startAnimation(animation);

                    call_phon(item_Person.Phone1);

                }
            });

            holder.Phone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    holder.Phone2.startAnimation(animation);
                    call_phon(item_Person.Phone2);

                }
            });
            // The Email1 row opens an SMS to Phone1, not an email; with an empty Phone1 the tap
            // only plays the animation.
            holder.Email1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    holder.Email1.startAnimation(animation);

                    if (!item_Person.Phone1.equals("")) {
                       send_phon(item_Person.Phone1);

                    }
                }
            });


            // This row is visible only when Email2 is non-empty, yet what it sends depends on
            // Phone2 alone.
            holder.Email2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                    holder.Email2.startAnimation(animation);

                    if (!item_Person.Phone2.equals("")) {
                        send_phon(item_Person.Phone2);

                    }
                }
            });


        } catch (Exception ex) {
        }


    }


    @Override
    public int getItemCount() {
        return listitems.size();
    }

    /**
     * Looks views up once per inflated item, so binding does not search the view tree each time;
     * the phone and email rows are LinearLayouts that act as click targets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView  ID_Reg_Orag,Person_Name;
        LinearLayout Email2,Email1,Phone1,Phone2;
        public ViewHolder(View itemView) {
            super(itemView);

            ID_Reg_Orag=itemView.findViewById(R.id.ID_Reg_Orag);
            Person_Name=itemView.findViewById(R.id.Person_Name);


            Email2=itemView.findViewById(R.id.Email2);
            Email1=itemView.findViewById(R.id.Email1);
            Phone1=itemView.findViewById(R.id.Phone1);
            Phone2=itemView.findViewById(R.id.Phone2);


        }
    }

    /**
     * Empty numbers are ignored; otherwise it places the call through a chooser, or asks for
     * CALL_PHONE when that permission is missing.
     */
    void call_phon(String Phone) {


        if (!Phone.equals(""))
        {

            // Below Android 6.0, permissions are granted at install, so no runtime check is
            // needed; ACTION_CALL dials at once instead of opening the dialer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
                // Checking for a handler first replaces an exception from startActivity with a
                // long toast when no app can place calls.
                if (callIntent.resolveActivityInfo(mContext.getPackageManager(), 0) != null) {
                    mContext.startActivity(Intent.createChooser(callIntent, "اختر البرنامج المناسب ..."));
                } else {
                    Toast.makeText(mContext, "لا يوجد برنامج لعملية الاتصال", Toast.LENGTH_LONG).show();
                }

            } else {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {

                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
                    if (callIntent.resolveActivityInfo(mContext.getPackageManager(), 0) != null) {
                        mContext.startActivity(Intent.createChooser(callIntent, "اختر البرنامج المناسب ..."));
                    } else {
                        Toast.makeText(mContext, "لا يوجد برنامج لعملية الاتصال", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Ask for the call permission; the call is not placed on this tap
                    String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};

                    // Request code 9 identifies this request in the Activity's
                    // onRequestPermissionsResult; the cast throws ClassCastException if mContext
                    // is not an Activity.
                    ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS, 9);

                }

            }
        }
    }

    /**
     * ACTION_SENDTO with an sms: URI limits the matches to messaging apps, addressed to the given
     * number with an empty body; any failure while starting it is silently dropped.
     */
    void send_phon(String phone) {

        try {
            String uri = "sms:" + phone;
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
            sendIntent.putExtra("sms_body", "");
            mContext.startActivity(Intent.createChooser(sendIntent, "اختر البرنامج المناسب ..."));
        } catch (Exception ex) {
        }

    }

}
