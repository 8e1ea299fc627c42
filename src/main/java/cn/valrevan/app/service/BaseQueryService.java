/*
 * Declares the query and registration operations that a concrete service must supply, each taking
 * a prebuilt JsonParams request. As a RequestPresenter subclass, an implementation can pass itself
 * as the presenter argument when it issues a request.
 */
package cn.valrevan.app.service;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;

public abstract class BaseQueryService extends RequestPresenter {


    /**
     * 用户一般信息
     */
    public abstract void queryUserBasicInfo(JsonParams params);

    /**
     * This method, queryFamilyExpenses and queryCommonExplain also take a title; in QueryService
     * that title is passed on to HttpRequests.
     */
    public abstract void queryTreatmentDetail(JsonParams params, String title);

    public abstract void querySiStateList(JsonParams params);

    public abstract void queryFamilyExpenses(JsonParams params, String title);

    public abstract void querySiStateListDetail(JsonParams params);

    public abstract void queryCommonExplain(JsonParams params, String title);

    /**
     * 医疗账户信息查询
     */
    public abstract void queryMedicalAccountInfo(JsonParams params);


    public abstract void queryMiStateList(JsonParams params);

    public abstract void queryMiBxList(JsonParams params);

    /**
     * 获取养老参保信息
     */
    public abstract void queryOldPensionList(JsonParams params);

    /**
     * 获取养老核定信息
     */
    public abstract void queryOldPensionDetail(JsonParams params);

    public abstract void queryRemoteDetail(JsonParams params);

    public abstract void queryChronicBenefitDetail(JsonParams params);

    public abstract void saveRegister(JsonParams params);



}
