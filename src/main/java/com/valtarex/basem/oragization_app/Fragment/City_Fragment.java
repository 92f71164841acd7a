/*
 * Shows five city cards. Tapping a card stores that card's city id in the static Info.ID_City and
 * switches the main activity's bottom navigation to the activities tab. When the view is created,
 * getData loads the cached activity list and the logo and image flags from Sharedpref, then calls
 * fetch_data. With no connection, fetch_data only warns, and only if the cache is empty. Otherwise
 * it sends a Volley GET whose response holds seven sections in fixed positions; each section is
 * parsed into item lists that are written back to Sharedpref under fixed keys, which the detail
 * fragments later read.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.valtarex.basem.oragization_app.Info;
import com.valtarex.basem.oragization_app.Items.Item_Active;
import com.valtarex.basem.oragization_app.Items.Item_Person_di;
import com.valtarex.basem.oragization_app.Items.Item_Service_di;
import com.valtarex.basem.oragization_app.Items.Item_Settings;
import com.valtarex.basem.oragization_app.Items.Item_State_di;
import com.valtarex.basem.oragization_app.Items.Item_Tow;
import com.valtarex.basem.oragization_app.Items.Item_name_oragization;
import com.valtarex.basem.oragization_app.MainActivity;
import com.valtarex.basem.oragization_app.R;
import com.valtarex.basem.oragization_app.helpers.Sharedpref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and refreshes the shared offline cache while showing the city picker; getData must run
 * only after the internet label is found, because fetch_data changes its visibility.
 */
public class City_Fragment extends Fragment {
    /**
     * Five city cards; each listener in onCreateView binds its card to one hard-coded city id.
     */
    CardView cButton_abb ,cButton_lhg,cButton_dala,cButton_maarb,cButton_taiz;
    /**
     * Cached activity rows. getData replaces this reference with the stored list, and onResponse
     * clears and refills it; its size decides whether the offline warning shows and whether the
     * label is hidden.
     */
    ArrayList<Item_Active> get_all_Active = new ArrayList<Item_Active>();
    /**
     * The "no internet" label, looked up in onCreateView before getData runs fetch_data.
     */
    TextView internet;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ctiy, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(false);
        cButton_lhg=root.findViewById(R.id.cButton_lhg);
        cButton_dala=root.findViewById(R.id.cButton_dala);
        cButton_maarb=root.findViewById(R.id.cButton_maarb);
        cButton_taiz=root.findViewById(R.id.cButton_taiz);
        cButton_abb=root.findViewById(R.id.cButton_abb);
        internet=root.findViewById(R.id.internet);

        // Each listener writes the id before selecting navigation_activ, so the screen opened by
        // that selection can already read Info.ID_City. The cards map to ids as follows: lhg 12,
        // dala 11, taiz 13, maarb 14, abb 15.
        cButton_lhg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    {
                    Info.ID_City = "12";
                        MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
                }
            }
        });
        cButton_dala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Info.ID_City = "11";
                    MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
            }
        });
        cButton_maarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Info.ID_City = "14";
                    MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
            }
        });
        cButton_taiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Info.ID_City = "13";
                    MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
            }
        });
        cButton_abb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Info.ID_City = "15";
                    MainActivity.bottomNavigationView.setSelectedItemId(R.id.navigation_activ);
            }
        });

        // Runs after every findViewById above, because fetch_data reads the internet field.
        getData();

        return root;
    }

    /**
     * Either shows the offline state or starts one asynchronous download; nothing is returned, and
     * the results reach other screens only through the Sharedpref writes in onResponse.
     */
    void fetch_data() {
        // Passes the fragment context, so this assumes the fragment is attached when called, as it
        // is from onCreateView.
        if (!isConnectionAvailable(getContext())) {

            // With cached rows present, the screen stays silent offline and keeps showing what it
            // has; the toast and label appear only when nothing was ever stored.
            if (get_all_Active.size()==0){
                Toast.makeText(getContext(), "يجب الاتصال بالانترنت ولو لمرة لاجل المزامنة", Toast.LENGTH_SHORT).show();
                internet.setVisibility(View.VISIBLE);
            }
        }

        else {


            // The label is hidden only when the cache is empty; with a non-empty cache it keeps
            // whatever visibility the layout gave it.
            if (get_all_Active.size()==0){

                internet.setVisibility(View.GONE);
            }

            // The response is parsed asynchronously. By then the fragment may be detached, so the
            // listener stores through the application's context.
            final Context context = getContext().getApplicationContext();
            // GET with no request body; Volley delivers onResponse and onErrorResponse on the main
            // thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Info.localhost, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Every Sharedpref write comes after all seven sections are parsed, so a
                        // JSONException part-way leaves the stored cache unchanged, though this
                        // in-memory list may hold only the rows parsed so far.
                        get_all_Active.clear();



                        // The expected shape is message.all = [ {Active}, {settings},
                        // {OragizationName}, {State}, {Target}, {Service}, {Person} ]. Sections
                        // are found by index 0 to 6, so reordering them, dropping one or renaming
                        // a key throws JSONException.
                        JSONArray jsonArray = response.getJSONObject("message").getJSONArray("all");

                        JSONArray jsonArray_Active = jsonArray.getJSONObject(0).getJSONArray("Active");
                        JSONArray jsonArray_settings = jsonArray.getJSONObject(1).getJSONArray("settings");


                        // Only the first settings row is read; an empty settings array throws
                        // here.
                        JSONObject jsonObject_set = jsonArray_settings.getJSONObject(0);
                        Item_Settings item_settings = new Item_Settings();
                        item_settings.Ues_Logo = Info.convertToBoolean(jsonObject_set.getString("Ues_Logo"));
                        item_settings.Use_Image = Info.convertToBoolean(jsonObject_set.getString("Use_Image"));
                        // The static flags are set here, before the organization loop below,
                        // because that loop reads them to decide whether to parse image and logo
                        // fields.
                        Info.Ues_Logo = Info.convertToBoolean(jsonObject_set.getString("Ues_Logo"));
                        Info.Use_Image = Info.convertToBoolean(jsonObject_set.getString("Use_Image"));

                        JSONArray jsonArray_Orag = jsonArray.getJSONObject(2).getJSONArray("OragizationName");
                        JSONArray jsonArray_State = jsonArray.getJSONObject(3).getJSONArray("State");
                        JSONArray jsonArray_Target = jsonArray.getJSONObject(4).getJSONArray("Target");
                        JSONArray jsonArray_Service = jsonArray.getJSONObject(5).getJSONArray("Service");
                        JSONArray jsonArray_Person = jsonArray.getJSONObject(6).getJSONArray("Person");

                        for (int i = 0; i < jsonArray_Active.length(); i++) {

                            JSONObject jsonObject = jsonArray_Active.getJSONObject(i);
                            get_all_Active.add(new Item_Active(
                                    jsonObject.getString("ID_Active"),
                                    jsonObject.getString("Name_Active"),
                                    jsonObject.getString("Image")));

                        }

                        ArrayList<Item_name_oragization> item_name_oragizations = new  ArrayList<Item_name_oragization>();

                        for (int i = 0; i < jsonArray_Orag.length(); i++) {

                            JSONObject jsonObject = jsonArray_Orag.getJSONObject(i);
                            Item_name_oragization item = new Item_name_oragization();
                            item.setID_Reg_Orag(jsonObject.getString("ID_Reg_Orag"));
                            item.setOrag_Name(jsonObject.getString("Orag_Name"));
                            item.setDescribe( jsonObject.getString("Describe"));
                            item.setAddress(jsonObject.getString("Address"));
                            item.setCity(jsonObject.getString("city"));
                            item.setState_Name(jsonObject.getString("State_Name"));
                            // When a flag is false, the matching key is not read at all, so the
                            // response may omit it and the item keeps the field unset.
                            if(Info.Use_Image){
                                item.setOrag_Image( jsonObject.getString("Orag_Image"));

                            }
                            if(Info.Ues_Logo){
                                item.setOrag_Logo( jsonObject.getString("Orag_Logo"));

                            }

                            // Active ids come as one ";"-separated string; "3;7" becomes
                            // ["3","7"]. String.split drops trailing empty parts, so "3;7;" also
                            // gives two ids, and "" gives [""].
                            item.setActive( jsonObject.getString("Active").split(";"));
                            item.setService_Name( jsonObject.getString("Service_Name"));
                            item.setTarget_Name( jsonObject.getString("Target_Name"));
                            item.setID_City( jsonObject.getString("ID_City"));

                            item_name_oragizations.add(item);
                        }



                        // State rows carry ID_Reg_Orag so Fragment_A can later pick the rows for
                        // one organization from the "State" key.
                        ArrayList<Item_State_di> item_state_dis = new  ArrayList<Item_State_di>();

                        for (int i = 0; i < jsonArray_State.length(); i++) {

                            JSONObject jsonObject = jsonArray_State.getJSONObject(i);
                            item_state_dis.add(new Item_State_di(
                                    jsonObject.getString("ID_Reg_Orag"),
                                    jsonObject.getString("ID_City"),
                                    jsonObject.getString("City_Name"),
                                    jsonObject.getString("ID_State"),
                                    jsonObject.getString("State_Name")));

                        }

                        // Target rows link a target to an organization through ID_Reg_Orag.
                        ArrayList<Item_Tow> item_towArrayList = new ArrayList<Item_Tow>();
                        for (int i = 0; i < jsonArray_Target.length(); i++) {
                            JSONObject jsonObject = jsonArray_Target.getJSONObject(i);
                            item_towArrayList.add(new Item_Tow(
                                    jsonObject.getString("ID_Target"),
                                    jsonObject.getString("Target_Name"),
                                    jsonObject.getString("ID_Reg_Orag")));

                        }

                        // Service rows carry both the organization id and the activity name and
                        // id; Fragment_Service filters the "Service" key by organization and
                        // activity name.
                        ArrayList<Item_Service_di> item_service_dis = new  ArrayList<Item_Service_di>();
                        for (int i = 0; i < jsonArray_Service.length(); i++) {
                            JSONObject jsonObject = jsonArray_Service.getJSONObject(i);
                            item_service_dis.add(new Item_Service_di(
                                    jsonObject.getString("ID_Reg_Orag"),
                                    jsonObject.getString("ID_Active"),
                                    jsonObject.getString("Name_Active"),
                                    jsonObject.getString("ID_Service"),
                                    jsonObject.getString("Service_Name")));

                        }



                        // Person rows carry ID_Reg_Orag and ID_Active; Fragment_Person filters the
                        // "Person" key by both.
                        ArrayList<Item_Person_di> item_person_dis = new  ArrayList<Item_Person_di>();
                        for (int i = 0; i < jsonArray_Person.length(); i++) {
                            JSONObject jsonObject = jsonArray_Person.getJSONObject(i);
                            item_person_dis.add(new Item_Person_di(
                                    jsonObject.getString("ID_Reg_Orag"),
                                    jsonObject.getString("ID_Person"),
                                    jsonObject.getString("Person_Name"),
                                    jsonObject.getString("Phone1"),
                                    jsonObject.getString("Phone2"),
                                    jsonObject.getString("Email1"),
                                    jsonObject.getString("Email2"),
                                    jsonObject.getString("ID_Active")));

                        }

                       // Stores under the keys "Actives", "Oragization", "State", "Target",
                       // "Service", "Person" and "Settings"; the readers in this code use
                       // "Actives", "Settings", "State", "Person" and "Service", so renaming a key
                       // here breaks the matching reader.
                       Sharedpref.addInJSONArrayList(get_all_Active,"Actives",context);
                        Sharedpref.addInJSONArrayList(item_name_oragizations,"Oragization",context);

                        Sharedpref.addInJSONArrayList(item_state_dis,"State",context);
                        Sharedpref.addInJSONArrayList(item_towArrayList,"Target",context);
                        Sharedpref.addInJSONArrayList(item_service_dis,"Service",context);
                        Sharedpref.addInJSONArrayList(item_person_dis,"Person",context);
                        Sharedpref.addInJSONObject(item_settings,"Settings",context);


                    } catch (JSONException e) {
                        // A parse failure only prints the trace and shows a toast through the
                        // application context; the previously stored data stays in place.
                        e.printStackTrace();
                        Toast.makeText(context, "لا توجد بيانات", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors are only logged; the UI and the cache are left as they were.
                    Log.e("VOLLEY", "ERROR: ");
                }
            });
            // A new request queue is created on every call rather than shared.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // 25000 ms socket timeout per attempt, with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    25000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
    }


    /**
     * Returns true only when a ConnectivityManager exists and the active network reports
     * connected, connected-or-connecting and available; a missing manager or no active network
     * gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Loads the cache before fetching, so fetch_data's size checks see the stored rows and the
     * static flags hold the stored settings until the response replaces them.
     */
    void getData(){
        get_all_Active.clear();
        // The clear above empties the old list object, and this line then replaces the field with
        // the list loaded from Sharedpref.
        get_all_Active =Sharedpref.getDataArrayList("Actives", getContext());
        Info.Ues_Logo=Sharedpref.getDataObject( "Settings" ,  getContext()).Ues_Logo;
        Info.Use_Image=Sharedpref.getDataObject( "Settings" ,  getContext()).Use_Image;

        fetch_data();
    }
}
