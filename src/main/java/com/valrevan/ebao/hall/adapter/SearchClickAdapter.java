/*
 * Binds plain strings into rows through BaseQuickAdapter, writing each one into the
 * tv_item_search_click text view of the item layout given to the constructor.
 */
package com.valrevan.ebao.hall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.jiamusi.R;

public class SearchClickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchClickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = (TextView) helper.getView(R.id.tv_item_search_click);
        // The item string is shown as given, with no formatting.
        helper.setText(R.id.tv_item_search_click, item);
    }
}
