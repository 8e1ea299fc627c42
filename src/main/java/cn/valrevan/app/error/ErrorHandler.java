/*
 * Turns a finish result code into user feedback: a toast, a lock dialog, or a jump to
 * re-authentication. "volleyError" and "volley_not_net" are request-failure codes, and the numeric
 * codes are server results. actionCode only changes the wording for a few codes, or decides
 * whether anything is shown at all.
 */
package cn.valrevan.app.error;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.valrevan.app.net.NetErrorMessages;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.android.volley.VolleyError;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.state.ScreenManager;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ToastUtil2;
import com.valrevan.ebao.view.LockUserDialog;

public class ErrorHandler {

	public static void handleError(Context context, String actionCode,
			String code, Object object, String... params) {

		// code must not be null, because switching on a null String throws NullPointerException.
		switch (code) {
		case "volleyError":
			// Only a VolleyError payload gets a message; any other object is ignored silently.
			if (object instanceof VolleyError) {
				ToastUtil2.show(
						context,
						NetErrorMessages.getErrorMessage(
								(VolleyError) object, context));
			}
			break;
		// Like volleyError, this fixed connection-failure message appears only when the payload is
		// a VolleyError.
		case "volley_not_net":
			if (object instanceof VolleyError) {
				ToastUtil2.show(context, "网络连接失败，请检查网络设置");
			}
			break;
		case "1070":
			ToastUtil2.show(context, "访问参数有误");
			break;
		case "1000":
			// 跳转登录页面
			ScreenManager.getInstance().finishActivitiesAbove(HomeActivity.class);
			String miId = "";
			if (UserInfoStore.getInstance().getUserInfo() == null) {
				miId = "";
			} else {
				miId = UserInfoStore.getInstance().getUserInfo()
						.getMiId();
			}
			Intent intent;
			// With no stored user id the plain login form opens; otherwise the saved switch record
			// decides, and a gesture status of "1" opens gesture verification instead.
			if (TextUtils.isEmpty(miId)) {
				intent = new Intent(context, LoginActivity.class);
			} else {
				DbUserSwitch u = DaoManager.getInstance(context)
						.loadUserSwitch(miId);
				// A missing record, or any other status, falls back to the login form.
				if (u != null && u.getGestureStatus().equals("1")) {
					intent = new Intent(context,
							GestureVerifyActivity.class);
				} else {
					intent = new Intent(context, LoginActivity.class);
				}
			}
			// NOTLOGIN is set on whichever of the two screens was chosen, and the timeout toast
			// follows the launch.
			intent.putExtra("NOTLOGIN", true);
			context.startActivity(intent);
			ToastUtil.show(context, "已超时，请重新登录");
			break;
		case "25003":
			ToastUtil2.show(context, "第三方注册失败");
			break;
		case "25004":
			ToastUtil2.show(context, "注册抛出异常");
			break;
		case "25005":
			ToastUtil2.show(context, "用户名已被使用");
			break;
		case "25006":
			ToastUtil2.show(context, "用户名为空");
			break;
		case "25007":
			ToastUtil2.show(context, "用户已经登录");
			break;
		case "25008":// 旧密码验证错误
			// For any other action this code shows nothing.
			if ("modifyPsd".equals(actionCode)) {
				ToastUtil2.show(context, "原密码错误，请重新输入");
			}
			break;
		case "25009":// 未注册
			ToastUtil2.show(context, "账号尚未注册，请先注册");
			break;
		case "25010":
			ToastUtil2.show(context, "登录抛出异常 ");
			break;
		case "25011":
			ToastUtil2.show(context, "第三方推送手机号失败");
			break;
		case "25012":
			ToastUtil2.show(context, "用户已被禁用，请联系客服");
			break;
		case "25013":// 已注销
			ToastUtil2.show(context, "用户已经注销");
			break;
		case "25014":// 已锁定账户
			// The lock dialog only appears for the login action; elsewhere 25014 is silent.
			if ("login".equals(actionCode)) {
				LockUserDialog dialog = new LockUserDialog(context,
						"该账户已被锁定，请等待15分钟后再试或尝试找回密码");
				dialog.show();
			}
			break;
		case "25015":
			ToastUtil2.show(context, "绑定手机号抛出异常");
			break;
		case "25016":
			ToastUtil2.show(context, "注销异常");
			break;
		case "25017":
			ToastUtil2.show(context, "第三方推送密码失败");
			break;
		case "25018":
			ToastUtil2.show(context, "密码找回抛出异常 ");
			break;
		case "25019":
			ToastUtil2.show(context, "密码验证抛出异常");
			break;
		case "25020":
			ToastUtil2.show(context, "修改密码抛出异常");
			break;
		case "25021":
			ToastUtil2.show(context, "MI获取用户信息抛出异常");
			break;
		case "25023":
			ToastUtil2.show(context, "P_MI_ID获取失败");
			break;
		case "25024":
			ToastUtil2.show(context, "数据库注册用户失败");
			break;
		case "25025":// 密码手机号错误
			ToastUtil2.show(context, "账号或密码错误，请重新输入");
			break;
		case "60000":// 获取验证码错误
			// "loginbyregister" words the failure as an SMS password, and every other action words
			// it as a verification code; 60001 to 60006 follow the same split.
			if ("loginbyregister".equals(actionCode)) {
				ToastUtil2.show(context, "发送短信密码失败");
			} else {
				ToastUtil2.show(context, "发送短信验证码失败");
			}
			break;
		case "60001":// 验证码频繁
			if ("loginbyregister".equals(actionCode)) {
				ToastUtil2.show(context, "发送密码过于频繁，发送失败");
			} else {
				ToastUtil2.show(context, "发送验证码过于频繁，发送失败");
			}
			break;
		case "60002":// 手机号格式错误
			ToastUtil2.show(context, "手机号格式不正确，发送失败");
			break;
		case "60003":// 验证码错误
			if ("loginbyregister".equals(actionCode)) {
				ToastUtil2.show(context, "短信密码错误，请重新输入");
			} else {
				ToastUtil2.show(context, "验证码错误，请重新输入");
			}
			break;
		case "60004":// 验证码错误
			if ("loginbyregister".equals(actionCode)) {
				ToastUtil2.show(context, "短信密码错误，请重新输入");
			} else {
				ToastUtil2.show(context, "验证码错误，请重新输入");
			}
			break;
		case "60005":// 验证码超时
			if ("loginbyregister".equals(actionCode)) {
				ToastUtil2.show(context, "短信密码已超时，请重新发送验证码");
			} else {
				ToastUtil2.show(context, "验证码已超时，请重新发送验证码");
			}
			break;
		case "60006":// 验证码错误
			if ("loginbyregister".equals(actionCode)) {
				ToastUtil2.show(context, "短信密码错误，请重新输入");
			} else {
				ToastUtil2.show(context, "验证码错误，请重新输入");
			}
			break;
		case "60007":// 已注册
			// The wording depends on whether a user is already stored: with none, the user is told
			// to log in, and otherwise to enter another number.
			if (UserInfoStore.getInstance().getUserInfo() == null) {
				ToastUtil2.show(context, "该手机号已注册，请直接登录");
			} else {
				ToastUtil2.show(context, "该手机号已注册，请重新输入");
			}
			break;
		case "60008":// 未注册
			ToastUtil2.show(context, "手机号码未注册");
			break;
		case "25001":
		case "25002":
		case "25022":
		// These listed codes fall through to default, so, like any unknown code, they show
		// nothing.
		default:
			break;
		}
	}

}
