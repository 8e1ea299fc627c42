/*
 * Lists a person's social insurance payment status by period, one row per PayStat with the period
 * label and five status icons, one per insurance kind. setData copies the entries in and notifies
 * the view. getView formats the period as a year or a year-month depending on si_type and tags the
 * row with the period and its type for click handling. getPayImage maps each kind's status code to
 * an icon.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO.PayStat;

import java.util.ArrayList;
import java.util.List;

//个人所有险种缴费信息adapter
public class CustomPaymentAdapter extends BaseAdapter {

    public static final String HAVE_PAY = "1";                  //已缴费
    public static final String WOULD_PAY = "2";                 //待缴费
    public static final String NO_JOIN = "3";                   //未参保

    private LayoutInflater mInflater;

    private ArrayList<PayStat> mData = new ArrayList<PayStat>();

    public CustomPaymentAdapter(Context c) {
        mInflater = LayoutInflater.from(c);
    }


    /**
     * Copies into the adapter's own list; a null argument would throw in addAll.
     */
    public void setData(List<PayStat> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PayStat getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PaymentHolder holder = null;
        if (null == convertView) {
            holder = new PaymentHolder();
            convertView = mInflater.inflate(R.layout.item_activity_search_payment, null);
            // Views are found by position, not by id: the root's first child is a ViewGroup whose
            // child 0 is the month text and whose children 1 to 5 are the icons, so reordering the
            // layout breaks this binding.
            holder.month = (TextView) ((ViewGroup) (((ViewGroup) convertView).getChildAt(0))).getChildAt(0);
            holder.ylImage = (ImageView)((ViewGroup) (((ViewGroup) convertView).getChildAt(0))).getChildAt(1);
            holder.yilImage = (ImageView)((ViewGroup) (((ViewGroup) convertView).getChildAt(0))).getChildAt(2);
            // Index 3 is the sy icon, 4 the gs icon and 5 the sye icon, an order that differs from
            // the holder's field order.
            holder.syImage = (ImageView)((ViewGroup) (((ViewGroup) convertView).getChildAt(0))).getChildAt(3);
            holder.gsImage = (ImageView)((ViewGroup) (((ViewGroup) convertView).getChildAt(0))).getChildAt(4);
            holder.syeImage = (ImageView)((ViewGroup) (((ViewGroup) convertView).getChildAt(0))).getChildAt(5);

            convertView.setTag(holder);
        } else {
            holder = (PaymentHolder) convertView.getTag();
        }

        /*类型：1-年 2-月*/
    	if(getItem(position).getSi_type().equals("1")){
    		holder.month.setText(DateUtil.formatByPattern(getItem(position).getColl_mon(), "yyyy"));
    	}else{
    		holder.month.setText(DateUtil.formatByPattern(getItem(position).getColl_mon(), "yyyy-MM"));
    	}
    	
        // Both tags sit on the row so a click handler can read the period and its type back from
        // the clicked view.
        convertView.setTag(R.id.pension_month, getItem(position).getColl_mon());
        convertView.setTag(R.id.comment_view_tag, getItem(position).getSi_type());//用来传递year还是month参数

        //养老保险状态显示
        holder.ylImage.setImageResource(getPayImage(mData.get(position).getYl_coll_stat()));
        //医疗保险状态显示
        holder.yilImage.setImageResource(getPayImage(mData.get(position).getYil_coll_stat()));
        //失业保险状态显示
        holder.syeImage.setImageResource(getPayImage(mData.get(position).getSye_coll_stat()));
        //工伤保险状态显示
        holder.gsImage.setImageResource(getPayImage(mData.get(position).getGs_coll_stat()));
        //生育保险状态显示
        holder.syImage.setImageResource(getPayImage(mData.get(position).getSy_coll_stat()));

        return convertView;
    }

    /**
     * A code of 1 gives the paid icon and 2 the unpaid icon; 3, null and any other value give the
     * not-insured icon, since that is the default.
     */
    int getPayImage(String distance){
        int image = R.drawable.social_icon_nothing;
        if(HAVE_PAY.equals(distance)){
            image = R.drawable.social_icon_pay;
        }else if(WOULD_PAY.equals(distance)){
            image = R.drawable.social_icon_unpaid;
        }else if(NO_JOIN.equals(distance)){
            image = R.drawable.social_icon_nothing;
        }
        return image;
    }


    class PaymentHolder{
        TextView month;
        ImageView ylImage;
		ImageView yilImage;
		ImageView syeImage;
		ImageView gsImage;
		ImageView syImage;
    }

}
