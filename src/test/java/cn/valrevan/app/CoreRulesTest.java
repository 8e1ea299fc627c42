/*
 * Checks three things. GlobalConfService must hand parsed and unparsable replies to its registered
 * CallbackListeners. A listener that removes itself during dispatch must not stop the others.
 * DaoManager must filter and order stored messages correctly. The reply tests feed JSON strings
 * straight to onSuccess, and the message test writes rows through saveMessage and reads them back.
 */
package cn.valrevan.app;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.valrevan.app.callback.CallbackListener;
import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.globalconf.GlobalConfKeys;
import cn.valrevan.app.globalconf.GlobalConfService;
import cn.valrevan.app.sql.DaoManager;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.PortalTestSupport;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules the jobs rest on: how replies reach the screens, and the local message store. */
@RunWith(PortalTestSupport.Runner.class)
public class CoreRulesTest {

    @Test
    public void parsedReplyReachesListenersWithItsCodeAndUnparsableReplyAsVolleyError() {
        // Each finish callback appends three entries (tag, result code, data), so counting from
        // zero the first reply fills indexes 0 to 2, the second 3 to 5 and the third 6 to 8.
        final List<Object> finished = new ArrayList<>();
        CallbackListener listener = new CallbackListener() {
            public void onStartCallBack(String methodTag, String... params) {
            }

            public void onFinishCallBack(String methodTag, String resultCode, Object data, String... params) {
                finished.add(methodTag);
                finished.add(resultCode);
                finished.add(data);
            }

            public void onResumeCallBack() {
            }
        };
        GlobalConfService service = GlobalConfService.getInstance();
        service.register(listener);

        // A reply with code 1070 still reaches onFinishCallBack with that code and a parsed
        // GlobalConfDTO, so non-zero codes are handed on rather than dropped.
        service.onSuccess("{\"code\":\"1070\"}", GlobalConfKeys.GLOBAL_CONF_ACTION, GlobalConfDTO.class);
        assertEquals(GlobalConfKeys.GLOBAL_CONF_ACTION, finished.get(0));
        assertEquals("1070", finished.get(1));
        assertTrue(finished.get(2) instanceof GlobalConfDTO);

        // BaseDTO2 replies (the login's UserDTO) are handed on the same way.
        service.onSuccess("{\"code\":\"0\",\"miId\":\"MI1\"}", "login", UserDTO.class);
        assertEquals("0", finished.get(4));
        assertEquals("MI1", ((UserDTO) finished.get(5)).getMiId());

        // A body that is not JSON yields the result code volleyError, found at index 7, the third
        // callback's code slot.
        service.onSuccess("<html>", "login", UserDTO.class);
        assertEquals("volleyError", finished.get(7));
    }

    @Test
    public void listenerThatUnregistersInItsCallbackLeavesTheOthersNotified() {
        final List<String> heard = new ArrayList<>();
        GlobalConfService service = GlobalConfService.getInstance();
        service.register(new CallbackListener() {
            public void onStartCallBack(String methodTag, String... params) {
            }

            public void onFinishCallBack(String methodTag, String resultCode, Object data, String... params) {
                heard.add("older");
            }

            public void onResumeCallBack() {
            }
        });
        service.register(new CallbackListener() {
            public void onStartCallBack(String methodTag, String... params) {
            }

            public void onFinishCallBack(String methodTag, String resultCode, Object data, String... params) {
                heard.add("newer");
                // Removing itself from inside its own callback must not skip delivery to the older
                // listener.
                CallbackManager.getInstance().unregister(this);
            }

            public void onResumeCallBack() {
            }
        });

        service.onSuccess("{\"code\":\"0\"}", GlobalConfKeys.GLOBAL_CONF_ACTION, GlobalConfDTO.class);
        // The expected order shows the newer listener is called first and the older one after it.
        assertEquals(Arrays.asList("newer", "older"), heard);
    }

    @Test
    public void unreadMessagesAreTheUsersUnreadOnesNewestFirst() {
        Application app = RuntimeEnvironment.getApplication();
        DaoManager dao = DaoManager.getInstance(app);
        // Message 2 carries 1 in the sixth argument where the others carry 0, and message 3
        // belongs to MI-B, so only messages 1 and 4 should count as unread for MI-A.
        dao.saveMessage(new DbMessage(null, "1", "MI-A", "first", "c", "0", "1000"));
        dao.saveMessage(new DbMessage(null, "2", "MI-A", "read", "c", "1", "2000"));
        dao.saveMessage(new DbMessage(null, "3", "MI-B", "other user", "c", "0", "3000"));
        dao.saveMessage(new DbMessage(null, "4", "MI-A", "second", "c", "0", "4000"));

        List<DbMessage> unread = dao.queryUnreadMessages("MI-A");
        assertEquals(2, unread.size());
        // Message 4 has the larger last argument, 4000 against 1000, and comes first, matching
        // newest first.
        assertEquals("second", unread.get(0).getTitle());
        assertEquals("first", unread.get(1).getTitle());
        // queryMessages keeps the read message 2 but still leaves out MI-B's message, giving 3.
        assertEquals(3, dao.queryMessages("MI-A").size());
    }
}
