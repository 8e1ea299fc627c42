/*
 * Draws a fixed sequence of progress steps whose labels and icons come from two array resources,
 * and highlights the step matching the current state. The constructor loads both arrays.
 * setListData stores the DTO and parses its current state into index, a 1-based step number that
 * getView compares with position + 1. Steps before the current one are enabled in one green, the
 * current one uses another green with its date and content visible, and later steps are disabled
 * in grey. The row count follows the icon array, and itemText is read at the same positions.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateQueryDTO;

public class ProgressQueryListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private SiCardStateQueryDTO mSiCardStateQueryDTO;
    /**
     * Step labels, read at the same positions as the icon ids.
     */
    String[] itemText;

    /**
     * Drawable ids copied from the typed array; an entry that is not a resource becomes 0.
     */
    int[] itemIcon;
    /**
     * Starts at -1 before any data, so every step falls to the last branch and is drawn as not yet
     * reached.
     */
    int index = -1;

    public ProgressQueryListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getListData();
    }


    public void setListData(SiCardStateQueryDTO dataEntity) {
        // Integer.valueOf parses the state string. For example, "3" makes the third row, at
        // position 2, the current step.
        this.index = Integer.valueOf(dataEntity.getCurrentState());
        mSiCardStateQueryDTO=dataEntity;
        notifyDataSetChanged();
    }

    /**
     * Runs once from the constructor, so the step list is fixed for this adapter's lifetime.
     */
    private void getListData() {
        itemText = mContext.getResources().getStringArray(R.array.progress_query_text);
        TypedArray ar = mContext.getResources().obtainTypedArray(R.array.progress_query_img_num);
        int len = ar.length();
        itemIcon = new int[len];
        for (int i = 0; i < len; i++) {
            itemIcon[i] = ar.getResourceId(i, 0);
        }
        // The TypedArray is recycled only after every id has been copied into itemIcon.
        ar.recycle();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return itemIcon[position];
    }

    @Override
    public int getCount() {
        return itemIcon.length;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_progress_query, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_num);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.tagName = (TextView) convertView.findViewById(R.id.tv_tag_name);
            viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tagName.setText(itemText[position]);
        viewHolder.icon.setImageResource(itemIcon[position]);
        // Date and content are hidden on every bind because a recycled row may have been the
        // current step. They are shown again below only for the current one.
        viewHolder.date.setVisibility(View.INVISIBLE);
        viewHolder.content.setVisibility(View.GONE);
        //最后一条是否隐藏线
        if (position == itemIcon.length - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        // With index 3, positions 0 and 1 are done, position 2 is current, and position 3 onward
        // are pending.
        if (index > (position + 1)) {
            viewHolder.icon.setEnabled(true);
            viewHolder.tagName.setTextColor(mContext.getResources().getColor(R.color.color_green_b7db82));
        } else if (index == (position + 1)) {
            viewHolder.tagName.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
            viewHolder.date.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.icon.setPressed(true);
        } else  {
            viewHolder.icon.setEnabled(false);
            viewHolder.icon.setPressed(false);
            viewHolder.tagName.setTextColor(mContext.getResources().getColor(R.color.color_black_666666));
        }

        // Only the current step gets text, and only once setListData has stored a DTO.
        if (mSiCardStateQueryDTO != null && index == (position + 1)) {
            viewHolder.date.setText(mSiCardStateQueryDTO.getOperTime());
            // Positions 0-4 show only the operation time. Position 5 fills prigress_f, and
            // positions 6 and 7 fill prigress_finish, each with the name and place. Higher
            // positions match no case and keep the time set just above.
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:

                        viewHolder.date.setText(mSiCardStateQueryDTO.getOperTime());
                        viewHolder.content.setVisibility(View.GONE);

                    break;

                case 5:
                    viewHolder.content.setVisibility(View.VISIBLE);
                    String str=String.format(mContext.getResources().getString(R.string.prigress_f),
                    mSiCardStateQueryDTO.getName(),mSiCardStateQueryDTO.getPlace());
                    viewHolder.content.setText(str);
                    break;

                case 6:
                case 7:
                    viewHolder.content.setVisibility(View.VISIBLE);
                    String str1=String.format(mContext.getResources().getString(R.string.prigress_finish),
                            mSiCardStateQueryDTO.getName(),mSiCardStateQueryDTO.getPlace());
                    viewHolder.content.setText(str1);
                    break;
            }

        }


        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        View line;
        TextView tagName;
        TextView date;
        TextView content;
    }
}
