/*
 * Opens the yearly cost statistics from hall grid position 9 as a logged-in user and switches the
 * list between its three groupings, checking each count or first row name. After the year 14
 * months back is picked in the year popup, the second row's fee must change. Tapping that row
 * opens the ranking screen carrying the picked year, whose first claim has a fixed hospital and
 * medicine fee.
 */
package com.valrevan.ebao.convenient;

import android.widget.GridView;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.CostCountActivity;
import com.valrevan.ebao.convenient.activity.CostRankActivity;
import com.valrevan.ebao.jiamusi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 年度费用统计: the year's costs by payment, cost category and treatment type, and the claims behind one. */
public class CostCountJobTest extends ConvenientTestSupport {

    @Test
    public void yearCostsByPaymentCostAndTypeOfAPickedYearOpenTheirRanking() throws Exception {
        loginAs("zhangsan");
        HomeActivity home = home(R.id.rb_home_hall);
        tap((GridView) home.findViewById(R.id.grid_hall), 9);
        CostCountActivity count = follow(CostCountActivity.class);
        ListView items = (ListView) count.findViewById(R.id.cost_count_list);
        // The default grouping has three rows, and the pie chart is shown with it.
        waitUntil(() -> items.getAdapter().getCount() == 3);
        assertEquals("统筹基金支付", text(items, 0, R.id.cost_item_name));
        assertTrue(count.findViewById(R.id.cost_pieChart).isShown());

        count.findViewById(R.id.btn_cost_count).performClick();
        waitUntil(() -> items.getAdapter().getCount() == 4);
        assertEquals("药物费用", text(items, 0, R.id.cost_item_name));
        count.findViewById(R.id.btn_treatment_type).performClick();
        waitUntil(() -> "门诊".equals(text(items, 0, R.id.cost_item_name)));
        // Row 1's fee is remembered so that the wait below can tell when the other year's figures
        // have replaced it.
        String inpatientOfLatestYear = text(items, 1, R.id.cost_item_fee);
        count.findViewById(R.id.rightBtn).performClick();
        // The portal's dates lie months before today, so yearOf(14) names a year that has claims
        // with different figures.
        pickYear(yearOf(14));
        waitUntil(() -> !inpatientOfLatestYear.equals(text(items, 1, R.id.cost_item_fee)));

        tap(items, 1);
        CostRankActivity rank = follow(CostRankActivity.class);
        assertEquals(yearOf(14), rank.getIntent().getStringExtra("year"));
        assertEquals("住院费用排名", text(rank, R.id.tv_title));
        ListView claims = (ListView) rank.findViewById(R.id.cost_rank_list);
        waitUntil(() -> claims.getAdapter().getCount() > 0);
        assertEquals("佳木斯市中心医院", text(claims, 0, R.id.rank_cost_ent));
        assertEquals("3251.00元", text(claims, 0, R.id.rank_medicine_fee));
    }
}
