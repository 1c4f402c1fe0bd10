/*
 * Builds a member-statement search form: a member-id field with suggestions from a JSON member
 * list kept in shared preferences, a category spinner filled from Sessiondata, a description
 * field, and from/to date buttons that start at today. On submit it checks the member id and
 * category, writes every input into the "COLLECTIONUPDATE" preferences and opens
 * collectionupdateActivity. The two nested dialog fragments pick dates and write them straight
 * into the static date buttons. All views and listeners are wired once, in onCreateView.
 */
package com.sydalor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Collememstatementfragment extends Fragment {
    Spinner types;
    /**
     * categoryvaluee holds the spinner's last selected text, set by the selection listener and
     * blanked on submit when it is the placeholder; timeStamp is fixed once when the view is
     * created.
     */
    String autofilterforotherdis,autofilterforfinaldis,productypevalue,categoryvaluee,set,timeStamp;
    SharedPreferences prefs;
    ArrayList<String> stringvalue;
    String[] splitmemid;
    int year;
    int month;
    int day;
    AutoCompleteTextView entermemberid;
    EditText enterdescription;
    /**
     * Static so the static nested picker fragments, which have no outer instance, can write the
     * chosen date into it; it refers to the button of the most recently created view.
     */
    static Button fromdateselect;
    collectionupdatememid owndataadpter;
    /**
     * todateselect is static for the same reason as fromdateselect; the submit button just shares
     * the declaration.
     */
    static Button todateselect,collmemstatementsubmit;
    ArrayAdapter<String> cateadapter;
    ArrayList<String> categoryvalue;
    /**
     * specialdata is the list decoded from preferences; sample is a separate copy handed to the
     * suggestion adapter and stays null when nothing was stored.
     */
    ArrayList<CollectionupdateObject> specialdata,sample;
    Gson gson;
    Type typetempval;
    Calendar c;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.collectionmemberstatement, container, false);


        // Any exception during setup is printed and the view is still returned, possibly with only
        // some of its listeners attached.
        try{

        types = (Spinner) rootView.findViewById(R.id.categorytype);
        prefs = getActivity().getSharedPreferences(
                "yourPrefsKey", Context.MODE_PRIVATE);

        gson = new Gson();

        try {

            if (prefs!= null) {
                // Stored member list as JSON; null when the key has never been written.
                set = prefs.getString("yourKeyforcollection", null);
            }
        } catch ( Exception e) {
            e.printStackTrace();
        }
        stringvalue = new ArrayList<String>();
        // Position 0 is a placeholder that the submit check rejects; the real categories follow
        // it, taken from the session singleton.
        stringvalue.add("Select");
       stringvalue.addAll(Sessiondata.getInstance().getCategoryproductl());
        typetempval = new TypeToken<List<CollectionupdateObject>>(){}.getType();
        // Gson returns null for null input, so with no stored list specialdata is null and the
        // copy below is skipped.
        specialdata = gson.fromJson(set,typetempval);
        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        if(specialdata !=null)
        {
            sample = new ArrayList<CollectionupdateObject>();
            sample.addAll(specialdata);



        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Taken once here, so the "Time" value saved on submit is when the form was shown, not
        // when it was submitted.
        timeStamp = dateFormat.format(Calendar.getInstance().getTime());




        entermemberid = (AutoCompleteTextView) rootView.findViewById(R.id.entermemberid);
        enterdescription = (EditText) rootView.findViewById(R.id.enterdescription);
        fromdateselect = (Button) rootView.findViewById(R.id.fromdateselect);
        todateselect = (Button) rootView.findViewById(R.id.todateselect);
        collmemstatementsubmit = (Button) rootView.findViewById(R.id.collmemstatementsubmit);
        owndataadpter = new collectionupdatememid(getActivity(),R.layout.reportlistowndata,R.id.iddata,R.id.namedata,sample);
        entermemberid.setAdapter(owndataadpter);
        // Suggestions appear after the first typed character.
        entermemberid.setThreshold(1);
        // Calendar.MONTH is zero-based, hence month+1; nothing is zero-padded, so month index 0
        // and day 5 give year-1-5, the same format the picker dialogs write.
        fromdateselect.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));
        todateselect.setText(new StringBuilder().append(year).append("-").append(month+1).append("-").append(day));

        cateadapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item, stringvalue);
        types.setAdapter(cateadapter);
        types.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                categoryvaluee = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        collmemstatementsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The validation below reads the spinner's current item, not this field, so a
                // placeholder selection still ends in the "Select Category" toast.
                if (categoryvaluee.equals( "Select")) {
                    categoryvaluee = "";
                }
                if(entermemberid.getText().toString().equals(""))
                {
                    Toast.makeText(getActivity(),"Enter Member ID",Toast.LENGTH_SHORT).show();

                }else if(types.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(getActivity(), "Select Category", Toast.LENGTH_SHORT).show();

                } else {
                    // The member id is the text after the last "-" of a picked "name-id"
                    // suggestion, or the whole text when an id is typed by hand.
                    String typed = entermemberid.getText().toString();
                    SharedPreferences prefs = getActivity().getSharedPreferences("COLLECTIONUPDATE", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    // Worked example: in "name-1023" the last "-" is at index 4, so substring(5)
                    // gives "1023"; with no "-", lastIndexOf gives -1 and substring(0) keeps the
                    // whole text.
                    edit.putString("NUMBER", typed.substring(typed.lastIndexOf("-") + 1).trim());
                    edit.putString("DESC", enterdescription.getText().toString());
                    edit.putString("CATEGORY", categoryvaluee);
                    edit.putString("FROMDATE", fromdateselect.getText().toString());
                    edit.putString("TODATE", todateselect.getText().toString());
                    edit.putString("Time", timeStamp);
                    // commit writes synchronously, so all six values are stored before the next
                    // activity is launched.
                    edit.commit();
                    final Intent searchresponse = new Intent(getActivity(), collectionupdateActivity.class);
                    startActivity(searchresponse);
                }
            }
        });

        entermemberid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                autofilterforotherdis = entermemberid.getText().toString();
                // Splits the chosen suggestion text on "-"; submit reads the id from the field's text.
                splitmemid = autofilterforotherdis.split("-");
            }
        });
        fromdateselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FromDatePickerDialog(v);
            }
        });
        todateselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToDatePickerDialog(v);

            }
        });
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return rootView;
    }




    public void FromDatePickerDialog(View view) {
        DialogFragment newFragment = new FromDatePickerFragment();
        // Shown through the child fragment manager under the tag "datePicker"; the picker opens at
        // today's date, not at the date already on the button.
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    public void ToDatePickerDialog(View view) {
        DialogFragment newFragment = new ToDatePickerFragment();
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

    /**
     * Standalone date dialog whose result goes to the static todateselect button, in the same
     * year-month-day text format as onCreateView.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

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
            todateselect.setText(year+"-"+(month+1)+"-"+(day));
        }
    }

    /**
     * Same as ToDatePickerFragment, but the chosen date goes to fromdateselect.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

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
            fromdateselect.setText(year+"-"+(month+1)+"-"+(day));
        }
    }
}
