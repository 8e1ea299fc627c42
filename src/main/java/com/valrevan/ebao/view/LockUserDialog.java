/*
 * Shows a centered modal dialog with a message and a single button that dismisses it. onCreate
 * runs during the first show, inflates dialog_lock_user and looks up the message view. For that
 * reason, show calls super.show before it resizes the window and sets the text.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.util.ToastUtil2;

public class LockUserDialog extends Dialog {
    private String msg;
    private TextView mMsgTextView;

    public LockUserDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public LockUserDialog(Context context, String msg) {
        super(context, R.style.lock_user_dialog);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_lock_user);
        // Touches outside the dialog are ignored, so the user closes the message with the button.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.have_know_lock_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMsgTextView = (TextView) findViewById(R.id.lock_user_msg);

    }

    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // dialog takes 80% of the screen width
        lp.width = (int) (ToastUtil2.getScreenWidth(getContext()) * 0.8);
        // For example, on a screen 1080 pixels wide the width becomes 864, and the cast drops any
        // fraction.
        dialogWindow.setAttributes(lp);

        // The text is set on every show, after super.show has created the view that onCreate
        // looked up.
        mMsgTextView.setText(msg);
    }
}
