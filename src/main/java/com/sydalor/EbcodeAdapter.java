/*
 * Backs an auto-complete list of Ebcode entries and shows each one as name-id. The filter searches
 * tempItems, a copy of the list taken at construction. publishResults then replaces the adapter's
 * contents with the matches. Because clear() and add() act on the list given to the constructor,
 * the copy is what keeps the full set available for later searches.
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

/**
 * Adapter for Ebcode suggestions, extending ArrayAdapter
 */
public class EbcodeAdapter extends ArrayAdapter<Ebcode> {
    Context context;
    int resource, textviewresourceid, textviewresourdename;
    List<Ebcode> items, tempItems, suggestions;


    /**
     * This is constructor of the Adapter class,
     */
    public EbcodeAdapter(Context context, int resource, int textViewResourceId, int textviewresourdename, List<Ebcode> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textviewresourceid = textViewResourceId;
        this.textviewresourdename = textviewresourdename;
        this.items = items;
        // Snapshot of the full list. Later filtering does not change it.
        tempItems = new ArrayList<Ebcode>(items);
        suggestions = new ArrayList<Ebcode>();
    }

    /**
     * This is getview method of the Adapter class, which update view as we want to on auto complete text view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Rows always use the reportlistowndata layout and its iddata text view.
            view = inflater.inflate(R.layout.reportlistowndata, parent, false);
        }
        // Reads from items, the list the filter rewrites, so positions match what is currently
        // shown.
        Ebcode people = items.get(position);
        if (people != null) {
            TextView lblid = (TextView) view.findViewById(R.id.iddata);
            if(lblid != null) lblid.setText(people.getRname()+"-"+people.getRid());
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    /**
     * Custom Filter implementation for custom suggestions we provide.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {

            // Text placed in the field when a suggestion is picked. Name "ABC" with id "12" gives
            // "ABC-12", the same text getView shows.
            String str = ((Ebcode) resultValue).getRname()+"-".concat(((Ebcode) resultValue).getRid());
            return str;

        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults;
            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                List<Ebcode> suggestions = new ArrayList<Ebcode>();
                for (Ebcode people : tempItems) {
                    // An entry matches when its lowercased name or id contains the lowercased text
                    // and that field is not empty. The length checks matter because every string
                    // contains the empty string. For the text "12", id "4123" matches and an empty
                    // id does not.
                    if (people.getRname().toLowerCase().contains(constraint.toString().toLowerCase()) && people.getRname().toLowerCase().length()>0 || people.getRid().toLowerCase().contains(constraint.toString().toLowerCase()) && people.getRid().toLowerCase().length()>0) {
                        suggestions.add(people);
                    }
                }
                filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();

            } else {
                filterResults = new FilterResults();

            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                List<Ebcode> filterList = (ArrayList<Ebcode>) results.values;
                // A search with no matches leaves the previous list in place instead of clearing
                // it.
                if (results != null && results.count > 0) {
                    clear();
                    for (Ebcode people : filterList) {
                        add(people);
                        notifyDataSetChanged();
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }
    };
}
