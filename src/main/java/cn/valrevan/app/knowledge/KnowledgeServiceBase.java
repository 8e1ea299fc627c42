/*
 * KnowledgeService implements these three methods, each taking a JsonParams from
 * KnowledgeRequests, and passes itself to HttpRequests as a RequestPresenter.
 */
package cn.valrevan.app.knowledge;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;

/**
 * Contract for knowledge-base requests.
 */
public abstract class KnowledgeServiceBase extends RequestPresenter {
    public abstract void searchSiKnowledgeList(JsonParams params);

    public abstract void getFilterList(JsonParams params);

    public abstract void getDetail(JsonParams params);

}
