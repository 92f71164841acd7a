/*
 * Lets the user report a problem, with an optional phone number, and posts both to
 * post_problem.php on the server through Volley. The button checks that the problem text is not
 * blank before it calls send. send shows a progress dialog until the success or error callback
 * dismisses it and shows a short toast.
 */
package com.valtarex.basem.oragization_app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Problem extends AppCompatActivity {
    private ProgressDialog dialog;
    EditText editText_problem;
    EditText editTextPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        editText_problem=findViewById(R.id.editText_problem);
        editTextPhone=findViewById(R.id.editTextPhone);
        Button button_message=findViewById(R.id.button_problem_send);
        dialog =new ProgressDialog(this);
        button_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // send() trims the text, so a text of spaces alone counts as empty here too.
                if (!editText_problem.getText().toString().isEmpty() && !editText_problem.getText().toString().trim().equals("")   ) {
                    send();
                } else {
                    Toast.makeText(Problem.this, "الحقل فارغ", Toast.LENGTH_SHORT).show();
                    editText_problem.requestFocus();
                }
            }
        });

    }
    /**
     * Both fields are trimmed once and captured as finals, so edits made while the request is
     * pending are not sent. An empty phone is sent as an empty string.
     */
    private void send() {
        dialog.setMessage("Please Wait...");
        dialog.show();
        final String problem_text =  editText_problem.getText().toString().trim();
        final String Phone=  editTextPhone.getText().toString().trim();




        StringRequest stringRequest = new StringRequest(Request.Method.POST, Info.localhost + "post_problem.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Toast.makeText(Problem.this, "تم التقديم", Toast.LENGTH_SHORT).show();
                // Both callbacks run on the main thread and dismiss the dialog only if it is still
                // showing.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Problem.this,"لم تم التقديم", Toast.LENGTH_SHORT).show();
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        }) {

            // Volley calls this when it builds the POST body, and it sends problem_text and Phone
            // as form fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("problem_text", problem_text);
                params.put("Phone", Phone);


                return params;
            }
        };
        // A new request queue is created on every send, and the request starts as soon as it is
        // added.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
