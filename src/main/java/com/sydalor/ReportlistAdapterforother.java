/*
 * Shows ReportOwnOth entries as "name(memid)" rows in the reportlistotherdata layout and filters
 * them by typed text. performFiltering scans the full tempItems copy and matches
 * case-insensitively on name or member id. publishResults then replaces the adapter's contents
 * with the matches. A constraint with no matches leaves the shown rows as they were.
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

public class ReportlistAdapterforother extends ArrayAdapter<ReportOwnOth> {
    Context context;
    int resource, textviewresourceid,textviewresourdename;
    List<ReportOwnOth> items, tempItems, suggestions;
	public ReportlistAdapterforother(Context context, int resource, int textViewResourceId, int textviewresourdename,List<ReportOwnOth> items) 
    {
		
		
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textviewresourceid = textViewResourceId;
        this.textviewresourdename = textviewresourdename;
     
        this.items = items;
        tempItems = new ArrayList<ReportOwnOth>(items); // separate copy, not emptied by clear() on the adapter
        suggestions = new ArrayList<ReportOwnOth>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {      
    	View view = convertView;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.reportlistotherdata, parent, false);
            }
            // items is the list handed to the ArrayAdapter superclass, which clear() and add()
            // change, so position indexes the currently filtered rows.
            ReportOwnOth people = items.get(position);
            if (people != null) 
            {
		TextView lblid = (TextView) view.findViewById(R.id.iddataother);
		if (lblid != null) 
		{
			lblid.setText(people.getRname()+"("+people.getRmemid()+")");
		}

		
	}
	return view;
}
	Filter nameFilter = new Filter() {
        
        @Override
        public CharSequence convertResultToString(Object resultValue) {
        	// Yields the same text the row shows; name A and memid 1001 give A(1001).
        	String str =((ReportOwnOth)resultValue).getRname()+"(";
    		str = str.concat(((ReportOwnOth)resultValue).getRmemid() + ")");
    		return str;
           
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
                // suggestions is a fresh list for each pass, so results hold only the
                // current constraint's matches.
                List<ReportOwnOth> suggestions = new ArrayList<ReportOwnOth>();
                for (ReportOwnOth people : tempItems) {
			// && binds tighter than ||, so an item matches when its name contains the constraint
			// and is non-empty, or when its member id contains it and is longer than three
			// characters. With constraint 12, memid 123 fails the length test and memid 1234
			// passes.
			if (people.getRname().toLowerCase().contains(constraint.toString().toLowerCase()) && people.getRname().toLowerCase().length()>0 
									     
									     || people.getRmemid().toLowerCase().contains(constraint.toString().toLowerCase())&& people.getRmemid().toLowerCase().length()>3 ) {
			suggestions.add(people);
		}
	}
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            else
            {
            	// A null constraint gives an empty result with count 0, which publishResults
            	// ignores.
            	filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) 
        {
        	List<ReportOwnOth> filterList = (ArrayList<ReportOwnOth>) results.values;
            // Only a non-empty result replaces the list, so a query with no matches keeps the
            // previous rows on screen.
            if (results != null && results.count > 0) 
            {
               	    clear();
            	    for (ReportOwnOth people : filterList) 
		{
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
