/*
 * Robolectric tests run the account tasks of a signed-in user: changing the password, logging out,
 * binding a social security card and changing the bound phone. Each test starts on the home
 * screen, follows the screens it opens, fills in fields, taps buttons and waits for a toast or
 * dialog. It then checks both the UI and the `accounts` rows of the portal fixture. Stored
 * passwords are compared as CommonUtils.md5 of the plain text, and verification codes are read
 * with sms() for the number they were sent to.
 */
package com.valrevan.ebao.login;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.hall.activity.BindSocialCardActivity;
import com.valrevan.ebao.hall.activity.ChangePhoneNumberActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.ChangPhoneNumberActivity;
import com.valrevan.ebao.personal.activity.ModifyPasswordActivity;
import com.valrevan.ebao.personal.activity.PTChangePhoneFirstActivity;
import com.valrevan.ebao.personal.activity.PTChangePhoneSecondActivity;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of a logged-in user: password, logout, card and phone binding. */
public class AccountJobsTest extends AccountTestSupport {

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.tv_mine_mine_password);
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);
        // The wrong old password is typed with a matching pair of new passwords, so the
        // old-password check is the only one that can fail.
        type(modify, R.id.et_modify_Pwd, "wrong999");
        type(modify, R.id.et_modify_Pwd_new_one, "new12345");
        type(modify, R.id.et_modify_Pwd_new_two, "new12345");
        click(modify, R.id.btn_modify_Pwd_finish);
        waitToast("原密码错误，请重新输入");

        // Only the old-password field is retyped, and the two new-password fields keep their
        // earlier values.
        type(modify, R.id.et_modify_Pwd, PASSWORD);
        click(modify, R.id.btn_modify_Pwd_finish);
        waitToast("修改成功");
        // A successful change leads to LoginActivity, and the stored hash becomes md5 of the new
        // password.
        follow(LoginActivity.class);
        assertEquals(CommonUtils.md5("new12345"), portal.portal().find("accounts", "userCode", "zhangsan").get("password").getAsString());
    }

    @Test
    public void logOut() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.tv_mine_logout);
        // Logout goes through a confirm dialog.
        tapDialog(R.id.clear_cache_ok);
        waitUntil(() -> home.findViewById(R.id.btn_mine_login).isShown());
        assertFalse(showsText(home.getWindow().getDecorView(), "张三"));
        // After logout, no user is held in UserInfoStore.
        assertNull(UserInfoStore.getInstance().getUserDTO());
        // The account entries now lead to login.
        click(home, R.id.tv_mine_change_phone_num);
        follow(LoginActivity.class);
    }

    @Test
    public void bindSocialSecurityCardOpensTheHallEntries() {
        HomeActivity home = home();
        // The session starts with an SMS login by phone number, not with loginAs.
        smsLogin(home, "13800000002");
        click(home, R.id.btn_mine_bind_card);
        BindSocialCardActivity bind = follow(BindSocialCardActivity.class);
        click(bind, R.id.btn_bind_send);
        // The expected toast text ends with a space.
        waitToast("验证码发送成功 ");
        String code = sms("13800000002");
        type(bind, R.id.et_bind_validate_code, code);
        type(bind, R.id.et_bind_card_id, "230803199002022345");
        click(bind, R.id.btn_bind_bind);
        waitToast("社保卡绑定成功");
        // Once binding succeeds, MI0002's stored password becomes md5 of the SMS code that was
        // used.
        waitUntil(() -> CommonUtils.md5(code).equals(portal.portal().find("accounts", "miId", "MI0002").get("password").getAsString()));
        // settle() is expected to return the same home instance, now showing the bound holder's
        // name.
        assertSame(home, settle());
        assertTrue(showsText(home.getWindow().getDecorView(), "李四"));

        click(home, R.id.rb_home_hall);
        GridView grid = (GridView) home.findViewById(R.id.grid_hall);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The hall entry is started through the application context, so the intent is read from
        // the application's shadow.
        assertEquals(TotalBasicInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeBoundPhoneFromMine() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.tv_mine_change_phone_num);
        PTChangePhoneFirstActivity first = follow(PTChangePhoneFirstActivity.class);
        type(first, R.id.login_password, "wrong999");
        click(first, R.id.btn_next);
        // A wrong login password keeps the flow on the first screen.
        waitToast("登录密码不正确，请重新输入");
        type(first, R.id.login_password, PASSWORD);
        click(first, R.id.btn_next);
        PTChangePhoneSecondActivity second = follow(PTChangePhoneSecondActivity.class);
        // A number that another account holds is refused, and another can be sent for.
        type(second, R.id.et_bind_card_phone, "13800000002");
        click(second, R.id.btn_bind_send);
        waitToast("该手机号已注册，请重新输入");
        // After a refusal the send button stays enabled, so another number can be entered and
        // sent.
        assertTrue(second.findViewById(R.id.btn_bind_send).isEnabled());
        type(second, R.id.et_bind_card_phone, "13900000009");
        click(second, R.id.btn_bind_send);
        type(second, R.id.et_bind_validate_code, sms("13900000009"));
        click(second, R.id.btn_bind_bind);
        // The confirm dialog names the new number, and the flow continues only once its yes button
        // is tapped.
        waitUntil(() -> showsText(dialogView(), "当前绑卡手机号13900000009"));
        tapDialog(R.id.btn_dialog_one_yes);
        assertSame(home, settle());
        // The masked number keeps the first 3 and last 4 digits of 13900000009, and the middle 4
        // become five asterisks.
        assertTrue(showsText(home.getWindow().getDecorView(), "绑定手机：139*****0009"));
        assertEquals("13900000009", portal.portal().find("accounts", "userCode", "zhangsan").get("phone").getAsString());
    }

    @Test
    public void bindCardWithAnotherPhoneChangesTheAccountPhone() {
        HomeActivity home = home();
        smsLogin(home, "13800000002");
        click(home, R.id.rb_home_hall);
        click(home, R.id.btn_hall_bindcard);
        click(follow(BindSocialCardActivity.class), R.id.tv_bind_click);
        ChangePhoneNumberActivity change = follow(ChangePhoneNumberActivity.class);
        // A number too short to mask is shown whole.
        type(change, R.id.et_bind_card_phone, "123");
        click(change, R.id.btn_bind_send);
        // The toast prints "****" before the number.
        assertEquals("已向您****123尾号的手机号发送验证码", ((TextView) change.findViewById(R.id.tv_bind_toast)).getText().toString());
        type(change, R.id.et_bind_card_phone, "13900000008");
        click(change, R.id.btn_bind_send);
        type(change, R.id.et_bind_validate_code, sms("13900000008"));
        type(change, R.id.et_bind_card_id, "230803199002022345");
        click(change, R.id.btn_bind_bind);
        // The screen finishes on its own after binding, and the test waits for that before
        // checking home.
        waitUntil(change::isFinishing);
        assertSame(home, settle());
        // Once a card is bound, the home screen's bind prompt is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_bind_card).getVisibility());
        assertEquals("13900000008", UserInfoStore.getInstance().getUserDTO().getPhone());
        // The account is found by its new mobile number and is linked to MI0002.
        assertEquals("MI0002", portal.portal().find("accounts", "mobile", "13900000008").get("miId").getAsString());
    }

    /** Account management's phone row: password gate, then the code check binds the new phone. */
    @Test
    public void phoneRowChangesTheBoundPhoneAfterThePasswordGate() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = home();
        click(home, R.id.rb_home_mine);
        click(home, R.id.ll_ybd);
        AccountManagementActivity account = follow(AccountManagementActivity.class);
        // The current number has to be shown before the phone row is used.
        waitUntil(() -> showsText(account.getWindow().getDecorView(), "13800000001"));
        click(account, R.id.phone_num_lay);
        click(follow(ChangPhoneNumberActivity.class), R.id.btn_change_phone_next);
        CheckPasswordActivity gate = follow(CheckPasswordActivity.class);
        // The password gate reuses the et_check_phone_number id for its password field.
        type(gate, R.id.et_check_phone_number, PASSWORD);
        click(gate, R.id.btn_check_next);
        CheckPhoneNumberActivity check = follow(CheckPhoneNumberActivity.class);
        type(check, R.id.et_check_phone_number, "13900000007");
        click(check, R.id.btn_count_down);
        type(check, R.id.et_check_phone_number_code, sms("13900000007"));
        click(check, R.id.btn_check_phone_next);
        waitUntil(check::isFinishing);
        // Once the check screen finishes, AccountManagementActivity is on top again.
        assertSame(account, settle());
        // The new number shows both in the local profile and in the portal's account row.
        assertEquals("13900000007", UserInfoStore.getInstance().getMyInfoDTO().getPhone_no());
        assertEquals("13900000007", portal.portal().find("accounts", "userCode", "zhangsan").get("phone").getAsString());
    }
}
