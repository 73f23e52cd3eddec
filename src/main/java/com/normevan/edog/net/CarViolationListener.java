/*
 * Turns the raw text reply of a car violation query into a CarViolationResultBean for the listener
 * given to addCarViolationRecord. A resultcode of 200 gets a full Gson parse; any other code
 * yields a bean carrying only resultcode and reason.
 */
package com.normevan.edog.net;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.normevan.edog.model.CarViolationResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将违章查询的字符串响应解析为 CarViolationResultBean
 */
class CarViolationListener implements Response.Listener<String> {
    final ApiClient apiClient;
    private final Response.Listener listener;

    CarViolationListener(ApiClient apiClient, Response.Listener listener) {
        this.apiClient = apiClient;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jObj = new JSONObject(response);
            // A body that is not JSON or lacks resultcode throws JSONException, which is only
            // printed, so neither this listener nor the error listener is called.
            int code = jObj.getInt("resultcode");
            if (code == 200) {
                Gson gson = new Gson();
                CarViolationResultBean resultBean = gson.fromJson(response, CarViolationResultBean.class);
                this.listener.onResponse(resultBean);
            } else {
                CarViolationResultBean bean = new CarViolationResultBean();
                bean.resultcode = code;
                // getString throws if reason is absent, which also ends in the catch with no
                // callback.
                bean.reason = jObj.getString("reason");
                this.listener.onResponse(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
