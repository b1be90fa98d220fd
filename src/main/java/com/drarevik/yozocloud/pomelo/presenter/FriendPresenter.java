/*
 * Sends contact and file-sharing requests through PomeloClient and converts the JSON responses
 * into Contact or MolaUser lists for a DaoCallback. Most responses pass through
 * unwrapContactArray, which builds Contacts from a named array; getInvitationList and
 * sendInvitations use Gson instead. Errors while building the request are reported as -3, and most
 * response parsing errors as -4. Server errors keep their result code together with the response's
 * "message" text. getAtTargetUserList chains two asynchronous steps: it first resolves the
 * FileInfo through DiskDao, then picks the route by whether the file is a department file.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;

import cn.db.UserCache;
import cn.db.model.MolaUser;
import cn.welrolor.FileInfo;
import cn.beldelix.YZStringUtil;
import cn.beldelix.YZToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import cn.db.dao.DiskDao;
import com.drarevik.yozocloud.model.user.Contact;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendPresenter {

    /**
     * Shared instance kept by getInstance, bound to the Context of the first call.
     */
    private static FriendPresenter mInstance;
    private final Context mContext;

    /**
     * Returns the shared instance, creating it on the first call; once it exists, later context
     * arguments are ignored.
     */
    public static FriendPresenter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FriendPresenter.class) {
                mInstance = new FriendPresenter(context);
            }
        }
        return mInstance;
    }

    public FriendPresenter(Context context) {
        mContext = context;
    }

    /*Deal with the response messages.
     */
    static List<Contact> unwrapContactArray(JSONArray contactsArray) {
        // The list is presized to the array length. Entries that are not JSON objects, or that the
        // Contact constructor rejects with a JSONException, are skipped silently, so the result
        // can be shorter than the array. An empty array yields an empty list.
        List<Contact> contacts = new ArrayList<>(contactsArray.length());
        UserCache.getCurrentUser().getUserId();
        for (int i = 0; i < contactsArray.length(); i++) {
            try {
                JSONObject contactObject = contactsArray.getJSONObject(i);
                Contact contact = new Contact(contactObject);
                contacts.add(contact);
            } catch (JSONException e) {
            }
        }
        return contacts;
    }

    /**
     * Retrieves the contact list.
     */
    public void getContactList(final DaoCallback<List<Contact>> daoCallback) {
        JSONObject msg = new JSONObject();
        PomeloClient client = PomeloClient.getInstance(mContext);
        // The route comes from Router, and the contacts are read from the response's "contactList"
        // array.
        client.sendMessage(Router.getContactList, msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    daoCallback.onSuccess(unwrapContactArray(result.getJSONArray("contactList")));
                } catch (JSONException e) {
                    daoCallback.onFailure(-4, e.getMessage());
                }
            } else {
                // Defaults to empty when the error response carries no "message", so the result
                // code is still passed on.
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
     * getAtTargetUserList
     * Get discussion group participants based on the file id.
     */
    public void getAtTargetUserList(final long fileId, final DaoCallback<List<Contact>> daoCallback) {
        // This body is used only on the non-department branch, which sends the file id as
        // "fileId". The department branch builds its own body under "fid".
        final JSONObject msg = new JSONObject();
        try {
            msg.put("fileId", Long.toString(fileId));
            // The file must be resolved first because the participant route depends on
            // FileInfo.isDepartmentFile. If this lookup fails, its code and message go straight to
            // the caller.
            DiskDao.getInstance().getFileInfo(fileId, new DaoCallback<FileInfo>() {
                @Override
                public void onSuccess(FileInfo data) {
                    // Department files ask for the department conversation participants, read from
                    // "list". Other files use the at-target route, read from "userInfos".
                    if (data.isDepartmentFile()) {
                        JSONObject depMsg = new JSONObject();
                        try {
                            depMsg.put("fid", Long.toString(fileId));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        PomeloClient client = PomeloClient.getInstance(mContext);
                        client.sendMessage("netDrive.fileHandler.getDepConversationParticipants", depMsg, (resultCode, result) -> {
                            if (resultCode == 0) {
                                try {
                                    daoCallback.onSuccess(unwrapContactArray(result.getJSONArray("list")));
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
                    } else {
                        PomeloClient client = PomeloClient.getInstance(mContext);
                        client.sendMessage("netDrive.fileHandler.getAtTargetUserList", msg, (resultCode, result) -> {
                            if (resultCode == 0) {
                                try {
                                    daoCallback.onSuccess(unwrapContactArray(result.getJSONArray("userInfos")));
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

                @Override
                public void onFailure(int code, String msg) {
                    daoCallback.onFailure(code, msg);
                }
            });
        } catch (JSONException e) {
            // Reached only when putting fileId into msg fails, before any lookup or request
            // starts.
            daoCallback.onFailure(-3, e.getMessage());
        }
    }

    /**
     * 获取分享用户列表
     */
    public void getShareParticipants(long fileId, final DaoCallback<List<Contact>> daoCallback) {
        JSONObject msg = new JSONObject();
        try {
            // The file id is sent as a decimal string under "fid", for example 42 becomes "42";
            // the participants come back in "list".
            msg.put("fid", Long.toString(fileId));
        } catch (JSONException e) {
            daoCallback.onFailure(-3, e.getMessage());
            // Returning here stops a request with an incomplete body and keeps the callback from
            // firing a second time.
            return;
        }
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.fileHandler.getShareParticipants", msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    daoCallback.onSuccess(unwrapContactArray(result.getJSONArray("list")));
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
     * Route names passed to PomeloClient.sendMessage by this class's methods.
     */
    static class Router {
        public static String searchPersonalUser = "netDrive.userHandler.searchPersonalUser";
        public static String getContactList = "netDrive.fileHandler.getContactList";
        public static String getInvitationList = "netDrive.fileHandler.file_getInvitationList";
        public static String removeInvitations = "netDrive.fileHandler.removeInvitations";
        public static String sendInvitations = "netDrive.fileHandler.sendInvitations";
    }

    /*Search the authorized members of a file based on the file id.
     */
    public void getInvitationList(long fileId, final DaoCallback<List<Contact>> daoCallback) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("fid", Long.toString(fileId));
        } catch (JSONException e) {
            daoCallback.onFailure(-3, e.getMessage());
            return;
        }
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage(Router.getInvitationList, msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    JSONArray list = result.getJSONArray("list");
                    Gson gson = new Gson();
                    // Gson fills Contact fields by matching JSON keys to field names, not through
                    // the Contact(JSONObject) constructor used in unwrapContactArray, so the two
                    // paths can fill a Contact differently.
                    Type type = new TypeToken<List<Contact>>() {
                    }.getType();
                    daoCallback.onSuccess(gson.fromJson(list.toString(), type));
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

    /*Revoke authorization of the file based on the file id.
     */
    public void removeInvitations(long fileId, List<String> babelshareIds, final DaoCallback<Void> daoCallback) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("fid", Long.toString(fileId));
            // The share ids are sent as a JSON array of strings next to the file id.
            msg.put("babelshareIds", new JSONArray(babelshareIds));
        } catch (JSONException e) {
            daoCallback.onFailure(-3, e.getMessage());
            return;
        }
        PomeloClient.getInstance(mContext).sendMessage(Router.removeInvitations, msg, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int resultCode, JSONObject result) {
                if (resultCode == 0) {
                    // Nothing from the response is passed on, so success carries null.
                    daoCallback.onSuccess(null);
                } else {
                    String message = "";
                    try {
                        message = result.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    daoCallback.onFailure(resultCode, message);
                }
            }
        });
    }

    /**
     * Authorize a file based on the file id.
     */
    public void sendInvitations(Context context, long fileId, int roleId, List<String> departmentIds, List<String> userIds, final DaoCallback<List<MolaUser>> daoCallback) {
        JSONObject msg = new JSONObject();
        try {
            // fileId and roleId are both sent as strings, for example roleId 3 becomes "3".
            msg.put("fileId", Long.toString(fileId));
            msg.put("roleId", Integer.toString(roleId));
            JSONObject participantInfo = new JSONObject();
            // A null id list leaves its key out of participantInfo, while an empty list is still
            // sent as an empty array.
            if (departmentIds != null)
                participantInfo.put("depIds", new JSONArray(departmentIds));
            if (userIds != null)
                participantInfo.put("userIds", new JSONArray(userIds));
            msg.put("participantInfo", participantInfo);
        } catch (JSONException e) {
            daoCallback.onFailure(-3, e.getMessage());
            return;
        }
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage(Router.sendInvitations, msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    // When the response has "departmentUsers", getString returns that value as
                    // JSON text and Gson maps it to MolaUser objects. Without the key, the call
                    // still succeeds, with null.
                    if (result.has("departmentUsers")) {
                        String departmentUsers = result.getString("departmentUsers");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MolaUser>>() {
                        }.getType();
                        daoCallback.onSuccess(gson.fromJson(departmentUsers, type));
                    } else {
                        daoCallback.onSuccess(null);
                    }
                } catch (JSONException e) {
                    // A JSON error here is still reported as success with null, because the result
                    // code already signalled success.
                    daoCallback.onSuccess(null);
                }

            } else {
                // Shows the server's message as a toast on the Context passed to this method, not
                // on the presenter's own Context, before the failure callback runs.
                if (!YZStringUtil.isEmpty(result.optString("message"))){
                    YZToastUtil.showMessage(context,result.optString("message"));
                }
                // Sets the shared NetdrivePresenter.ERROR_MSG to an empty string before this
                // failure is reported.
                NetdrivePresenter.ERROR_MSG.set("");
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
