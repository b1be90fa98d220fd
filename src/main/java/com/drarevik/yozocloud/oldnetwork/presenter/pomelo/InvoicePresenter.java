/*
 * Wraps order-handler requests to a Pomelo server for region lookups (province, then city, then
 * district), shipping-address create, delete and list, and invoice titles. Every method builds a
 * JSON request, sends it through the shared PomeloClient singleton with a route string, and
 * reports back through a DaoCallback. Server code 0 means success, and any other code is passed to
 * onFailure unchanged. A response whose expected array cannot be read usually becomes failure -4.
 * The class keeps no state beyond its lazily created singleton instance.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.google.gson.Gson;
import com.drarevik.yozocloud.model.AddressModel;
import com.drarevik.yozocloud.model.CityModel;
import com.drarevik.yozocloud.model.DistrictModel;
import com.drarevik.yozocloud.model.InvoiceTitleModel;
import com.drarevik.yozocloud.model.ProvinceModel;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoicePresenter {
    /**
     * Created on the first call to getInstance; the class holds no other state, so one instance
     * serves every caller.
     */
    private static InvoicePresenter instance;

    /**
     * Checks for null both before and after taking the class lock, so the lock is only taken while
     * the instance is still null and later calls return without locking.
     */
    public static InvoicePresenter getInstance() {
        if (instance == null) {
            synchronized (InvoicePresenter.class) {
                if (instance == null) {
                    instance = new InvoicePresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Sends an empty request and turns each element of the response's "provinces" array into a
     * ProvinceModel, in server order. A missing array or a non-object element fails the whole call
     * with -4 rather than returning a partial list.
     */
    public void getAllProvince(DaoCallback<List<ProvinceModel>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getAllProvince", jsonObject, (code, response) -> {
            if (code == 0) {
                try {
                    JSONArray jsonArray = response.getJSONArray("provinces");
                    List<ProvinceModel> provinces = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        provinces.add(new ProvinceModel(jsonArray.getJSONObject(i)));
                    }
                    daoCallback.onSuccess(provinces);
                } catch (JSONException exception) {
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(code);
            }
        });
    }


    /**
     * select_id is a province id, sent as a decimal string such as "11" rather than as a number.
     * The returned "cities" array is mapped to CityModel all-or-nothing, the same way provinces
     * are, so one bad element gives -4.
     */
    public void getCityInProvince(int select_id, DaoCallback<List<CityModel>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provinceId", Integer.toString(select_id));
        } catch (JSONException e) {
            daoCallback.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getCityInProvince", jsonObject, (code, response) -> {
            if (code == 0) {
                try {
                    JSONArray jsonArray = response.getJSONArray("cities");
                    List<CityModel> cities = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        cities.add(new CityModel(jsonArray.getJSONObject(i)));
                    }
                    daoCallback.onSuccess(cities);
                } catch (JSONException exception) {
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(code);
            }
        });
    }

    /**
     * Third step of the region lookup: select_id is a city id, sent under "cityId" as a string,
     * and each element of "districts" becomes a DistrictModel in server order.
     */
    public void getDistrictInCity(int select_id, DaoCallback<List<DistrictModel>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId", Integer.toString(select_id));
        } catch (JSONException e) {
            daoCallback.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getDistrictInCity", jsonObject, (code, response) -> {
            if (code == 0) {
                try {
                    JSONArray jsonArray = response.getJSONArray("districts");
                    List<DistrictModel> districts = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        districts.add(new DistrictModel(jsonArray.getJSONObject(i)));
                    }
                    daoCallback.onSuccess(districts);
                } catch (JSONException exception) {
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(code);
            }
        });
    }

    /**
     * All three region ids go out as decimal strings, alongside the recipient name, phone and
     * free-text address. The reply body is never read: on success the callback receives the code
     * itself, which is always 0 at that point.
     */
    public void createAddress(String name, String phone, int provinceId, int cityId, int districtId,
                              String address, DaoCallback<Integer> daoCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId", Integer.toString(cityId));
            jsonObject.put("recipientsName", name);
            jsonObject.put("phone", phone);
            jsonObject.put("provinceId", Integer.toString(provinceId));
            jsonObject.put("districtId",Integer.toString(districtId));
            jsonObject.put("address", address);
        } catch (JSONException e) {
            daoCallback.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.createAddress", jsonObject, (code, response) -> {
            if (code == 0) {
                daoCallback.onSuccess(code);
            } else {
                daoCallback.onFailure(code);
            }
        });

    }

    /**
     * The id is sent as a decimal string, and as in createAddress the success value is the code 0,
     * not anything from the reply.
     */
    public void deleteAddress(int addressId, DaoCallback<Integer> daoCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressId", Integer.toString(addressId));
        } catch (JSONException e) {
            daoCallback.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.deleteAddress", jsonObject, (code, response) -> {
            if (code == 0) {
                daoCallback.onSuccess(code);
            } else {
                daoCallback.onFailure(code);
            }
        });

    }

    /**
     * Reads "address" as an array of JSON strings and parses each one with Gson into an
     * AddressModel. It walks from the last element to the first, so the list comes back reversed.
     * For example, with a length-3 array, i = 1, 2, 3 reads indices 2, 1, 0.
     */
    public void getAllAddress(DaoCallback<List<AddressModel>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getAllAddress", jsonObject, (code, response) -> {
            if (code == 0) {
                try {
                    JSONArray jsonArray = response.getJSONArray("address");
                    List<AddressModel> addresses = new ArrayList<>();
                    for (int i = 1; i <= jsonArray.length(); i++) {
                        addresses.add(new Gson().fromJson(jsonArray.getString(jsonArray.length() - i), AddressModel.class));
                    }
                    daoCallback.onSuccess(addresses);
                } catch (JSONException exception) {
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(code);
            }
        });
    }

    /**
     * Each "titles" element is read as a JSON string and parsed by Gson into an InvoiceTitleModel,
     * and only its title text is kept.
     */
    public void getInvoiceTitles(DaoCallback<List<String>> daoCallback) {
        JSONObject jsonObject = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getInvoiceTitles", jsonObject, (code, response) -> {
            if (code == 0) {
                List<String> titles = new ArrayList<>();
                try {
                    JSONArray jsonArray = response.getJSONArray("titles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        InvoiceTitleModel titleModel =
                                new Gson().fromJson(jsonArray.getString(i), InvoiceTitleModel.class);
                        titles.add(titleModel.getTitle());
                    }
                } catch (JSONException e) {
                    // Unlike the other methods, a parse error here does not fail the call. Titles
                    // read before the bad element are still delivered through onSuccess, possibly
                    // as an empty list.
                    e.printStackTrace();
                }
                daoCallback.onSuccess(titles);
            } else {
                daoCallback.onFailure(code);
            }
        });
    }

}
