/*
 * One request to the portal stand-in: its action code, its parsed `data`, and the session that
 * its cookie names.
 */
package portal;

import com.google.gson.JsonObject;

public final class Call {

    final Portal portal;
    final String action;
    final JsonObject data;
    private String token;
    String setCookie;

    Call(Portal portal, String action, String data, String token) {
        this.portal = portal;
        this.action = action;
        this.data = PortalServer.parse(data);
        this.token = token;
    }

    String str(String field) {
        return Portal.str(data, field);
    }

    /** The account logged in on this call's session, or null. */
    JsonObject user() {
        String id = token == null ? null : portal.sessions.get(token);
        return id == null ? null : portal.find("accounts", "id", id);
    }

    /** Starts a session for the account, stamps its login time and answers its cookie. */
    void login(JsonObject account) {
        account.addProperty("loginTime", String.valueOf(System.currentTimeMillis()));
        token = portal.newToken();
        portal.sessions.put(token, Portal.str(account, "id"));
        setCookie = Portal.COOKIE + "=" + token + "; Path=/";
    }

    void logout() {
        if (token != null) {
            portal.sessions.remove(token);
        }
    }
}
