/*
 * Portal stand-in: the personal centre's feedback (3501) and evaluations of treatments: waiting
 * ones (8101), done ones (8102), a template or saved evaluation (8201) and saving one (8202). A
 * treatment is a claim (treatments.clm_id) whose eval_id is empty until evaluated; a saved
 * evaluation goes to review (check_state 1) and may be edited MAX_EDITS times within EDIT_DAYS of
 * its first saving.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PersonalActions {

    static final int MAX_EDITS = 2;
    static final int EDIT_DAYS = 90;
    static final int MAX_TEXT = 200;

    private PersonalActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("3501", c -> AccountActions.withUser(c, PersonalActions::feedback));
        actions.put("8101", HallActions.person("pMiId", PersonalActions::waiting));
        actions.put("8102", HallActions.person("pMiId", PersonalActions::evaluated));
        actions.put("8201", HallActions.person("pMiId", PersonalActions::detail));
        actions.put("8202", HallActions.person("pMiId", PersonalActions::save));
    }

    /** Stores the feedback with its sender and time. */
    private static JsonObject feedback(Call c, JsonObject user) {
        String content = c.str("content").trim();
        if (content.isEmpty() || content.length() > MAX_TEXT) {
            return Portal.fail("20002");
        }
        JsonObject f = c.data.deepCopy();
        f.addProperty("userId", Portal.str(user, "id"));
        f.addProperty("time", String.valueOf(System.currentTimeMillis()));
        c.portal.insert("feedbacks", f);
        return Portal.ok();
    }

    /** The person's treatment of that id, or null. */
    private static JsonObject treatment(Call c, JsonObject person) {
        JsonObject t = c.portal.find("treatments", "treatment_id", c.str("treatment_id"));
        return t != null && Portal.str(person, "miId").equals(Portal.str(t, "p_mi_id")) ? t : null;
    }

    private static ConvenientActions.Claim claim(Call c, JsonObject t) {
        return ConvenientActions.claim(c.portal, Portal.str(t, "p_mi_id"), Portal.str(t, "clm_id"));
    }

    /** The person's treatments with (or without) an evaluation. */
    private static List<JsonObject> treatments(Call c, JsonObject person, boolean evaluated) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : c.portal.rows("treatments")) {
            if (Portal.str(person, "miId").equals(Portal.str(t, "p_mi_id")) && Portal.str(t, "eval_id").isEmpty() != evaluated) {
                list.add(t);
            }
        }
        return list;
    }

    private static JsonObject listReply(Call c, String key, List<JsonObject> rows) {
        JsonObject reply = Portal.ok();
        reply.add(key, HallActions.page(rows, HallActions.intOf(c.str("start"), 0), HallActions.intOf(c.str("count"), 20)));
        return reply;
    }

    private static String date(long millis) {
        return HallActions.format(millis, "yyyy-MM-dd");
    }

    /** Treatments waiting for an evaluation, latest treatment first. */
    private static JsonObject waiting(Call c, JsonObject person) {
        List<JsonObject> ts = treatments(c, person, false);
        ts.sort(Comparator.comparingLong((JsonObject t) -> claim(c, t).date).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : ts) {
            ConvenientActions.Claim k = claim(c, t);
            JsonObject o = new JsonObject();
            o.addProperty("treatment_id", Portal.str(t, "treatment_id"));
            o.addProperty("hosp", k.ent(c.portal));
            o.addProperty("treat_type", k.medType());
            o.addProperty("treat_date", date(k.date));
            list.add(o);
        }
        return listReply(c, "unevallist", list);
    }

    /** 0 no edit (approved), 1 editable, 2 edits used up, 3 time over. */
    static String editFlag(JsonObject e) {
        if ("2".equals(Portal.str(e, "check_state"))) {
            return "0";
        }
        if (HallActions.num(e, "edit_count") >= MAX_EDITS) {
            return "2";
        }
        long first = HallActions.time(Portal.str(e, "first_time"));
        return System.currentTimeMillis() - first > EDIT_DAYS * 24L * 60 * 60 * 1000 ? "3" : "1";
    }

    private static JsonObject evaluation(Call c, JsonObject t) {
        return c.portal.find("evaluations", "eval_id", Portal.str(t, "eval_id"));
    }

    /** The person's evaluations, latest first. */
    private static JsonObject evaluated(Call c, JsonObject person) {
        List<JsonObject> ts = treatments(c, person, true);
        ts.sort(Comparator.comparingLong((JsonObject t) -> HallActions.time(Portal.str(evaluation(c, t), "time"))).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : ts) {
            JsonObject e = evaluation(c, t);
            ConvenientActions.Claim k = claim(c, t);
            JsonObject o = FindActions.copy(e, "eval_id", "grade", "content", "check_state", "reject_reason");
            o.addProperty("treatment_id", Portal.str(t, "treatment_id"));
            o.addProperty("hosp_name", k.ent(c.portal));
            o.addProperty("treat_date", date(k.date));
            o.addProperty("treat_type", k.medType());
            o.addProperty("eval_date", date(HallActions.time(Portal.str(e, "time"))));
            o.addProperty("edit_flag", editFlag(e));
            list.add(o);
        }
        return listReply(c, "myeval", list);
    }

    /** The template rows (eval_items / eval_labels) of a treatment type: scope "" = all, "drug" = pharmacy purchases, "hosp" = others. */
    private static List<JsonObject> template(Call c, String table, String treatType) {
        String scope = "药店购药".equals(treatType) ? "drug" : "hosp";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : c.portal.rows(table)) {
            if (Portal.str(r, "scope").isEmpty() || scope.equals(Portal.str(r, "scope"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** The treatment with the template, filled from the saved evaluation when eval_id names one. */
    private static JsonObject detail(Call c, JsonObject person) {
        JsonObject t = treatment(c, person);
        JsonObject e = c.str("eval_id").isEmpty() ? null : c.portal.find("evaluations", "eval_id", c.str("eval_id"));
        if (t == null || !c.str("eval_id").isEmpty() && (e == null || !c.str("eval_id").equals(Portal.str(t, "eval_id")))) {
            return Portal.fail("45002");
        }
        ConvenientActions.Claim k = claim(c, t);
        JsonObject reply = Portal.ok();
        reply.addProperty("eval_id", Portal.str(e, "eval_id"));
        reply.addProperty("treatment_id", Portal.str(t, "treatment_id"));
        reply.addProperty("hosp", k.ent(c.portal));
        reply.addProperty("treat_date", date(k.date));
        reply.addProperty("treat_type", k.medType());
        reply.addProperty("diagnosis", Portal.str(k.row, "diag"));
        reply.addProperty("treat_cost", HallActions.money(k.total));
        reply.addProperty("grade", e == null ? "0" : Portal.str(e, "grade"));
        reply.addProperty("content", Portal.str(e, "content"));
        reply.addProperty("check_flag", "1");
        JsonArray scores = new JsonArray();
        for (JsonObject item : template(c, "eval_items", k.medType())) {
            JsonObject s = FindActions.copy(item, "scoreId", "name", "dispFlg", "star1", "star2", "star3", "star4", "star5");
            s.addProperty("score", "0");
            if (e != null) {
                for (JsonElement saved : e.getAsJsonArray("scorelist")) {
                    if (Portal.str(item, "scoreId").equals(Portal.str(saved.getAsJsonObject(), "scoreId"))) {
                        s.addProperty("score", Portal.str(saved.getAsJsonObject(), "score"));
                    }
                }
            }
            scores.add(s);
        }
        reply.add("scoreList", scores);
        JsonArray labels = new JsonArray();
        for (JsonObject label : template(c, "eval_labels", k.medType())) {
            JsonObject l = FindActions.copy(label, "labelId", "desc");
            boolean chosen = false;
            if (e != null) {
                for (JsonElement id : e.getAsJsonArray("labelids")) {
                    chosen |= id.getAsString().equals(Portal.str(label, "labelId"));
                }
            }
            l.addProperty("chooseFlg", chosen ? "1" : "0");
            labels.add(l);
        }
        reply.add("labellist", labels);
        return reply;
    }

    /** A reviewer's shown name: a phone as 138****0001, else the first character and "**". */
    private static String mask(String name) {
        return AccountActions.isPhone(name) ? name.substring(0, 3) + "****" + name.substring(7) : name.isEmpty() ? "" : name.charAt(0) + "**";
    }

    /** Creates (no eval_id) or edits the evaluation of the treatment; it goes to review. */
    private static JsonObject save(Call c, JsonObject person) {
        JsonObject t = treatment(c, person);
        int grade = HallActions.intOf(c.str("grade"), 0);
        if (t == null || grade < 1 || grade > 5 || c.str("content").length() > MAX_TEXT) {
            return Portal.fail("45003");
        }
        String evalId = c.str("eval_id");
        long now = System.currentTimeMillis();
        JsonObject e;
        if (evalId.isEmpty()) {
            if (!Portal.str(t, "eval_id").isEmpty()) {
                return Portal.fail("45003");
            }
            e = new JsonObject();
            e.addProperty("eval_id", String.format("E%04d", c.portal.rows("evaluations").size() + 1));
            e.addProperty("treatment_id", Portal.str(t, "treatment_id"));
            e.addProperty("p_mi_id", Portal.str(person, "miId"));
            e.addProperty("hosp_id", Portal.str(claim(c, t).row, "hosp_id"));
            e.addProperty("user_code", mask(Portal.str(c.user(), "userName")));
            e.addProperty("first_time", String.valueOf(now));
            e.addProperty("edit_count", 0);
            c.portal.insert("evaluations", e);
            t.addProperty("eval_id", Portal.str(e, "eval_id"));
        } else {
            e = c.portal.find("evaluations", "eval_id", evalId);
            if (e == null || !evalId.equals(Portal.str(t, "eval_id"))) {
                return Portal.fail("45003");
            }
            String flag = editFlag(e);
            if (!"1".equals(flag)) {
                return Portal.fail("2".equals(flag) ? "45005" : "3".equals(flag) ? "45006" : "45003");
            }
            e.addProperty("edit_count", (int) HallActions.num(e, "edit_count") + 1);
        }
        e.addProperty("grade", String.valueOf(grade));
        e.addProperty("content", c.str("content"));
        e.add("scorelist", c.data.has("scorelist") ? c.data.get("scorelist") : new JsonArray());
        e.add("labelids", c.data.has("labelids") ? c.data.get("labelids") : new JsonArray());
        e.addProperty("time", String.valueOf(now));
        e.addProperty("check_state", "1");
        e.addProperty("reject_reason", "");
        return Portal.ok();
    }
}
