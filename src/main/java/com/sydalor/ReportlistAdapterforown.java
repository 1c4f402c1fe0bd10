/*
 * Shows ReportOwnOth entries as "name(memid)" rows in the reportlistowndata layout and filters
 * them by typed text. performFiltering scans the full tempItems copy, matching case-insensitively
 * on name or member id. publishResults replaces the adapter's contents with any matches. Binding
 * and publishing are both wrapped so that an exception is printed rather than thrown.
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

public class ReportlistAdapterforown extends ArrayAdapter<ReportOwnOth> {
    Context context;
    int resource, textviewresourceid,textviewresourdename;
    List<ReportOwnOth> items, tempItems, suggestions;
	public ReportlistAdapterforown(Context context, int resource, int textViewResourceId, int textviewresourdename,List<ReportOwnOth> items) 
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
    public View getView(int position, View convertView, ViewGroup parent) 
    {      View view = convertView;
       // Any exception while binding, such as a position beyond items, is printed, and whatever
       // view exists is returned as it stands.
       try{
            if (convertView == null) 
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.reportlistowndata, parent, false);
            }
            
		// items is the list handed to the superclass, so after clear() and add() position indexes
		// the filtered rows.
		ReportOwnOth people = items.get(position);
		if (people != null) 
		{
			TextView lblid = (TextView) view.findViewById(R.id.iddata);
			if (lblid != null) 
			{
				lblid.setText(people.getRname()+"("+people.getRmemid()+")");
			}
			
			
		} 
       }catch (Exception e) { 
		    e.printStackTrace();
		}
        return view;
    }

	
	Filter nameFilter = new Filter() {
        
        @Override
        public CharSequence convertResultToString(Object resultValue) {
        	String str =((ReportOwnOth)resultValue).getRname()+"(";
    		str = str.concat(((ReportOwnOth)resultValue).getRmemid() + ")");
    		return str;
           
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if (constraint != null) {
                // Each pass builds its own list, so results handed to the UI thread are never changed by a later pass.
                List<ReportOwnOth> suggestions = new ArrayList<ReportOwnOth>();
                for (ReportOwnOth people : tempItems) {
			// && binds tighter than ||, so an item matches when its non-empty name or non-empty
			// member id contains the constraint. An empty constraint matches every item with at
			// least one non-empty field, and the length checks keep an empty field from matching
			// it.
			if (people.getRname().toLowerCase().contains(constraint.toString().toLowerCase()) && people.getRname().toLowerCase().length()>0
			                  
			                  || people.getRmemid().toLowerCase().contains(constraint.toString().toLowerCase()) && people.getRmemid().toLowerCase().length()>0
			                 
			                  )
			  {
			suggestions.add(people);
		}
	}
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            else
            {
            	// A null constraint gives count 0, so publishResults leaves the list alone.
            	filterResults = new FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) 
        { 
        	// An exception here, such as results being null, is printed and stops the update where
        	// it was thrown.
        	try{
        	  List<ReportOwnOth> filterList = (ArrayList<ReportOwnOth>) results.values;
           // Only a non-empty result replaces the rows, so a query with no matches keeps the
           // previous list visible.
           if (results != null && results.count > 0) 
           {
            	    clear();
            	    for (ReportOwnOth people : filterList) 
                    	    {
               	    add(people);
               	    notifyDataSetChanged();
           	    }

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
