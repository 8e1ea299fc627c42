/*
 * Portal stand-in: the account actions (SMS codes, login, register, passwords, session, my info,
 * binding the phone and the social security card). Passwords arrive and are kept as md5.
 */
package portal;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

final class AccountActions {

    /** Wrong passwords in a row before an account is locked. */
    static final int MAX_FAILURES = 5;
    /**
     * 15 minutes. A lock ends on its own after this time, or at once with resetPassword.
     */
    static final long LOCK_MS = 15 * 60 * 1000;

    private AccountActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        // Two action codes share sendSms, and two share login. The request fields choose the
        // behaviour, not the code.
        actions.put("4108", AccountActions::sendSms);
        actions.put("4102", AccountActions::sendSms);
        actions.put("4103", AccountActions::checkSms);
        actions.put("4201", AccountActions::login);
        actions.put("4204", AccountActions::login);
        actions.put("4106", AccountActions::registerByPhone);
        actions.put("4403", AccountActions::resetPassword);
        actions.put("4501", c -> withUser(c, AccountActions::checkPassword));
        actions.put("4600", c -> withUser(c, AccountActions::changePassword));
        // Answers ok without checking for a logged-in user.
        actions.put("4300", c -> {
            c.logout();
            return Portal.ok();
        });
        actions.put("3101", c -> withUser(c, AccountActions::myInfo));
        actions.put("4203", c -> withUser(c, AccountActions::bindPhone));
        actions.put("4107", c -> withUser(c, AccountActions::bindCard));
    }

    /** Answers "1000" when the call has no logged-in user. */
    static JsonObject withUser(Call c, UserAction action) {
        JsonObject user = c.user();
        return user == null ? Portal.fail("1000") : action.handle(c, user);
    }

    interface UserAction {
        JsonObject handle(Call c, JsonObject user);
    }

    static boolean isPhone(String phone) {
        // The whole string must be 11 digits starting with 1, e.g. 13800000000.
        return phone.matches("1\\d{10}");
    }

    /** The account that logs in with this phone or has it bound, or null. */
    static JsonObject accountByPhone(Portal p, String phone) {
        // The login number (mobile) is looked up before the bound one (phone).
        JsonObject a = p.find("accounts", "mobile", phone);
        return a != null ? a : p.find("accounts", "phone", phone);
    }

    private static JsonObject sendSms(Call c) {
        String phone = c.str("phone");
        String op = c.str("operateType");
        if (!isPhone(phone)) {
            return Portal.fail("60002");
        }
        JsonObject owner = accountByPhone(c.portal, phone);
        // operateType 3 needs an existing owner, and 1 or 2 need the number free or already the
        // caller's. Other types skip both checks.
        if ("3".equals(op) && owner == null) {
            return Portal.fail("60008");
        }
        if (("1".equals(op) || "2".equals(op)) && owner != null && !owner.equals(c.user())) {
            return Portal.fail("60007");
        }
        Portal.Sms last = c.portal.sms(phone);
        // A resend within 60 s is refused only while the last code is unchecked. Once a code is
        // checked, a new one can go out at once.
        if (last != null && System.currentTimeMillis() - last.sentAt < 60 * 1000 && last.checkedAt == 0) {
            return Portal.fail("60001");
        }
        c.portal.sendSms(phone);
        return Portal.ok();
    }

    /** "0" when the code (plain or md5) is the phone's fresh one, else the SMS error code. */
    static String smsError(Portal p, String phone, String code) {
        Portal.Sms s = p.sms(phone);
        if (s == null) {
            return "60004";
        }
        // Only an age strictly over SMS_VALID_MS expires the code. Checking here does not use the
        // code up.
        if (System.currentTimeMillis() - s.sentAt > Portal.SMS_VALID_MS) {
            return "60005";
        }
        // The code matches as sent or as its md5 in either hex case.
        return s.code.equals(code) || md5(s.code).equalsIgnoreCase(code) ? "0" : "60003";
    }

    private static JsonObject checkSms(Call c) {
        String phone = c.str("phone");
        String error = smsError(c.portal, phone, c.str("verify_code"));
        if (!"0".equals(error)) {
            return Portal.fail(error);
        }
        // Not null here, because smsError gives "0" only when a code exists.
        Portal.Sms s = c.portal.sms(phone);
        s.checkedAt = System.currentTimeMillis();
        // resetPassword requires this token. A later check replaces it.
        s.onlyCode = c.portal.newToken();
        JsonObject reply = Portal.ok();
        JsonObject data = new JsonObject();
        data.addProperty("onlyCode", s.onlyCode);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject login(Call c) {
        String name = c.str("user_name");
        String type = c.str("type");
        JsonObject account;
        if ("5".equals(type)) {
            account = null;
            // There is no break, so when several accounts match, the last one wins. apptype
            // chooses the key inside "third".
            for (JsonObject a : c.portal.rows("accounts")) {
                if (a.has("third") && name.equals(Portal.str(a.getAsJsonObject("third"), c.str("apptype")))) {
                    account = a;
                }
            }
            if (account == null) {
                return Portal.fail("25003");
            }
        } else if ("6".equals(type)) {
            account = accountByPhone(c.portal, name);
            Portal.Sms s = c.portal.sms(name);
            // The age counts from the check, not from sending. An unknown phone without a checked
            // code gets "60004" before "25009".
            if (s == null || s.checkedAt == 0 || System.currentTimeMillis() - s.checkedAt > Portal.SMS_VALID_MS) {
                return Portal.fail("60004");
            }
            if (account == null) {
                return Portal.fail("25009");
            }
        } else {
            account = byLoginName(c.portal, name, type);
            if (account == null) {
                return Portal.fail("25009");
            }
            String locked = passwordError(account, c.str("password"));
            if (locked != null) {
                // A wrong password answers "25025" here but "25008" in checkPassword and
                // changePassword. A lock answers "25014" everywhere.
                return Portal.fail("25008".equals(locked) ? "25025" : locked);
            }
        }
        // Status comes after the password, so a blocked account still counts wrong passwords and
        // can be locked.
        if ("2".equals(Portal.str(account, "status"))) {
            return Portal.fail("25012");
        }
        if ("3".equals(Portal.str(account, "status"))) {
            return Portal.fail("25013");
        }
        c.login(account);
        return userReply(account);
    }

    /** Type 1 phone, 2 ID card number, anything else the user name. */
    private static JsonObject byLoginName(Portal p, String name, String type) {
        if ("1".equals(type)) {
            return accountByPhone(p, name);
        }
        if ("2".equals(type)) {
            JsonObject person = p.find("persons", "p_cert_no", name);
            return person == null ? null : p.find("accounts", "miId", Portal.str(person, "miId"));
        }
        // Any other type, including none, matches userCode.
        return p.find("accounts", "userCode", name);
    }

    /** null when the md5 password matches; "25008" when wrong, "25014" while locked. Counts failures. */
    static String passwordError(JsonObject account, String password) {
        // Time in epoch ms. If the field is absent, the account has never been locked.
        long lockedUntil = account.has("lockedUntil") ? account.get("lockedUntil").getAsLong() : 0;
        if (System.currentTimeMillis() < lockedUntil) {
            return "25014";
        }
        // A match clears the failure count, so only wrong passwords in a row lead to a lock.
        if (Portal.str(account, "password").equalsIgnoreCase(password)) {
            account.addProperty("failures", 0);
            return null;
        }
        int failures = (account.has("failures") ? account.get("failures").getAsInt() : 0) + 1;
        account.addProperty("failures", failures);
        // E.g. 4 failures stored, then one more wrong: 5 ≥ MAX_FAILURES, so the count resets, the
        // lock starts, and this very attempt already answers "25014".
        if (failures >= MAX_FAILURES) {
            account.addProperty("failures", 0);
            account.addProperty("lockedUntil", System.currentTimeMillis() + LOCK_MS);
            return "25014";
        }
        return "25008";
    }

    /** The flat user reply of the login actions. */
    static JsonObject userReply(JsonObject account) {
        JsonObject reply = Portal.ok();
        // The fields sit beside code, not under data. registerByPhone and bindCard nest them.
        for (String f : new String[]{"id", "userCode", "userName", "phone", "loginTime", "loginIp", "miId", "roleId", "emp_city_flag", "retire_flag"}) {
            reply.addProperty(f, Portal.str(account, f));
        }
        return reply;
    }

    private static JsonObject registerByPhone(Call c) {
        String phone = c.str("user_name");
        if (!isPhone(phone)) {
            return Portal.fail("39101");
        }
        if (accountByPhone(c.portal, phone) != null || c.portal.find("accounts", "userCode", phone) != null) {
            return Portal.fail("39102");
        }
        JsonObject account = new JsonObject();
        // 1001 plus the row count, e.g. 3 accounts give "1004". Ids stay distinct only while no
        // account row is removed.
        account.addProperty("id", String.valueOf(1001 + c.portal.rows("accounts").size()));
        account.addProperty("userCode", phone);
        account.addProperty("userName", phone);
        account.addProperty("mobile", phone);
        // The new account has no bound phone. The number is kept as mobile and userCode.
        account.addProperty("password", "");
        account.addProperty("phone", "");
        account.addProperty("miId", "");
        account.addProperty("roleId", "1");
        account.addProperty("retire_flag", "0");
        account.addProperty("emp_city_flag", "0");
        c.portal.insert("accounts", account);
        c.login(account);
        JsonObject reply = userReply(account);
        JsonObject data = new JsonObject();
        // These fields move under data. loginTime, loginIp and emp_city_flag stay flat.
        for (String f : new String[]{"id", "userCode", "userName", "phone", "miId", "roleId", "retire_flag"}) {
            data.add(f, reply.remove(f));
        }
        JsonObject bean = Portal.ok();
        bean.add("data", data);
        return bean;
    }

    private static JsonObject resetPassword(Call c) {
        String phone = c.str("phone");
        Portal.Sms s = c.portal.sms(phone);
        JsonObject account = accountByPhone(c.portal, phone);
        // The onlyCode from checkSms must be sent back within SMS_VALID_MS of that check.
        if (s == null || s.onlyCode == null || !s.onlyCode.equals(c.str("onlyCode"))
                || System.currentTimeMillis() - s.checkedAt > Portal.SMS_VALID_MS || account == null) {
            return Portal.fail("25018");
        }
        account.addProperty("password", c.str("password"));
        account.addProperty("failures", 0);
        // A reset also lifts a lock and clears the failure count.
        account.remove("lockedUntil");
        // Cleared so that one check allows only one reset.
        s.onlyCode = null;
        return Portal.ok();
    }

    private static JsonObject checkPassword(Call c, JsonObject user) {
        // A wrong password here counts toward the lock just as at login.
        String error = passwordError(user, c.str("password"));
        return error == null ? Portal.ok() : Portal.fail(error);
    }

    private static JsonObject changePassword(Call c, JsonObject user) {
        String error = passwordError(user, c.str("oldpass"));
        if (error != null) {
            return Portal.fail(error);
        }
        user.addProperty("password", c.str("newpass"));
        return Portal.ok();
    }

    private static JsonObject myInfo(Call c, JsonObject user) {
        JsonObject person = c.portal.find("persons", "miId", Portal.str(user, "miId"));
        JsonObject reply = Portal.ok();
        // Falls back to userName when no person has the account's miId.
        reply.addProperty("real_name", person == null ? Portal.str(user, "userName") : Portal.str(person, "p_name"));
        reply.addProperty("card_no", Portal.str(person, "si_card_no"));
        reply.addProperty("phone_no", Portal.str(user, "phone"));
        int pending = 0;
        for (JsonObject t : c.portal.rows("treatments")) {
            // eval_count counts this person's treatments that have no eval_id.
            if (Portal.str(t, "p_mi_id").equals(Portal.str(user, "miId")) && Portal.str(t, "eval_id").isEmpty()) {
                pending++;
            }
        }
        reply.addProperty("eval_count", String.valueOf(pending));
        return reply;
    }

    private static JsonObject bindPhone(Call c, JsonObject user) {
        String phone = c.str("phone");
        String error = smsError(c.portal, phone, c.str("verify_code"));
        if (!"0".equals(error)) {
            return Portal.fail(error);
        }
        JsonObject owner = accountByPhone(c.portal, phone);
        if (owner != null && !owner.equals(user)) {
            return Portal.fail("60007");
        }
        // Written to both fields, so the bound number then also works for phone login.
        user.addProperty("phone", phone);
        user.addProperty("mobile", phone);
        return Portal.ok();
    }

    private static JsonObject bindCard(Call c, JsonObject user) {
        JsonObject person = c.portal.find("persons", "p_cert_no", c.str("sfzh"));
        if (person == null) {
            return Portal.fail("39110");
        }
        String miId = Portal.str(person, "miId");
        // An account already bound to another person cannot rebind. An account with an empty miId
        // can bind.
        if (!Portal.str(user, "miId").isEmpty() && !Portal.str(user, "miId").equals(miId)) {
            return Portal.fail("39109");
        }
        JsonObject owner = c.portal.find("accounts", "miId", miId);
        String phone = c.str("mobile_new");
        JsonObject phoneOwner = accountByPhone(c.portal, phone);
        // && binds tighter than ||, so this fails if either the person or the new phone belongs to
        // another account.
        if (owner != null && !owner.equals(user) || phoneOwner != null && !phoneOwner.equals(user)) {
            return Portal.fail("39108");
        }
        user.addProperty("miId", miId);
        user.addProperty("phone", phone);
        user.addProperty("mobile", phone);
        // Binding also makes the phone the login name and the person's name the user name.
        user.addProperty("userCode", phone);
        user.addProperty("userName", Portal.str(person, "p_name"));
        JsonObject flat = userReply(user);
        // code stays only on the outer reply, and the flat copy is nested under data.
        flat.remove("code");
        JsonObject reply = Portal.ok();
        reply.add("data", flat);
        return reply;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // %032x pads with zeros, so digests with leading zero bytes still give 32 hex
            // characters.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
