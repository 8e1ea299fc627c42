/*
 * Adapts the evaluations the user has already written into list rows. Each row shows hospital,
 * dates, content, star grade and audit state. Depending on edit_flag, it also shows either a
 * re-evaluate button or an explanation. Rows are recycled through a view holder, so getView resets
 * the views on each call, and tapping re-evaluate opens EstimateDetailActivity for that row's
 * treatment and evaluation.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;

import java.util.ArrayList;

public class HaveEvalAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference; changes to the caller's list appear after the adapter is notified.
     */
    private ArrayList<MyEvalDTO.MyEval> mhaveList;

    public HaveEvalAdapter(Context mContext, ArrayList<MyEvalDTO.MyEval> list) {
        this.mContext = mContext;
        this.mhaveList = list;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mhaveList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the evaluation; callers that need the data must index
        // the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HaveEvalViewHolder holder;
        // Inflates the row and caches its view lookups once; recycled rows reuse the holder stored
        // in the tag.
        if (convertView == null) {
            holder = new HaveEvalViewHolder();
            convertView = mInflater.inflate(R.layout.item_mine_have_estimate, null);
            holder.treatmentHospital = (TextView) convertView.findViewById(R.id.have_treatment_hop);
            holder.auditStatus = (TextView) convertView.findViewById(R.id.have_audit_status);
            holder.evalDate = (TextView) convertView.findViewById(R.id.have_evaluate_date_value);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.have_evaluate_ratingbar);
            holder.treatDateLabel = (TextView) convertView.findViewById(R.id.have_treatment_date);
            holder.treatDate = (TextView) convertView.findViewById(R.id.have_treatment_date_value);
            holder.evalContent = (TextView) convertView.findViewById(R.id.have_evaluate_content);
            holder.rejectReason = (TextView) convertView.findViewById(R.id.reason_content);
            holder.reasonLayout = (RelativeLayout) convertView.findViewById(R.id.reason_lay);
            holder.revaluationLabel = (TextView) convertView.findViewById(R.id.tex_revaluation);
            holder.notPassLayout = (LinearLayout) convertView.findViewById(R.id.not_pass_lay);
            holder.explainLayout = (RelativeLayout) convertView
                    .findViewById(R.id.rel_explain);
            holder.revaluationLayout = (LinearLayout) convertView
                    .findViewById(R.id.btn_revaluation);
            holder.explainText = (TextView) convertView.findViewById(R.id.explain_content);
            convertView.setTag(holder);
        } else {
            holder = (HaveEvalViewHolder) convertView.getTag();
        }
        holder.treatmentHospital.setText(mhaveList.get(position).getHosp_name());
        // Pharmacy purchases get a settlement-date label; any other or empty treatment type gets a
        // visit-date label.
        if (!TextUtils.isEmpty(mhaveList.get(position).getTreat_type()) && mhaveList.get(position).getTreat_type().equals("药店购药")) {
            holder.treatDateLabel.setText("结算日期：");
        } else {
            holder.treatDateLabel.setText("就诊日期：");
        }
        // check_state values 0 to 3 map to default, under review, passed and not passed, each with
        // its own color; any other value leaves what a recycled row last showed. The value must be
        // non-null here.
        if (mhaveList.get(position).getCheck_state().equals("0")) {
            holder.auditStatus.setText("默认评价");
            holder.auditStatus.setTextColor(mContext
                    .getResources().getColor(R.color.color_gray_9c9c9c));
        } else if (mhaveList.get(position).getCheck_state().equals("1")) {
            holder.auditStatus.setText("审核中");
            holder.auditStatus.setTextColor(mContext
                    .getResources().getColor(R.color.color_green_92cb2d));
        } else if (mhaveList.get(position).getCheck_state().equals("2")) {
            holder.auditStatus.setText("已通过");
            holder.auditStatus.setTextColor(mContext
                    .getResources().getColor(R.color.color_gray_9c9c9c));
        } else if (mhaveList.get(position).getCheck_state().equals("3")) {
            holder.auditStatus.setText("未通过");
            holder.auditStatus.setTextColor(mContext
                    .getResources().getColor(R.color.color_red_ea4340));
        }
        holder.evalDate.setText(mhaveList.get(position).getEval_date());
        holder.treatDate.setText(mhaveList.get(position).getTreat_date());
        if (TextUtils.isEmpty(mhaveList.get(position).getContent())) {// 如果评价内容为空的，隐藏中间部分
            holder.evalContent.setVisibility(View.GONE);
        } else {
            holder.evalContent.setVisibility(View.VISIBLE);
            holder.evalContent.setText(mhaveList.get(position).getContent());
        }
        if (TextUtils.isEmpty(mhaveList.get(position).getReject_reason())) {// 如果不通过原因为空的，隐藏驳回原因部分
            holder.reasonLayout.setVisibility(View.GONE);
        } else {
            holder.reasonLayout.setVisibility(View.VISIBLE);
            holder.rejectReason.setText(mhaveList.get(position).getReject_reason());
        }
        // grade is a numeric string: "4.5" gives four and a half stars.
        holder.ratingBar.setRating(Float.parseFloat(mhaveList.get(position).getGrade()));
        // edit_flag 0 hides the whole not-passed area; 1 shows the re-evaluate button; 2 and 3
        // show the explanation instead, each with its own text. Like check_state, it must be
        // non-null.
        if (mhaveList.get(position).getEdit_flag().equals("0")) {
            holder.notPassLayout.setVisibility(View.GONE);
        } else if (mhaveList.get(position).getEdit_flag().equals("1")) {
            holder.notPassLayout.setVisibility(View.VISIBLE);
            holder.revaluationLayout.setVisibility(View.VISIBLE);
            holder.explainLayout.setVisibility(View.GONE);
        } else if (mhaveList.get(position).getEdit_flag().equals("2")) {
            holder.notPassLayout.setVisibility(View.VISIBLE);
            holder.explainLayout.setVisibility(View.VISIBLE);
            holder.revaluationLayout.setVisibility(View.GONE);
            holder.explainText.setText(R.string.explain_countout);
        } else if (mhaveList.get(position).getEdit_flag().equals("3")) {
            holder.notPassLayout.setVisibility(View.VISIBLE);
            holder.explainLayout.setVisibility(View.VISIBLE);
            holder.revaluationLayout.setVisibility(View.GONE);
            holder.explainText.setText(R.string.explain_overtime);
        }
        // The listener is replaced on every bind so a recycled row opens the evaluation at its
        // current position, not the one it was first inflated for.
        holder.revaluationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, EstimateDetailActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("treatment_id", mhaveList.get(position).getTreatment_id());
                intent.putExtra("eval_id", mhaveList.get(position).getEval_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class HaveEvalViewHolder {
        TextView treatmentHospital;
        TextView auditStatus;
        TextView treatDateLabel;
        TextView evalDate;
        TextView treatDate;
        TextView evalContent;
        RatingBar ratingBar;
        TextView rejectReason;
        RelativeLayout reasonLayout;
        TextView revaluationLabel;
        LinearLayout notPassLayout;
        RelativeLayout explainLayout;
        LinearLayout revaluationLayout;
        TextView explainText;
    }

}
