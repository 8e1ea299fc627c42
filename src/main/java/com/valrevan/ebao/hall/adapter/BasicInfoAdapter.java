/*
 * Binds each BasicInfoBean to one row of the layout given to the constructor, writing its name and
 * its detail into two text views through the chained holder setters.
 */
package com.valrevan.ebao.hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.BasicInfoBean;

public class BasicInfoAdapter extends BaseQuickAdapter<BasicInfoBean, BaseViewHolder> {

    public BasicInfoAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, BasicInfoBean item) {
        helper.setText(R.id.tv_item_basic_type, item.getName()).setText(R.id.tv_item_basic_detail, item.getDetail());
    }
}
