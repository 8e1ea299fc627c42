/*
 * Shows each string of a fixed array in its own text row, and gives every row's text view the same
 * click listener.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

public class MyPopAdapter extends BaseAdapter {
    private String[] list;
    private Context context;
    /**
     * The default listener does nothing, so getView always has a listener to attach even if
     * setClickListener is never called.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Affects only rows bound after this call, since getView attaches the listener on each bind.
     * Visible rows keep the old listener until they are rebound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MyPopAdapter( Context context, String[] list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The row count is the array length, fixed at construction.
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popu_choose_item, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(list[position]);
        // One listener is shared by every row, so it must tell rows apart from the clicked view
        // itself, for example by its text.
        viewHolder.text.setOnClickListener(clickListener);
        return convertView;
    }

    class ViewHolder {
        TextView text;
    }
}
