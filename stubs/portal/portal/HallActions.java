/*
 * Portal stand-in: the hall queries of an insured person (basic info, social insurance and medical
 * payments, medical account, reimbursements, transfer and remote treatment, chronic disease,
 * maternity, pensions), the explanation documents, the medical catalogue and the universal
 * registration. Dates in the data files are "monthsAgo/day" (see when()), so the records move with
 * the clock; contribution and pension periods run from `from` to `to` months ago.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class HallActions {

    /** Insurance name part → its status field in a 5201 row. */
    private static final String[][] SI_FIELDS = {{"养老", "yl_coll_stat"}, {"医疗", "yil_coll_stat"},
            {"失业", "sy_coll_stat"}, {"工伤", "gs_coll_stat"}, {"生育", "sye_coll_stat"}};
    /** Day of the month on which a contribution is paid and credited to the medical account. */
    private static final int PAY_DAY = 25;

    private HallActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("5101", person("p_mi_id", HallActions::basicInfo));
        actions.put("5201", person("p_mi_id", HallActions::siPayments));
        actions.put("5202", person("p_mi_id", HallActions::siPaymentDetail));
        actions.put("5501", person("p_mi_id", HallActions::miPayments));
        actions.put("5403", person("p_mi_id", HallActions::medicalAccount));
        actions.put("5601", person("p_mi_id", HallActions::reimbursements));
        actions.put("5106", person("p_mi_id", HallActions::turnouts));
        actions.put("5107", person("p_mi_id", (c, p) -> dated(insured(c, p), "remote", "")));
        actions.put("5108", person("p_mi_id", (c, p) -> dated(insured(c, p), "chronic",
                "approval_date benefit_start_date benefit_end_date")));
        actions.put("5109", person("p_mi_id", HallActions::maternity));
        actions.put("5110", HallActions::explains);
        actions.put("5701", person("p_mi_id", HallActions::pensionList));
        actions.put("5702", person("p_mi_id", HallActions::pensionDetail));
        actions.put("16101", HallActions::micatList);
        actions.put("16102", HallActions::micatDetail);
        actions.put("17100", HallActions::saveRegister);
    }

    interface PersonAction {
        JsonObject handle(Call c, JsonObject person);
    }

    /** Needs a session whose account is bound to the insured person that the field names; else "1000" / "1070". */
    static PortalServer.Action person(String field, PersonAction action) {
        return call -> AccountActions.withUser(call, (c, user) -> {
            String miId = Portal.str(user, "miId");
            if (miId.isEmpty() || !miId.equals(c.str(field))) {
                return Portal.fail("1070");
            }
            return action.handle(c, c.portal.find("persons", "miId", miId));
        });
    }

    // ---- dates, amounts, paging ----

    /** "monthsAgo/day" → that day at 10:00 (never later than now for this month), or a millisecond string as is. */
    static long time(String spec) {
        if (!spec.contains("/")) {
            return Long.parseLong(spec);
        }
        String[] md = spec.split("/");
        Calendar c = month(Integer.parseInt(md[0]));
        c.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(md[1]), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, 10);
        return md[0].startsWith("-") ? c.getTimeInMillis() : Math.min(c.getTimeInMillis(), System.currentTimeMillis());
    }

    /** The first day (00:00) of the month that many months before this one. */
    static Calendar month(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, -monthsAgo);
        return c;
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }

    static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The requested year, or this year when it is empty. */
    static String year(Call c) {
        return c.str("year").isEmpty() ? String.valueOf(currentYear()) : c.str("year");
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Rows [start, start+count) as an array. */
    static JsonArray page(List<JsonObject> rows, int start, int count) {
        JsonArray a = new JsonArray();
        for (int i = start; i < rows.size() && i < start + count; i++) {
            a.add(rows.get(i));
        }
        return a;
    }

    /** The rows of a table that belong to the insured person, newest first by the date field. */
    static List<JsonObject> mine(Portal p, String table, String miId, String dateField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : p.rows(table)) {
            if (miId.equals(Portal.str(r, "p_mi_id"))) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject r) -> time(Portal.str(r, dateField))).reversed());
        return list;
    }

    static JsonObject insured(Call c, JsonObject person) {
        return c.portal.find("insured", "p_mi_id", Portal.str(person, "miId"));
    }

    /** A reply with the fields of the person's sub-record, the named date fields as milliseconds. */
    private static JsonObject dated(JsonObject insured, String part, String dateFields) {
        JsonObject reply = Portal.ok();
        if (insured != null && insured.has(part)) {
            for (Map.Entry<String, JsonElement> e : insured.getAsJsonObject(part).entrySet()) {
                String v = e.getValue().getAsString();
                reply.addProperty(e.getKey(), Arrays.asList(dateFields.split(" ")).contains(e.getKey()) ? String.valueOf(time(v)) : v);
            }
        }
        return reply;
    }

    // ---- contributions ----

    /** One contribution month (yyyyMM) or year (yyyy, si_type "1") of a period. */
    static final class Month {
        final String key;
        final int monthsAgo;
        final JsonObject period;

        Month(String key, int monthsAgo, JsonObject period) {
            this.key = key;
            this.monthsAgo = monthsAgo;
            this.period = period;
        }

        boolean paid() {
            return "1".equals(Portal.str(period, "coll_stat"));
        }

        long payTime() {
            return time(monthsAgo + "/" + PAY_DAY);
        }
    }

    /** The person's contribution months of a table's periods, newest first. */
    static List<Month> months(Portal p, String table, String miId) {
        List<Month> list = new ArrayList<>();
        for (JsonObject period : p.rows(table)) {
            if (!miId.equals(Portal.str(period, "p_mi_id"))) {
                continue;
            }
            boolean yearly = "1".equals(Portal.str(period, "si_type"));
            Set<String> keys = new LinkedHashSet<>();
            for (int i = (int) num(period, "from"); i >= (int) num(period, "to"); i--) {
                String key = format(month(i).getTimeInMillis(), yearly ? "yyyy" : "yyyyMM");
                if (keys.add(key)) {
                    list.add(new Month(key, i, period));
                }
            }
        }
        list.sort((a, b) -> b.key.compareTo(a.key));
        return list;
    }

    private static JsonObject basicInfo(Call c, JsonObject person) {
        JsonObject ins = insured(c, person);
        String miId = Portal.str(person, "miId");
        String cert = Portal.str(person, "p_cert_no");
        JsonObject brief = new JsonObject();
        brief.addProperty("p_name", Portal.str(person, "p_name"));
        brief.addProperty("p_cert_no", cert);
        brief.addProperty("si_card_no", Portal.str(person, "si_card_no"));
        JsonObject detail = new JsonObject();
        String birth = cert.length() == 18 ? cert.substring(6, 14) : "";
        detail.addProperty("p_birth", birth);
        if (!birth.isEmpty()) {
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - intOf(birth.substring(0, 4), 0)
                    - (format(now.getTimeInMillis(), "MMdd").compareTo(birth.substring(4)) < 0 ? 1 : 0);
            detail.addProperty("p_age", String.valueOf(age));
        }
        detail.addProperty("p_gend", Portal.str(person, "sex"));
        for (String f : new String[]{"p_ethnic", "retire_flag", "phone", "mobile", "p_addr", "addr_post_code", "email", "nationality"}) {
            detail.addProperty(f, Portal.str(ins, f));
        }
        JsonObject insurance = new JsonObject();
        insurance.addProperty("regn_tc", Portal.str(ins, "regn_tc"));
        insurance.addProperty("p_si_cat_id", Portal.str(ins, "p_si_cat_id"));
        List<Month> months = months(c.portal, "contributions", miId);
        Set<String> cats = new LinkedHashSet<>();
        for (Month m : months) {
            for (JsonElement item : m.period.getAsJsonArray("items")) {
                cats.add(Portal.str(item.getAsJsonObject(), "si_cat"));
            }
        }
        JsonArray stats = new JsonArray();
        int paidMedical = 0;
        for (String cat : cats) {
            boolean recent = false;
            for (Month m : months) {
                recent |= m.paid() && num(m.period, "to") <= 3 && hasItem(m.period, cat);
            }
            JsonObject s = new JsonObject();
            s.addProperty("si_type", cat);
            s.addProperty("coll_stat", recent ? "1" : "2");
            stats.add(s);
        }
        for (JsonObject period : c.portal.rows("contributions")) {
            if (miId.equals(Portal.str(period, "p_mi_id")) && "1".equals(Portal.str(period, "coll_stat")) && hasItem(period, "医疗")) {
                paidMedical += (int) (num(period, "from") - num(period, "to") + 1);
            }
        }
        insurance.add("coll_stat_list_0", stats);
        insurance.addProperty("p_corp_0", months.isEmpty() ? "" : Portal.str(months.get(0).period, "si_org_name"));
        JsonObject yb = ins != null && ins.has("yb_info") ? ins.getAsJsonObject("yb_info").deepCopy() : new JsonObject();
        yb.addProperty("tot_coll_month", String.valueOf((int) num(yb, "prior_months") + paidMedical));
        yb.remove("prior_months");
        if (yb.has("bcjfrq")) {
            yb.addProperty("bcjfrq", String.valueOf(time(Portal.str(yb, "bcjfrq"))));
        }
        insurance.add("yb_info", yb);
        JsonObject reply = Portal.ok();
        reply.add("userBrief", brief);
        reply.add("userDetail", detail);
        reply.add("insurance", insurance);
        return reply;
    }

    private static boolean hasItem(JsonObject period, String cat) {
        for (JsonElement item : period.getAsJsonArray("items")) {
            if (Portal.str(item.getAsJsonObject(), "si_cat").contains(cat)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject siPayments(Call c, JsonObject person) {
        String year = year(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Month m : months(c.portal, "contributions", Portal.str(person, "miId"))) {
            if (!m.key.startsWith(year)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("coll_mon", m.key);
            row.addProperty("si_type", Portal.str(m.period, "si_type"));
            for (String[] f : SI_FIELDS) {
                if (hasItem(m.period, f[0])) {
                    row.addProperty(f[1], Portal.str(m.period, "coll_stat"));
                }
            }
            rows.add(row);
        }
        JsonObject reply = Portal.ok();
        reply.addProperty("year", year);
        reply.add("coll_stat_list", page(rows, intOf(c.str("recordStart"), 0), intOf(c.str("recordCount"), 1024)));
        return reply;
    }

    private static JsonObject siPaymentDetail(Call c, JsonObject person) {
        String month = c.str("month");
        JsonObject reply = Portal.ok();
        JsonArray list = new JsonArray();
        reply.addProperty("base_living_flag", "0");
        for (Month m : months(c.portal, "contributions", Portal.str(person, "miId"))) {
            if (!m.key.equals(month) && !(m.key.length() == 4 && month.startsWith(m.key))) {
                continue;
            }
            reply.addProperty("year", m.key);
            for (String f : new String[]{"si_org_name", "county", "base_living_flag"}) {
                reply.addProperty(f, Portal.str(m.period, f));
            }
            for (JsonElement e : m.period.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("si_cat", Portal.str(item, "si_cat"));
                d.addProperty("coll_stat", Portal.str(m.period, "coll_stat"));
                d.addProperty("coll_base", Portal.str(item, "coll_base"));
                d.addProperty("coll_lvl", Portal.str(item, "coll_lvl"));
                d.addProperty("self_coll", m.paid() ? money(num(item, "self")) : "");
                d.addProperty("org_coll", m.paid() && item.has("org") ? money(num(item, "org")) : "");
                d.addProperty("grv_coll", m.paid() && item.has("grv") ? money(num(item, "grv")) : "");
                JsonObject info = new JsonObject();
                info.addProperty("stat", Portal.str(m.period, "si_org_name").isEmpty() ? "0" : "1");
                info.addProperty("si_org_name", Portal.str(m.period, "si_org_name"));
                info.addProperty("county", Portal.str(m.period, "county"));
                d.add("coll_info", info);
                list.add(d);
            }
        }
        reply.add("coll_detail_list", list);
        return reply;
    }

    private static JsonObject miPayments(Call c, JsonObject person) {
        String year = year(c);
        List<JsonObject> rows = new ArrayList<>();
        for (Month m : months(c.portal, "contributions", Portal.str(person, "miId"))) {
            if (!m.key.startsWith(year) || !m.paid() || !hasItem(m.period, "医疗")) {
                continue;
            }
            String shown = m.key.length() == 6 ? m.key.substring(0, 4) + "-" + m.key.substring(4) : m.key;
            JsonObject detail = new JsonObject();
            detail.addProperty("month", shown);
            detail.addProperty("date", String.valueOf(m.payTime()));
            for (String f : new String[]{"si_org_name", "county", "coll_type"}) {
                detail.addProperty(f, Portal.str(m.period, f));
            }
            JsonArray items = new JsonArray();
            double self = 0;
            for (JsonElement e : m.period.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (Portal.str(item, "si_cat").contains("医疗")) {
                    JsonObject s = new JsonObject();
                    s.addProperty("si_cat", Portal.str(item, "si_cat"));
                    s.addProperty("coll_base", Portal.str(item, "coll_base"));
                    s.addProperty("self_coll", money(num(item, "self")));
                    s.addProperty("org_coll", item.has("org") ? money(num(item, "org")) : "");
                    items.add(s);
                    self += num(item, "self");
                    detail.addProperty("coll_lvl", Portal.str(item, "coll_lvl"));
                }
            }
            detail.add("coll_stat_list", items);
            JsonObject row = new JsonObject();
            row.addProperty("month", shown);
            row.addProperty("coll_stat", "缴费");
            row.addProperty("self_coll", money(self));
            row.add("detail", detail);
            rows.add(row);
        }
        JsonObject reply = Portal.ok();
        reply.addProperty("year", year);
        reply.add("coll_stat_list", page(rows, intOf(c.str("recordStart"), 0), intOf(c.str("recordCount"), 1024)));
        return reply;
    }

    // ---- medical account ----

    /**
     * The person's medical account movements, oldest first, each with the balance after it: the
     * paid contribution months credit acc_in, the claims debit acc_pay.
     */
    static List<JsonObject> account(Portal p, String miId) {
        List<JsonObject> list = new ArrayList<>();
        for (Month m : months(p, "contributions", miId)) {
            if (m.paid() && num(m.period, "acc_in") > 0) {
                list.add(entry(m.payTime(), num(m.period, "acc_in"), "收入", "医疗保险个人账户划入"));
            }
        }
        for (ConvenientActions.Claim k : ConvenientActions.claims(p, miId)) {
            if (k.account() > 0) {
                list.add(entry(k.date, k.account(), "支出", k.ent(p)));
            }
        }
        list.sort(Comparator.comparingLong(e -> Long.parseLong(Portal.str(e, "date"))));
        double balance = num(p.find("insured", "p_mi_id", miId), "acc_open");
        for (JsonObject e : list) {
            balance += ("收入".equals(Portal.str(e, "type")) ? 1 : -1) * num(e, "money");
            e.addProperty("balance", money(balance));
        }
        return list;
    }

    private static JsonObject entry(long date, double money, String type, String place) {
        JsonObject e = new JsonObject();
        e.addProperty("date", String.valueOf(date));
        e.addProperty("money", money(money));
        e.addProperty("type", type);
        e.addProperty("place", place);
        return e;
    }

    /** The balance just before the time (the opening balance when nothing came before). */
    static double balanceBefore(Portal p, String miId, List<JsonObject> entries, long time) {
        double balance = num(p.find("insured", "p_mi_id", miId), "acc_open");
        for (JsonObject e : entries) {
            if (Long.parseLong(Portal.str(e, "date")) < time) {
                balance = num(e, "balance");
            }
        }
        return balance;
    }

    /** {in, out} of the entries in [from, to). */
    static double[] sums(List<JsonObject> entries, long from, long to) {
        double[] s = new double[2];
        for (JsonObject e : entries) {
            long t = Long.parseLong(Portal.str(e, "date"));
            if (t >= from && t < to) {
                s["收入".equals(Portal.str(e, "type")) ? 0 : 1] += num(e, "money");
            }
        }
        return s;
    }

    private static long start(int year, int month) {
        Calendar c = month(0);
        c.set(year, month - 1, 1);
        return c.getTimeInMillis();
    }

    private static JsonObject medicalAccount(Call c, JsonObject person) {
        String miId = Portal.str(person, "miId");
        int year = intOf(year(c), currentYear());
        int month = intOf(c.str("month"), 0);
        int tabs = year < currentYear() ? 12 : year > currentYear() ? 0 : Calendar.getInstance().get(Calendar.MONTH) + 1;
        long from = month == 0 ? start(year, 1) : start(year, month);
        long to = month == 0 ? start(year + 1, 1) : start(year, month + 1);
        List<JsonObject> entries = account(c.portal, miId);
        double[] s = sums(entries, from, to);
        JsonArray list = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            long t = Long.parseLong(Portal.str(entries.get(i), "date"));
            if (t >= from && t < to) {
                list.add(entries.get(i));
            }
        }
        JsonObject reply = Portal.ok();
        reply.addProperty("year", year);
        reply.addProperty("month", String.valueOf(tabs));
        reply.addProperty("cur_balance", money(balanceBefore(c.portal, miId, entries, Long.MAX_VALUE)));
        reply.addProperty("month_balance", money(balanceBefore(c.portal, miId, entries,
                month == 0 ? start(year, Math.max(tabs, 1)) : from)));
        reply.addProperty("cur_in", money(s[0]));
        reply.addProperty("cur_out", money(s[1]));
        reply.add("acc_cur_list", list);
        return reply;
    }

    // ---- reimbursements, treatments, maternity ----

    private static JsonObject payItem(String column, String name, double money) {
        JsonObject o = new JsonObject();
        o.addProperty("fee_col_name", column);
        o.addProperty("disp_name", name);
        o.addProperty("money", money(money));
        return o;
    }

    private static JsonObject reimbursements(Call c, JsonObject person) {
        String year = year(c);
        List<JsonObject> rows = new ArrayList<>();
        double all = 0;
        double self = 0;
        double fund = 0;
        for (ConvenientActions.Claim k : ConvenientActions.claims(c.portal, Portal.str(person, "miId"))) {
            if (!format(k.date, "yyyy").equals(year)) {
                continue;
            }
            double rowSelf = k.account() + k.cash();
            double rowFund = k.fund();
            JsonObject bx = new JsonObject();
            bx.addProperty("clm_id", k.id());
            bx.addProperty("date", String.valueOf(k.date));
            bx.addProperty("all_pay", money(rowSelf + rowFund));
            bx.addProperty("ent", k.ent(c.portal));
            bx.addProperty("med_type", k.medType());
            JsonArray pays = new JsonArray();
            pays.add(payItem("PAY_FC_E", "个人支付", rowSelf));
            pays.add(payItem("PAY_F_TOT", "基金支付", rowFund));
            bx.add("pay_list", pays);
            rows.add(bx);
            all += rowSelf + rowFund;
            self += rowSelf;
            fund += rowFund;
        }
        JsonArray sum = new JsonArray();
        sum.add(payItem("PAY_FC_E", "个人支付", self));
        sum.add(payItem("PAY_F_TOT", "基金支付", fund));
        JsonObject reply = Portal.ok();
        reply.addProperty("year", year);
        reply.addProperty("all_pay_sum", money(all));
        reply.add("sum_list", sum);
        // recordStart counts from 1 ("0" and "1" both mean the first record).
        reply.add("acc_bx_list", page(rows, Math.max(intOf(c.str("recordStart"), 0) - 1, 0), intOf(c.str("recordCount"), 20)));
        return reply;
    }

    private static JsonObject turnouts(Call c, JsonObject person) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : mine(c.portal, "turnouts", Portal.str(person, "miId"), "approval_date")) {
            JsonObject t = r.deepCopy();
            t.remove("p_mi_id");
            t.addProperty("approval_date", String.valueOf(time(Portal.str(r, "approval_date"))));
            rows.add(t);
        }
        JsonObject reply = Portal.ok();
        reply.add("list", page(rows, intOf(c.str("recordStart"), 0), intOf(c.str("recordCount"), 100)));
        return reply;
    }

    private static JsonObject maternity(Call c, JsonObject person) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : mine(c.portal, "maternity", Portal.str(person, "miId"), "reimb_date")) {
            double benefit = num(r, "benefit_base") / 30 * num(r, "matern_leavedays");
            JsonObject m = new JsonObject();
            m.addProperty("work_station", Portal.str(r, "work_station"));
            m.addProperty("bear_date", String.valueOf(time(Portal.str(r, "bear_date"))));
            m.addProperty("reimb_date", String.valueOf(time(Portal.str(r, "reimb_date"))));
            m.addProperty("benefit_base", Portal.str(r, "benefit_base").isEmpty() ? "" : money(num(r, "benefit_base")));
            m.addProperty("matern_leavedays", Portal.str(r, "matern_leavedays"));
            m.addProperty("medical_fee", money(num(r, "medical_fee")));
            m.addProperty("benefit", money(benefit));
            m.addProperty("subsidy", money(num(r, "subsidy")));
            m.addProperty("matern_fee_sum", money(num(r, "matern_fee_sum")));
            m.addProperty("reimb_sum", money(num(r, "medical_fee") + benefit + num(r, "subsidy")));
            m.addProperty("scfs", Portal.str(r, "scfs"));
            rows.add(m);
        }
        JsonObject reply = Portal.ok();
        reply.add("list", page(rows, intOf(c.str("recordStart"), 0), intOf(c.str("recordCount"), 100)));
        return reply;
    }

    // ---- documents, pensions, catalogue, registration ----

    /** The explanation documents of a type, newest first. */
    static List<JsonObject> explainDocs(Portal p, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : p.rows("docssother")) {
            if (type.equals(Portal.str(d, "doc_ot_type_id"))) {
                JsonObject o = d.deepCopy();
                o.addProperty("upd_time", String.valueOf(time(Portal.str(d, "upd_time"))));
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(Portal.str(o, "upd_time"))).reversed());
        return list;
    }

    private static JsonObject explains(Call c) {
        JsonObject reply = Portal.ok();
        reply.add("list", page(explainDocs(c.portal, c.str("doc_ot_type_id")),
                intOf(c.str("recordStart"), 0), intOf(c.str("recordCount"), 100)));
        return reply;
    }

    private static JsonObject pensionList(Call c, JsonObject person) {
        String year = year(c);
        JsonArray list = new JsonArray();
        for (Month m : months(c.portal, "pensions", Portal.str(person, "miId"))) {
            if (m.key.startsWith(year)) {
                double sum = 0;
                for (JsonElement e : m.period.getAsJsonArray("items")) {
                    sum += num(e.getAsJsonObject(), "money");
                }
                JsonObject o = new JsonObject();
                o.addProperty("month", m.key);
                o.addProperty("money", money(sum));
                list.add(o);
            }
        }
        JsonObject reply = Portal.ok();
        reply.add("pension_list", list);
        return reply;
    }

    private static JsonObject pensionDetail(Call c, JsonObject person) {
        JsonArray list = new JsonArray();
        double sum = 0;
        for (Month m : months(c.portal, "pensions", Portal.str(person, "miId"))) {
            if (m.key.equals(c.str("month"))) {
                for (JsonElement e : m.period.getAsJsonArray("items")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("month", m.key);
                    o.addProperty("type", Portal.str(e.getAsJsonObject(), "type"));
                    o.addProperty("money", money(num(e.getAsJsonObject(), "money")));
                    list.add(o);
                    sum += num(e.getAsJsonObject(), "money");
                }
            }
        }
        JsonObject reply = Portal.ok();
        reply.addProperty("sum_money", money(sum));
        reply.add("det_list", list);
        return reply;
    }

    private static JsonObject micatList(Call c) {
        String word = c.str("miItem");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.portal.rows("micat")) {
            if (c.str("miCatTypeId").equals(Portal.str(m, "miCatTypeId"))
                    && (Portal.str(m, "miItemName").contains(word) || Portal.str(m, "miItemCode").contains(word))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"docId", "miItemName", "specDesc", "miItemCode", "miItemLvlId", "miItemLvlValue",
                        "manufName", "miChrgTypeId", "miChrgTypeValue"}) {
                    o.addProperty(f, Portal.str(m, f));
                }
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparing(o -> Portal.str(o, "miItemCode")));
        JsonObject reply = Portal.ok();
        if (!rows.isEmpty()) {
            // With no match at all the list is left out; a page past the end stays empty.
            reply.add("miCatList", page(rows, intOf(c.str("start"), 0), intOf(c.str("count"), 100)));
        }
        return reply;
    }

    private static JsonObject micatDetail(Call c) {
        JsonObject m = c.portal.find("micat", "docId", c.str("docId"));
        if (m == null) {
            return Portal.fail("1070");
        }
        JsonObject reply = m.deepCopy();
        reply.remove("docId");
        reply.remove("miCatTypeId");
        reply.addProperty("code", "0");
        return reply;
    }

    private static JsonObject saveRegister(Call c) {
        if (c.str("p_name").isEmpty() || !c.str("p_cert_no").matches("\\d{17}[\\dXx]") || !AccountActions.isPhone(c.str("phone"))) {
            return Portal.fail("1070");
        }
        JsonObject row = c.data.deepCopy();
        row.addProperty("id", String.valueOf(c.portal.rows("registrations").size() + 1));
        row.addProperty("time", String.valueOf(System.currentTimeMillis()));
        c.portal.insert("registrations", row);
        return Portal.ok();
    }
}
