/*
 * Turns a Volley error into a user-facing string resource: a timeout message, a no-internet
 * message, or a generic message for server, auth and all other failures.
 */
package cn.valrevan.app.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valrevan.ebao.jiamusi.R;

public class NetErrorMessages {

    public static String getErrorMessage(VolleyError error, Context context) {
        String errorMessage;
        // Order matters. In Volley NoConnectionError extends NetworkError but TimeoutError does
        // not, so timeouts are tested first. A null error matches no instanceof test and gets
        // generic_error, but context must be non-null.
        if (error instanceof TimeoutError) {
            errorMessage = context.getResources().getString(R.string.net_timeout);
        } else if (isServerError(error)) {
            errorMessage = context.getResources().getString(R.string.generic_error);
        } else if (isNetworkError(error)) {
            errorMessage = context.getResources().getString(R.string.no_internet);
        } else {
            errorMessage = context.getResources().getString(R.string.generic_error);
        }
        return errorMessage;
    }

    private static boolean isNetworkError(Object object) {
        return (object instanceof NetworkError || object instanceof NoConnectionError);
    }

    private static boolean isServerError(Object object) {
        return (object instanceof ServerError || object instanceof AuthFailureError);
    }
}
