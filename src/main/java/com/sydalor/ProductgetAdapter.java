/*
 * Lists products in a RecyclerView. Each row has a name, a selection checkbox and plus/minus
 * controls that change a quantity label. Rows are inflated from the addtocart layout, and each
 * holder looks up its own views. Binding tags the checkbox with that row's ProductlistObject, so
 * the checkbox listener writes the selection back to the data item the row currently shows. Row
 * clicks go to one static MyClickListener. addItem and deleteItem change the backing list and send
 * the matching change notice to the RecyclerView.
 */
package com.sydalor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ProductgetAdapter extends RecyclerView.Adapter<ProductgetAdapter
        .DataObjectHolder> {
    private static String LOG_TAG = "MyRecyclerViewAdapter";
    private ArrayList<ProductlistObject> mDataset;
    /**
     * Static, so every adapter instance and every holder shares the one listener that
     * DataObjectHolder.onClick reads.
     */
    private static MyClickListener myClickListener;
    String nameset,balanceset;
    SharedPreferences prefsloginsepearte,prefsmoneyseparate;
    ProgressDialog pDialog;
    String timeStamp,useridvalue,balancemoney,resposnevalue,parentset,mobileset,idset,rmemid,versionset,typeset,
            amountvaluee,paidat,categoryvalue;
    EditText amountvalue,pinvalue;
    ArrayAdapter<String> spinnervalue;
    AlertDialog dialog;
    Button submit,cancel;
    /**
     * One counter held by the adapter and changed by the plus/minus taps of every row. It starts
     * at 0 and has no bounds, so the minus control can take it below zero.
     */
    int addvalue =0;
    private LayoutInflater lInflater;
    Activity act;
    public static class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        protected TextView text;
        protected TextView add_item;
        protected TextView remove_item;
        protected TextView iteam_amount,item_price;
        protected EditText item_short_desc;
        Spinner spinnervalue;
        TextView categoryvalue,name,memberis,stareccollection,bigvtcollection,balancevalueforcollection,openingbalancevalue,purchasesvalue,paymentsvalue,reversalvalue,balancevalue,reliancevalue;
        RelativeLayout parentlayout;
        Button updatepayment;
        protected EditText quantityvalue;
        protected CheckBox checkbox;




        /**
         * Binds only the seven views below. The other holder fields stay null, including
         * quantityvalue.
         */
        public DataObjectHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_name);
            checkbox = (CheckBox) itemView.findViewById(R.id.check);
            add_item = (TextView) itemView.findViewById(R.id.add_item);
            item_short_desc = (EditText) itemView.findViewById(R.id.item_short_desc);
            remove_item = (TextView) itemView.findViewById(R.id.remove_item);
            iteam_amount = (TextView) itemView.findViewById(R.id.iteam_amount);
            item_price = (TextView) itemView.findViewById(R.id.item_price);

            // A tap anywhere on the row that no child view consumes goes to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener is set. The position passed is the holder's
            // current position in the adapter.
            if (myClickListener != null) {
                myClickListener.onItemClick(getPosition(), v);
            }
        }
    }

    public ProductgetAdapter(Activity act,ArrayList<ProductlistObject> myDataset) {
        // Keeps the caller's list itself, so addItem and deleteItem also change the caller's list.
        mDataset = myDataset;
        this.act = act;
        lInflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addtocart, parent, false);

        // These login values and the timestamp are read again each time a new holder is created,
        // not once per adapter.
        prefsloginsepearte = act.getSharedPreferences("LOGIN", 0);
        timeStamp = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
        nameset = prefsloginsepearte.getString("name", null);
        balanceset = prefsloginsepearte.getString("balance", null);
        mobileset = prefsloginsepearte.getString("mobile", null);
        idset = prefsloginsepearte.getString("id", null);


        final  DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;

    }


    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        try {

            // The tag must be updated before setChecked. On a recycled holder the old listener is
            // still attached, so it fires with the new tag and writes the new item's own selected
            // value back to it, which changes nothing.
            holder.checkbox.setTag(mDataset.get(position));
            holder.text.setText(mDataset.get(position).getProduct());
            holder.checkbox.setChecked(mDataset.get(position).isSelected());

            holder.remove_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the shared counter in this row. For example, two taps on one row's
                    // plus and one tap on another row's minus leave that second row showing 1.
                    addvalue = addvalue - 1;
                    holder.iteam_amount.setText(String.valueOf(addvalue));
                }
            });


            holder.add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addvalue = addvalue + 1;
                    holder.iteam_amount.setText(String.valueOf(addvalue));
                }
            });



            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Reads the item through the tag rather than the captured position, so the
                    // item stays correct after the row is recycled or moved.
                    ProductlistObject element = (ProductlistObject) holder.checkbox.getTag();

                    if (holder.quantityvalue != null) {
                        holder.quantityvalue.getText().toString();
                    }
                    Log.d("productlist", "" + element.getProduct());
                    Log.d("productlist", "" + element.getPid());
                    // Keeps the model's selection in step with the checkbox, so the state comes
                    // back when the row is bound again.
                    element.setSelected(compoundButton.isChecked());

                }
            });




    } catch (Exception e){
    // Any failure while binding is only printed, so the row may be left with some fields or
    // listeners not set.
    e.printStackTrace();
}

    }

    /**
     * The item always goes to the end of the list, so index must equal the list's old size for the
     * notice to match the data.
     */
    public void addItem(ProductlistObject dataObj, int index) {
        mDataset.add(dataObj);
        notifyItemInserted(index);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null dataset, so the RecyclerView shows no rows instead of failing.
        return (mDataset != null ? mDataset.size() : 0);
    }


    public void deleteItem(int index) {
        // ArrayList.remove throws IndexOutOfBoundsException for an index outside 0..size-1, before
        // any notice is sent.
        mDataset.remove(index);
        notifyItemRemoved(index);

    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);

    }







    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // Decodes with the platform default charset.
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String result = "",line;

        while((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;

    }


}
