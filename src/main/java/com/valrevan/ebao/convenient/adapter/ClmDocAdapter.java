/*
 * Lists claim documents by name and, acting as its own item-click listener, opens the tapped
 * document in SiDicHtmlActivity. getView and onItemClick read the same list, so a click at
 * position i always reaches the document the row at i shows. The constructor keeps the caller's
 * list reference instead of building a new one, so changes made to that list appear after the list
 * view is refreshed.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;

import java.util.ArrayList;
import java.util.List;

public class ClmDocAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * The empty default is always replaced by the constructor's list, so a null list passed in
     * fails on the first getCount.
     */
    private List<ClmDocDTO.Doc> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    private Context mContext;


    public ClmDocAdapter(Context mContext, List<ClmDocDTO.Doc> list) {
        this.mContext = mContext;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DocViewHolder holder;
        ClmDocDTO.Doc mData = mList.get(position);
        // A recycled row already carries its DocViewHolder in its tag, so the TextView lookup runs
        // only once for each inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_statements_knowledge,
                    null);
            holder = new DocViewHolder();
            holder.docName = (TextView) convertView.findViewById(R.id.knowledge_doc_name);
            convertView.setTag(holder);
        } else {
            holder = (DocViewHolder) convertView.getTag();
        }
        holder.docName.setText(mData.getDoc_name());
        return convertView;
    }

    class DocViewHolder {
        private TextView docName;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
        intent.putExtra("docSplitId", mList.get(i).getDoc_id());
        intent.putExtra("share_content", mList.get(i).getDoc_name());
        mContext.startActivity(intent);
    }
}
