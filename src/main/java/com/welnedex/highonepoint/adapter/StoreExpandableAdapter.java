/*
 * Deprecated expandable-list adapter that shows each StoreVO as a group header and gives every
 * group exactly one child row. Group views are recycled through convertView and bound to name,
 * distance, phone and address. The child row is inflated from item_store_row, but no store data is
 * bound to it. setItem must supply the list before the list view asks for counts or groups.
 */
package com.welnedex.highonepoint.adapter;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welnedex.highonepoint.R;
import com.welnedex.highonepoint.common.CSLog;
import com.welnedex.highonepoint.data.StoreVO;

import java.util.ArrayList;

@Deprecated
public class StoreExpandableAdapter extends BaseExpandableListAdapter {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    /**
     * Null until setItem is called; getGroupCount and getGroup dereference it directly.
     */
    private ArrayList<StoreVO> groupList = null;
    private LayoutInflater inflater = null;


    public StoreExpandableAdapter(Context context) {
        mContext = context;

        // Created once so every view method inflates from the same inflater.
        inflater = LayoutInflater.from(context);
    }

    public void setItem(ArrayList<StoreVO> data) {
        groupList = data;
        notifyDataSetChanged();
    }

    public StoreVO getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * The child is the group's own store record; childPosition is ignored because each group has
     * one child.
     */
    public StoreVO getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Always 0 in practice, since getChildrenCount returns 1.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The watcher is attached only to newly inflated views, so a recycled header does not
            // collect a second watcher.
            convertView = inflater.inflate(R.layout.item_store, parent, false);
            ((TextView) convertView.findViewById(R.id.tv_store_phone)).addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        }

        StoreVO vo = getGroup(groupPosition);

        TextView tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
        tv_store_name.setText(vo.getName());

        TextView tv_store_distance = (TextView) convertView.findViewById(R.id.tv_store_distance);
        tv_store_distance.setText(vo.getDistance());

        TextView tv_store_phone = (TextView) convertView.findViewById(R.id.tv_store_phone);
        // The watcher is added once at inflation, before setText, so the stored number is shown phone-formatted.
        tv_store_phone.setText(vo.getPhone());

        TextView tv_store_address = (TextView) convertView.findViewById(R.id.tv_store_address);
        tv_store_address.setText(vo.getAddress());

        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CSLog.i(TAG, "childView : " + groupPosition + ", " + isLastChild);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_store_row, null);

        // Fetched but not bound; the child row keeps whatever its layout defines.
        StoreVO vo = getChild(groupPosition, childPosition);

        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

        CSLog.d(TAG, "onGroupExpanded : " + groupPosition + " , ");
    }

    /**
     * One expandable row per store, whatever the groupPosition.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions from getGroupId and getChildId, so they stay stable only while
        // the list is not reordered.
        return true;
    }


}
