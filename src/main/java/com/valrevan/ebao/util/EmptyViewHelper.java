/*
 * Adds a placeholder view beside a ListView and gives it one of three states: no matching results,
 * no network (tap to reload), or a plain empty message. showEmptyView or createEmptyView must run
 * first because it inflates the view and finds its TextView. Until then showEmptyState and
 * refreshState return at once, while setVisible and setMessage need the view to exist. The network
 * check uses NetworkUtil.isNetworkConnected and can be turned off with setCheckNetwork.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

/**
 * 用于加载列表数据的时候显示空页面<br/>
 * 该类负责加载空页面，及选在空页面的样式，<br/>
 * 如需要更改提示内容，请通过{@link #setMessage}方法赋值
 */
public class EmptyViewHelper {
    Context context;
    TextView textView;
    View emptyView;
    /**
     * Text for the plain empty state; it is filled with a default "sorry, no data" text the first
     * time it is found empty.
     */
    String emptyMessage;
    //如果为true，那么空页面会根据当前网络状态显示错误信息
    boolean checkNetwork = true;
    /**
     * Called when the user taps the no-network placeholder.
     */
    ReloadListener reloadListener;

    public EmptyViewHelper(Context context) {
        this.context = context;

    }

    public boolean getCheckNetwork() {
        return checkNetwork;
    }

    public void setCheckNetwork(boolean checkNetwork) {
        this.checkNetwork = checkNetwork;
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public View showEmptyView(ListView listView, String message) {
        this.emptyMessage = message;
        // Each call inflates and adds a new view; createEmptyView skips this when the list already
        // reports an empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) listView.getParent()).addView(emptyView, params);
        textView = (TextView) emptyView.findViewById(android.R.id.empty);

        // Starts in the non-search state: the no-network text when offline with checking on,
        // otherwise the empty message.
        showEmptyState(false);

        return emptyView;
    }

    /**
     * Like showEmptyView, but a list that already has its empty view keeps it.
     */
    public View createEmptyView(ListView listView, String message) {
        return listView.getEmptyView() != null ? listView.getEmptyView() : showEmptyView(listView, message);
    }

    public void setVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showEmptyState(boolean show) {
        if (textView == null) {
            return;
        }
        // show=true is the search case, with a fixed "no results found" text and icon and no click
        // handling, whatever the network state.
        if (show) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.common_noresult1), null, null);
            textView.setText("未找到相关结果");
            emptyView.setClickable(false);
        } else {
            // Only this branch makes the view clickable and attaches the reload callback.
            if (checkNetwork && !NetworkUtil.isNetworkConnected()) {
                emptyView.setClickable(true);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.common_network_failure), null, null);
                textView.setText(Html.fromHtml(context.getResources().getString(R.string.no_net)));
                textView.setLineSpacing(20, 1.2f);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reloadListener != null) {
                            reloadListener.onReLoadViewData();
                        }
                    }
                });
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.common_blank), null, null);
                if (TextUtils.isEmpty(emptyMessage)) {
                    emptyMessage = "抱歉，暂无数据信息哦";
                }
                textView.setText(emptyMessage);
                emptyView.setClickable(false);
            }
        }
    }

    /**
     * 刷新加载状态
     */
    public void refreshState() {
        if (textView == null) {
            return;
        }
        // Same network branch as showEmptyState(false), but when online the current icon is kept
        // and only the text is reset.
        if (checkNetwork && !NetworkUtil.isNetworkConnected()) {
            emptyView.setClickable(true);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(R.drawable.common_network_failure), null, null);
            textView.setText(Html.fromHtml(context.getResources().getString(R.string.no_net)));
            textView.setLineSpacing(20, 1.2f);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reloadListener != null) {
                        reloadListener.onReLoadViewData();
                    }
                }
            });
        } else {
            if (TextUtils.isEmpty(emptyMessage)) {
                emptyMessage = "抱歉，暂无数据信息哦";
            }
            textView.setText(emptyMessage);
            emptyView.setClickable(false);
        }
    }

    /**
     * Changes only the displayed text; emptyMessage is untouched, so a later showEmptyState or
     * refreshState brings it back.
     */
    public void setMessage(String message) {
        textView.setText(message);
    }

    public interface ReloadListener {
        public void onReLoadViewData();
    }
}
