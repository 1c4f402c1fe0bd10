/*
 * Shows Stockotherdata entries as "name(id)" rows and filters them by a case-insensitive substring
 * of name or id. The adapter works on two lists: items is the list the base adapter displays and
 * edits in place, and tempItems is a copy taken at construction that each filter pass scans. The
 * filter finds matches in performFiltering, off the UI thread. publishResults then clears items
 * and refills it with the matches, and getView renders from items.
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

public class Stocklistotheradapter extends ArrayAdapter<Stockotherdata> {
    Context context;
    int resource,textviewresourceid,textviewresourdename;
    List<Stockotherdata> items, tempItems, suggestions;


    public Stocklistotheradapter(Context context, int resource, int textViewResourceId, int textviewresourdename,
                              List<Stockotherdata> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textviewresourceid=textViewResourceId;
        this.textviewresourdename=textviewresourdename;
        this.items = items;
        // This copy is never edited by the filter, so it always holds the full original set of
        // entries.
        tempItems = new ArrayList<Stockotherdata>(items);
        suggestions = new ArrayList<Stockotherdata>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // Uses the same row layout and label id as the own-stock list adapter.
            view = inflater.inflate(R.layout.stocklistowndata, parent, false);
        }
        Stockotherdata people = items.get(position);
        if (people != null) {
            TextView lblid = (TextView) view.findViewById(R.id.stockiddata);
            if (lblid != null)
                lblid.setText(people.getName()+"("+people.getId()+")");
        }
        return view;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text reported for a chosen entry matches its row label, for example
            // "Infra(IN2)".
            String str = ((Stockotherdata) resultValue).getName()+"("+"".concat(((Stockotherdata) resultValue).getId()+")");
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            if (constraint != null) {
                // Suggestions is a new list on every pass, handed out as the result values.
                List<Stockotherdata> suggestions = new ArrayList<Stockotherdata>();
                for (Stockotherdata people : tempItems) {
                    // A query of "in" matches name "Infra" or id "IN2" because both sides are
                    // lower-cased first.
                    if (people.getName().toLowerCase().contains(constraint.toString().toLowerCase())||people.getId().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(people);
                    }
                }
                filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            } else
            {
                // No constraint means an empty result with a count of 0.
                filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Stockotherdata> filterList = (ArrayList<Stockotherdata>) results.values;
            if (results != null && results.count > 0) {
                // Clearing first leaves items holding only this pass's matches, in the order they
                // appear in tempItems.
                clear();
                for (Stockotherdata people : filterList) {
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
