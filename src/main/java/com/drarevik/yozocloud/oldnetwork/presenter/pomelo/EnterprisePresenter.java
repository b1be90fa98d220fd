/*
 * Wraps enterprise and department requests sent over the shared PomeloClient. Each public method
 * sends one request to one server route and turns the reply into model objects for a DaoCallback.
 * Every reply handler has the same shape: result code 0 leads to parsing, a JSONException while
 * parsing is reported as -4, and any other code goes unchanged to onFailure. Three methods hit the
 * same getDepartmentMembersICanSee route and differ only in how they reshape its departments
 * array. The class keeps no state between calls apart from the eagerly created singleton.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.chat.DepartmentModel;
import com.drarevik.yozocloud.model.chat.EnterpriseMember;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterprisePresenter {

    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static EnterprisePresenter instance = new EnterprisePresenter();

    public static EnterprisePresenter getInstance() {
        return instance;
    }

    public void getEnterPriseFolders(DaoCallback<List<String>> callback) {
        JSONObject req = new JSONObject();

        // Sends an empty request object. The reply must carry a "list" array whose entries each
        // hold a "fileId", and only those ids are kept.
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getMyDepartmentFolders", req,
                (resultCode, resp) -> {
                    if (resultCode == 0) {
                        try {
                            JSONArray jsonArray = resp.getJSONArray("list");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                // getString throws when an entry has no fileId, which fails the
                                // whole call with -4 instead of skipping that one folder.
                                String id = jsonObject.getString("fileId");
                                list.add(id);
                            }
                            callback.onSuccess(list);
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(resultCode);
                    }
                });
    }

    /**
     * 获取企业所有成员
     */
    public void getAllMember(DaoCallback<List<EnterpriseMember>> callback) {
        JSONObject req = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getAllMember", req,
                (resultCode, resp) -> {
                    if (resultCode == 0) {
                        try {
                            JSONArray jsonArray = resp.getJSONArray("members");
                            List<EnterpriseMember> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each member entry is parsed by the EnterpriseMember constructor,
                                // and any JSONException there drops the whole list in favour of
                                // -4.
                                EnterpriseMember enterpriseMember = new EnterpriseMember(jsonObject);
                                list.add(enterpriseMember);

                            }
                            callback.onSuccess(list);
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(resultCode);
                    }
                });
    }

    public void getDepartmentMembersICanSee(DaoCallback<List<Contact>> callback) {
        // Sends null rather than an empty object as the request body, unlike getAllMember.
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getDepartmentMembersICanSee", null,
                (resultCode, resp) -> {
                    if (resultCode == 0) {
                        try {
                            JSONArray jsonArray = resp.getJSONArray("departments");

                            // A HashSet drops a person listed under several departments, as far as
                            // Contact's equals and hashCode treat the copies as equal. As a
                            // result, the order of the final list is not the server's order.
                            Set<Contact> deps = new HashSet<>();
                            List<Contact> results = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONArray members = jsonArray.getJSONObject(i)
                                        .getJSONArray("members");
                                // Departments with no members are skipped, so they add nothing to
                                // the flat list.
                                if (members == null || members.length() == 0) continue;
                                for (int j = 0; j < members.length(); j++)//把部门成员放到一个集合里面
                                {
                                    JSONObject jsonObject = members.getJSONObject(j);
                                    Contact contact = new Contact(jsonObject);
                                    contact.setGuest(false);
                                    contact.setRegisteForEnterprise(true);
                                    // The id comes from userId. If userId is missing, the fallback
                                    // "0" gives id 0.
                                    contact.setId(Long.parseLong(jsonObject.optString("userId", "0")));
                                    deps.add(contact);
                                }
                            }
                            results.addAll(deps);
                            callback.onSuccess(results);
                        } catch (JSONException e) {
                            callback.onFailure(-4);
                        }
                    } else {
                        callback.onFailure(resultCode);
                    }
                });

    }

    /**
     * 获取部门成员，并分类数据 ，
     * 返回一个List<List<Contact>>，一个列表是部门成员，一个列表显示有多少部门
     */
    public void getDepartmentICanSee(DaoDoubleCallback<List<List<Contact>>, List<DepartmentModel>> callback) {
        // Reads one departments reply in three ways: as DepartmentModel objects through Gson, as
        // department rows wrapped in Contact, and as a flat, deduplicated list of member contacts.
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getDepartmentMembersICanSee", null, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("departments");
                    Type type = new TypeToken<ArrayList<DepartmentModel>>() {
                    }.getType();
                    // Gson reads the same departments array a second time into DepartmentModel
                    // objects, which become the callback's second value.
                    List<DepartmentModel> departmentModels = new Gson().fromJson(jsonArray.toString(), type);
                    Set<Contact> deps = new HashSet<>();
                    List<Contact> results = new ArrayList<>();
                    List<Contact> partList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray members = jsonArray.getJSONObject(i).getJSONArray("members");
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each department also becomes a Contact marked as a department with
                        // participant type 1, so it can sit in the same lists as people, who get
                        // type 0.
                        Contact contact = new Contact(jsonObject);
                        contact.setDep(true);
                        contact.setGuest(false);
                        contact.setRegisteForEnterprise(true);
                        // The count is taken from the raw members array before the current user is
                        // filtered out. For example, a department of 3 that includes the caller
                        // shows membersCount 3, but only 2 of its people reach the member list.
                        int memberCount = members.length();
                        contact.setMembersCount(memberCount);
                        contact.setParticipantType(1);
                        // getLong throws when a department has no numeric id, and that fails the
                        // call with -4.
                        contact.setId(jsonArray.getJSONObject(i).getLong("id"));
                        partList.add(contact);
                        if (members == null || members.length() == 0) continue;
                        for (int j = 0; j < members.length(); j++)//把部门成员放到一个集合里面
                        {
                            JSONObject jsonObjectMember = members.getJSONObject(j);
                            Contact memberContact = new Contact(jsonObjectMember);
                            memberContact.setGuest(false);
                            memberContact.setRegisteForEnterprise(true);
                            memberContact.setParticipantType(0);
                            memberContact.setId(Long.parseLong(jsonObjectMember.optString("userId", "0")));
                            // Comparing ids leaves the current user out of the member list. A
                            // member with no userId gets id 0 and is kept unless the current
                            // user's id is also 0.
                            if (memberContact.getId() != UserManager.getCurrentUserId()) {//等于自己就不添加到列表
                                deps.add(memberContact);
                            }
                        }
                    }
                    results.addAll(deps);
                    // Index 0 holds the deduplicated members and index 1 the department rows in
                    // reply order, so callers must read them by position.
                    List<List<Contact>> combineList = new ArrayList<>();
                    combineList.add(results);
                    combineList.add(partList);
                    callback.onSuccess(combineList, departmentModels);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    /**
     * 获取部门id与名字
     */
    public void getDepartmentModelICanSee(DaoCallback<List<Contact>> callback) {
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getDepartmentMembersICanSee", null, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("departments");
                    Type type = new TypeToken<ArrayList<DepartmentModel>>() {
                    }.getType();
                    List<DepartmentModel> departmentModels = new Gson().fromJson(jsonArray.toString(), type);
                    // Only the Gson-parsed DepartmentModel list is produced. The raw cast passes
                    // it through a callback typed for Contact lists, so its elements are
                    // DepartmentModel objects despite the declared type.
                    callback.onSuccess((List) departmentModels);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    /**
     * 搜索企业下用户用户
     */
    public void searchEnterpriseMember(int userType, String keyword, DaoCallback<List<Contact>> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The filters are nested in the request as options.userType and options.keyName.
            JSONObject object = new JSONObject();
            object.put("userType", userType);
            object.put("keyName", keyword);
            jsonObject.put("options", object);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(2);
        }
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.searchEnterpriseMember", jsonObject, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("members");
                    List<Contact> results = new ArrayList<>();
                    // An empty members array gives an empty list through onSuccess, not a failure.
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Search results are plain Contacts: no enterprise or guest flags are
                            // set on them here, unlike the other lists in this class.
                            results.add(new Contact(jsonObject1));
                        }
                    }
                    callback.onSuccess(results);

                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }


    /**
     * 获取我可以看到的游客
     */
    public void getGuestICanSee(DaoCallback<List<Contact>> callback) {
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getGuestICanSee", null, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("members");
                    List<Contact> results = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Contact contact = new Contact(jsonObject1);
                            // Guests are marked as registered for the enterprise, but setGuest is
                            // not called, so that flag keeps whatever the Contact constructor set.
                            contact.setRegisteForEnterprise(true);
                            results.add(contact);
                        }
                    }
                    callback.onSuccess(results);

                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    /**
     * 获取不在部门的人
     */
    public void getMemberNotInDepartment(DaoCallback<List<Contact>> callback) {
        PomeloClient.getInstance().sendMessage("netDrive.enterpriseHandler.getMemberNotInDepartment", null, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("members");
                    List<Contact> results = new ArrayList<>();
                    if (jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Contact contact = new Contact(jsonObject1);
                            // Same handling as getGuestICanSee on a different route: each member
                            // also gets the enterprise flag.
                            contact.setRegisteForEnterprise(true);
                            results.add(contact);
                        }
                    }
                    callback.onSuccess(results);

                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

}
