/*
 * Launches HomeActivity against the local portal server started by PortalTestSupport and checks
 * the hall grid and the fetched global config. It then saves a screenshot, clicks the convenient
 * and mine tabs, and checks what each one shows.
 */
package com.valrevan.ebao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.jiamusi.R;
import com.valrevan.ebao.state.GlobalConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start job: the launcher opens on 首页 with its grid, asks for the global config, and switches tabs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest extends PortalTestSupport {

    @Test
    public void opensOnHallThenSwitchesToConvenientAndMine() throws Exception {
        // Clearing the stored config first means the wait below only succeeds once the activity's
        // own request has filled it again.
        GlobalConfigStore.setGlobalConf(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();

        GridView grid = (GridView) home.findViewById(R.id.grid_hall);
        assertEquals(12, grid.getAdapter().getCount());
        waitUntil(() -> GlobalConfigStore.getGlobalConf() != null);
        assertEquals("REGN", GlobalConfigStore.getGlobalConf().getData9500().getDataMap().getREGN().getGroupId());
        screenshot(root, "home.png");

        home.findViewById(R.id.rb_home_convenient).performClick();
        assertTrue(showsText(root, "便民服务"));

        home.findViewById(R.id.rb_home_mine).performClick();
        // The login button shows because PortalTestSupport logs the app out before every test.
        assertTrue(home.findViewById(R.id.btn_mine_login).isShown());
    }

    private static void screenshot(View root, String name) throws Exception {
        // The bitmap is sized to the laid-out view, and a view with zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target directory under the working directory if it is absent.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
