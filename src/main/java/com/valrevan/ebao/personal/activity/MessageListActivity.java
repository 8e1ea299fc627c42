/*
 * Lists the current member's locally stored messages and lets the user select and delete them in
 * an edit mode. loadData queries messages by member id into mlists, which the adapter shares
 * together with selectMap. Edit mode is switched from the title's right-hand text. Selections are
 * tracked both in selectMap, for the adapter's check marks, and in remove_lists, for deletion.
 * Deleting asks for confirmation, then removes the chosen entries from the list and from the
 * database. When the screen stops, every listed message is marked read and written back.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.personal.adapter.MessageListAdapter;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的消息
 */
public class MessageListActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AutoListView.OnLoadListener,AutoListView.OnRefreshListener {

	private Context mContext;
	private AutoListView message_listview;
	private TextView btn_message_delete;
	/**
	 * The list handed to the adapter is changed in place, and each change is followed by
	 * notifyDataSetChanged.
	 */
	private List<DbMessage> mlists = new ArrayList<DbMessage>();
	private PopupWindow message_pop;
	private CheckBox allselect_checkbox;
	private RelativeLayout message_edit_lay, btn_message_all;
	private DaoManager dbHelper;
	private MessageListAdapter messageListAdapter;
	private View view;
	/**
	 * True while edit mode is on; item clicks change the selection only in this mode.
	 */
	private boolean isRedact;
	/**
	 * remove_lists and selectMap are updated together on every path, so a message is in one
	 * exactly when it is in the other.
	 */
	private List<DbMessage> remove_lists = new ArrayList<DbMessage>();
	private HashMap<DbMessage, Boolean> selectMap = new HashMap<DbMessage, Boolean>();
	private TextView rightTv;
	/**
	 * True when every message is selected; it drives the footer checkbox and the select-all
	 * toggle.
	 */
	private boolean allSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		initView();
		loadData("0","0");
	}

	private void initView() {
		mContext = this;
		setTitle("我的消息");
		rightTv = (TextView) findViewById(R.id.rightTv);
		message_edit_lay = (RelativeLayout) findViewById(R.id.message_edit_lay);
		message_listview = (AutoListView) findViewById(R.id.message_listview);
		allselect_checkbox = (CheckBox) findViewById(R.id.allselect_checkbox);
		btn_message_all = (RelativeLayout) findViewById(R.id.btn_message_all);
		btn_message_delete = (TextView) findViewById(R.id.btn_message_delete);
		btn_message_delete.setOnClickListener(this);
		btn_message_all.setOnClickListener(this);
		// The header is hidden, and the load and refresh callbacks below only end the list's
		// loading state.
		message_listview.setHeaderVisible(false);
		message_listview.setOnLoadListener(this);
		messageListAdapter = new MessageListAdapter(mContext, mlists,selectMap,allSelect);
		message_listview.setAdapter(messageListAdapter);
		mEmptyView.setCheckNetwork(false);
		// The list shows this empty view, with its text, whenever it has no items.
		emptyView=mEmptyView.createEmptyView(message_listview, "您还没有任何消息哦");
		message_listview.setEmptyView(emptyView);	
		message_listview.setOnItemClickListener(this);
		rightTv.setText("编辑");
		rightTv.setOnClickListener(this);
	}

	private void loadData(String from, String remain) {
		dbHelper = DaoManager.getInstance(mContext);
		// A null id means no user is logged in: the list is left as it is and a login toast
		// appears.
		String pMiID = getCurrentMiID();
		if (pMiID != null) {
			// Appends the member's stored messages to the shared list; the edit button appears
			// only if at least one exists.
			mlists.addAll(dbHelper.queryMessages(pMiID));
			if(mlists!=null && mlists.size()>0){
				rightTv.setVisibility(View.VISIBLE);
			}
			messageListAdapter.notifyDataSetChanged();
		}else{
			ToastUtil2.show(this,"用户未登录，请登录");
		}	
	}

	private String getCurrentMiID() {
		UserDTO userDto = UserInfoStore.getInstance().getUserDTO();
		return userDto != null ? userDto.getMiId() : null;
	}
		
	private void updateData(){
		// Marks each listed message read ("1") and saves it; since onStop calls this, leaving the
		// screen counts as reading every shown message.
		for (DbMessage dbMessage : mlists) {
			dbMessage.setRead_flag("1");
			dbHelper.updateMessage(dbMessage);
		}
	}

	/**
	 * Rebinds allselect_checkbox, btn_message_all and btn_message_delete to the popup's own views,
	 * so after this call the click handlers update the popup and no longer the in-page footer.
	 */
	private void initPopupWindow() {
		view = getLayoutInflater().inflate(R.layout.pop_message_footer, null);
		allselect_checkbox = (CheckBox) view
				.findViewById(R.id.allselect_checkbox);
		btn_message_all = (RelativeLayout) view
				.findViewById(R.id.btn_message_all);
		btn_message_delete = (TextView) view.findViewById(R.id.btn_message_delete);
		btn_message_delete.setOnClickListener(this);
		btn_message_all.setOnClickListener(this);
		message_pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		message_pop.setFocusable(true);
		message_pop.setTouchable(true);
		message_pop.setOutsideTouchable(false);
		message_pop.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	protected void onStart(){
		super.onStart();
		message_listview.setResultSize(mlists.size());
	}
	@Override
	public void onLoad() {
		message_listview.onLoadComplete();
	}
	@Override
	public void onRefresh() {
		if(message_listview!=null){
			message_listview.onRefreshComplete();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (isRedact) {
			// A null lookup means the message is not yet selected, so it gets selected; otherwise
			// it is unselected. With 3 messages, tapping all three sets allSelect and checks the
			// footer box; tapping one again drops the count to 2 and unchecks it.
			if (selectMap.get(mlists.get(position)) == null) {
				selectMap.put(mlists.get(position), true);
				remove_lists.add(mlists.get(position));
			} else {
				selectMap.remove(mlists.get(position));
				remove_lists.remove(mlists.get(position));
			}
			allSelect = selectMap.size() == mlists.size();
			allselect_checkbox.setChecked(allSelect);
			// Delete is clickable and red only while something is selected; otherwise it is grey
			// and not clickable.
			if(remove_lists!=null && remove_lists.size()>0){
				btn_message_delete.setClickable(true);
				btn_message_delete.setTextColor(getResources()
						.getColor(R.color.color_red_ea4340));
			}else{
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources()
						.getColor(R.color.color_gray_9c9c9c));
			}
			messageListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightTv:
			// Entering edit mode hides the back button and shows the footer. Leaving it clears
			// every selection, so the next edit session starts empty.
			if (!isRedact) {
				isRedact = true;
				messageListAdapter.setIsEdit(isRedact);
				rightTv.setText(R.string.cancel);
				btnLeft.setVisibility(View.GONE);
				message_edit_lay.setVisibility(View.VISIBLE);
			} else {
				isRedact = false;
				messageListAdapter.setIsEdit(isRedact);
				rightTv.setText("编辑");
				btnLeft.setVisibility(View.VISIBLE);
				message_edit_lay.setVisibility(View.GONE);
				remove_lists.clear();
				selectMap.clear();
				allselect_checkbox.setChecked(false);
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(
						R.color.color_gray_9c9c9c));
				messageListAdapter.notifyDataSetChanged();
			}

			break;

		case R.id.btn_message_all:
			// Works as a toggle: from all-selected it clears everything; otherwise it selects
			// every message and replaces any partial selection.
			if (allSelect) {
				allSelect = false;
				selectMap.clear();
				remove_lists.clear();
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(
						R.color.color_gray_9c9c9c));
			} else {
				btn_message_delete.setClickable(true);
				btn_message_delete.setTextColor(getResources()
						.getColor(R.color.color_red_ea4340));
				allSelect = true;
				selectMap.clear();
				remove_lists.clear();
				for (int i = 0; i < mlists.size(); i++) {
					selectMap.put(mlists.get(i), allSelect);
					remove_lists.add(mlists.get(i));
				}
			}

			allselect_checkbox.setChecked(allSelect);
			messageListAdapter.notifyDataSetChanged();
			break;

		case R.id.btn_message_delete:
			// Nothing is deleted until the dialog is confirmed.
			final ClearCacheDialog dialog = new ClearCacheDialog(
					MessageListActivity.this, getString(R.string.dialog_delete_title),
					getString(R.string.dialog_delete_content));
			dialog.show();
			dialog.setClicklistener(new ClearCacheDialog.OnDialogClickListener() {
				@Override
				public void onConfirm() {
					// Both the list and the database use remove_lists, so it is cleared only after
					// both removals.
					mlists.removeAll(remove_lists);
					dbHelper.deleteMessages(remove_lists);
					remove_lists.clear();
					selectMap.clear();
					allselect_checkbox.setChecked(false);
					btn_message_delete.setClickable(false);
					btn_message_delete.setTextColor(getResources().getColor(
							R.color.color_gray_9c9c9c));
					// With no messages left, edit mode ends and the edit button is hidden, since
					// there is nothing to select.
					if (mlists.size() <= 0) {
						rightTv.setVisibility(View.GONE);
						message_edit_lay.setVisibility(View.GONE);
						btnLeft.setVisibility(View.VISIBLE);
						isRedact = false;
					}
					messageListAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}

				@Override
				public void onCancel() {
					dialog.dismiss();
				}
			});

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves edit mode with the same reset as the cancel text instead of closing the
		// screen; only outside edit mode does it finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isRedact) {
				isRedact = false;
				messageListAdapter.setIsEdit(isRedact);
				rightTv.setText("编辑");
				remove_lists.clear();
				selectMap.clear();
				allselect_checkbox.setChecked(false);
				btn_message_delete.setClickable(false);
				btn_message_delete.setTextColor(getResources().getColor(
						R.color.color_gray_9c9c9c));
				messageListAdapter.notifyDataSetChanged();
				btnLeft.setVisibility(View.VISIBLE);
				message_edit_lay.setVisibility(View.GONE);
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	protected void onStop() {
		// Messages are marked read before the superclass stop runs.
		updateData();
		super.onStop();
	}
	@Override
	public void onReLoadViewData() {
		// Loads messages into the existing list before the base class runs its own reload.
		loadData("0","0");
		super.onReLoadViewData();
	}
}
