/*
 * Shows and toggles the gesture-password setting of the logged-in member, whose on/off state lives
 * in a per-member DbUserSwitch record in the local database. onResume loads that record and
 * creates one with gestures off if none exists. It then sets the switch and the change-gesture row
 * to match. Clicks hand off to GestureEditActivity to set a gesture, or to GestureVerifyActivity
 * to turn gestures off or change them. Because the record is reloaded on every resume, the screen
 * shows whatever those screens saved.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.jiamusi.R;

/**
 * 手势密码
 */
public class GesturePwdActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesturepwd);
		setTitle(R.string.geture_pwd);
		initView();
	}

	private Context mContext;
	private ToggleButton gesture_switch;
	private DaoManager dbHelper;
	private DbUserSwitch gesture;
	private String pmiId;
	private RelativeLayout alter_gesture_lay;
	private View alter_gesture_line;

	private void initView() {
		mContext = this;
		pmiId = UserInfoStore.getInstance().getUserDTO().getMiId();
		dbHelper = DaoManager.getInstance(mContext);
		gesture_switch = (ToggleButton) findViewById(R.id.gesture_switchd);
		gesture_switch.setOnClickListener(this);
		alter_gesture_lay=(RelativeLayout) findViewById(R.id.alter_gesture_lay);
		alter_gesture_lay.setOnClickListener(this);
		alter_gesture_line=findViewById(R.id.alter_gesture_line);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded here rather than once in onCreate, so changes made by the gesture screens
		// appear on return.
		gesture = dbHelper.loadUserSwitch(pmiId);
		if (gesture == null) {
			gesture = new DbUserSwitch();
			gesture.setMiId(pmiId);
			// A new member starts with gesture and push off and an empty input code; the record is
			// saved at once so later loads find it.
			gesture.setGestureStatus("0");
			gesture.setPushStatus("0");
			gesture.setInputCode("");
			dbHelper.saveUserSwitch(gesture);
		}

		// Any status other than "0" counts as on and shows the change-gesture row and its divider.
		if (gesture.getGestureStatus().equals("0")) {
			gesture_switch.setChecked(false);
			alter_gesture_lay.setVisibility(View.GONE);
			alter_gesture_line.setVisibility(View.GONE);
		} else {
			gesture_switch.setChecked(true);
			alter_gesture_lay.setVisibility(View.VISIBLE);
			alter_gesture_line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_switchd:
			if (UserInfoStore.getInstance().getUserDTO() != null) {
				// The toggle has already flipped when onClick runs, so checked means the user is
				// turning gestures on. The switch is not reverted here; the next onResume sets it
				// from the database again.
				if (gesture_switch.isChecked()) {
					Intent intent = new Intent(this, GestureEditActivity.class);
					intent.putExtra("dbUserSwitch", gesture);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this,GestureVerifyActivity.class);
					// Turning off passes flag 1, while changing the gesture (below) passes 0, both
					// under the PARAM_INTENT_FLAG key.
					intent.putExtra("PARAM_INTENT_FLAG", 1);
					startActivity(intent);
				}
			}
			break;

		case R.id.alter_gesture_lay:
			// 修改手势密码（跳转到验证手势页面）
			Intent intent2 = new Intent(this, GestureVerifyActivity.class);
			intent2.putExtra("PARAM_INTENT_FLAG", 0);
			startActivity(intent2);
			break;
		}
	}

}
