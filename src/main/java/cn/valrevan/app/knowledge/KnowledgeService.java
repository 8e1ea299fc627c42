/*
 * Sends knowledge-base requests through HttpRequests, passing a KnowledgeMethods name, the params,
 * this instance as the presenter and the DTO class for the response. getInstance creates the
 * single instance lazily, and sets the inherited callbackManager on any call where it is null, in
 * the same way as AccountService.
 */
package cn.valrevan.app.knowledge;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.HttpRequests;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

public class KnowledgeService extends KnowledgeServiceBase {

    private static KnowledgeService instance;

    private KnowledgeService() {
    }

    public static KnowledgeService getInstance() {
        if (instance == null) {
            instance = new KnowledgeService();
        }
        if (instance.callbackManager == null) {
            instance.callbackManager = CallbackManager.getInstance();
        }
        return instance;
    }

    @Override
    public void searchSiKnowledgeList(JsonParams params) {
        HttpRequests.request(KnowledgeMethods.SEARCH_SI_KNOWLEDGE_LIST, params, this, DocSsListDTO.class);
    }

    @Override
    public void getFilterList(JsonParams params) {
        HttpRequests.request(KnowledgeMethods.GET_SI_KNOWLEDGE_FILTER_LIST, params, this, DocSsFilterDTO.class);
    }

    @Override
    public void getDetail(JsonParams params) {
        // The response class is null here, unlike the list and filter calls, which each name a
        // DTO.
        HttpRequests.request(KnowledgeMethods.GET_SI_KNOWLEDGE_DETAIL, params, this, null);
    }
}
