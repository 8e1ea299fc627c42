/*
 * Builds a list of convenience entries from string and typed-array resources, mixing heading rows
 * and icon rows in one sequence. Each Selection carries an icon resource id as its code and a
 * label. A row is a heading when its label appears in the pac_people_tag array; otherwise it is an
 * icon item. getItemViewType decides both which layout getView inflates and which holder it casts
 * from a recycled view. setData and addData replace or extend the entries after the resource
 * defaults are loaded.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.convenient.model.Selection;
import com.valrevan.ebao.jiamusi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConvenientAdapter extends BaseAdapter{
    /**
     * TYPE_1 marks heading rows and TYPE_2 marks icon rows. VIEW_TYPE is the type count, and
     * ListView requires every type value to stay below it, so the values are 0 and 1 with a count
     * of 2.
     */
    private static final int TYPE_1 = 0;
    private static final int TYPE_2 = 1;
    private static final int VIEW_TYPE = 2;

    private LayoutInflater mInflater;
    private Context mContext;
    private int[] itemIcon;
    private ArrayList<Selection> mDefaultShow = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();

    public ConvenientAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadDefaultShow();
    }

    /**
     * Pairs icon i with name i, so pac_people_item must not hold more entries than
     * pac_people_top_item_icon, or the loop throws ArrayIndexOutOfBoundsException. An icon entry
     * that is not a resource is stored as 0, the default given to getResourceId.
     */
    private void loadDefaultShow() {
        tagList = Arrays.asList(mContext.getResources().getStringArray(R.array.pac_people_tag));
        TypedArray arr = mContext.getResources().obtainTypedArray(R.array.pac_people_top_item_icon);
        int length = arr.length();
        itemIcon = new int[length];
        for (int i = 0; i < length; i++) {
            int resId = arr.getResourceId(i, 0);
            itemIcon[i] = resId;
        }
        // recycle hands the TypedArray back to the resources. The ids already copied into itemIcon
        // stay usable after that.
        arr.recycle();
        String[] itemName = mContext.getResources().getStringArray(R.array.pac_people_item);
        for (int i = 0; i < itemName.length; i++) {
            mDefaultShow.add(new Selection(itemIcon[i],itemName[i]));
        }
    }
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    public int getItemViewType(int position) {
        // List.contains compares labels with equals. For example, if pac_people_tag holds "A" and
        // the entries are labelled "A" and "B", position 0 gets TYPE_1 and position 1 gets TYPE_2.
        if(tagList != null && !tagList.contains(getItem(position).getLabel())){
            return TYPE_2;
        }
        return TYPE_1;
    }
    /**
     * Replaces every entry, including the resource defaults. Neither this method nor addData calls
     * notifyDataSetChanged, so the caller has to trigger the refresh.
     */
    public void setData(ArrayList<Selection> flist){
        mDefaultShow.clear();
        mDefaultShow.addAll(flist);
    }

    public void addData(ArrayList<Selection> flist){
        mDefaultShow.addAll(flist);
    }

    /**
     * Defers to BaseAdapter, which enables every position, so heading rows are as clickable as
     * icon rows.
     */
    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    @Override
    public int getCount() {
        return mDefaultShow.size();
    }

    @Override
    public Selection getItem(int position) {
        return mDefaultShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemholder = null;
        TagViewHolder tagholder = null;
        int type = getItemViewType(position);
        // A new view is inflated for the row's type. ListView recycles views by getItemViewType,
        // so a convertView always matches the type, and that is what makes the casts in the else
        // branch hold.
        if(convertView == null){
            switch (type){
                case TYPE_1:
                    tagholder = new TagViewHolder();
                    convertView = mInflater.inflate(R.layout.facpeople_common_tag, null);
                    tagholder.tagNameView = (TextView) convertView.findViewById(R.id.tv_moduleName);
                    convertView.setTag(tagholder);
                    break;
                case TYPE_2:
                    itemholder = new ItemViewHolder();
                    convertView = mInflater.inflate(R.layout.facpeople_common_item, null);
                    itemholder.iconView = (ImageView) convertView.findViewById(R.id.img_moduleIcon);
                    itemholder.nameView = (TextView) convertView.findViewById(R.id.tv_moduleName);
                    convertView.setTag(itemholder);
                    break;
            }
        }else{
            switch (type){
                case TYPE_1:
                    tagholder = (TagViewHolder) convertView.getTag();
                    break;
                case TYPE_2:
                    itemholder = (ItemViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type){
            case TYPE_1://tag holder
                tagholder.tagNameView.setText(mDefaultShow.get(position).getLabel());
                break;
            case TYPE_2:// item holder
                itemholder.nameView.setText(mDefaultShow.get(position).getLabel());
                // The entry's code is used here as a drawable resource id for the icon.
                itemholder.iconView.setImageResource(mDefaultShow.get(position).getCode());
                break;
        }
        // Every row, heading or item, stores its entry's icon id under comment_view_tag.
        convertView.setTag(R.id.comment_view_tag, mDefaultShow.get(position).getCode());
        return convertView;
    }

    class TagViewHolder{
        TextView tagNameView;
    }

    class ItemViewHolder{
        ImageView iconView;
        TextView nameView;
    }
}
