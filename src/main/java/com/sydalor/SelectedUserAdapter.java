/*
 * Adapts contact rows for a ListView from two private copies of the caller's list. _data is what
 * the list shows, and arraylist keeps every contact so that filter can rebuild _data from it.
 */
package com.sydalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Contact-picker rows (name and phone). filter narrows the adapter's own copy of the list; the
 * caller's list is left whole.
 */
public class SelectedUserAdapter extends BaseAdapter {

    private List<SelectedUser> _data;
    private ArrayList<SelectedUser> arraylist;
    Context _c;

    public SelectedUserAdapter(List<SelectedUser> selectUsers, Context context) {
        // Copying the list means that clearing and refilling _data in filter never changes the
        // caller's list.
        _data = new ArrayList<SelectedUser>(selectUsers);
        _c = context;
        // This snapshot is taken only here, so contacts added to the caller's list later never
        // appear, even after filter.
        this.arraylist = new ArrayList<SelectedUser>();
        this.arraylist.addAll(selectUsers);
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int i) {
        return _data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Rows scrolled off screen are reused, and a new row is inflated only when none is handed
        // back.
        if (view == null) {
            LayoutInflater li = (LayoutInflater) _c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.selecteduserrow, viewGroup, false);
        }
        SelectedUser data = _data.get(i);
        TextView name = (TextView) view.findViewById(R.id.contactname);
        TextView phone = (TextView) view.findViewById(R.id.contactphone);
        name.setText(data.getName());
        phone.setText(data.getPhone());
        return view;
    }

    /**
     * Keeps the contacts whose name or phone contains charText, ignoring case; an empty text
     * brings back every contact.
     */
    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so "RA" matches "ravi" and "98"
        // matches the phone "9876543210".
        charText = charText.toLowerCase(Locale.getDefault());
        _data.clear();
        if (charText.length() == 0) {
            _data.addAll(arraylist);
        } else {
            for (SelectedUser wp : arraylist) {
                // A contact with a null name can still match on its phone, and one with both
                // fields null never matches a non-empty text.
                if ((wp.getName() != null && wp.getName().toLowerCase(Locale.getDefault()).contains(charText))
                        || (wp.getPhone() != null && wp.getPhone().toLowerCase(Locale.getDefault()).contains(charText))) {
                    _data.add(wp);
                }
            }
        }
        // Without this call the ListView would keep drawing the old rows after _data changes.
        notifyDataSetChanged();
    }
}
