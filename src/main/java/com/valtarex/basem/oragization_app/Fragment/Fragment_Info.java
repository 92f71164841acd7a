/*
 * Four buttons each open a title-less, non-cancelable dialog that shows a fixed name, image and
 * phone number chosen by index 0 to 3. The dialog's ok frame passes the shown number to call_phon
 * and closes the dialog; the no frame only dismisses it. call_phon starts an ACTION_CALL through a
 * chooser when some app resolves it, directly below API 23 and on 23 or above only when CALL_PHONE
 * is granted. Otherwise it requests that permission and returns without calling. newInstance and
 * onCreate pass two strings through the argument bundle.
 */
package com.valtarex.basem.oragization_app.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.valtarex.basem.oragization_app.R;

public class Fragment_Info extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public Fragment_Info() {
        // Required empty public constructor
    }
    /**
     * Putting the values in the arguments bundle instead of fields lets them survive recreation of
     * the fragment, because onCreate reads them from getArguments().
     */
    public static Fragment_Info newInstance(String param1, String param2) {
        Fragment_Info fragment = new Fragment_Info();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * An empty number does nothing. Each branch that can call first checks with
     * resolveActivityInfo, which returns null when no app handles tel: URIs, and shows a toast in
     * that case.
     */
    void call_phon(String number) {
        if(!number.equals("")){
            // Before API 23 there are no runtime permissions, so the manifest grant is enough and
            // no check is made.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                android.content.pm.ActivityInfo ri = intent.resolveActivityInfo(getActivity().getPackageManager(), 0);
                if(ri!=null){

                    getActivity().startActivity(Intent.createChooser(intent, "اختر البرنامج المناسب ..."));
                }
                else{
                    Toast.makeText(getContext(), "لا يوجد برنامج لعملية الاتصال", Toast.LENGTH_LONG).show();
                }
            }
            else if(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
                android.content.pm.ActivityInfo ri = intent.resolveActivityInfo(getActivity().getPackageManager(), 0);
                if(ri!=null){

                    getActivity().startActivity(Intent.createChooser(intent, "اختر البرنامج المناسب ..."));
                }
                else{
                    Toast.makeText(getContext(), "لا يوجد برنامج لعملية الاتصال", Toast.LENGTH_LONG).show();
                }
            }
            else{
                String[] permissions = {Manifest.permission.CALL_PHONE};
                // Request code 9; the result goes to the activity's onRequestPermissionsResult,
                // and this method returns without placing the call, so the user must tap again
                // after granting.
                ActivityCompat.requestPermissions(getActivity(), permissions, 9);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment__info,container,false);
        Button button_info_1=view.findViewById(R.id.button_info_1) ;
        Button button_info_2=view.findViewById(R.id.button_info_2) ;
        Button button_info_3=view.findViewById(R.id.button_info_3) ;
        Button button_info_4=view.findViewById(R.id.button_info_4) ;
        // Buttons 1 to 4 open the dialog with indexes 0 to 3, and the index picks the contents in
        // showDialog.
        button_info_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new ViewDialog and Dialog are made on each tap; nothing is cached between
                // taps.
                ViewDialog alert=new ViewDialog();
                alert.showDialog(getActivity(),0);
            }
        });
        button_info_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewDialog alert=new ViewDialog();
                alert.showDialog(getActivity(),1);
            }
        });
        button_info_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewDialog alert=new ViewDialog();
                alert.showDialog(getActivity(),2);
            }
        });
        button_info_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ViewDialog alert=new ViewDialog();
                alert.showDialog(getActivity(),3);
            }
        });
        return view;

    }

        /**
         * An inner, non-static class, so its listeners can call the enclosing fragment's
         * call_phon.
         */
        public class ViewDialog {


        public void showDialog(Activity activity, int i){
            final Dialog dialog = new Dialog(activity);
            dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside taps don't close the dialog; only the two frames below do.
            dialog .setCancelable(false);
            dialog .setContentView(R.layout.newcustom_layout);
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            FrameLayout frmNo = dialog.findViewById(R.id.frmNo);
            TextView text_info_o = dialog.findViewById(R.id.text_info_o);
            ImageView image_info_o = dialog.findViewById(R.id.image_info_o);
            TextView text_info_phone = dialog.findViewById(R.id.text_info_phone);

            // An index outside 0 to 3 matches no case, so the layout's default text and image
            // stay.
            switch (i){
                case 0:
                    text_info_o.setText("FCDF");
                    image_info_o.setImageResource(R.drawable.fvdf);
                    text_info_phone.setText("136");
                    break;
                case 1:
                    text_info_o.setText("أتحاد نساء اليمن");
                    image_info_o.setImageResource(R.drawable.woman);
                    text_info_phone.setText("8000909");
                    break;
                case 2:
                    text_info_o.setText("Save the Children");
                    image_info_o.setImageResource(R.drawable.save);
                    text_info_phone.setText("8004040");
                    break;
                case 3:
                    text_info_o.setText("شباب لاين");
                    image_info_o.setImageResource(R.drawable.boy);
                    text_info_phone.setText("8008090");
                    break;


            }



            frmNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog .dismiss();
                }
            });

            FrameLayout frmOk = dialog.findViewById(R.id.frmOk);
            frmOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The number is read back from the text view, so whatever the switch put there
                    // is what gets dialed; the dialog is cancelled after call_phon returns.
                    call_phon(text_info_phone.getText().toString());
                    dialog.cancel();
                }
            });

            dialog .show();
        }

    }
}
