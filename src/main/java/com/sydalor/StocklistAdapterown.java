/*
 * Shows stock entries as "name(id)" rows and narrows them with a case-insensitive text match on
 * either name or id. The constructor stores the given list as items and copies it into tempItems.
 * ArrayAdapter's clear() and add() rewrite items in place, while every filter pass searches the
 * unchanged tempItems. The Filter finds matches in performFiltering, which runs off the UI thread;
 * publishResults then replaces the displayed rows, and getView reads the current rows from items.
 */
package com.sydalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StocklistAdapterown extends ArrayAdapter<StockListowndatalist> {
    Context context;
    int resource,textviewresourceid,textviewresourdename;
    List<StockListowndatalist> items, tempItems, suggestions;

    public StocklistAdapterown(Context context, int resource, int textViewResourceId, int textviewresourdename, List<StockListowndatalist> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textviewresourceid=textViewResourceId;
        this.textviewresourdename=textviewresourdename;
        this.items = items;
        // The copy is made once, so a narrower query can still find entries that an earlier query
        // removed from items.
        tempItems = new ArrayList<StockListowndatalist>(items);
        suggestions = new ArrayList<StockListowndatalist>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its label text is rewritten below.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.stocklistowndata, parent, false);
        }
        StockListowndatalist people = items.get(position);
        if (people != null) {
            TextView lblid = (TextView) view.findViewById(R.id.stockiddata);
            if (lblid != null) {
                lblid.setText(people.getName()+"("+people.getId()+")");
            }
        }
        return view;
    }
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Produces the same "name(id)" form as the row label, so name "Tata" with id "T1"
            // gives "Tata(T1)".
            String str = ((StockListowndatalist) resultValue).getName()+"("+"".concat(((StockListowndatalist) resultValue).getId()+")");
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            if (constraint != null) {
                // Each pass builds its own list, so results already handed to the UI thread are
                // never changed by a later pass.
                List<StockListowndatalist> suggestions = new ArrayList<StockListowndatalist>();
                for (StockListowndatalist people : tempItems) {
                    // Both sides are lower-cased, so the query "ta" matches name "Tata" and also
                    // id "TA9".
                    if (people.getName().toLowerCase().contains(constraint.toString().toLowerCase()) || people.getId().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
                filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            } else
            {
                // A null constraint gives a count of 0, which publishResults treats as no change.
                filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<StockListowndatalist> filterList = (ArrayList<StockListowndatalist>) results.values;
            // When nothing matches, the rows from the previous pass stay as they are.
            if (results != null && results.count > 0) {
                clear();
                for (StockListowndatalist people : filterList) {
                    add(people);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
