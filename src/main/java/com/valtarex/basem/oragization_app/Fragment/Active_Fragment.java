/*
 * Shows a one-column list of activities, first from the local cache and then refreshed from the
 * server, and lets the user pick a city and an activity. onCreateView wires the city radio buttons
 * and the list, then calls getData, which loads the cached activities and display settings and
 * then calls fetch_data. When a connection exists, fetch_data sends one GET, rebuilds the activity
 * list in place and writes activities, organizations, states, targets, services, persons and
 * settings back to Sharedpref. The city choice, the display flags and the chosen activity live in
 * static fields of Info, which the rest of the app shares.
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.valtarex.basem.oragization_app.Adapters.Active_AdapterRecycler;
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

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds no saved state of its own. Every choice it makes is written to static fields of Info, so
 * it survives as long as the process does, not the fragment.
 */
public class Active_Fragment extends Fragment {

    /**
     * Single-column list of activities. Its adapter is replaced in getData.
     */
    RecyclerView recyclerview_Activ;
    Active_AdapterRecycler active_adapterRecycler;
    /**
     * The field's reference is replaced in getData by the list loaded from the cache. The adapter
     * built there and the response handler both use that same list object.
     */
    ArrayList<Item_Active> get_all_Active = new ArrayList<>();

    /**
     * One button per city. Clicking a button stores a fixed city code in Info.ID_City.
     */
    RadioButton radioButton_lhg,radioButton_dala,radioButton_maarb,radioButton_taiz,radioButton_abb;

    /**
     * Message view. It is made visible only when the device is offline and no cached activities
     * exist.
     */
    TextView internet;
    /**
     * Loading animation. It is shown only while a fetch runs with an empty list.
     */
    GifImageView gifImageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_active, container, false);

        //gif
        gifImageView = v.findViewById(R.id.gifImageView);
        // Hidden again by fetch_data once a connection is found and the list is empty.
        internet = v.findViewById(R.id.internet);
        //------------------------------------------------------
        recyclerview_Activ = v.findViewById(R.id.recyclerview_Activ);
        // Lets the RecyclerView skip measuring itself again when the adapter's items change.
        recyclerview_Activ.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getContext());
        linearLayoutManager.setStackFromEnd(false);


        //radioButton
                 radioButton_lhg = v.findViewById(R.id.radioButton_lhg);
                 // All five lookups must succeed before the listeners and setChecked calls below.
                 // A missing id would give null here.
                 radioButton_dala = v.findViewById(R.id.radioButton_dala);
                 radioButton_maarb = v.findViewById(R.id.radioButton_maarb);
                 radioButton_taiz = v.findViewById(R.id.radioButton_taiz);
                 radioButton_abb = v.findViewById(R.id.radioButton_abb);

        // Each listener only stores the city code; nothing here reloads data when the city
        // changes.
        radioButton_lhg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes go 11 to 15 across the five buttons. The checks further down map each code
                // back to its button.
                Info.ID_City ="12";
            }
        });

        radioButton_dala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info.ID_City ="11";
            }
        });

        radioButton_maarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info.ID_City ="14";
            }
        });

        radioButton_taiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info.ID_City ="13";
            }
        });

        radioButton_abb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info.ID_City ="15";
            }
        });

        // Restores the button for the code already in Info.ID_City, for example "13" checks taiz
        // only. If no code matches, no button is checked. setChecked does not fire the
        // OnClickListeners above, so restoring does not rewrite ID_City.
        if (Info.ID_City.contains("12")){
            radioButton_lhg.setChecked(true);
        }

        if (Info.ID_City.contains("11")){
            radioButton_dala.setChecked(true);
        }

        if (Info.ID_City.contains("13")){
            radioButton_taiz.setChecked(true);
        }

        if (Info.ID_City.contains("14")){
            radioButton_maarb.setChecked(true);
        }

        if (Info.ID_City.contains("15")){
            radioButton_abb.setChecked(true);
        }

        // Wires a first adapter on the empty field list so the RecyclerView has one before getData
        // replaces it.
        active_adapterRecycler = new Active_AdapterRecycler(getContext(), get_all_Active);
        // A staggered grid with one vertical span gives a plain single column of items.
        recyclerview_Activ.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_Activ.setAdapter(active_adapterRecycler);
        recyclerview_Activ.scrollToPosition(active_adapterRecycler.getItemCount()-1);

        // Must run before setOnItemClickListener below, because getData swaps in a new adapter. A
        // listener set earlier would sit on the discarded one.
        getData();


        // Reacts to taps on the adapter that getData installed.
        active_adapterRecycler.setOnItemClickListener(new Active_AdapterRecycler.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Item_Active item, int position) {

                // The chosen activity's name and id are stored in Info before the tab switch. They
                // are therefore already set when the selected tab changes.
                Info.Name_Active = item.Name_Active.toString();
                Info.ID_Active = item.ID_Active.toString();



                // Moves the app to the bottom-navigation item R.id.maim through the activity's
                // static view.
                MainActivity.bottomNavigationView.setSelectedItemId(R.id.maim);


            }
        });

        return v;
    }

    /**
     * Shows cached data at once and then asks fetch_data to refresh it from the network.
     */
    void getData(){
        // Empties the list the earlier adapter holds before the field is pointed at the cached
        // list.
        get_all_Active.clear();
        // Replaces the field with the cached activities stored under "Actives".
        get_all_Active = Sharedpref.getDataArrayList("Actives",getContext());

        // Cached display flags. They decide, until a fresh response arrives, whether organization
        // images and logos are read.
        Info.Ues_Logo = Sharedpref.getDataObject("Settings",getContext()).Ues_Logo;
        Info.Use_Image = Sharedpref.getDataObject("Settings",getContext()).Use_Image;


        // The adapter is rebuilt on the new list reference. This lets the response handler's clear
        // and add calls on get_all_Active reach what is on screen.
        active_adapterRecycler = new Active_AdapterRecycler(getContext(), get_all_Active);
        recyclerview_Activ.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_Activ.setAdapter(active_adapterRecycler);
        fetch_data();
    }


    /**
     * Offline with an empty list, it shows a toast and the message view. Offline with cached
     * items, it does nothing and keeps the cache on screen.
     */
    void fetch_data() {
        if (!Active_Fragment.isConnectionAvailable(getContext())) {
            if (get_all_Active.size() == 0) {
                Toast.makeText(getContext(), "يجب الاتصال بالانترنت ولو لمرة لاجل المزامنة", Toast.LENGTH_SHORT).show();
                internet.setVisibility(View.VISIBLE);
            }
        } else {
            if (get_all_Active.size() == 0) {
                gifImageView.setVisibility(View.VISIBLE);
                internet.setVisibility(View.GONE);
            }

            // Network path: any list already loaded from the cache stays on screen, and the
            // spinner shows only when that list is empty. The response replaces the list in place,
            // and the adapter built in getData holds that same list, so notifyDataSetChanged is
            // enough. The reply may come after the user has left, so it is stored through the
            // application's context.
            final Context context = getContext().getApplicationContext();
            JsonObjectRequest jsonObjectRequest =
                    new JsonObjectRequest(Request.Method.GET, Info.localhost, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {


                            try {

                                // The list is cleared before parsing. If parsing then fails, the
                                // list shows what was parsed until the next successful fetch, even
                                // though the cache still holds the old data.
                                get_all_Active.clear();
                                // The reply is read by position. Under "message" the "all" array
                                // holds Active at index 0, settings at 1, OragizationName at 2,
                                // State at 3, Target at 4, Service at 5 and Person at 6. A shorter
                                // array or a missing key throws JSONException and goes to the
                                // catch.
                                JSONArray jsonArray = response.getJSONObject("message").getJSONArray("all");
                                JSONArray jsonArray_Active                       = jsonArray.getJSONObject(0).getJSONArray("Active");

                                // Only the first element of the settings array is used.
                                JSONObject   settings                            = jsonArray.getJSONObject(1);
                                JSONArray    settingsarray                      = settings.getJSONArray("settings");
                                JSONObject     settingsObject                    = settingsarray.getJSONObject(0);

                                // This copy is what gets cached under "Settings" once the whole
                                // reply has parsed.
                                Item_Settings item_settings = new Item_Settings();
                                item_settings.Ues_Logo = Info.convertToBoolean(settingsObject.getString("Ues_Logo"));
                                item_settings.Use_Image = Info.convertToBoolean(settingsObject.getString("Use_Image"));

                                // Info's flags are updated here, before the organization loop,
                                // because that loop reads them to decide which keys to require.
                                Info.Ues_Logo = Info.convertToBoolean(settingsObject.getString("Ues_Logo"));
                                Info.Use_Image = Info.convertToBoolean(settingsObject.getString("Use_Image"));

                                JSONArray jsonArray_OragizationName       = jsonArray.getJSONObject(2).getJSONArray("OragizationName");
                                JSONArray jsonArray_State                 = jsonArray.getJSONObject(3).getJSONArray("State");
                                JSONArray jsonArray_Target                = jsonArray.getJSONObject(4).getJSONArray("Target");
                                JSONArray jsonArray_Service               = jsonArray.getJSONObject(5).getJSONArray("Service");
                                JSONArray jsonArray_Person               = jsonArray.getJSONObject(6).getJSONArray("Person");


                                // Rebuilds the on-screen list from the reply. Each entry needs
                                // ID_Active, Name_Active and Image.
                                for (int i = 0; i < jsonArray_Active.length(); i++) {
                                    JSONObject json_Active = jsonArray_Active.getJSONObject(i);
                                    get_all_Active.add(new Item_Active(json_Active.getString("ID_Active"),
                                                                       json_Active.getString("Name_Active"),
                                                                       json_Active.getString("Image")));
                                }

                                //OragizationName
                                ArrayList<Item_name_oragization> item_OragizationName_s = new ArrayList<>();
                                for (int x = 0; x < jsonArray_OragizationName.length(); x++) {
                                    JSONObject json_OragizationName = jsonArray_OragizationName.getJSONObject(x);
                                    Item_name_oragization item_OragizationName = new Item_name_oragization();

                                    item_OragizationName.setID_Reg_Orag(json_OragizationName.getString("ID_Reg_Orag"));
                                    item_OragizationName.setOrag_Name(json_OragizationName.getString("Orag_Name"));
                                    item_OragizationName.setDescribe(json_OragizationName.getString("Describe"));

                                    item_OragizationName.setAddress(json_OragizationName.getString("Address"));
                                    item_OragizationName.setCity(json_OragizationName.getString("city"));
                                    item_OragizationName.setState_Name(json_OragizationName.getString("State_Name"));

                                  // "Orag_Image" is read only when images are enabled. When the
                                  // flag is false, the key may be absent without failing the
                                  // parse.
                                  if (Info.Use_Image){
                                      item_OragizationName.setOrag_Image(json_OragizationName.getString("Orag_Image"));
                                  }

                                  if (Info.Ues_Logo){
                                      item_OragizationName.setOrag_Logo(json_OragizationName.getString("Orag_Logo"));
                                  }


                                    // The "Active" field is a ";"-separated list. For example,
                                    // "3;7;" becomes ["3","7"], since split drops trailing empty
                                    // parts, and "" becomes one empty string.
                                    item_OragizationName.setActive(json_OragizationName.getString("Active").split(";"));
                                    item_OragizationName.setService_Name(json_OragizationName.getString("Service_Name"));
                                    item_OragizationName.setTarget_Name(json_OragizationName.getString("Target_Name"));
                                    item_OragizationName.setID_City(json_OragizationName.getString("ID_City"));

                                    item_OragizationName_s.add(item_OragizationName);
                                }

                                //first_State
                                ArrayList<Item_State_di> item_first_State = new ArrayList<>();
                                // Each State row links an organization (ID_Reg_Orag) to a city and
                                // a state by id and name.
                                for (int x = 0; x < jsonArray_State.length(); x++) {
                                    JSONObject json_first_State = jsonArray_State.getJSONObject(x);


                                    item_first_State.add(new Item_State_di(json_first_State.getString("ID_Reg_Orag"),
                                                                           json_first_State.getString("ID_City"),
                                                                           json_first_State.getString("City_Name"),
                                                                           json_first_State.getString("ID_State"),
                                                                           json_first_State.getString("State_Name")));

                                }

                                //first_Target
                                ArrayList<Item_Tow> item_first_Target = new ArrayList<>();
                                // Each Target row pairs a target id and name with its organization
                                // id.
                                for (int x = 0; x < jsonArray_Target.length(); x++) {
                                    JSONObject json_first_Target = jsonArray_Target.getJSONObject(x);
                                    item_first_Target.add(new Item_Tow(json_first_Target.getString("ID_Target"), json_first_Target.getString("Target_Name"), json_first_Target.getString("ID_Reg_Orag")));

                                }

                                //first_Service
                                ArrayList<Item_Service_di> item_first_Service = new ArrayList<>();
                                // Each Service row ties an organization to an activity and a
                                // service, by id and name for each.
                                for (int x = 0; x < jsonArray_Service.length(); x++) {
                                    JSONObject json_first_Service = jsonArray_Service.getJSONObject(x);

                                    item_first_Service.add(new Item_Service_di(json_first_Service.getString("ID_Reg_Orag"),
                                                                               json_first_Service.getString("ID_Active"),
                                                                               json_first_Service.getString("Name_Active"),
                                                                               json_first_Service.getString("ID_Service"),
                                                                               json_first_Service.getString("Service_Name")));

                                }

                                //first_Person
                                ArrayList<Item_Person_di> item_first_Person = new ArrayList<>();
                                // Each Person row carries an organization id, a contact's two
                                // phones and two emails, and an activity id.
                                for (int x = 0; x < jsonArray_Person.length(); x++) {
                                    JSONObject json_first_Person = jsonArray_Person.getJSONObject(x);

                                    item_first_Person.add(new Item_Person_di(json_first_Person.getString("ID_Reg_Orag"),
                                            json_first_Person.getString("ID_Person"),
                                            json_first_Person.getString("Person_Name"),
                                            json_first_Person.getString("Phone1"),
                                            json_first_Person.getString("Phone2"),
                                            json_first_Person.getString("Email1"),
                                            json_first_Person.getString("Email2"),
                                            json_first_Person.getString("ID_Active")));

                                }

                                // Reached only after every section parsed. The spinner is hidden
                                // and the list redrawn before anything is written.
                                gifImageView.setVisibility(View.GONE);
                                active_adapterRecycler.notifyDataSetChanged();
                                // All seven cache writes happen only after a full parse. A
                                // JSONException anywhere above leaves every cached key as the
                                // previous successful fetch wrote it.
                                Sharedpref.addInJSONArrayList(get_all_Active,"Actives",context);
                                Sharedpref.addInJSONArrayList(item_OragizationName_s,"Oragization",context);
                                Sharedpref.addInJSONArrayList(item_first_State,"State",context);
                                Sharedpref.addInJSONArrayList(item_first_Target,"Target",context);
                                Sharedpref.addInJSONArrayList(item_first_Service,"Service",context);
                                Sharedpref.addInJSONArrayList(item_first_Person,"Person",context);
                                Sharedpref.addInJSONObject(item_settings, "Settings", context);
                            } catch (JSONException e) {
                                // The list may hold only the activities parsed before the failure.
                                // The redraw shows that partial list, and the toast uses the
                                // application context captured earlier.
                                e.printStackTrace();
                                active_adapterRecycler.notifyDataSetChanged();
                                Toast.makeText(context,"لا توجد بيانات",Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Errors are only logged. The spinner is hidden, and the cached
                                    // list stays in place.
                                    Log.e("VOLLEY", "ERROR: ");
                                    // Hides the spinner even when no cached data exists. The
                                    // message view stays hidden in that case.
                                    gifImageView.setVisibility(View.GONE);
                                }

                            });
            // A new request queue is created on each fetch, from the fragment's current context.
            RequestQueue requestQueue = Volley.newRequestQueue(getContext());
            // wait up to 25s per attempt before retrying
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    25000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Volley runs the request off the main thread but delivers both listeners on it, so
            // they can change views directly. With one default retry and a backoff multiplier of
            // 1, the retry's timeout becomes 50000 ms (25000 + 25000 × 1).
            requestQueue.add(jsonObjectRequest);
        }
    }


    /**
     * Static so that other code can check connectivity without a fragment instance. It returns
     * false when the system service is missing or there is no active network.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager;
        NetworkInfo ni;
        connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null) {
            ni = connectivityManager.getActiveNetworkInfo();
            // Needs the active network to be both connected and available. isConnected already
            // implies isConnectedOrConnecting, so that extra check never changes the result.
            return (ni != null && ni.isConnected() && ni.isConnectedOrConnecting() && ni.isAvailable());
        }
        return false;
    }
}
