/*
 * Portal stand-in: the 便民 actions: a claim's statement (6101) with its knowledge documents (6103),
 * a year's claims (6104) and medical knowledge (6102), a claim's charge lines of a category and day
 * (6105), a year's costs by category (7101) and the claims behind one (7102), and the policy/FAQ
 * document search (15101). Claims hold their charge lines (price x cnt; day = day of the stay) and
 * the fund and personal-account payments; totals, categories and the cash part are computed.
 * Dates are HallActions.time() specs.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class ConvenientActions {

    private static final long DAY = 24 * 60 * 60 * 1000;
    /** Item id, name per sta_type: 1 payments, 2 cost categories (= item_cat_id), 3 treatment types. */
    private static final String[][][] STAT_ITEMS = {
            {{"1", "统筹基金支付"}, {"2", "个人账户支付"}, {"3", "个人现金支付"}},
            {{"1", "药物费用"}, {"2", "诊疗费用"}, {"3", "材料费用"}, {"4", "其他费用"}},
            {{"1", "门诊"}, {"2", "住院"}, {"3", "重症慢病"}, {"4", "药店购药"}}};

    private ConvenientActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("6101", HallActions.person("p_mi_id", ConvenientActions::statement));
        actions.put("6103", HallActions.person("p_mi_id", ConvenientActions::statementDocs));
        actions.put("6104", HallActions.person("p_mi_id", ConvenientActions::yearClaims));
        actions.put("6102", HallActions.person("p_mi_id", ConvenientActions::medicalDocs));
        actions.put("6105", HallActions.person("p_mi_id", ConvenientActions::chargeLines));
        actions.put("7101", HallActions.person("p_mi_id", ConvenientActions::yearStat));
        actions.put("7102", HallActions.person("p_mi_id", ConvenientActions::yearStatDetail));
        actions.put("15101", ConvenientActions::searchDocs);
    }

    /** One claim with its computed sums. */
    static final class Claim {
        final JsonObject row;
        final long date;
        final double[] fees = new double[4];
        double total;
        double self;

        Claim(JsonObject row) {
            this.row = row;
            date = HallActions.time(Portal.str(row, "date"));
            for (JsonElement e : row.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                double money = money(line);
                fees[HallActions.intOf(Portal.str(line, "cat"), 4) - 1] += money;
                total += money;
                if ("丙类".equals(Portal.str(line, "copay_type"))) {
                    self += money;
                }
            }
        }

        String id() {
            return Portal.str(row, "clm_id");
        }

        String medType() {
            return Portal.str(row, "med_type");
        }

        boolean inpatient() {
            return "住院".equals(medType());
        }

        String ms(String field) {
            return inpatient() ? String.valueOf(HallActions.time(Portal.str(row, field))) : "";
        }

        double fund() {
            return HallActions.num(row, "fund_pay");
        }

        double account() {
            return HallActions.num(row, "acc_pay");
        }

        double cash() {
            return Math.round((total - fund() - account()) * 100) / 100.0;
        }

        /** The day a charge line was billed: the stay's day from admission, else the claim date. */
        long day(JsonObject line) {
            long first = inpatient() ? HallActions.time(Portal.str(row, "entr_date")) : date;
            return first + HallActions.intOf(Portal.str(line, "day"), 0) * DAY;
        }

        /** The treating hospital's or pharmacy's name. */
        String ent(Portal p) {
            JsonObject h = p.find("hospitals", "hosp_id", Portal.str(row, "hosp_id"));
            return h != null ? Portal.str(h, "hosp_name") : Portal.str(p.find("pharmacies", "drugstore_id", Portal.str(row, "hosp_id")), "drugstore_name");
        }

        /** The claim's amount in item i (0-based) of a sta_type. */
        double part(int staType, int i) {
            if (staType == 1) {
                return i == 0 ? fund() : i == 1 ? account() : cash();
            }
            if (staType == 2) {
                return fees[i];
            }
            return STAT_ITEMS[2][i][1].equals(medType()) ? total : 0;
        }
    }

    static double money(JsonObject line) {
        return HallActions.num(line, "price") * HallActions.num(line, "cnt");
    }

    /** The person's claims, newest first. */
    static List<Claim> claims(Portal p, String miId) {
        List<Claim> list = new ArrayList<>();
        for (JsonObject r : p.rows("claims")) {
            if (miId.equals(Portal.str(r, "p_mi_id"))) {
                list.add(new Claim(r));
            }
        }
        list.sort(Comparator.comparingLong((Claim k) -> k.date).reversed());
        return list;
    }

    static Claim claim(Portal p, String miId, String clmId) {
        for (Claim k : claims(p, miId)) {
            if (k.id().equals(clmId)) {
                return k;
            }
        }
        return null;
    }

    private static List<Claim> ofYear(List<Claim> claims, String year) {
        List<Claim> list = new ArrayList<>();
        for (Claim k : claims) {
            if (HallActions.format(k.date, "yyyy").equals(year)) {
                list.add(k);
            }
        }
        return list;
    }

    private static JsonObject pay(String name, double money, JsonObject... details) {
        JsonObject o = new JsonObject();
        o.addProperty("disp_name", name);
        o.addProperty("money", HallActions.money(money));
        JsonArray list = new JsonArray();
        for (JsonObject d : details) {
            list.add(d);
        }
        o.add("dtl_list", list);
        return o;
    }

    /** The claim clm_id, or the latest when it is "". Inpatient claims carry the hospital's deductible. */
    private static JsonObject statement(Call c, JsonObject person) {
        List<Claim> all = claims(c.portal, Portal.str(person, "miId"));
        Claim k = c.str("clm_id").isEmpty() ? (all.isEmpty() ? null : all.get(0)) : claim(c.portal, Portal.str(person, "miId"), c.str("clm_id"));
        if (k == null) {
            return Portal.fail("35101");
        }
        JsonObject r = Portal.ok();
        r.addProperty("clm_id", k.id());
        r.addProperty("clm_date", String.valueOf(k.date));
        r.addProperty("med_date", k.inpatient() ? k.ms("entr_date") : String.valueOf(k.date));
        r.addProperty("entr_date", k.ms("entr_date"));
        r.addProperty("disch_date", k.ms("disch_date"));
        r.addProperty("ent", k.ent(c.portal));
        r.addProperty("diag", Portal.str(k.row, "diag"));
        for (int i = 0; i < STAT_ITEMS[2].length; i++) {
            if (STAT_ITEMS[2][i][1].equals(k.medType())) {
                r.addProperty("med_type_id", STAT_ITEMS[2][i][0]);
            }
        }
        r.addProperty("med_type", k.medType());
        r.addProperty("pay_tot", HallActions.money(k.total));
        double deduc = k.inpatient() ? HallActions.num(c.portal.find("hospitals", "hosp_id", Portal.str(k.row, "hosp_id")), "deduc") : 0;
        r.addProperty("deduc", HallActions.money(Math.min(deduc, k.total - k.self)));
        r.addProperty("pay_c_out_of_pock", HallActions.money(k.self));
        r.addProperty("pay_fa_tot", HallActions.money(k.total - k.self));
        String[] fees = {"drug_fee", "exam_fee", "csum_fee", "other_fee"};
        for (int i = 0; i < fees.length; i++) {
            r.addProperty(fees[i], HallActions.money(k.fees[i]));
        }
        JsonArray pays = new JsonArray();
        pays.add(pay("个人支付", k.account() + k.cash(), pay("个人账户支付", k.account()), pay("个人现金支付", k.cash())));
        pays.add(pay("基金支付", k.fund(), pay("统筹基金支付", k.fund())));
        r.add("pay_list", pays);
        return r;
    }

    /** {doc_id, doc_name} of the clmdocs of a kind whose `match` the test accepts, paged. */
    private static JsonObject docs(Call c, String kind, Predicate<String> test, int count) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : c.portal.rows("clmdocs")) {
            if (kind.equals(Portal.str(d, "kind")) && test.test(Portal.str(d, "match"))) {
                list.add(FindActions.copy(d, "doc_id", "doc_name"));
            }
        }
        JsonObject reply = Portal.ok();
        reply.add("list", HallActions.page(list, HallActions.intOf(c.str("recordStart"), 0), HallActions.intOf(c.str("recordCount"), count)));
        return reply;
    }

    /** Social-insurance notes for the claim's treatment type and the copay classes of its lines. */
    private static JsonObject statementDocs(Call c, JsonObject person) {
        Claim k = claim(c.portal, Portal.str(person, "miId"), c.str("clm_id"));
        if (k == null) {
            return Portal.fail("35121");
        }
        List<String> keys = new ArrayList<>();
        keys.add(k.medType());
        for (JsonElement e : k.row.getAsJsonArray("lines")) {
            keys.add(Portal.str(e.getAsJsonObject(), "copay_type"));
        }
        return docs(c, "si", keys::contains, 1024);
    }

    /** Medical notes for the diagnoses of the person's claims in the year. */
    private static JsonObject medicalDocs(Call c, JsonObject person) {
        List<String> diags = new ArrayList<>();
        for (Claim k : ofYear(claims(c.portal, Portal.str(person, "miId")), c.str("year"))) {
            diags.add(Portal.str(k.row, "diag"));
        }
        return docs(c, "med", m -> diags.stream().anyMatch(d -> d.contains(m)), 3);
    }

    private static JsonObject yearClaims(Call c, JsonObject person) {
        List<JsonObject> list = new ArrayList<>();
        for (Claim k : ofYear(claims(c.portal, Portal.str(person, "miId")), HallActions.year(c))) {
            JsonObject o = new JsonObject();
            o.addProperty("clm_id", k.id());
            o.addProperty("clm_date", String.valueOf(k.date));
            o.addProperty("ent", k.ent(c.portal));
            o.addProperty("med_type", k.medType());
            list.add(o);
        }
        JsonObject reply = Portal.ok();
        reply.add("list", HallActions.page(list, HallActions.intOf(c.str("recordStart"), 0), HallActions.intOf(c.str("recordCount"), 1024)));
        return reply;
    }

    /** The claim's lines of item_cat_id billed on chrg_time (yyyyMMdd). */
    private static JsonObject chargeLines(Call c, JsonObject person) {
        Claim k = claim(c.portal, Portal.str(person, "miId"), c.str("clm_id"));
        if (k == null) {
            return Portal.fail("35103");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : k.row.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (c.str("item_cat_id").equals(Portal.str(line, "cat"))
                    && HallActions.format(k.day(line), "yyyyMMdd").equals(c.str("chrg_time"))) {
                JsonObject o = FindActions.copy(line, "item_name", "copay_type", "cnt", "sale_unit");
                o.addProperty("sum_money", HallActions.money(money(line)));
                list.add(o);
            }
        }
        JsonObject reply = Portal.ok();
        reply.add("list", list);
        return reply;
    }

    /** sta_type as 1..3, or 0 when unknown. */
    private static int staType(Call c) {
        int t = HallActions.intOf(c.str("sta_type"), 0);
        return t >= 1 && t <= 3 ? t : 0;
    }

    /** The year's claims summed by the sta_type's items; "" = the year of the latest claim. */
    private static JsonObject yearStat(Call c, JsonObject person) {
        int type = staType(c);
        List<Claim> all = claims(c.portal, Portal.str(person, "miId"));
        String year = !c.str("year").isEmpty() || all.isEmpty() ? HallActions.year(c) : HallActions.format(all.get(0).date, "yyyy");
        List<Claim> claims = ofYear(all, year);
        if (type == 0) {
            return Portal.fail("1070");
        }
        if (claims.isEmpty()) {
            return Portal.fail("40010");
        }
        double total = 0;
        for (Claim k : claims) {
            total += k.total;
        }
        JsonArray list = new JsonArray();
        String[][] items = STAT_ITEMS[type - 1];
        for (int i = 0; i < items.length; i++) {
            double fee = 0;
            for (Claim k : claims) {
                fee += k.part(type, i);
            }
            JsonObject o = new JsonObject();
            o.addProperty("item_id", items[i][0]);
            o.addProperty("item_name", items[i][1]);
            o.addProperty("fee", HallActions.money(fee));
            o.addProperty("percent", String.format(Locale.ROOT, "%.4f", fee / total));
            list.add(o);
        }
        JsonObject reply = Portal.ok();
        reply.addProperty("total", HallActions.money(total));
        reply.addProperty("year", year);
        reply.add("list", list);
        return reply;
    }

    /** The year's claims with an amount in item_id, that amount descending. */
    private static JsonObject yearStatDetail(Call c, JsonObject person) {
        int type = staType(c);
        int i = HallActions.intOf(c.str("item_id"), 0) - 1;
        if (type == 0 || i < 0 || i >= STAT_ITEMS[type - 1].length) {
            return Portal.fail("40011");
        }
        List<Claim> claims = new ArrayList<>();
        for (Claim k : ofYear(claims(c.portal, Portal.str(person, "miId")), HallActions.year(c))) {
            if (k.part(type, i) > 0) {
                claims.add(k);
            }
        }
        claims.sort(Comparator.comparingDouble((Claim k) -> k.part(type, i)).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (Claim k : claims) {
            JsonObject o = new JsonObject();
            o.addProperty("fee", HallActions.money(k.part(type, i)));
            o.addProperty("pay_tot", HallActions.money(k.total));
            o.addProperty("med_type_name", k.medType());
            o.addProperty("clm_date", String.valueOf(k.date));
            o.addProperty("entr_date", k.ms("entr_date"));
            o.addProperty("disch_date", k.ms("disch_date"));
            o.addProperty("org_name", k.ent(c.portal));
            o.addProperty("sd_desc", Portal.str(k.row, "sd_desc"));
            list.add(o);
        }
        JsonObject reply = Portal.ok();
        reply.add("list", HallActions.page(list, HallActions.intOf(c.str("recordStart"), 0), HallActions.intOf(c.str("recordCount"), 1024)));
        return reply;
    }

    /** The city's documents with one of the labels sent whose title contains `title`, newest first. */
    private static JsonObject searchDocs(Call c) {
        List<String> labels = new ArrayList<>();
        if (c.data.has("docLableId")) {
            for (JsonElement e : c.data.getAsJsonArray("docLableId")) {
                labels.add(e.getAsString());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : c.portal.rows("docss")) {
            boolean labelled = false;
            for (JsonElement e : d.getAsJsonArray("docLableId")) {
                labelled |= labels.contains(e.getAsString());
            }
            if (labelled && c.str("micId").equals(Portal.str(d, "micId")) && Portal.str(d, "title").contains(c.str("title"))) {
                JsonObject o = FindActions.copy(d, "docSsId", "title");
                o.addProperty("pubTime", String.valueOf(HallActions.time(Portal.str(d, "pubTime"))));
                o.add("labels", d.get("labels"));
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(Portal.str(o, "pubTime"))).reversed());
        JsonObject reply = Portal.ok();
        reply.add("doclist", HallActions.page(list, HallActions.intOf(c.str("start"), 0), HallActions.intOf(c.str("count"), 100)));
        return reply;
    }
}
