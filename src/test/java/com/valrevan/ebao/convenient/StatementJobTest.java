/*
 * Follows the settlement statement screen from the reimbursement list and from the top items of
 * the 便民 tab. The first test finds claim CLM0003 by the tag on its row view and checks the
 * statement's fields. It also checks the charge lines by day, changed through a date dialog, the
 * diagnosis and knowledge pages, and switching claims through a select screen whose result is
 * handed back directly. The second test checks that a top item opens the login screen until a user
 * is logged in.
 */
package com.valrevan.ebao.convenient;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.CostCountActivity;
import com.valrevan.ebao.convenient.activity.MedicineCostDetailsActivity;
import com.valrevan.ebao.convenient.activity.SelectStatementListActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.convenient.activity.StatementActivity;
import com.valrevan.ebao.convenient.activity.TreatDiagDelActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 结算单解读: the claim with its pay and cost tabs, the charge lines by day, diagnosis, knowledge and switching. */
public class StatementJobTest extends ConvenientTestSupport {

    @Test
    public void reimbursementRowOpensItsStatementWithDaysDiagnosisKnowledgeAndSwitch() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = home(R.id.rb_home_hall);
        tap((GridView) home.findViewById(R.id.grid_hall), 2);
        MedicalSubmitAccountQueryActivity bx = follow(MedicalSubmitAccountQueryActivity.class);
        ListView bxRows = (ListView) bx.findViewById(R.id.listview);
        // The year total loads first, and a leading "--" means it has not loaded yet, so the year
        // is picked only after it.
        waitUntil(() -> !text(bx, R.id.tv_year_cost).startsWith("--"));
        bx.findViewById(R.id.rightBtn).performClick();
        // CLM0003 is dated four months back, so its year is picked.
        pickYear(yearOf(4));
        // A one-element array lets the lambda store the found position, and -1 means the position
        // is not found yet.
        int[] row = {-1};
        waitUntil(() -> {
            for (int i = 0; i < bxRows.getAdapter().getCount(); i++) {
                // Each row view is built from the adapter and matched by the claim id set as its
                // tag; if several rows match, the last position wins.
                if ("CLM0003".equals(bxRows.getAdapter().getView(i, null, bxRows).getTag(R.id.comment_view_tag))) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        tap(bxRows, row[0]);

        StatementActivity st = follow(StatementActivity.class);
        ListView knowledge = (ListView) st.findViewById(R.id.knowledge_list);
        waitUntil(() -> knowledge.getAdapter().getCount() > 0);
        assertEquals("佳木斯大学附属第一医院", text(st, R.id.statement_hosp));
        assertEquals("住院", text(st, R.id.statement_diagnose_type));
        assertEquals("总费用：1608.30元", text(st, R.id.statement_total_cost_value));
        assertEquals("起付线：800.00", text(st, R.id.statement_deductible_value));
        assertEquals(4, knowledge.getAdapter().getCount());

        st.findViewById(R.id.btn_cost_form).performClick();
        // The tab switch is posted to the main looper, and idling lets statement_list fill before
        // row 0 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap((ListView) st.findViewById(R.id.statement_list), 0);
        MedicineCostDetailsActivity cost = follow(MedicineCostDetailsActivity.class);
        ListView lines = (ListView) cost.findViewById(R.id.cost_current_list);
        waitUntil(() -> lines.getAdapter().getCount() == 1);
        assertEquals("8天", text(cost, R.id.inhosp_datenum));
        cost.findViewById(R.id.cost_hosp_date_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        Calendar day = Calendar.getInstance();
        // Calendar is lenient, so the day after the month's last day rolls into the next month or
        // year and still gives a valid date.
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth() + 1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming the next day reloads the lines, and that day has two charge lines.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> lines.getAdapter().getCount() == 2);
        assertEquals("注射用阿奇霉素", text(lines, 1, R.id.cost_medicine_name));

        st.findViewById(R.id.statement_diagnose_lay).performClick();
        TreatDiagDelActivity diag = follow(TreatDiagDelActivity.class);
        ListView medDocs = (ListView) diag.findViewById(R.id.medicine_knowledge_list);
        waitUntil(() -> medDocs.getAdapter().getCount() > 0);
        assertEquals("社区获得性肺炎", text(diag, R.id.tex_treat_dialg));
        tap(medDocs, 0);
        assertTrue(page(follow(SiDicHtmlActivity.class)).contains("社区获得性肺炎的康复与预防"));
        tap(knowledge, 0);
        assertTrue(page(follow(SiDicHtmlActivity.class)).contains("住院起付标准是怎么规定的？"));

        st.findViewById(R.id.statement_top_lay).performClick();
        // The request intent is kept so that the select screen's result can be handed back to the
        // statement screen.
        Intent request = shadowOf(st).getNextStartedActivity();
        SelectStatementListActivity select = Robolectric.buildActivity(SelectStatementListActivity.class, request).setup().get();
        ListView claims = (ListView) select.findViewById(R.id.select_current_list);
        waitUntil(() -> claims.getAdapter().getCount() > 0);
        select.findViewById(R.id.rightBtn).performClick();
        pickYear(yearOf(1));
        waitUntil(() -> claims.getAdapter().getCount() > 0 && text(claims, 0, R.id.select_diagnose_ent).equals("佳木斯市中心医院"));
        tap(claims, 0);
        // The select screen's result code and intent are delivered to st directly, because the two
        // screens are only linked through this request intent.
        shadowOf(st).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitUntil(() -> "门诊".equals(text(st, R.id.statement_diagnose_type)));
        assertEquals("急性上呼吸道感染", text(st, R.id.statement_diagnose));
    }

    @Test
    public void topItemsOpenForALoggedInUserAndTheLoginOtherwise() throws Exception {
        HomeActivity home = home(R.id.rb_home_convenient);
        // Without a login, topview2 opens the login screen.
        home.findViewById(R.id.facpeople_topview2).performClick();
        follow(LoginActivity.class);

        loginAs("zhangsan");
        home.findViewById(R.id.facpeople_topview2).performClick();
        follow(CostCountActivity.class);
        home.findViewById(R.id.facpeople_topview1).performClick();
        StatementActivity st = follow(StatementActivity.class);
        waitUntil(() -> "佳木斯市中心医院".equals(text(st, R.id.statement_hosp)));
        assertEquals("门诊", text(st, R.id.statement_diagnose_type));
        home.findViewById(R.id.rb_home_hall).performClick();
        // Hall grid position 3 also opens the statement screen.
        tap((GridView) home.findViewById(R.id.grid_hall), 3);
        follow(StatementActivity.class);
    }

    /**
     * Depth-first search for the first view of the given type, checking the root itself first and
     * returning null if there is none; it reaches the DatePicker inside the dialog.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
