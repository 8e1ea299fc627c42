/*
 * Tests the catalogue list screen opened from the 便民 menu. For drugs it checks search, the
 * restored first page of 100 rows after a cleared search, loading more rows and item details. For
 * materials it checks that, offline after an online search, the cached category rows show rather
 * than the search hit. Rows are counted without header and footer.
 */
package com.valrevan.ebao.convenient;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.DrugDetailsActivity;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.jiamusi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 药品目录 / 医用材料: the catalogue lists with search, load-more and item details, and their offline cache. */
public class CatalogueJobTest extends ConvenientTestSupport {

    @Test
    public void drugListSearchesLoadsMoreAfterAClearedSearchAndOpensAnItem() throws Exception {
        // The 150 drugs added here and the four the portal holds make 154 rows, more than the
        // first page of 100.
        for (int i = 0; i < 150; i++) {
            JsonObject drug = new JsonObject();
            drug.addProperty("docId", "T" + i);
            drug.addProperty("miCatTypeId", "1");
            drug.addProperty("miItemName", "测试药品" + i);
            drug.addProperty("miItemCode", String.format("T%03d", i));
            portal.portal().insert("micat", drug);
        }
        HomeActivity home = home(R.id.rb_home_convenient);
        // Menu position 5 opens the drug catalogue.
        tap((ListView) home.findViewById(R.id.listview), 5);
        MicatListActivity drugs = follow(MicatListActivity.class);
        ListView list = (ListView) drugs.findViewById(R.id.listview);
        waitUntil(() -> rows(list) == 100);

        drugs.findViewById(R.id.et_search).requestFocus();
        search((EditText) drugs.findViewById(R.id.commom_search_edit), "阿莫西林");
        waitUntil(() -> rows(list) == 1);
        drugs.findViewById(R.id.commom_search_cancel).performClick();
        // Cancelling the search restores the first page of 100 at once, without a wait.
        assertEquals(100, rows(list));
        scrollToEnd(list);
        waitUntil(() -> rows(list) == 154);

        // Position 152 lies past the first page of 100, so it is reachable only through the rows
        // loaded by scrolling.
        tap(list, 152);
        DrugDetailsActivity detail = follow(DrugDetailsActivity.class);
        waitUntil(() -> "胶囊剂".equals(text(detail, R.id.tv_drug_Form)));
        assertEquals("阿莫西林胶囊", text(detail, R.id.tv_drug_miItemName));
    }

    @Test
    public void materialsOfflineShowTheCachedRowsWithTheirChargeTypeAfterASearch() throws Exception {
        HomeActivity home = home(R.id.rb_home_convenient);
        ListView menu = (ListView) home.findViewById(R.id.listview);
        tap(menu, 7);
        MicatListActivity materials = follow(MicatListActivity.class);
        ListView online = (ListView) materials.findViewById(R.id.listview);
        waitUntil(() -> rows(online) == 2);
        // A search result is not cached in place of the category's rows.
        materials.findViewById(R.id.et_search).requestFocus();
        search((EditText) materials.findViewById(R.id.commom_search_edit), "注射器");
        waitUntil(() -> rows(online) == 1);

        // The same home screen stays open, and tapping the menu again builds a new list that must
        // show the two cached category rows, not the single search hit.
        offline();
        tap(menu, 7);
        ListView offline = (ListView) follow(MicatListActivity.class).findViewById(R.id.listview);
        assertEquals(2, rows(offline));
        assertEquals("冠脉药物洗脱支架", text(offline, 0, R.id.tv_micat_name));
        assertEquals("材料费", text(offline, 0, R.id.tv_miChrgTypeId));
    }
}
