/*
 * Sends find requests: sendRequest maps a FindActions key to a DTO class, then passes the key, the
 * params, this presenter and that class to HttpRequests.request. One shared instance is created
 * lazily by getInstance. getInstance also fills in callbackManager from CallbackManager whenever
 * it is null.
 */
package cn.valrevan.app.find;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.net.HttpRequests;

import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.common.dto.find.DrugBaseListDTO;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColListDTO;

public class FindService extends FindTask {

	private static FindService instance;

	/**
	 * Rechecks callbackManager on every call, not only on creation, so an instance whose
	 * callbackManager is null gets the shared CallbackManager again before it is returned.
	 */
	public static FindService getInstance() {
		if (instance == null) {
			instance = new FindService();
		}
		if (instance.callbackManager == null) {
			instance.callbackManager = CallbackManager.getInstance();
		}
		return instance;
	}

	/**
	 * key must not be null, because equals is called on it. A key that matches no branch leaves
	 * target null, and the request is still sent with it.
	 */
	public void sendRequest(JsonParams params, String key) {
		Class<?> target = null;
		// 关于发现和药店
		if (key.equals(FindActions.queryDrugstore)) {
			target = DrugBaseListDTO.class;
		} else if (key.equals(FindActions.queryHospitalstore)) {
			target = HospitalBaseListDTO.class;
		} else if (key.equals(FindActions.queryAgencies)) {
			target = AgencyBaseListDTO.class;
		} else if (key.equals(FindActions.getHospitalDetail)) {
			target = FindHospitalDetail.class;
		} else if (key.equals(FindActions.getHospitalEvaluateInfos)) {
			target = TmEvStarColListDTO.class;
		} else if (key.equals(FindActions.getMicat)) {
			target = MiCatListDTO.class;
		} else if (key.equals(FindActions.getMicatDetail)) {
			target = MiCatDetailDTO.class;
		} else if (key.equals(FindActions.FILTER_INFO_ACTION)) {
			target = FindHosFilterInfoDTO.class;
		}
		HttpRequests.request(key, params, this, target, "");
	}

	/**
	 * Delegates to sendRequest with the same arguments.
	 */
	public void request(JsonParams params, String key) {
		sendRequest(params, key);
	}

}
