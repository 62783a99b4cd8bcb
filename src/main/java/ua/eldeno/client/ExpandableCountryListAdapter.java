/*
 * Feeds an expandable list with country names as groups and their City lists as children. A group
 * position indexes listDataHeader, and the header string found there is the key into
 * listDataChild, so both collections must agree on the names. Rows use Android's built-in one-line
 * layouts: a group row shows the country name and a child row shows the city's getNameCity text.
 */
package ua.eldeno.client;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import ua.eldeno.client.model.City;

/**
 * Countries as groups and their cities as children, for the city picker. The headers are the
 * country names and the keys of the children map, in display order.
 */
public class ExpandableCountryListAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<String> listDataHeader;
    private HashMap<String, List<City>> listDataChild;

    public ExpandableCountryListAdapter(Activity activity, List<String> listDataHeader,
                                        HashMap<String, List<City>> listDataChild) {
        this.activity = activity;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as zero children instead of failing.
        List<City> cities = listDataChild.get(listDataHeader.get(groupPosition));
        return cities == null ? 0 : cities.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public City getChild(int groupPosition, int childPosition) {
        // Has no null guard of its own; it relies on the positions staying within the counts
        // reported above, which are 0 for a header missing from the map.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group, so child 0 of every country has id 0;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a reused row just gets its text replaced.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use a different built-in layout from group rows, but both expose the text1
        // view that is written below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).getNameCity());
        return convertView;
    }

    /**
     * Cities must be selectable, or the list never calls its child click listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
