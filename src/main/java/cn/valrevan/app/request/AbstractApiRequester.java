/*
 * Declares the operations a concrete requester must provide on top of RequestPresenter, one per
 * server API. Each operation takes ready-built JsonParams. Paged list operations also take a
 * loadType string.
 */
package cn.valrevan.app.request;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;

public abstract class AbstractApiRequester extends RequestPresenter {
    public AbstractApiRequester() {
        super();
    }

    public abstract void getMyEvaDetail(JsonParams params);

    /**
     * loadType is passed through untouched. The shown code never reads its value.
     */
    public abstract void getMyWouldEvaList(JsonParams params, String loadType);

    public abstract void submitEvaInfo(JsonParams params);

    public abstract void getMyHaveEvaList(JsonParams params, String loadType);

    public abstract void getTurnImg(JsonParams params);

    public abstract void getDocSsInfoList(JsonParams params, String loadType);

    public abstract void submitAdvice(JsonParams params);

    public abstract void getStatementsInfo(JsonParams params);

    public abstract void getStatementsKnowledge(JsonParams params);

    public abstract void getStatementsList(JsonParams params);

    public abstract void getMedicalKnowledge(JsonParams params);

    public abstract void getCostDetailList(JsonParams params);

    public abstract void getCostYearStat(JsonParams params);

    public abstract void getCostYearStatDel(JsonParams params);
}
