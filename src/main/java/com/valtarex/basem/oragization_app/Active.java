/*
 * Fetches a JSON list of entries from the localhost_active endpoint with Volley and shows them in
 * a four-column staggered grid. onCreate binds the RecyclerView and calls getData, which first
 * checks the network with isConnectionAvailable and does nothing when offline. The response
 * callback runs later on the main thread. It fills get_all_Active and only then builds and
 * attaches a new adapter, so the grid stays empty until a successful reply arrives.
 */
package com.valtarex.basem.oragization_app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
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
import com.valtarex.basem.oragization_app.Items.Item_Active;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Active extends AppCompatActivity {
    RecyclerView recyclerview_Activ;
    ArrayList<Item_Active> get_all_Active = new ArrayList<>();
    Active_AdapterRecycler active_adapterRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);


        recyclerview_Activ = findViewById(R.id.recyclerview_Activ);
        recyclerview_Activ.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Active.this);
        linearLayoutManager.setStackFromEnd(false);


        getData();


    }

    void getData() {
        // Any exception thrown while checking connectivity or while building and queuing the
        // request is caught below and ignored, so getData never throws back into onCreate.
        try {
            if (!isConnectionAvailable(getApplicationContext())) {
                return;
            }
            // Emptying the shared list first keeps a repeated call from appending to items left
            // from an earlier reply.
            get_all_Active.clear();


            recyclerview_Activ.setAdapter(active_adapterRecycler);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Info.localhost_active, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONArray jsonArray;
                        // The reply must hold a "value" array, and each element needs ID_Active,
                        // Name_Active and Image as strings. A missing key throws JSONException,
                        // which stops parsing with earlier items already in the list but no
                        // adapter built.
                        jsonArray = response.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            get_all_Active.add(new Item_Active(jsonObject.getString("ID_Active"), jsonObject.getString("Name_Active"), jsonObject.getString("Image")));


                        }

                        active_adapterRecycler = new Active_AdapterRecycler(Active.this, get_all_Active);
                        recyclerview_Activ.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                        recyclerview_Activ.setAdapter(active_adapterRecycler);
                        // Jumps to the last entry, for example to position 9 when ten entries
                        // arrived.
                        recyclerview_Activ.scrollToPosition(active_adapterRecycler.getItemCount() - 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure is only logged; the list and grid stay as they were, and nothing
                    // is retried beyond the retry policy.
                    Log.e("VOLLEY", "ERROR: ");
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            // Waits up to 25000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(25000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } catch (Exception e) {
        }

    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports
     * connected, connected-or-connecting and available. No active network gives false.
     */
    public static boolean isConnectionAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null) {
            final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
