/*
 * Feeds a ListView with transaction history rows from a DealVOList list handed in through setItem.
 * Each row is inflated fresh from item_history and filled with date, store name, amount, time and
 * approval number. Positions outside the list get a blank placeholder record instead.
 */
package com.welnedex.highonepoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnedex.highonepoint.R;
import com.welnedex.highonepoint.common.AppUtil;
import com.welnedex.highonepoint.data.DealVOList;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Stays null until setItem is called; getCount reports 0 meanwhile.
     */
    private ArrayList<DealVOList> mList;

    public HistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and tells the attached view to rebuild its rows.
     */
    public void setItem(ArrayList<DealVOList> data) {
        mList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealVOList vo = null;

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View itemView = mInflater.inflate(R.layout.item_history, null);

        if (position >= 0 && position < mList.size() ) {
            vo = mList.get(position);
        } else {
            // The placeholder has blank text and amount "0" so that parseInt below still gets a
            // number; its void flag is left unset.
            vo = new DealVOList();

            vo.setDealDate("");
            vo.setDealStoreName("");
            vo.setDealAmount("0");
            vo.setDealTime("");
            vo.setDealAuthNo("");
        }

        TextView tvHistoryDate = (TextView) itemView.findViewById(R.id.tv_history_date);
        // Drops the first two characters and turns dashes into dots, so a value shaped
        // "yyyy-MM-dd" is shown as "yy.MM.dd".
        tvHistoryDate.setText(vo.getDealDate().substring(2).replace("-", "."));

        TextView tvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
        tvStoreName.setText(vo.getDealStoreName());

        TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
        // The amount string must parse as an int, or parseInt throws NumberFormatException; the
        // formatted value gets the won suffix.
        tvAmount.setText(AppUtil.getCommaInt(Integer.parseInt(vo.getDealAmount())) + "원");

        TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvTime.setText(vo.getDealTime());

        TextView tvAutNo = (TextView) itemView.findViewById(R.id.tv_auth_no);
        tvAutNo.setText("승인번호 : " + vo.getDealAuthNo() + " (" + vo.getVoidYn() + ")");

        return itemView;
    }

}
