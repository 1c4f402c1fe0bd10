/*
 * Builds a complaint-status search form with from/to date buttons that start at today and a number
 * field that can be filled from a contact picker. The contacts are decoded from the JSON stored
 * under "MyObject" in the default shared preferences and shown in an AlertDialog with a search
 * box; picking one strips formatting and a leading 91 country code from its phone number and puts
 * the result in the field. Submit writes the dates and number to the "COMPLAINTREPORT" preferences
 * and opens RequestStatusViewNew. The nested picker dialogs write into the static date buttons.
 */
package com.sydalor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public  class ComplaintNewFragment extends Fragment {
    /**
     * Static so the static nested picker fragments, which have no outer instance, can set the
     * chosen date; they point at the buttons of the most recently created view.
     */
    static Button fromdate,todate;
    EditText complaintreport;
    Button complaintbtn;
    ImageView contacts,idforcomaplint;
    Gson gson;
    Type type;
    int year;
    int month;
    int day;
    List<SelectedUser> carsList,selectUsers;
    Calendar c;
    AlertDialog alertDialog;
    SearchView search;
    ListView listadata;
    SharedPreferences appSharedPrefs;

    /**
     * Phone number produced by the latest contact pick, after stripping formatting and the country
     * code.
     */
    String format5;
    SelectedUserAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {



        View rootView = inflater.inflate(R.layout.complaintstatus,container,false);

        fromdate =(Button) rootView.findViewById(R.id.complaintdate1);
        idforcomaplint = (ImageView) rootView.findViewById(R.id.idforcomaplint);
        todate =(Button) rootView.findViewById(R.id.complaintdate2);
        complaintreport =(EditText) rootView.findViewById(R.id.complaintreport);
        complaintbtn = (Button) rootView.findViewById(R.id.complaintbtn);
        contacts = (ImageView) rootView.findViewById(R.id.contacts);
        appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        gson = new Gson();
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence month+1, and nothing is zero-padded, matching what
        // the picker dialogs write.
        fromdate.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
        todate.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));

        contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showchange();
            }
        });

        type = new TypeToken<List<SelectedUser>>(){}.getType();
        final String json = appSharedPrefs.getString("MyObject", "");
        carsList = gson.fromJson(json,type);
        // selectUsers is created either way, so the picker always gets a list, empty when carsList
        // is null.
        selectUsers = new ArrayList<SelectedUser>();
        if(carsList !=null)
        {

            selectUsers.addAll(carsList);

        }
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromDatePickerDialog(v);
            }
        });
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDatePickerDialog(v);
            }
        });
        // Opens the picker only until showchange runs, which replaces this listener so later taps
        // clear the number field.
        idforcomaplint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showchange();
            }
        });
        complaintbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fromdate.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(),"Select from date",Toast.LENGTH_SHORT).show();
                }
                else if(todate.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(),"Select to date",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The number field is not checked, so an empty number is stored as is.
                    SharedPreferences prefs = getActivity().getSharedPreferences("COMPLAINTREPORT", getActivity().MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("FROMDATE", fromdate.getText().toString());
                    edit.putString("TODATE", todate.getText().toString());
                    edit.putString("NUMBER", complaintreport.getText().toString());
                    // commit stores the values synchronously, before the field is cleared and
                    // RequestStatusViewNew is launched.
                    edit.commit();
                    complaintreport.setText("");
                    Intent complaint = new Intent(getActivity(), RequestStatusViewNew.class);
                    startActivity(complaint);
                }


            }
        });
        return rootView;
    }
    public void FromDatePickerDialog(View view) {
        DialogFragment newFragment = new FromDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationRepeat(Animation animation) {

    }

    public void ToDatePickerDialog(View view) {
        DialogFragment newFragment = new ToDatePickerFragment();
        // Shown under the same "datePicker" tag as the from-date dialog; the picker opens at
        // today's date.
        newFragment.show(getChildFragmentManager(), "datePicker");

    }


    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            todate.setText(year+"-"+(month+1)+"-"+day);
        }
    }

    /**
     * Same as ToDatePickerFragment, but the chosen date goes to fromdate.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            fromdate.setText(year+"-"+(month+1)+"-"+day);
        }
    }
    /**
     * Each call builds a fresh adapter and dialog over selectUsers; alertDialog is reassigned at
     * the end, before any item can be tapped, so the item listener dismisses this call's dialog.
     */
    private void showchange() {
        adapter = new SelectedUserAdapter(selectUsers,getActivity());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.listview, null);

        alertDialogBuilder.setView(dialogView);

        listadata = (ListView) dialogView.findViewById(R.id.contacts_list);
        search= (SearchView) dialogView.findViewById(R.id.searchView);
        listadata.setAdapter(adapter);
        // From now on the icon beside the field clears the number instead of reopening this
        // picker.
        idforcomaplint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complaintreport.setText("");
            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is left to SelectedUserAdapter on every keystroke; returning false
                // keeps the SearchView's default handling.
                adapter.filter(newText);
                return false;
            }
        });
        listadata.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

                Log.e("search", "here---------------- listener");
                SelectedUser data = selectUsers.get(position);
                Log.d("i values", ""+data.getPhone());
                String formatstr=data.getPhone();
                // The four replaces remove brackets, dashes and spaces, so "(+91) 12345-67890"
                // becomes "+911234567890".
                String format3 = formatstr.replace("(","") ;
                String format4 = format3.replace(")","");
                String format2 = format4.replace("-","");
                String format1 = format2.replace(" ","");

                // Strip the country code prefix only
                if(format1.startsWith("+91"))
                {
                    // Example: "+911234567890" drops its first three characters and becomes
                    // "1234567890".
                    format5 = format1.substring(3);

                }else if(format1.startsWith("91") && format1.length() > 10)
                {
                    // Strips a leading "91" with no plus sign from numbers longer than ten digits as well.
                    format5 = format1.substring(2);
                }
                else if(format1.startsWith(""))
                {
                    format5 = format1.replace("","");
                }
                Log.d("formatfirst", ""+format5);
                complaintreport.setText(format5);

                // Shows the clear icon once the field holds a number; nothing here hides it again.
                if(complaintreport.getText().toString().length() > 0 )
                {

                    idforcomaplint.setVisibility(View.VISIBLE);
                }

                alertDialog.dismiss();
            }
        });
        listadata.setFastScrollEnabled(true);

        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

    }



}
