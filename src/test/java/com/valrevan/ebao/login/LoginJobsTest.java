/*
 * Drives the login flows end to end through the app's screens and checks what the user would see.
 * Most tests start on the home screen and open the login screen from the "mine" tab. They then
 * fill fields and check toasts, dialogs, visible text and the UserInfoStore singleton. The helpers
 * (home, click, type, follow, waitToast, settle, sms, portal) come from AccountTestSupport. Each
 * step waits for its screen, toast or dialog before the next one acts, so the order of steps
 * inside a test matters.
 */
package com.valrevan.ebao.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.login.activity.ForgetPasswordActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.activity.ModifyPasswordActivity;
import com.valrevan.ebao.login.activity.RegisterActivity;
import com.valrevan.ebao.login.activity.ThirdLoginActivity;
import com.valrevan.ebao.state.UserInfoStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The login screen's jobs: password, SMS code, registration, forgotten password, third party. */
public class LoginJobsTest extends AccountTestSupport {

    @Test
    public void passwordLoginShowsTheUserOnTheHomeTabs() {
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.btn_mine_login);
        LoginActivity login = follow(LoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tab_login_switch)).getTabAt(1).select();
        click(login, R.id.btn_login_login);
        // With an empty account field the error toast is read at once with toast(); the
        // server-checked failure below needs waitToast instead.
        assertEquals("请先输入手机号/身份证号", toast());

        // The same fields are reused for both tries, so the second type call replaces only the
        // password and keeps "zhangsan".
        type(login, R.id.et_login_phone, "zhangsan");
        type(login, R.id.et_login_password, "wrong999");
        click(login, R.id.btn_login_login);
        waitToast("账号或密码错误，请重新输入");

        type(login, R.id.et_login_password, PASSWORD);
        click(login, R.id.btn_login_login);
        // The login screen finishes itself on success; settle() then lets the home screen resume
        // before its views are read.
        waitUntil(login::isFinishing);
        settle();
        View root = home.getWindow().getDecorView();
        assertTrue(showsText(root, "张三"));
        // The bound phone is shown masked, with only its first three and last four digits visible.
        assertTrue(showsText(root, "绑定手机：138*****0001"));
        click(home, R.id.rb_home_hall);
        // Once signed in, the hall tab hides its own login button.
        assertEquals(View.GONE, home.findViewById(R.id.btn_hall_login).getVisibility());
    }

    @Test
    public void smsCodeLogin() {
        HomeActivity home = home();
        // The smsLogin helper runs the whole code-based sign-in; the phone number then becomes the
        // stored user code and appears in the welcome text.
        smsLogin(home, "13800000002");
        assertEquals("13800000002", UserInfoStore.getInstance().getUserDTO().getUserCode());
        assertTrue(showsText(home.getWindow().getDecorView(), "欢迎：13800000002"));
    }

    @Test
    public void registerByPhone() {
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.btn_mine_login);
        click(follow(LoginActivity.class), R.id.rightTv);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.et_register_phone, "13800000001");
        click(register, R.id.btn_register_right);
        // 13800000001 is already registered, so the server answers with a dialog and no account is
        // made; its single button keeps the register screen open for a second number.
        waitUntil(() -> showsText(dialogView(), "该手机号已被用于注册过"));
        tapDialog(R.id.btn_dialog_one_yes);

        type(register, R.id.et_register_phone, "13900000003");
        click(register, R.id.btn_register_right);
        waitUntil(() -> showsText(dialogView(), "注册成功！"));
        // Choosing "no" on the success dialog goes back to the home screen already signed in,
        // which settle() must return as the same instance.
        tapDialog(R.id.btn_dialog_no);
        assertSame(home, settle());
        assertTrue(showsText(home.getWindow().getDecorView(), "欢迎：13900000003"));
        // The new account must also exist in the portal's accounts table, looked up by mobile
        // number.
        assertNotNull(portal.portal().find("accounts", "mobile", "13900000003"));
    }

    @Test
    public void unknownPhoneOnSmsLoginOffersRegistration() {
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.btn_mine_login);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_login_phone, "13900000004");
        click(login, R.id.btn_login_send);
        waitUntil(() -> showsText(dialogView(), "该手机号未注册，是否进行注册"));
        // Agreeing to register from the login screen creates the account directly. Agreeing again
        // on the success dialog leads on to social card binding.
        tapDialog(R.id.btn_dialog_yes);
        waitUntil(() -> showsText(dialogView(), "注册成功！"));
        tapDialog(R.id.btn_dialog_yes);
        BindSocialCardActivity bind = follow(BindSocialCardActivity.class);
        // The new user is already stored before any card is bound.
        assertEquals("13900000004", UserInfoStore.getInstance().getUserDTO().getUserCode());
        click(bind, R.id.btn_bind_send);
        waitToast("验证码发送成功 ");
        // The code is read back from the sms helper for that phone, so it only exists after the
        // send click above.
        type(bind, R.id.et_bind_validate_code, sms("13900000004"));
        type(bind, R.id.et_bind_card_id, "230803199002022345");
        click(bind, R.id.btn_bind_bind);
        waitToast("社保卡绑定成功");
        assertSame(home, settle());
        click(home, R.id.rb_home_mine);
        // After binding, the mine tab shows the card holder's name instead of the phone number.
        assertTrue(showsText(home.getWindow().getDecorView(), "李四"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.btn_mine_login);
        click(follow(LoginActivity.class), R.id.tv_login_forget);
        ForgetPasswordActivity forget = follow(ForgetPasswordActivity.class);
        type(forget, R.id.et_modify_phone, "13800000001");
        click(forget, R.id.btn_modify_send);
        type(forget, R.id.et_modify_code, sms("13800000001"));
        click(forget, R.id.btn_modify_next);
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);
        type(modify, R.id.et_modify_new, "new12345");
        type(modify, R.id.et_modify_new_two, "new12345");
        click(modify, R.id.btn_login_login);
        // After a reset the user is not signed in. The app reopens the login screen on top of
        // home, and the new password is then tried there.
        waitToast("重置成功");

        LoginActivity login = follow(LoginActivity.class);
        assertSame(home, screenBelow());
        ((TabLayout) login.findViewById(R.id.tab_login_switch)).getTabAt(1).select();
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_password, "new12345");
        click(login, R.id.btn_login_login);
        waitToast("登录成功");
        assertEquals("张三", UserInfoStore.getInstance().getUserDTO().getUserName());
    }

    @Test
    public void thirdPartyAuthorisationFailsAndTheThirdAccountScreenSignsIn() {
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.btn_mine_login);
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.iv_login_wechat);
        // Each third-party icon fails authorisation at once, so toast() needs no wait, and no user
        // is stored afterwards.
        assertEquals("微信 授权失败", toast());
        click(login, R.id.iv_login_tencent);
        assertEquals("QQ  授权失败", toast());
        click(login, R.id.iv_login_sina);
        assertEquals("新浪  授权失败", toast());
        assertNull(UserInfoStore.getInstance().getUserDTO());

        // The third-party account screen in login mode signs in and keeps the login key.
        ThirdLoginActivity third = start(ThirdLoginActivity.class, new Intent()
                .putExtra("com.valrevan.ebao.Extra", 1).putExtra("com.ebao.net.Login.TIP", "邮箱"));
        // These are the same credentials that sign in on the normal password tab.
        type(third, R.id.third_user_name, "zhangsan");
        type(third, R.id.third_user_psd, PASSWORD);
        click(third, R.id.btn_third_register_next);
        waitToast("登录成功");
        assertEquals("张三", UserInfoStore.getInstance().getUserDTO().getUserName());
        // The stored login key is the typed user name, not the display name.
        assertEquals("zhangsan", UserInfoStore.getInstance().getLoginKey().getKey());
    }
}
