package cn.valrevan.app.knowledge;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;

/**
 * Contract for knowledge-base requests; register is the list search, not an account action.
 */
public abstract class KnowledgeServiceBase extends RequestPresenter {
    public abstract void register(JsonParams params);

    public abstract void getFilterList(JsonParams params);

    public abstract void getDetail(JsonParams params);

}
