/*
 * Portal stand-in: the social security card (contact details, temporary loss report and its state,
 * card making progress) and the user's complaints.
 */
package portal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CardActions {

    /** A temporary loss report holds the card this long. */
    static final long LOSS_MS = 30L * 24 * 60 * 60 * 1000;
    /** A new report is being handled this long before the card counts as reported. */
    static final long HANDLING_MS = 24L * 60 * 60 * 1000;

    private CardActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("12102", HallActions.person("pMiId", CardActions::cardInfo));
        actions.put("12101", HallActions.person("pMiId", CardActions::updateCardInfo));
        actions.put("12202", HallActions.person("pMiId", CardActions::lossState));
        actions.put("12201", HallActions.person("pMiId", CardActions::reportLoss));
        actions.put("12301", c -> AccountActions.withUser(c, CardActions::complaints));
        actions.put("12302", c -> AccountActions.withUser(c, CardActions::saveComplaint));
        actions.put("12303", c -> AccountActions.withUser(c, CardActions::complaintDetail));
        actions.put("5301", CardActions::progress);
    }

    private static JsonObject cardInfo(Call c, JsonObject person) {
        JsonObject ins = HallActions.insured(c, person);
        JsonObject user = c.user();
        JsonObject reply = Portal.ok();
        reply.addProperty("pMiId", Portal.str(person, "miId"));
        reply.addProperty("siCardNo", Portal.str(person, "si_card_no"));
        reply.addProperty("mobile", Portal.str(ins, "mobile"));
        reply.addProperty("phone", Portal.str(ins, "phone"));
        reply.addProperty("email", Portal.str(ins, "email"));
        reply.addProperty("addr", Portal.str(ins, "p_addr"));
        reply.addProperty("postCode", Portal.str(ins, "addr_post_code"));
        reply.addProperty("bindMobile", Portal.str(user, "phone"));
        reply.addProperty("bindEmail", Portal.str(user, "email"));
        return reply;
    }

    private static JsonObject updateCardInfo(Call c, JsonObject person) {
        JsonObject ins = HallActions.insured(c, person);
        String card = c.str("siCardNo");
        if (ins == null || !card.isEmpty() && !card.equals(Portal.str(person, "si_card_no"))) {
            return Portal.fail("1070");
        }
        String[][] fields = {{"mobile", "mobile"}, {"phone", "phone"}, {"email", "email"}, {"addr", "p_addr"}, {"postCode", "addr_post_code"}};
        for (String[] f : fields) {
            if (c.data.has(f[0])) {
                ins.addProperty(f[1], c.str(f[0]));
            }
        }
        return Portal.ok();
    }

    /** The person's loss report still in force, or null. */
    private static JsonObject activeLoss(Portal p, String miId) {
        for (JsonObject l : p.rows("card_losses")) {
            if (miId.equals(Portal.str(l, "p_mi_id"))
                    && System.currentTimeMillis() < HallActions.time(Portal.str(l, "lock_time")) + LOSS_MS) {
                return l;
            }
        }
        return null;
    }

    /** State "2" (accepted) for a new report, "3" (reported) with its dates once handled, else "1" (none). */
    private static JsonObject lossState(Call c, JsonObject person) {
        JsonObject loss = activeLoss(c.portal, Portal.str(person, "miId"));
        JsonObject reply = Portal.ok();
        reply.addProperty("name", Portal.str(person, "p_name"));
        reply.addProperty("idNo", Portal.str(person, "p_cert_no"));
        reply.addProperty("siCardNo", Portal.str(person, "si_card_no"));
        long lock = loss == null ? 0 : HallActions.time(Portal.str(loss, "lock_time"));
        boolean handled = loss != null && System.currentTimeMillis() >= lock + HANDLING_MS;
        reply.addProperty("state", loss == null ? "1" : handled ? "3" : "2");
        if (handled) {
            reply.addProperty("lockDate", HallActions.format(lock, "yyyy-MM-dd"));
            reply.addProperty("unlockDate", HallActions.format(lock + LOSS_MS, "yyyy-MM-dd"));
        }
        return reply;
    }

    private static JsonObject reportLoss(Call c, JsonObject person) {
        if (activeLoss(c.portal, Portal.str(person, "miId")) == null) {
            JsonObject loss = new JsonObject();
            loss.addProperty("p_mi_id", Portal.str(person, "miId"));
            loss.addProperty("si_card_no", Portal.str(person, "si_card_no"));
            loss.addProperty("lock_time", String.valueOf(System.currentTimeMillis()));
            c.portal.insert("card_losses", loss);
        }
        return Portal.ok();
    }

    private static JsonObject complaints(Call c, JsonObject user) {
        if (!Portal.str(user, "id").equals(c.str("userId"))) {
            return Portal.fail("1070");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.portal.rows("complaints")) {
            if (c.str("userId").equals(Portal.str(r, "userId"))) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> HallActions.time(Portal.str(r, "cdate"))).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("recordNo", Portal.str(r, "recordNo"));
            o.addProperty("date", HallActions.format(HallActions.time(Portal.str(r, "cdate")), "yyyy-MM-dd"));
            o.addProperty("org", Portal.str(r, "entName"));
            o.addProperty("teamFlg", Portal.str(r, "teamFlag"));
            o.addProperty("bcId", Portal.str(r, "bcId"));
            list.add(o);
        }
        JsonObject reply = Portal.ok();
        reply.add("complainHistroyList", HallActions.page(list, HallActions.intOf(c.str("start"), 0), HallActions.intOf(c.str("count"), 20)));
        return reply;
    }

    private static JsonObject saveComplaint(Call c, JsonObject user) {
        if (!Portal.str(user, "id").equals(c.str("userId"))
                || c.str("entName").isEmpty() || c.str("factDesc").isEmpty() || c.str("reqDesc").isEmpty()) {
            return Portal.fail("1070");
        }
        int n = c.portal.rows("complaints").size() + 1;
        JsonObject row = c.data.deepCopy();
        row.addProperty("bcId", "BC" + String.format("%04d", n));
        row.addProperty("recordNo", "TS" + String.format("%04d", n));
        row.addProperty("cdate", String.valueOf(System.currentTimeMillis()));
        c.portal.insert("complaints", row);
        return Portal.ok();
    }

    private static JsonObject complaintDetail(Call c, JsonObject user) {
        JsonObject r = c.portal.find("complaints", "bcId", c.str("bcId"));
        if (r == null || !Portal.str(user, "id").equals(c.str("userId")) || !c.str("userId").equals(Portal.str(r, "userId"))) {
            return Portal.fail("1070");
        }
        JsonObject reply = Portal.ok();
        for (String f : new String[]{"entName", "entChrgMan", "entPhone", "entAddr", "factDesc", "reqDesc", "anmFlag", "teamFlag", "pName", "pIdNo", "phone"}) {
            reply.addProperty(f, Portal.str(r, f));
        }
        reply.addProperty("cdate", String.valueOf(HallActions.time(Portal.str(r, "cdate"))));
        reply.addProperty("retCode", Portal.str(r, "recordNo"));
        return reply;
    }

    /** Card making progress, by card number or ID number. */
    private static JsonObject progress(Call c) {
        JsonObject person = c.portal.find("persons", "si_card_no", c.str("siCardNo"));
        if (person == null) {
            person = c.portal.find("persons", "p_cert_no", c.str("siCardNo"));
        }
        JsonObject ins = person == null ? null : HallActions.insured(c, person);
        if (ins == null || !ins.has("card_progress")) {
            return Portal.fail("1070");
        }
        JsonObject p = ins.getAsJsonObject("card_progress");
        JsonObject reply = Portal.ok();
        reply.addProperty("currentState", Portal.str(p, "currentState"));
        reply.addProperty("operTime", HallActions.format(HallActions.time(Portal.str(p, "operTime")), "yyyy-MM-dd"));
        reply.addProperty("name", Portal.str(p, "name"));
        reply.addProperty("place", Portal.str(p, "place"));
        return reply;
    }
}
