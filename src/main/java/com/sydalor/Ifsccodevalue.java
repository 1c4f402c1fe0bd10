/*
 * Backs an auto-complete field with pairs of ifsccocevalues and bankvalues strings, shown and
 * inserted as "code(bank)". The adapter's live list is items, which the filter empties and
 * refills. tempItems is a separate copy taken at construction, and every search scans it, so the
 * full set survives after results narrow the list. nameFilter matches off the UI thread, and
 * publishResults copies the matches into the adapter.
 */
package com.sydalor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Ifsccodevalue extends ArrayAdapter<IfsccodevalueObject> {

	Context context;
	int resource, textviewresourceid, textviewresourdename;
	List<IfsccodevalueObject> items, tempItems, suggestions;

	public Ifsccodevalue(Context context, int resource, int textViewResourceId,
			int textviewresourdename, List<IfsccodevalueObject> items) {
		super(context, resource, textViewResourceId, items);
		this.context = context;
		this.resource = resource;
		this.textviewresourceid = textViewResourceId;
		this.textviewresourdename = textviewresourdename;
		this.items = items;
		tempItems = new ArrayList<IfsccodevalueObject>(items); // this makes the
																// difference.
		suggestions = new ArrayList<IfsccodevalueObject>();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			LayoutInflater inflater = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			view = inflater.inflate(R.layout.reportlistotherdata, parent,
					false);
		}
		IfsccodevalueObject people = items.get(position);
		if (people != null) {
			TextView lblid = (TextView) view
					.findViewById(R.id.iddataother);
			if (lblid != null) {
				lblid.setText(people.getIfsccocevalues() + "("
						+ people.getBankvalues() + ")");
			}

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
			// Gives the text placed in the field when a suggestion is picked, in the same form as
			// the row label. For example, code C1234 with bank Main gives "C1234(Main)".
			String str = ((IfsccodevalueObject) (resultValue))
					.getIfsccocevalues()
					+ "("
					+ "".concat(((IfsccodevalueObject) (resultValue))
							.getBankvalues() + ")");
			return str;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			if (constraint != null) {
				// Each call builds its own suggestions list, and the published results point to
				// that list.
				List<IfsccodevalueObject> suggestions = new ArrayList<IfsccodevalueObject>();
				for (IfsccodevalueObject people : tempItems) {
					// && binds tighter than ||, so an item matches if its bank text contains the
					// typed text, or if its code contains it and is longer than three characters,
					// ignoring case on both sides. Typing "main" matches bank "City Main", but a
					// three-character code never matches on the code alone.
					if ((people.getBankvalues().toLowerCase().contains(constraint
							.toString().toLowerCase())
							&& people.getBankvalues().toLowerCase().length() > 0 || people
								.getIfsccocevalues().toLowerCase()
								.contains(constraint.toString().toLowerCase())
							&& people.getIfsccocevalues().toLowerCase()
									.length() > 3)) {
						suggestions.add(people);
					}
				}
				FilterResults filterResults = new FilterResults();
				filterResults.values = suggestions;
				filterResults.count = suggestions.size();
				return filterResults;
			} else {
				// A null constraint yields empty results with a count of 0, which publishResults
				// ignores.
				return new FilterResults();
			}
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			List<IfsccodevalueObject> filterList = (ArrayList<IfsccodevalueObject>) results.values;
			// When nothing matches, the list is left as it was rather than cleared, so earlier
			// suggestions stay visible.
			if (results != null && results.count > 0) {
				clear();
				for (IfsccodevalueObject people : filterList) {
					add(people);
					// The adapter is told to redraw after each added item, not once at the end.
					notifyDataSetChanged();
				}
			}
		}
	};
}
