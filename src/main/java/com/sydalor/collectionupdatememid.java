/*
 * Feeds an auto-complete field with collection members. Each row and each chosen entry reads as
 * name-id, and the filter matches the typed text anywhere in a member's name or id, ignoring case.
 * The filter always searches tempItems, a copy taken at construction, while publishResults
 * replaces the adapter's shown contents, so narrowing the shown list does not lose members for
 * later searches.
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
 * AutoComplete adapter for collection members, shaped like ReportlistAdapterforown. A chosen
 * member is written into the field as "name-id", which the callers split on "-". A null list
 * counts as empty.
 */
public class collectionupdatememid extends ArrayAdapter<CollectionupdateObject> {
    Context context;
    int resource, textviewresourceid, textviewresourdename;
    List<CollectionupdateObject> items, tempItems, suggestions;

    public collectionupdatememid(Context context, int resource, int textViewResourceId, int textviewresourdename, List<CollectionupdateObject> items)
    {
        super(context, resource, textViewResourceId, items != null ? items : new ArrayList<CollectionupdateObject>());
        this.context = context;
        this.resource = resource;
        this.textviewresourceid = textViewResourceId;
        this.textviewresourdename = textviewresourdename;
        this.items = items != null ? items : new ArrayList<CollectionupdateObject>();
        // The filter searches this copy rather than items, because publishResults clears and
        // refills the shown list; members added to items afterwards are not searched.
        tempItems = new ArrayList<CollectionupdateObject>(this.items);
        suggestions = new ArrayList<CollectionupdateObject>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        try {
            // A recycled view is reused as it is; only a missing one is inflated from the row
            // layout.
            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(resource, parent, false);
            }
            CollectionupdateObject people = getItem(position);
            if (people != null)
            {
                TextView lblid = (TextView) view.findViewById(textviewresourceid);
                if (lblid != null)
                {
                    // Name and id are joined by a hyphen, so name Shop with id 10004 shows
                    // Shop-10004; a null part shows as null.
                    lblid.setText(people.getName() + "-" + people.getId());
                }
            }
        } catch (Exception e) {
            // Any failure while filling the row is printed, and the view is still returned,
            // possibly unfilled.
            e.printStackTrace();
        }
        return view;
    }

    Filter nameFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((CollectionupdateObject) resultValue).getName() + "-" + ((CollectionupdateObject) resultValue).getId();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint leaves the results empty with count 0, so publishResults keeps the
            // current list.
            if (constraint != null) {
                List<CollectionupdateObject> suggestions = new ArrayList<CollectionupdateObject>();
                // Both the typed text and each candidate are lower-cased, so typing "sto" matches
                // "Stores"; a member whose name and id are both null never matches.
                String text = constraint.toString().toLowerCase();
                for (CollectionupdateObject people : tempItems) {
                    if (people.getName() != null && people.getName().toLowerCase().contains(text)
                            || people.getId() != null && people.getId().toLowerCase().contains(text)) {
                        suggestions.add(people);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results)
        {
            try {
                List<CollectionupdateObject> filterList = (ArrayList<CollectionupdateObject>) results.values;
                // A search with no matches leaves the previous suggestions in place instead of
                // emptying the list.
                if (results != null && results.count > 0)
                {
                    clear();
                    for (CollectionupdateObject people : filterList)
                    {
                        add(people);
                    }
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
}
