/*
 * Wraps the enterprise-related server requests sent through PomeloClient and turns each JSON
 * response into model objects for a DaoCallback or DaoDoubleCallback. Each method sends a request
 * on a fixed route and parses the response when the result code is 0. JSON parse failures are
 * reported as code -4. A non-zero code is forwarded as is, with the response's "message" text
 * wherever the callback accepts one. getInstance keeps a single shared instance bound to the first
 * Context passed in, and every request goes through the PomeloClient obtained from that Context.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;

import cn.db.UserCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevik.yozocloud.model.file.DeparymentFolders;
import com.drarevik.yozocloud.model.team.DepartmentModel;
import com.drarevik.yozocloud.model.user.Contact;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;
import com.drarevik.yozocloud.pomelo.inter.DaoDoubleCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterprisePresenter {
    private final Context mContext;
    /**
     * Shared instance returned by getInstance; it keeps the Context it was first created with.
     */
    private static EnterprisePresenter instance;

    public EnterprisePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Creates the shared instance on the first call; once it exists, later calls return it and
     * ignore their context argument.
     */
    public static EnterprisePresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (EnterprisePresenter.class) {
                instance = new EnterprisePresenter(context);
            }
        }
        return instance;
    }

    /**
     * Requests the user's department folders and delivers only the "fileId" string of each entry
     * in the response's "list" array, in server order. A missing "list" or "fileId" ends with
     * onFailure(-4). It uses the same route as getEnterPriseDepartmentList, which maps the whole
     * response instead.
     */
    public void getEnterPriseFolders(final DaoCallback<List<String>> daoCallback) {
        JSONObject msg = new JSONObject();
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.enterpriseHandler.getMyDepartmentFolders", msg, (resultCode, result) -> {
            if (resultCode == 0) {
                JSONArray fileIdArrs = null;
                try {
                    fileIdArrs = result.getJSONArray("list");
                    List<String> folderList = new ArrayList<>();
                    for (int i = 0; i < fileIdArrs.length(); i++) {
                        JSONObject object = (JSONObject) fileIdArrs.opt(i);
                        String fileId = object.getString("fileId");
                        folderList.add(fileId);
                    }
                    daoCallback.onSuccess(folderList);
                } catch (JSONException e) {
                    daoCallback.onFailure(-4, e.getMessage());
                }
            } else {
                // Stays empty when the error response has no "message" field, so the failure is
                // still reported with the server's result code.
                String message = "";
                try {
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                daoCallback.onFailure(resultCode, message);
            }
        });
    }

    /**
     * Sends the same request as getEnterPriseFolders but lets Gson map the whole response object
     * onto DeparymentFolders by field name. Any exception during mapping, not only a JSON error,
     * becomes onFailure(-4).
     */
    public void getEnterPriseDepartmentList(final DaoCallback<DeparymentFolders> daoCallback) {
        JSONObject msg = new JSONObject();
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.enterpriseHandler.getMyDepartmentFolders", msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    Gson gson = new Gson();
                    daoCallback.onSuccess(gson.fromJson(result.toString(), DeparymentFolders.class));
                } catch (Exception e) {
                    daoCallback.onFailure(-4, e.getMessage());
                }
            } else {
                String message = "";
                try {
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                daoCallback.onFailure(resultCode, message);
            }
        });
    }

    /**
     * Loads the departments visible to the user and delivers two results. The first is a pair of
     * lists: element 0 holds the distinct members other than the current user, and element 1 holds
     * one Contact per department. The second is the same departments mapped by Gson to
     * DepartmentModel. The request body is null because nothing is sent with this route.
     */
    public void getDepartmentICanSee(final DaoDoubleCallback<List<List<Contact>>, List<DepartmentModel>> daoCallback) {
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.enterpriseHandler.getDepartmentMembersICanSee", null, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    JSONArray departmentsArr = result.getJSONArray("departments");
                    Type type = new TypeToken<ArrayList<DepartmentModel>>() {
                    }.getType();
                    // Gson maps the raw department array separately from the Contact objects built
                    // below, so both views come from the same JSON.
                    List<DepartmentModel> departmentList = new Gson().fromJson(departmentsArr.toString(), type);
                    // A HashSet keeps a member once only when Contact's equals and hashCode treat
                    // two entries as equal, such as one user listed under two departments. Its
                    // iteration order is not the server order.
                    Set<Contact> contactList = new HashSet<>();
                    List<Contact> memberList = new ArrayList<>();
                    List<Contact> depList = new ArrayList<>();
                    for (int i = 0; i < departmentsArr.length(); i++) {
                        JSONArray membersJsonArr = departmentsArr.getJSONObject(i).getJSONArray("members");
                        JSONObject object = departmentsArr.getJSONObject(i);
                        // Each department is also represented as a Contact so it can be listed
                        // next to people; participant type 1 marks it as a department.
                        Contact departmentContact = new Contact(object);
                        departmentContact.setDep(true);
                        departmentContact.setGuest(false);
                        departmentContact.setRegisteForEnterprise(true);
                        // The count is the full size of the members array and includes the current
                        // user. For example, a department with 3 members, one of them the current
                        // user, gets a count of 3, while only 2 of those members reach the member
                        // list.
                        departmentContact.setMembersCount(membersJsonArr.length());
                        departmentContact.setParticipantType(1);
                        // The department id comes from the object's "id" field and replaces
                        // whatever id the Contact constructor set.
                        departmentContact.setId(departmentsArr.getJSONObject(i).getLong("id"));
                        depList.add(departmentContact);
                        if (membersJsonArr != null && membersJsonArr.length() != 0) {
                            for (int j = 0; j < membersJsonArr.length(); j++) {
                                JSONObject memberJsonObj = membersJsonArr.getJSONObject(j);
                                Contact contact = new Contact(memberJsonObj);
                                contact.setGuest(false);
                                contact.setRegisteForEnterprise(true);
                                contact.setParticipantType(0);
                                // Member ids arrive as a "userId" string, and a missing field
                                // yields id 0. Participant type 0 marks a person rather than a
                                // department.
                                contact.setId(Long.parseLong(memberJsonObj.optString("userId", "0")));
                                // Comparing ids against the cached current user keeps that user
                                // out of the member list.
                                if (contact.getId() != UserCache.getCurrentUser().getUserId())
                                    contactList.add(contact);
                            }
                        }

                    }
                    // The set is copied into a list because the callback takes
                    // List<List<Contact>>.
                    memberList.addAll(contactList);
                    List<List<Contact>> datas = new ArrayList<>();
                    datas.add(memberList);
                    datas.add(depList);
                    daoCallback.onSuccess(datas, departmentList);
                } catch (JSONException e) {
                    // The double callback's failure takes only a code, so the parse error text is
                    // not passed on.
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(resultCode);
            }
        });
    }

    /**
     * Searches enterprise members by userType and keyName, both sent inside an "options" object.
     * Each entry of the response's "members" array is returned as a Contact with its flags left as
     * the constructor set them.
     */
    public void searchEnterpriseMember(int userType, String keyName, final DaoCallback<List<Contact>> daoCallback) {
        JSONObject msg = new JSONObject();
        try {
            JSONObject optionJsonObj = new JSONObject();
            optionJsonObj.put("userType", userType);
            optionJsonObj.put("keyName", keyName);
            msg.put("options", optionJsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
            daoCallback.onFailure(2, e.getMessage());
        }
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.enterpriseHandler.searchEnterpriseMember", msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    JSONArray membersJsonArr = result.getJSONArray("members");
                    List<Contact> contactList = new ArrayList<>();
                    if (membersJsonArr != null && membersJsonArr.length() != 0) {
                        for (int i = 0; i < membersJsonArr.length(); i++) {
                            JSONObject object = membersJsonArr.getJSONObject(i);
                            contactList.add(new Contact(object));
                        }
                    }
                    daoCallback.onSuccess(contactList);
                } catch (JSONException e) {
                    daoCallback.onFailure(-4, e.getMessage());
                }
            } else {
                String message = "";
                try {
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                daoCallback.onFailure(resultCode, message);
            }
        });
    }

    /**
     * Returns each entry of the response's "members" array as a Contact marked as registered for
     * the enterprise. An empty array gives an empty list rather than a failure.
     */
    public void getMemberNotInDepartment(final DaoCallback<List<Contact>> daoCallback) {
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.enterpriseHandler.getMemberNotInDepartment", null, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    JSONArray membersJsonArr = result.getJSONArray("members");
                    List<Contact> contactList = new ArrayList<>();
                    if (membersJsonArr != null && membersJsonArr.length() != 0) {
                        for (int i = 0; i < membersJsonArr.length(); i++) {
                            JSONObject object = membersJsonArr.getJSONObject(i);
                            Contact contact = new Contact(object);
                            contact.setRegisteForEnterprise(true);
                            contactList.add(contact);
                        }
                    }
                    daoCallback.onSuccess(contactList);
                } catch (JSONException e) {
                    daoCallback.onFailure(-4, e.getMessage());
                }
            } else {
                String message = "";
                try {
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                daoCallback.onFailure(resultCode, message);
            }
        });
    }
}
