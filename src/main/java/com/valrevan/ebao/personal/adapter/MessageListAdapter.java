/*
 * Adapts stored messages into list rows, with an edit mode that shows a check box on each row.
 * Each row shows title, content and a send time shortened by how recent it is, and the title is
 * grayed once the message is read. Selection state comes from the caller's selectMap, which the
 * adapter only reads. Changing isEdit rebuilds the rows.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The constructor replaces this with the caller's list, used as is.
     */
    private List<DbMessage> messages = new ArrayList<DbMessage>();
    private boolean allSelect;
    /**
     * A row counts as selected when its message maps to any non-null value, even false; the map is
     * shared with the caller.
     */
    private HashMap<DbMessage, Boolean> selectMap;
    private AndroidApplication application = AndroidApplication.getInstance();
    /**
     * Today's date and year are captured once when the adapter is built, so rows are compared
     * against these rather than the time of drawing.
     */
    private String currentTime;
    private String currentYear;

    private boolean isEdit;

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Invalidating makes the list rebuild its rows so the check boxes appear or disappear.
        notifyDataSetInvalidated();
    }

    public boolean isEdit() {
        return isEdit;
    }

    public MessageListAdapter(Context context, List<DbMessage> messages, HashMap<DbMessage, Boolean> selectMap,
                              boolean allSelect) {
        mContext = context;
        mInflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messages = messages;
        this.allSelect = allSelect;
        this.selectMap = selectMap;
        currentTime = DateUtil.getNowTime();
        currentYear = DateUtil.getCurrentYear();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DbMessage message = messages.get(position);
        MessageListViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message, null);
            holder = new MessageListViewHolder();
            holder.titleView = (TextView)convertView.findViewById(R.id.tv_message_title);
            holder.contentView = (TextView)convertView.findViewById(R.id.tv_message_content);
            holder.timeView = (TextView)convertView.findViewById(R.id.tv_message_time);
            holder.photoView = (ImageView)convertView.findViewById(R.id.img_message_photo);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.message_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (MessageListViewHolder)convertView.getTag();
        }

        holder.titleView.setText(message.getTitle());
        holder.contentView.setText(message.getContent());
        // Same year and same day shows only the time; same year on another day shows month and
        // day; another year shows the full date.
        if (currentYear.equals(DateUtil.getYear(message.getSend_time()))) {
            if (currentTime.equals(DateUtil.getDate(message.getSend_time()))) {
                holder.timeView.setText(DateUtil.formatTime(message.getSend_time()));
            } else {
                holder.timeView.setText(DateUtil.formatMonthDay(message.getSend_time()));
            }
        } else {
            holder.timeView.setText(DateUtil.formatDate(message.getSend_time()));
        }
        // read_flag "1" means read and gives a gray title; anything else gives black. The flag
        // must be non-null.
        if (message.getRead_flag().equals("1")) {
            holder.titleView.setTextColor(mContext.getResources().getColor(
                    R.color.color_gray_9c9c9c));
        } else {
            holder.titleView.setTextColor(mContext.getResources().getColor(
                    R.color.color_black_484747));
        }
        if (this.isEdit) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Set in both branches because a recycled row keeps its last checked state.
        if (selectMap.get(message) !=null) {
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }
    class MessageListViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        ImageView photoView;
        CheckBox checkBox;
    }
}
