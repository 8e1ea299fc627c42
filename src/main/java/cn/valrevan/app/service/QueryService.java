/*
 * Turns each query call into one HttpRequests.request call that pairs a ServiceNames operation
 * name with the caller's JsonParams and the DTO class the reply is to be mapped to. Callers obtain
 * the single instance through getInstance, which also attaches the shared CallbackManager, then
 * call a query method with params such as those RequestBuilder produces. The service passes itself
 * as the presenter argument of every request, so all queries go through this one presenter and its
 * callback manager.
 */
package cn.valrevan.app.service;

import com.valrevan.ebao.model.HallTopBean;
import com.valrevan.ebao.model.InsuranceEntity;
import com.valrevan.ebao123.std.docssother.DocSsOtherDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;
import com.valrevan.ebao123.std.pay.dto.MedicalAccountDto;
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO;
import com.valrevan.ebao123.std.pbase.dto.UserInfoAllDTO;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;
import com.valrevan.ebao123.std.pension.dto.PensionListDTO;
import com.valrevan.ebao123.std.query.dto.AllopatryTreatDTO;
import com.valrevan.ebao123.std.query.dto.ChronicBenefitDTO;
import com.valrevan.ebao123.std.query.dto.MaternReimbDTO;
import com.valrevan.ebao123.std.query.dto.TurnoutDTO;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.HttpRequests;
import cn.valrevan.app.params.JsonParams;

public class QueryService extends BaseQueryService {

    /**
     * Lazily created shared instance; it stays null until the first getInstance call.
     */
    private static QueryService mQueryService;


    /**
     * Private, so instances come only from getInstance.
     */
    private QueryService() {
    }

    /**
     * Creates the instance on the first call. On every call it also checks the inherited
     * callbackManager and fills it from CallbackManager.getInstance() while it is null, so the
     * field is refilled on the next fetch if it has been cleared.
     */
    public static QueryService getInstance() {
        if (mQueryService == null) {
            mQueryService = new QueryService();
        }
        if(mQueryService.callbackManager == null){
            mQueryService.callbackManager = CallbackManager.getInstance();
        }
        return mQueryService;
    }

    @Override
    public void queryUserBasicInfo(JsonParams params) {
        HttpRequests.request(ServiceNames.USER_BASIC_INFO, params, QueryService.this, UserInfoAllDTO.class);
    }

    @Override
    public void querySiStateList(JsonParams params) {
        HttpRequests.request(ServiceNames.SI_STATE_LIST, params, QueryService.this, SocInsStatDTO.class);
    }

    @Override
    public void querySiStateListDetail(JsonParams params) {
        // Unlike its neighbours, this detail query maps to HallTopBean from the ebao.model package
        // rather than to an ebao123 DTO.
        HttpRequests.request(ServiceNames.SI_STATE_LIST_DETAIL, params, QueryService.this, HallTopBean.class);
    }

    /**
     * Not declared in BaseQueryService, so it can be called only through a QueryService reference.
     */
    public void querySiPaymentDetail(JsonParams params) {
        HttpRequests.request(ServiceNames.SI_PAYMENT_DETAIL, params, QueryService.this, SocInsDetDTO.class);
    }

    @Override
    public void queryMiStateList(JsonParams params) {
        HttpRequests.request(ServiceNames.MI_STATE_LIST, params, QueryService.this, MedInsStatDTO.class);
    }

    @Override
    public void queryMedicalAccountInfo(JsonParams params) {
        HttpRequests.request(ServiceNames.MEDICAL_ACCOUNT_INFO, params, QueryService.this, MedicalAccountDto.class);
    }

    @Override
    public void queryMiBxList(JsonParams params) {
        HttpRequests.request(ServiceNames.MI_BX_LIST, params, QueryService.this, MedBxListDTO.class);
    }

    @Override
    public void queryOldPensionList(JsonParams params) {
        HttpRequests.request(ServiceNames.OLD_PENSION_LIST, params, QueryService.this, PensionListDTO.class);
    }

    @Override
    public void queryOldPensionDetail(JsonParams params) {
        HttpRequests.request(ServiceNames.OLD_PENSION_DETAIL, params, QueryService.this, PensionDetDTO.class);
    }

    @Override
    public void queryTreatmentDetail(JsonParams params, String title) {
        // The title goes in as an extra trailing argument; queryFamilyExpenses and
        // queryCommonExplain use the same five-argument form.
        HttpRequests.request(ServiceNames.TREATMENT_DETAIL, params, QueryService.this, TurnoutDTO.class, title);
    }


    @Override
    public void queryRemoteDetail(JsonParams params) {
        HttpRequests.request(ServiceNames.REMOTE_DETAIL, params, QueryService.this, AllopatryTreatDTO.class);
    }

    @Override
    public void queryFamilyExpenses(JsonParams params, String title) {
        HttpRequests.request(ServiceNames.FAMILY_EXPENSES, params, QueryService.this, MaternReimbDTO.class, title);
    }

    @Override
    public void queryCommonExplain(JsonParams params, String title) {
        HttpRequests.request(ServiceNames.COMMON_EXPLAIN, params, QueryService.this, DocSsOtherDTO.class, title);
    }

    @Override
    public void queryChronicBenefitDetail(JsonParams params) {
        HttpRequests.request(ServiceNames.CHRONIC_BENEFIT_DETAIL, params, QueryService.this, ChronicBenefitDTO.class);
    }

    @Override
    public void saveRegister(JsonParams params) {
        // Registration takes the same request path as the queries.
        // RequestBuilder.buildRegisterRequest builds the matching payload, and the reply is mapped
        // to InsuranceEntity.
        HttpRequests.request(ServiceNames.SAVE_REGISTER, params, QueryService.this, InsuranceEntity.class);
    }
}
