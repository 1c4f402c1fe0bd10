/*
 * Turns a list of CallData into rows of the callloglistview layout. Each row shows the call
 * number, the call date and an arrow image chosen by call type. getView reuses recycled rows
 * through a ViewHolder kept in the row's tag, copies the item at the given position into
 * adapter-wide fields, then writes those fields into the holder's views. getCount reads the same
 * list passed to the super constructor, so both agree on the row count.
 */
package com.sydalor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterNew extends ArrayAdapter<CallData>
{

    /**
     * Overwritten by each getView call with the item being drawn; the instance made in the
     * constructor is a placeholder until the first bind.
     */
    CallData calldatalist;
    /**
     * Shared across getView calls and rebound each time, so it refers only to the row currently
     * being built.
     */
    ViewHolder holder;
    String callnumber,calltype,calldate,callduration;
    private List<CallData> listdata         = null;
    private LayoutInflater mInflater        = null;
    Context con;

    public CustomAdapterNew(Activity customRechargeStatusDialogActivity, List<CallData> calldata)
    {
        // Layout resource 0 works here because getView is overridden and inflates its own row
        // layout instead of ArrayAdapter's default one.
        super(customRechargeStatusDialogActivity, 0, calldata);
        listdata                    = calldata;
        con                         = customRechargeStatusDialogActivity;
        mInflater                   = (LayoutInflater)
                customRechargeStatusDialogActivity.getLayoutInflater();
        calldatalist                = new CallData();
    }

    @Override
    public int getCount()
    {
        return listdata.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater li = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means no recycled row is available, so the layout is inflated with
        // attachToRoot false and the ListView attaches it itself.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.callloglistview, parent, false);
            holder.callnumber        	= (TextView) convertView.findViewById(R.id.phonenumber);
            holder.calltype        	    = (TextView) convertView.findViewById(R.id.calltype);
            holder.calldate        	    = (TextView) convertView.findViewById(R.id.calldate);
            holder.callduration			= (ImageView) convertView.findViewById(R.id.getduration);
            // Keeping the holder in the tag lets a recycled row skip all four findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        calldatalist = listdata.get(position);
        if (calldatalist.getCallnumber().toString()!=null)
            callnumber                  = calldatalist.getCallnumber().toString();

        if (calldatalist.getCalltype().toString()!=null)
            calltype                    = calldatalist.getCalltype().toString();
            else if (calldatalist.getCalltype().toString()==null)
            calltype                    = "";


        if (calldatalist.getCalldatetime().toString()!=null)
            calldate                    = calldatalist.getCalldatetime().toString();
        if (calldatalist.getCallduration().toString()!=null)
            callduration                = calldatalist.getCallduration().toString();
        holder.callnumber.setText(callnumber);
        holder.calldate.setText(String.valueOf(calldate));
        // The arrow image is set only for "Incoming" and "Outgoing"; any other call type hides
        // it.
        if (calldatalist.getCalltype().toString().equals("Incoming"))
        {
            holder.callduration.setVisibility(View.VISIBLE);
            holder.callduration.setImageResource(R.drawable.arrowred);
        }
        else if (!calldatalist.getCalltype().toString().equals("Outgoing"))
        {
            holder.callduration.setVisibility(View.GONE);
        }
        // For "Outgoing" the block above changes nothing, so visibility and image are both set
        // here; for "Incoming" neither branch here runs, so the red arrow stays.
        if (calldatalist.getCalltype().toString().equals("Outgoing"))
        {
            holder.callduration.setVisibility(View.VISIBLE);
            holder.callduration.setImageResource(R.drawable.arrowbackforlogs);
        }
        else if (calldatalist.getCalltype().toString()==null)
        {
            holder.callduration.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the views of one inflated row so they are looked up once per row rather than once per
     * bind.
     */
    private static class ViewHolder
    {

        TextView callnumber;
        TextView calltype;
        TextView calldate;
        ImageView callduration;

    }
}
