/*
 * Lists search-result stores in a ListView from a StoreVO list set through setItem. Each getView
 * call inflates a new item_store row and fills in the name, the distance, a point label through
 * AppUtil.pointCheck, a phone-formatted number and the address.
 */
package com.welnedex.highonepoint.adapter;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnedex.highonepoint.R;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.data.StoreVO;

import java.util.ArrayList;

public class StoreSearchAdapter extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Must be set by setItem before the list asks for getCount, which dereferences it without a
     * null check.
     */
    private ArrayList<StoreVO> mList;

    public StoreSearchAdapter(Context context) {
        mContext = context;
    }

    public void setItem(ArrayList<StoreVO> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // There is no convertView recycling: each row is a fresh view, so the phone watcher below
        // is added exactly once per view.
        View itemView = mInflater.inflate(R.layout.item_store, null);

        StoreVO vo = mList.get(position);

        TextView tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
        tv_store_name.setText(vo.getName());

        TextView tv_store_distance = (TextView) itemView.findViewById(R.id.tv_store_distance);
        tv_store_distance.setText(vo.getDistance());

        TextView tv_point = (TextView) itemView.findViewById(R.id.tv_point);
        // The label's content is decided by AppUtil.pointCheck from the store's limit point.
        AppUtil.pointCheck(tv_point, vo.getLimitPoint());

        TextView tv_store_phone = (TextView) itemView.findViewById(R.id.tv_store_phone);
        // The watcher is attached before setText so the number is reformatted as it is written.
        tv_store_phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        tv_store_phone.setText(vo.getPhone());

        TextView tv_store_address = (TextView) itemView.findViewById(R.id.tv_store_address);
        tv_store_address.setText(vo.getAddress());

        return itemView;
    }

}
