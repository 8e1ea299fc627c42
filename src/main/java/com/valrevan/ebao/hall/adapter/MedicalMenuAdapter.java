/*
 * Binds medical catalogue items to rows through BaseQuickAdapter, with the row format chosen by
 * the flag set via setFlag. Flags 1 and 3 show a prefixed item name and hide the right-side text.
 * Flag 2 shows the bare name plus the charge-type value on the right. Any other value, including
 * the default 0, leaves the row as it was inflated or last bound. setFlag does not notify, so rows
 * already on screen keep their old format until they are rebound.
 */
package com.valrevan.ebao.hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

/**
 * 医疗目录查询适配器
 */
public class MedicalMenuAdapter extends BaseQuickAdapter<MiCatListDTO.MiCat, BaseViewHolder> {

    /**
     * Defaults to 0, which matches no case in convert.
     */
    private int flag;

    public MedicalMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiCatListDTO.MiCat item) {
        // Flags 1 and 3 differ only in the name prefix, and both hide the right-side view. Only
        // flag 2 shows that view.
        switch (flag) {
            case 1:
                // Each setter returns the helper, so the calls chain on one row.
                helper.setText(R.id.tv_item_medical_menu_name, "药品名称：" + item.getMiItemName())
                        .setVisible(R.id.tv_item_medical_menu_right, false)
                        .setText(R.id.tv_item_medical_menu_number, "医保编号：" + item.getMiItemCode());
                break;

            case 2:
                helper.setText(R.id.tv_item_medical_menu_name, item.getMiItemName())
                        .setText(R.id.tv_item_medical_menu_number, "医保编号：" + item.getMiItemCode())
                        .setVisible(R.id.tv_item_medical_menu_right, true)
                        .setText(R.id.tv_item_medical_menu_right, item.getMiChrgTypeValue());
                break;

            case 3:
                helper.setText(R.id.tv_item_medical_menu_name, "材料名称：" + item.getMiItemName())
                        .setVisible(R.id.tv_item_medical_menu_right, false)
                        .setText(R.id.tv_item_medical_menu_number, "医保编号：" + item.getMiItemCode());
                break;

            default:
                break;
        }

    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
