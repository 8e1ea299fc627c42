/*
 * Confirmation dialog whose title, content and button texts are supplied through its constructors
 * and applied when onCreate runs init. Each text replaces the layout's default only if it is
 * non-empty. Both buttons share one listener class that dispatches by view id to the
 * OnDialogClickListener set through setClicklistener. Clicks do not dismiss the dialog; the
 * registered listener has to do that.
 */
package com.valrevan.ebao.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;

public class ClearCacheDialog extends Dialog {
    private Context context;
    /** 提示标题 */
    private String title;
    /** 提示内容 */
    private String content;
    /** 确认 */
    private String confirm;
    /**取消 */
    private String cancel;
    /** 标题提示控件 */
    private TextView clear_title;
    /** 温馨提示控件 */
    private TextView clear_cache_content;
    /** 监听 */
    private OnDialogClickListener clickListenerInterface;
	
    public interface OnDialogClickListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Stores the texts only; they are read once in init, so they must be set before the dialog is
     * first shown.
     */
    public ClearCacheDialog(Context context, String title, String confirm, String cancel, String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirm = confirm;
        this.cancel = cancel;
    }
    
    /**
     * Leaves confirm and cancel null, so the buttons keep the layout's own labels.
     */
    public ClearCacheDialog(Context context, String title, String content) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    /**
     * With no texts at all, every view shows its layout default.
     */
    public ClearCacheDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, which happens when the dialog is first shown, so the views exist only
     * from then on.
     */
    public void init(){
    	LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_clean_cache, null);
        setContentView(view);
        clear_title = (TextView) view.findViewById(R.id.clear_title);
        clear_cache_content = (TextView) view.findViewById(R.id.clear_cache_content);
        TextView oks = (TextView) view.findViewById(R.id.clear_cache_ok);
        TextView cancels = (TextView) view.findViewById(R.id.clear_cache_cancel);
        
        // An empty or null title keeps the layout's text instead of blanking it.
        if(!TextUtils.isEmpty(title)){
        	clear_title.setText(title);
        }
        
        if(!TextUtils.isEmpty(content)){
        	clear_cache_content.setText(content);
        }
        
        if(!TextUtils.isEmpty(cancel)){
        	cancels.setText(cancel);
        }
        
        if(!TextUtils.isEmpty(confirm)){
        	oks.setText(confirm);
        }
        
    	// Separate instances are attached to each button, but each routes by the clicked view's
    	// id.
    	oks.setOnClickListener(new clickListener());
        cancels.setOnClickListener(new clickListener());
        
        //自适应宽度
    	Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is set to 80% of the screen width; for example, 1080 px gives (int)(1080 *
        // 0.8) = 864 px.
        params.width = (int) (dm.widthPixels * 0.8);              
        window.setAttributes(params);
        
    }

    /**
     * Must be called before the user can tap a button, because onClick calls the stored listener
     * without a null check.
     */
    public void setClicklistener(OnDialogClickListener clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_cache_cancel:
                	// A NullPointerException results here if no listener was set.
                	clickListenerInterface.onCancel();
                    break;
                case R.id.clear_cache_ok:
                	clickListenerInterface.onConfirm();
                    break;
                default:
                    break;
            }
        }

    }
}
