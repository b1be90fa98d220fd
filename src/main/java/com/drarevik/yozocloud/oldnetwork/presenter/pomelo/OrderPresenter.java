/*
 * Handles order, payment and storage-product requests to the cloud drive backend through one
 * shared instance. Most calls build a JSON message and send it on a netDrive.orderHandler route
 * through PomeloClient. The reply arrives as an integer code, where 0 means success, plus a JSON
 * object whose payload is mapped to models with Gson. The Alipay, WeChat and order-status calls go
 * instead through MolaClient's Retrofit service. Results reach the caller asynchronously through
 * DaoCallback, or DaoDoubleCallback for the fee detail. Failures carry the server's nonzero code,
 * -4 for a missing or unreadable reply, -2 for a failed HTTP call, or in most builders 2 when the
 * request JSON cannot be built.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.util.Log;

import com.google.gson.Gson;
import com.drarevik.yozocloud.model.AddressModel;
import com.drarevik.yozocloud.model.OrderModel;
import com.drarevik.yozocloud.model.SpaceProduct;
import com.drarevik.yozocloud.model.YearFeeDetailInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPresenter {

    /**
     * Set once by getInstance and never replaced; each request builds its own JSON and parses its
     * own reply, so no per-request state is kept here.
     */
    private static OrderPresenter instance;

    /**
     * The unlocked null test skips synchronization once the instance exists, and the second test
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static OrderPresenter getInstance() {
        if (instance == null) {
            synchronized (OrderPresenter.class) {
                if (instance == null) {
                    instance = new OrderPresenter();
                    return instance;
                }
            }
        }
        return instance;
    }

    // status 0 returns all orders, status 1 only orders with status 1
    public void getOrder(int status, DaoCallback<List<OrderModel>> callback) {

        // The request carries no parameters; the server returns every order and the status filter
        // is applied below on the client.
        JSONObject obj = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getOrders", obj, (succ, res) -> {
            if (succ == 0) {
                try {
                    JSONArray jsonArray = res.getJSONArray("orders");

                    List<OrderModel> list = new ArrayList<>();
                    List<OrderModel> unpayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is read as JSON text and mapped to OrderModel by a
                        // fresh Gson instance.
                        OrderModel model = new Gson().fromJson(jsonArray.getString(i), OrderModel.class);
                        list.add(model);
                        if (model.getStatus() == 1) {
                            unpayList.add(model);
                        }
                    }

                    // Example: orders with statuses 1, 2, 1 give all three for status 0 and the
                    // two status-1 orders for status 1. Any other status matches neither case, so
                    // the callback is then never invoked.
                    switch (status) {

                        case 0:
                            callback.onSuccess(list);
                            break;
                        case 1:
                            callback.onSuccess(unpayList);
                    }

                } catch (JSONException e) {
                    // -4 marks a reply whose orders array or an element is missing or malformed,
                    // kept apart from the server codes passed on in the else branch.
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(succ);
            }
        });

    }

    public void payOrder(String orderId, DaoCallback<String> callback) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            // 2 reports that the request body could not be built, while -4 below reports a reply
            // that could not be read.
            callback.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.payOrder", obj, (succ, res) -> {
            if (succ == 0) {
                try {
                    // The order is handed back as raw JSON text rather than an OrderModel, so the
                    // caller does its own parsing.
                    String order = res.getJSONObject("order").toString();
                    callback.onSuccess(order);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(succ);
            }

        });
    }

    public void deleteOrder(String orderId, DaoCallback<Integer> callback) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            callback.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.deleteOrder", obj, (succ, res) -> {
            if (succ == 0) {
                // succ is 0 in this branch, so success always delivers 0.
                callback.onSuccess(succ);
            } else {
                callback.onFailure(succ);
            }
        });

    }

    public void cancelOrder(String orderId, DaoCallback<Integer> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderId", orderId);
        } catch (JSONException e) {
            callback.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.cancelOrder", obj, (succ, res) -> {
            if (succ == 0) {
                callback.onSuccess(succ);
            } else {
                callback.onFailure(succ);
            }

        });
    }

    public void getAliOrderInfo(String orderId, DaoCallback<String> callback) {

        // This call and the next two use HTTP through Retrofit instead of the Pomelo connection,
        // so a transport failure arrives in onFailure as -2 and an empty or unreadable body as -4.
        Call<ResponseBody> call = MolaClient.getService().getAliPayInfo(orderId);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String orderInfo = "";
                try {
                    ResponseBody body = response.body();
                    if (body == null) {
                        callback.onFailure(-4);
                        return;
                    }
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once; the text is passed on unparsed.
                    orderInfo = body.string();
                    callback.onSuccess(orderInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(-4);
                }

                // Reached after both the success and the IOException paths, logging the empty
                // string in the latter case; a null body returns earlier and logs nothing.
                Log.e("orderInfo", orderInfo);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(-2);
            }
        });

    }

    public void getWechatPayInfo(String orderId, DaoCallback<JSONObject> callback) {

        Call<JSONObject> call = MolaClient.getService().getWechatPayInfo(orderId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject obj = response.body();
                if (obj == null) {
                    callback.onFailure(-4);
                    return;
                }

                try {
                    // Only the nested orderInfo object is delivered; a body without it fails with
                    // -4.
                    obj = obj.getJSONObject("orderInfo");
                    callback.onSuccess(obj);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });

    }

    public void getOrderStatus(String orderId, DaoCallback<Integer> callback) {
        Call<JSONObject> call = MolaClient.getService().getOrderStatus(orderId);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                JSONObject obj = response.body();
                if (obj == null) {
                    callback.onFailure(-4);
                    return;
                }
                try {
                    // A false success flag still goes through onSuccess, carrying the server's
                    // code, so callers tell outcomes apart by the integer. For example,
                    // success:false with code 3 yields onSuccess(3), while a body lacking the code
                    // field falls to -4.
                    if (obj.getBoolean("success")) {
                        callback.onSuccess(0);
                    } else {
                        callback.onSuccess(obj.getInt("code"));
                    }
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                callback.onFailure(-2);
            }
        });
    }

    // spaceProductId and productNum of -1 are sent as null
    public void createOrder(int type, int years, int spaceProductId, int productNum, String invoice, AddressModel addressModel, String taxID, DaoCallback<OrderModel> callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("years", years);
            // org.json's put with a null value removes the key, so for -1 the field is left out of
            // the message rather than carrying a null value.
            if (spaceProductId == -1)
                obj.put("spaceProductId", null);
            else
                obj.put("spaceProductId", spaceProductId);

            if (productNum == -1)
                obj.put("productNum", null);
            else
                obj.put("productNum", productNum);
            obj.put("invoice", invoice);

            if (addressModel != null) {
                // The address is built by parsing addressModel.toString() as JSON, so that method
                // must produce a JSON object text; otherwise the JSONException leads to failure
                // code 2.
                JSONObject address = new JSONObject(addressModel.toString());
                obj.put("address", address);
            } else {
                obj.put("address", null);
            }

            // taxID is added only when given, so a null taxID is simply absent from the request.
            if (taxID != null) {
                obj.put("taxID", taxID);
            }

        } catch (JSONException e) {
            callback.onFailure(2);
        }

        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.createOrder", obj, (succ, res) -> {
            if (succ == 0) {
                try {
                    JSONObject orderObject = res.getJSONObject("order");

                    // The created order is mapped to an OrderModel, unlike payOrder, which returns
                    // raw text.
                    OrderModel orderModel = new Gson().fromJson(orderObject.toString(), OrderModel.class);
                    callback.onSuccess(orderModel);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(succ);
            }
        });
    }

    public void getAllSpaceProduct(DaoCallback<List<SpaceProduct>> callback) {
        JSONObject obj = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getAllSpaceProduct", obj, (succ, res) -> {
            if (succ == 0) {
                try {
                    JSONArray products = res.getJSONArray("products");
                    List<SpaceProduct> list = new ArrayList<>();
                    for (int i = 0; i < products.length(); i++) {
                        // get(i).toString() turns each product object back into JSON text for Gson
                        // to map.
                        SpaceProduct spaceProduct = new Gson().fromJson(products.get(i).toString(), SpaceProduct.class);
                        list.add(spaceProduct);
                    }
                    callback.onSuccess(list);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(succ);
            }
        });
    }

    public void getYearFeeDetail(DaoDoubleCallback<Double, List<YearFeeDetailInfo>> callback) {
        JSONObject jsonObject = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.getYearFeeDetail", jsonObject, (succ, res) -> {
            if (succ == 0) {
                try {
                    // fee and detail are both required; if either is missing, the whole call fails
                    // with -4 and neither value is delivered.
                    Double fee = res.getDouble("fee");
                    JSONArray jsonArray = res.getJSONArray("detail");
                    List<YearFeeDetailInfo> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        YearFeeDetailInfo info = new Gson().fromJson(jsonArray.get(i).toString(), YearFeeDetailInfo.class);
                        list.add(info);
                    }

                    callback.onSuccess(fee, list);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(succ);
            }
        });
    }

    /**
     * Asks the server to price productNum units of the given space product and delivers the fee as
     * a Double.
     */
    public void calcFeeForSpaceProduct(int spaceProductId, int productNum, DaoCallback<Double> callback) {
        JSONObject obj = new JSONObject();
        try {
            // This request names the product key productId, whereas createOrder sends it as
            // spaceProductId.
            obj.put("productId", spaceProductId);
            obj.put("productNum", productNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PomeloClient.getInstance().sendMessage("netDrive.orderHandler.calcFeeForSpaceProduct", obj, (succ, res) -> {
            if (succ == 0) {
                try {
                    Double num = res.getDouble("fee");
                    callback.onSuccess(num);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(succ);
            }
        });
    }

}
