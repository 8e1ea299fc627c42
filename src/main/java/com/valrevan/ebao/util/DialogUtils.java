/*
 * Builds and shows the app's dialogs: one-button message alerts, two-button confirm and update
 * prompts, custom-layout dialogs, a loading indicator and a list of numbers to dial. The build
 * methods return dialogs for the caller to show, while the show methods display them at once. Two
 * static fields keep the loading dialog and the phone list dialog between calls, so a second call
 * reuses the same dialog rather than stacking another. Each field goes back to null when its
 * dialog is closed in the expected way, and the next call then builds a fresh dialog with the new
 * context.
 */
package com.valrevan.ebao.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.view.CustomProgressDialog;

import java.util.List;

public class DialogUtils {

	/**
	 * 点击事件回调接口
	 *
	 */
	public interface ConfirmCallback {
		void onConfirm();
		void onCancel();
	}

	/**
	 * Kept across calls so repeated showLoading calls share one dialog, which stays bound to the
	 * context of the call that created it.
	 */
	public static Dialog progressDialog;
	private static Dialog phoneListDialog;

	public static Dialog buildMessageDialog(Context context, int messageResId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(messageResId);
		builder.setPositiveButton("知道了", null);
		return builder.create();
	}

	public static Dialog buildMessageDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("知道了", null);
		return builder.create();
	}

	/**
	 * 显示相关提示信息
	 * */
	public static void showMessage(Context context, int messageResId) {
		buildMessageDialog(context, messageResId).show();
	}
	/**
	 * 显示相关提示信息
	 * */
	public static void showMessage(Context context, String message) {
		buildMessageDialog(context, message).show();
	}

	public static Dialog buildConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("取消",
				null);
		// The positive button only closes the dialog and the negative one carries okListener, so
		// okListener runs on "继续"; setCancelable(false) stops the back key, leaving these buttons
		// as the only way out.
		builder.setNegativeButton("继续", okListener);
		builder.setCancelable(false);
		return builder.create();
	}

	public static Dialog buildUpdateDialog(Context context, String message,
			DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发现新版本");
		builder.setMessage(message);
		builder.setPositiveButton("稍后再试", null);
		// As in buildConfirmDialog, okListener is on the negative button, so it runs on "立即更新" and
		// "稍后再试" just closes the dialog.
		builder.setNegativeButton("立即更新", okListener);
		builder.setCancelable(false);
		return builder.create();
	}
	
	public static void showInsuranceCompleteDialog(Context context){
		final Dialog dialog = new Dialog(context, R.style.lock_user_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.insurance_complete_dialog,null);
		TextView tv_back = (TextView) contentView.findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first detaches the dialog before the activities under it are
				// finished.
				dialog.dismiss();
				ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
			}
		});
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	public static void showCircleDialog(Context context,String title,String content,String sure,String cancel,String tips,int mode,final ConfirmCallback sureInterface){
		final Dialog dialog = new Dialog(context, R.style.lock_user_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.circle_style_dialog,null);
		TextView tv_dialog_title = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		TextView tv_dialog_content = (TextView) contentView.findViewById(R.id.tv_dialog_content);
		Button btn_dialog_yes = (Button) contentView.findViewById(R.id.btn_dialog_yes);
		Button btn_dialog_one_yes = (Button) contentView.findViewById(R.id.btn_dialog_one_yes);
		Button btn_dialog_no = (Button) contentView.findViewById(R.id.btn_dialog_no);
		TextView tv_dialog_tips = (TextView) contentView.findViewById(R.id.tv_dialog_tips);
		LinearLayout ll_btn_double = (LinearLayout) contentView.findViewById(R.id.ll_btn_double);
		
		tv_dialog_title.setText(title);
		tv_dialog_content.setText(content);
		tv_dialog_tips.setText(tips);
		btn_dialog_yes.setText(sure);
		btn_dialog_one_yes.setText(sure);
		btn_dialog_no.setText(cancel);
		// Null or empty tips hides the tips line in every mode.
		if(TextUtils.isEmpty(tips)){
			tv_dialog_tips.setVisibility(View.GONE);
		}
		btn_dialog_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dismiss is inside the null check, so with a null callback these buttons
				// leave the dialog open.
				if(sureInterface!=null){
					sureInterface.onCancel();
					dialog.dismiss();
				}
			}
		});
		btn_dialog_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(sureInterface!=null){
					sureInterface.onConfirm();
					dialog.dismiss();
				}
			}
		});
		btn_dialog_one_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(sureInterface!=null){
					sureInterface.onConfirm();
					dialog.dismiss();
				}
			}
		});
		// Any mode other than 1 keeps the two-button row; mode 1 hides the tips and that row and
		// shows the single confirm button, which also carries the sure label.
		switch (mode) {
		case 1:
			tv_dialog_tips.setVisibility(View.GONE);
			ll_btn_double.setVisibility(View.GONE);
			btn_dialog_one_yes.setVisibility(View.VISIBLE);
			break;
		}
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showLoading(Context context) {
		// Because setCancelable(true) lets the back key close the dialog without clearing the
		// field, a later call shows that same dialog again.
		if (progressDialog == null) {
			progressDialog = new CustomProgressDialog(context, "请求中,请稍候...");
			progressDialog.setCancelable(true);
		}
		progressDialog.show();
	}

	public static void dismissLoading() {
		if (progressDialog != null) {
			// Clearing the field makes the next showLoading build a new dialog with the caller's
			// current context.
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	/**
	 * 显示联系人列表
	 * @param context
	 * @param list  列表数据
	 */
	public static void showPhoneList(final Context context, View view, final List<String> list) {
		// The dialog is only inflated when none is held; the dismiss listener below resets the
		// field, so the next call inflates phone_list again.
		if (phoneListDialog == null) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.phone_list, null);
			phoneListDialog = new Dialog(context, R.style.CustomDialog);
			phoneListDialog.setContentView(contentView);

		}
		phoneListDialog.show();
		phoneListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				phoneListDialog = null;
			}
		});
		// The click listener and adapter are set again on each call, so the numbers and context
		// dialled always come from the latest call.
		ListView listView = (ListView) phoneListDialog.findViewById(R.id.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For position 0 the intent is ACTION_DIAL with "tel:" plus list.get(0), which
				// opens the dialer with the number filled in rather than placing the call.
				if (phoneListDialog != null)
					phoneListDialog.dismiss();
				String phoneNum = list.get(position);
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
				context.startActivity(i);
			}
		});
		listView.setAdapter(new RelationAdapter(context, list));
		// Centred WRAP_CONTENT sizes the window to the list instead of the style's default width;
		// it is applied after show, on the live window.
		Window window = phoneListDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
}
