/*
 * Drives a list of five fixed insurance rows, each with three radio buttons for local, other-place
 * and not-enrolled status; the first two rows also have a choice view listing sub-options from
 * string-array resources in the shared ChoosePopup. Radio and choice clicks write straight into
 * the row's InsuranceItem and then call notifyDataSetChanged, so getView rebuilds each visible row
 * from that state. Picks from the popup go to one shared listener, which stores the picked text
 * into the row whose position was saved in index. getCode later turns all rows into ten codes, two
 * per row, through InsuranceMap lookups.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrevan.ebao.hall.activity.UniversalInsurance;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.model.InsuranceMap;
import com.valrevan.ebao.util.ChoosePopup;
import com.valrevan.ebao.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用申办
 */
public class InsuranceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Row order matters: getView branches on positions 0 to 4, and getCode pairs each position
     * with a specific InsuranceMap table.
     */
    List<InsuranceItem> data;
    /**
     * Position of the row whose choice view was last clicked. Only that view's listener writes it,
     * and onClickListener reads it to decide which row receives the picked text; it starts at 0.
     */
    private int index = 0;

    /**
     * All five rows share the same three radio labels, which are also the keys getCode uses for
     * each row's status code.
     */
    public InsuranceAdapter(Context context) {
        this.context = context;
        data = new ArrayList<InsuranceItem>();
        data.add(new InsuranceItem("养老保险", "本地参保", "异地参保", "未参保"));
        data.add(new InsuranceItem("医疗保险", "本地参保", "异地参保", "未参保"));
        data.add(new InsuranceItem("工伤保险", "本地参保", "异地参保", "未参保"));
        data.add(new InsuranceItem("生育保险", "本地参保", "异地参保", "未参保"));
        data.add(new InsuranceItem("失业保险", "本地参保", "异地参保", "未参保"));
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so row state is read through data
        // directly, not through the adapter API.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the anonymous listeners below can capture the holder along with the position.
        final InsuranceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance, null);
            holder = new InsuranceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_insurance);
            holder.chooseView = (TextView) convertView.findViewById(R.id.tv_choose);
            holder.localRadio = (RadioButton) convertView.findViewById(R.id.radio_local);
            holder.otherRadio = (RadioButton) convertView.findViewById(R.id.radio_other);
            holder.unaddRadio = (RadioButton) convertView.findViewById(R.id.radio_unadd);
            holder.dividerView = convertView.findViewById(R.id.view2);
            convertView.setTag(holder);
        } else {
            holder = (InsuranceViewHolder) convertView.getTag();
        }

        // Every field is rebound from the item on each call, because a recycled view still carries
        // another row's text, checked states and visibility.
        holder.nameView.setText(data.get(position).name);
        holder.localRadio.setText(data.get(position).localText);
        holder.otherRadio.setText(data.get(position).otherText);
        holder.unaddRadio.setText(data.get(position).unaddText);

        holder.chooseView.setText(data.get(position).choice);
        holder.localRadio.setChecked(data.get(position).localChecked);
        holder.otherRadio.setChecked(data.get(position).otherChecked);
        holder.unaddRadio.setChecked(data.get(position).unaddChecked);
        // The choice view and divider show only for rows 0 and 1, and only once local or other is
        // checked. For example, row 1 with otherChecked shows them, while row 2 with localChecked
        // hides them, whatever a click handler set before the rebind.
        boolean showChoose = position < 2
                && (data.get(position).localChecked || data.get(position).otherChecked);
        holder.chooseView.setVisibility(showChoose ? View.VISIBLE : View.GONE);
        holder.dividerView.setVisibility(showChoose ? View.VISIBLE : View.GONE);

        // Listeners are reattached on every bind, so each one captures the current position and
        // holder, and a recycled view never keeps a listener for its previous row.
        holder.localRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three flags are written together, so exactly one is true after any radio
                // click.
                data.get(position).localChecked = true;
                data.get(position).otherChecked = false;
                data.get(position).unaddChecked = false;
                // Rows 0 and 1 reset choice to the placeholder and hand their sub-option array to
                // showChooser. The visibility set here is recomputed by getView after
                // notifyDataSetChanged.
                if(position==0){

                    String[] strings;
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.chooseView.setVisibility(View.VISIBLE);
                    data.get(position).choice = "请选择";
                    strings = context.getResources().getStringArray(R.array.local_add_old);
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }else if(position==1){
                    String[] strings;
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.chooseView.setVisibility(View.VISIBLE);
                    data.get(position).choice = "请选择";
                    strings = context.getResources().getStringArray(R.array.local_add_medical);
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }else if(position==2){
                    data.get(position).choice = "本地参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==3){
                    data.get(position).choice = "本地参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==4){
                    data.get(position).choice = "本地参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }
                // Rebinds every visible row so the views match the flags and choice just written.
                InsuranceAdapter.this.notifyDataSetChanged();
            }
        });

        // Rows 0 and 1 both use the other_add array for the other-place case. Rows 2 to 4 store
        // the other-place label as their choice.
        holder.otherRadio.setOnClickListener(new View.OnClickListener() {
            String[] strings;
            @Override
            public void onClick(View v) {
                data.get(position).localChecked = false;
                data.get(position).otherChecked = true;
                data.get(position).unaddChecked = false;
                if(position==0){
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.chooseView.setVisibility(View.VISIBLE);
                    data.get(position).choice = "请选择";
                    strings = context.getResources().getStringArray(R.array.other_add);
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }else if(position==1){
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.chooseView.setVisibility(View.VISIBLE);
                    data.get(position).choice = "请选择";
                    strings = context.getResources().getStringArray(R.array.other_add);
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }else if(position==2){
                    holder.dividerView.setVisibility(View.GONE);
                    data.get(position).choice = "异地参保";
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==3){
                    data.get(position).choice = "异地参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==4){
                    data.get(position).choice = "异地参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }
                InsuranceAdapter.this.notifyDataSetChanged();
            }
        });

        // Not enrolled has no sub-options on any row, so each of the five positions sets choice to
        // that label and hides the choice view.
        holder.unaddRadio.setOnClickListener(new View.OnClickListener() {
            String[] strings;
            @Override
            public void onClick(View v) {
                data.get(position).localChecked = false;
                data.get(position).otherChecked = false;
                data.get(position).unaddChecked = true;
                if(position==0){
                    data.get(position).choice = "未参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==1){
                    data.get(position).choice = "未参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==2){
                    data.get(position).choice = "未参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==3){
                    data.get(position).choice = "未参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }else if(position==4){
                    data.get(position).choice = "未参保";
                    holder.dividerView.setVisibility(View.GONE);
                    holder.chooseView.setVisibility(View.GONE);
                }
                InsuranceAdapter.this.notifyDataSetChanged();
            }
        });

        holder.chooseView.setOnClickListener(new View.OnClickListener() {
            String[] strings;
            @Override
            public void onClick(View v) {
                // Records this row before any popup opens, so a later pick through the shared
                // onClickListener lands on this row.
                index = position;
                // The options offered depend on which radio is checked. Rows 0 and 1 get their
                // resource arrays, and rows 2 to 4 get a one-element array holding the choice
                // written just before.
                if(data.get(index).localChecked){
                    if(position==0){
                        strings = context.getResources().getStringArray(R.array.local_add_old);
                    }else if(position==1){
                        strings = context.getResources().getStringArray(R.array.local_add_medical);
                    }else if(position==2){
                        data.get(position).choice = "本地参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==3){
                        data.get(position).choice = "本地参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==4){
                        data.get(position).choice = "本地参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }else if(data.get(index).otherChecked){
                    if(position==0){
                        strings = context.getResources().getStringArray(R.array.other_add);
                    }else if(position==1){
                        strings = context.getResources().getStringArray(R.array.other_add);
                    }else if(position==2){
                        data.get(position).choice = "本地参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==3){
                        data.get(position).choice = "本地参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==4){
                        data.get(position).choice = "本地参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }else if(data.get(index).unaddChecked){
                    if(position==0){
                        data.get(position).choice = "未参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==1){
                        data.get(position).choice = "未参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==2){
                        data.get(position).choice = "未参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==3){
                        data.get(position).choice = "未参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }else if(position==4){
                        data.get(position).choice = "未参保";
                        holder.chooseView.setVisibility(View.GONE);
                        strings = new String[]{
                                data.get(position).choice
                        };
                    }
                    ChoosePopup.getInstance().showChooser(context, strings, onClickListener);

                }
                // strings is a field of this listener, and a new listener is created on every
                // bind. It is therefore still null when none of the row's three flags is set, and
                // the user is asked to pick an enrollment category.
                if (strings == null) {
                    ToastUtil.show(context, "请选择参保类别");
                    return;
                } else {
                    // Any open popup is dismissed first, so the singleton is rebuilt with this
                    // row's options before being shown against UniversalInsurance.mPopwinParent.
                    if (ChoosePopup.getInstance().isShowing()) {
                        ChoosePopup.getInstance().dismiss();
                    }
                    ChoosePopup.getInstance().showChooser(
                            context, strings, onClickListener);
                    ChoosePopup.getInstance().show(UniversalInsurance.mPopwinParent);
                    InsuranceAdapter.this.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }


    /**
     * Shared by every chooser shown from this adapter. If the clicked view is a TextView with
     * non-empty text, that text becomes the choice of row index; the popup is dismissed in every
     * case, including empty or non-text clicks.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                String str = ((TextView) v).getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    data.get(index).choice = str;
                    InsuranceAdapter.this.notifyDataSetChanged();
                }
            }
            ChoosePopup.getInstance().dismiss();
        }
    };

    /**
     * Builds ten codes, one pair per row in row order. The even slot comes from the checked
     * radio's label, and the odd slot comes from the row's choice.
     */
    public String[] getCode() {

            // The status slot keeps the empty string for a row with no radio checked. The choice
            // slot is still looked up, using the placeholder text.
            String code0 = "";
            String code1 = "";
            String code2 = "";
            String code3 = "";
            String code4 = "";
            String code5 = "";
            String code6 = "";
            String code7 = "";
            String code8 = "";
            String code9 = "";
            InsuranceMap map = new InsuranceMap();
            // Each row uses its own table: rows 0 to 4 use hashMap1, hashMap2, hashMap4, hashMap5
            // and hashMap3, so the table order is not the row order. For example, row 3 with
            // unaddChecked puts hashMap5's value for the not-enrolled label into code6 and
            // hashMap5's value for its choice into code7.
            for (int i = 0; i < data.size(); i++) {
                switch (i) {

                    case 0:
                        // Radio clicks leave only one flag true, so only one of these three
                        // lookups applies. If several flags were set, the last matching check
                        // would win.
                        if (data.get(i).localChecked) {
                            code0 = map.hashMap1.get(data.get(i).localText);
                        }
                        if (data.get(i).otherChecked) {
                            code0 = map.hashMap1.get(data.get(i).otherText);
                        }
                        if (data.get(i).unaddChecked) {
                            code0 = map.hashMap1.get(data.get(i).unaddText);
                        }
                        code1 = map.hashMap1.get(data.get(i).choice);
                        break;
                    case 1:
                        if (data.get(i).localChecked) {
                            code2 = map.hashMap2.get(data.get(i).localText);
                        }
                        if (data.get(i).otherChecked) {
                            code2 = map.hashMap2.get(data.get(i).otherText);
                        }
                        if (data.get(i).unaddChecked) {
                            code2 = map.hashMap2.get(data.get(i).unaddText);
                        }
                        code3 = map.hashMap2.get(data.get(i).choice);
                        break;
                    case 2:
                        if (data.get(i).localChecked) {
                            code4 = map.hashMap4.get(data.get(i).localText);
                        }
                        if (data.get(i).otherChecked) {
                            code4 = map.hashMap4.get(data.get(i).otherText);
                        }
                        if (data.get(i).unaddChecked) {
                            code4 = map.hashMap4.get(data.get(i).unaddText);
                        }
                        code5 = map.hashMap4.get(data.get(i).choice);
                        break;
                    case 3:
                        if (data.get(i).localChecked) {
                            code6 = map.hashMap5.get(data.get(i).localText);
                        }
                        if (data.get(i).otherChecked) {
                            code6 = map.hashMap5.get(data.get(i).otherText);
                        }
                        if (data.get(i).unaddChecked) {
                            code6 = map.hashMap5.get(data.get(i).unaddText);
                        }
                        code7 = map.hashMap5.get(data.get(i).choice);
                        break;
                    case 4:
                        if (data.get(i).localChecked) {
                            code8 = map.hashMap3.get(data.get(i).localText);
                        }
                        if (data.get(i).otherChecked) {
                            code8 = map.hashMap3.get(data.get(i).otherText);
                        }
                        if (data.get(i).unaddChecked) {
                            code8 = map.hashMap3.get(data.get(i).unaddText);
                        }
                        code9 = map.hashMap3.get(data.get(i).choice);
                        break;

                }
            }

        // Slots run from code0/code1 for row 0 up to code8/code9 for row 4.
        return new String[]{code0, code1, code2, code3, code4, code5, code6, code7, code8, code9};
    }

    /**
     * Holds one row's views so a recycled row skips findViewById. dividerView is the separator
     * shown and hidden together with chooseView.
     */
    class InsuranceViewHolder {
        TextView nameView;
        TextView chooseView;
        RadioButton localRadio, otherRadio, unaddRadio;
        View dividerView;
    }

    /**
     * Mutable per-row state read by getView and getCode. choice starts as the placeholder prompt
     * and all three flags start false, so a new row shows no radio checked and no choice view.
     */
    class InsuranceItem {
        public String name, localText, otherText, unaddText, choice = "请选择";
        public boolean localChecked, otherChecked, unaddChecked;

        public InsuranceItem(String name, String localText, String otherText, String unaddText) {
            this.name = name;
            this.localText = localText;
            this.otherText = otherText;
            this.unaddText = unaddText;
        }
    }

}
