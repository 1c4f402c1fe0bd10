/*
 * Binds a list of instanceReport objects to the rows of a list view. getCount sizes the list from
 * the given list. getView inflates the instancereport layout when no row can be reused, keeps its
 * five TextViews in a ViewHolder stored as the view's tag, and then copies each field of the
 * record at that position into its TextView.
 */
package com.sydalor;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class instancereportadapt extends BaseAdapter
    {
        Context con;

        /**
         * Kept by reference, not copied, so changes to the caller's list change what getCount and
         * getView see.
         */
        private List<instanceReport> listStorage;
        String requstid,id;
        private ProgressDialog pDialog;
        private LayoutInflater lInflater;

        public instancereportadapt(Context con, List<instanceReport> parsedObject)
        {
            this.lInflater = (LayoutInflater) con .getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            this.con = con;
            this.listStorage = parsedObject;

        }


        public int getCount()
        {
            return listStorage.size();
        }

        /**
         * Returns the boxed position, not the instanceReport, so callers who need the record must
         * read it from their own list.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * A shared field that each getView call overwrites; it only holds the holder of the row
         * being bound at that moment.
         */
        ViewHolder listViewHolder;

        public View getView(final int position, View convertView, ViewGroup parent)
        {

            // A null convertView means no recycled row is available, so a new row is inflated and
            // its lookups are done once; a recycled row reuses the holder from its tag.
            if (convertView == null)
            {
                listViewHolder = new ViewHolder();
                convertView = lInflater.inflate(R.layout.instancereport, parent, false);

                listViewHolder.rcnumber = (TextView) convertView.findViewById(R.id.rcnum);
                listViewHolder.rcamunt = (TextView) convertView.findViewById(R.id.rcamount);
                listViewHolder.rcnetowrk = (TextView) convertView.findViewById(R.id.rcnetowrk);
                listViewHolder.rcstatus = (TextView) convertView.findViewById(R.id.rcstatus);
                listViewHolder.rcopid = (TextView) convertView.findViewById(R.id.rcopid);

                convertView.setTag(listViewHolder);
            } else
            {
                listViewHolder = (ViewHolder) convertView.getTag();
            }


            listViewHolder.rcnetowrk.setText(listStorage.get(position).getRcnetwork());
            listViewHolder.rcopid.setText(listStorage.get(position).getRcopid());
            listViewHolder.rcamunt.setText(listStorage.get(position).getRcamount());
            listViewHolder.rcstatus.setText(listStorage.get(position).getRcstatus());
            listViewHolder.rcnumber.setText(listStorage.get(position).getRcnumber());

            return convertView;
        }


        static class ViewHolder
        {
            TextView rcnumber,rcamunt,rcnetowrk,rcstatus,rcopid;
        }
    }
