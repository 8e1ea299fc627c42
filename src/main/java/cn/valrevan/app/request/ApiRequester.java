/*
 * Implements every requester operation by calling HttpRequests.requestData with four things: the
 * matching ApiMethods name constant, the caller's JsonParams, this requester, and the DTO class
 * the response is parsed into. Callers get the shared instance through getInstance, which also
 * makes sure the inherited callbackManager is set before any request is issued. The three paged
 * list operations forward loadType as an extra argument, and the rest use the shorter overload.
 */
package cn.valrevan.app.request;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmAnaDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.valrevan.ebao123.std.evaluate.dto.EvalDetailDTO;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.std.statistics.dto.YearStatDTO;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.HttpRequests;
import cn.valrevan.app.params.JsonParams;

/**
 * @Description 由此类调用服务发起请求
 * 
 */
public class ApiRequester extends AbstractApiRequester {
	/**
	 * Created lazily on the first getInstance call and reused after that.
	 */
	private static ApiRequester instance;

	private ApiRequester() {
	}

	/**
	 * Builds the instance only when none exists. It then fills callbackManager from
	 * CallbackManager.getInstance whenever that field is null, so a manager cleared after creation
	 * is set again on the next call.
	 */
	public static ApiRequester getInstance() {
		if (instance == null) {
			instance = new ApiRequester();
		}
		if (instance.callbackManager == null) {
			instance.callbackManager = CallbackManager.getInstance();
		}
		return instance;
	}

	@Override
	public void getMyWouldEvaList(JsonParams params, String loadType) {
		// The DTO class argument selects the type HttpRequests builds from the response. Here that
		// is UnevalDTO, and the already-evaluated list uses MyEvalDTO.
		HttpRequests.requestData(ApiMethods.MY_WOULD_EVA_LIST, params, this, UnevalDTO.class,
				loadType);
	}

	@Override
	public void getMyHaveEvaList(JsonParams params, String loadType) {
		HttpRequests.requestData(ApiMethods.MY_HAVE_EVA_LIST, params, this, MyEvalDTO.class,
				loadType);
	}

	@Override
	public void getMyEvaDetail(JsonParams params) {
		HttpRequests.requestData(ApiMethods.MY_EVA_DETAIL, params, this, EvalDetailDTO.class);
	}

	@Override
	public void submitEvaInfo(JsonParams params) {
		// A submission expects only the common BaseDTO back, with no operation-specific payload
		// type, and submitAdvice does the same.
		HttpRequests.requestData(ApiMethods.SUBMIT_EVA_INFO, params, this, BaseDTO.class);
	}

	@Override
	public void getTurnImg(JsonParams params) {
		HttpRequests.requestData(ApiMethods.GET_TURN_IMG, params, this, TurnImgDTO.class);
	}

	@Override
	public void submitAdvice(JsonParams params) {
		HttpRequests.requestData(ApiMethods.SUBMIT_ADVICE, params, this, BaseDTO.class);
	}

	@Override
	public void getDocSsInfoList(JsonParams params, String loadType) {
		HttpRequests.requestData(ApiMethods.DOC_SS_INFO_LIST, params, this, DocSsInfoListDTO.class,
				loadType);
	}

    @Override
    public void getStatementsInfo(JsonParams params) {
        HttpRequests.requestData(ApiMethods.STATEMENTS_INFO, params, this, ClmAnaDTO.class);
    }

    @Override
    public void getStatementsKnowledge(JsonParams params) {
        // Parses into ClmDocDTO, the same response type that getMedicalKnowledge uses under a
        // different method name.
        HttpRequests.requestData(ApiMethods.STATEMENTS_KNOWLEDGE, params, this, ClmDocDTO.class);
    }

    @Override
    public void getStatementsList(JsonParams params) {
        HttpRequests.requestData(ApiMethods.STATEMENTS_LIST, params, this, ClmListDTO.class);
    }

    @Override
    public void getMedicalKnowledge(JsonParams params) {
        HttpRequests.requestData(ApiMethods.MEDICAL_KNOWLEDGE, params, this, ClmDocDTO.class);
    }

    @Override
    public void getCostDetailList(JsonParams params) {
        HttpRequests.requestData(ApiMethods.COST_DETAIL_LIST, params, this, ClmDtlDTO.class);
    }

    @Override
    public void getCostYearStat(JsonParams params) {
        HttpRequests.requestData(ApiMethods.COST_YEAR_STAT, params, this, YearStatDTO.class);
    }

    @Override
    public void getCostYearStatDel(JsonParams params) {
        // Uses the COST_YEAR_STAT_DEL method name with YearStatDtlDTO, while getCostYearStat pairs
        // COST_YEAR_STAT with YearStatDTO.
        HttpRequests.requestData(ApiMethods.COST_YEAR_STAT_DEL, params, this, YearStatDtlDTO.class);
    }
}
