/*
 * Sends contact, participant and invitation requests through the shared PomeloClient and hands the
 * parsed results to DaoCallback listeners. Most methods build the request body first and report a
 * JSONException at that stage as -3 before anything is sent. A JSONException while reading a
 * successful reply becomes -4, and other non-zero codes pass straight through. Most replies go
 * through unwrapContactArray, which skips bad entries, while a few are mapped by Gson.
 * getAtTargetUserList first reads the local FileInfo through DiskDao and picks its server route
 * from it.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendPresenter {

    private static FriendPresenter instance = new FriendPresenter();

    public static FriendPresenter getInstance() {
        return instance;
    }

    /**
     * Server route names shared by several methods below. Routes used only once are written inline
     * in their methods instead.
     */
    static class Router {
        public static String getContactList = "netDrive.fileHandler.getContactList";
        public static String getFileParticipants = "netDrive.shareHandler.getFileParticipants";
        public static String getInvitationList = "netDrive.fileHandler.file_getInvitationList";
        public static String removeInvitations = "netDrive.fileHandler.removeInvitations";
        public static String sendInvitations = "netDrive.fileHandler.sendInvitations";
        public static String searchPersonalUser = "netDrive.userHandler.searchPersonalUser";
        public static String getInvitationAndAllList = "netDrive.fileHandler.getInvitationAndAllList";
        public static String sendAndRemoveInvitationList = "netDrive.fileHandler.sendAndRemoveInvitationList";
    }

    /**
     * Converts a reply array into Contacts. Any entry that is not an object, or whose Contact
     * constructor throws JSONException, is skipped, so one bad entry shortens the list instead of
     * failing the call. An empty array gives an empty list.
     */
    static List<Contact> unwrapContactArray(JSONArray contactArray) {
        List<Contact> contacts = new ArrayList<>(contactArray.length());
        UserManager.getCurrentUserId();
        for (int i = 0; i < contactArray.length(); i++) {
            try {
                JSONObject contactInfo = contactArray.getJSONObject(i);
                Contact contact = new Contact(contactInfo);
                contacts.add(contact);
            } catch (JSONException e) {
                continue;
            }
        }
        return contacts;
    }

    public void getContactList(DaoCallback<List<Contact>> callback) {
        JSONObject req = new JSONObject();
        // The reply must contain contactList. Without it, getJSONArray throws and the caller gets
        // -4.
        PomeloClient.getInstance().sendMessage(Router.getContactList, req, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("contactList");
                    callback.onSuccess(unwrapContactArray(jsonArray));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    public void getFileParticipants(long fileId, DaoCallback<List<Contact>> callback) {
        JSONObject req = new JSONObject();
        try {
            // This route takes the id as a decimal string under fileId, while most other routes in
            // this class use fid.
            req.put("fileId", Long.toString(fileId));
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.getFileParticipants, req, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("list");
                    callback.onSuccess(unwrapContactArray(jsonArray));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    /**
     * Loads the file's FileInfo from DiskDao to decide where @-mention targets come from.
     * Department files query the department conversation participants and read its "list". Other
     * files query getAtTargetUserList and read "userInfos". If DiskDao fails, its error code is
     * passed on unchanged.
     */
    public void getAtTargetUserList(long fileId, DaoCallback<List<Contact>> callback) {
        String msgRouter = "netDrive.fileHandler.getAtTargetUserList";
        JSONObject msg = new JSONObject();
        try {
            // Built before the DiskDao lookup, so a build failure returns -3 without touching the
            // database. Only the non-department branch uses this request.
            msg.put("fileId", Long.toString(fileId));
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        DiskDao.getInstance().getFileInfo(fileId, new DaoCallback<FileInfo>() {
            @Override
            public void onSuccess(FileInfo fileInfo) {
                if (fileInfo.isDepartmentFile()) {
                    //调用部门群的@
                    JSONObject req = new JSONObject();
                    try {
                        // The department route expects the id under fid rather than fileId.
                        req.put("fid", Long.toString(fileId));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getDepConversationParticipants"
                            , req, (resultCode, resp) -> {
                                if (resultCode == 0) {
                                    try {
                                        JSONArray jsonArray = resp.getJSONArray("list");
                                        callback.onSuccess(unwrapContactArray(jsonArray));
                                    } catch (JSONException e) {
                                        callback.onFailure(-4);
                                    }
                                } else {
                                    callback.onFailure(resultCode);
                                }
                            });
                } else {
                    PomeloClient.getInstance().sendMessage(msgRouter, msg, (resultCode, resp) -> {
                        if (resultCode == 0) {
                            try {
                                // This route replies with userInfos rather than list.
                                JSONArray userInfosArray = resp.getJSONArray("userInfos");
                                callback.onSuccess(unwrapContactArray(userInfosArray));
                            } catch (JSONException e) {
                                callback.onFailure(-4);
                            }
                        } else {
                            callback.onFailure(resultCode);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure(errorCode);
            }
        });

    }


    public void getShareParticipants(long fileId, DaoCallback<List<Contact>> callback) {
        JSONObject req = new JSONObject();
        try {
            req.put("fid", Long.toString(fileId));
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getShareParticipants", req, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("list");
                    callback.onSuccess(unwrapContactArray(jsonArray));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    public void getInvitationList(long fileId, DaoCallback<List<Contact>> callback) {
        JSONObject req = new JSONObject();
        try {
            req.put("fid", Long.toString(fileId));
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.getInvitationList, req, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray jsonArray = resp.getJSONArray("list");

                    // Unlike the other list methods, entries are mapped by Gson onto Contact's
                    // fields instead of going through the Contact(JSONObject) constructor. The
                    // JSON keys must therefore match Contact's field names or their Gson names. A
                    // single bad entry is not skipped here.
                    List<Contact> list = new Gson().fromJson(jsonArray.toString()
                            , new TypeToken<List<Contact>>() {
                            }.getType());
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
     * 从邀请列表里移除contact。
     */
    public void removeInvitations(long fileId, List<String> removeBabelShareIds, DaoCallback<Void> callback) {
        // Removes invitations by babelshare ids. The callback gets null on success because the
        // reply body is not read.
        JSONObject req = new JSONObject();
        try {
            req.put("fid", Long.toString(fileId));
            req.put("babelshareIds", new JSONArray(removeBabelShareIds));
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.removeInvitations, req, new PomeloClient.OnRequestCallback() {
            @Override
            public void onResp(int resultCode, JSONObject resp) {
                if (resultCode == 0) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(resultCode);
                }
            }
        });
    }

    /**
     * Overload that removes invitations by target instead of by id. Any null list is left out of
     * the request entirely, while an empty list is sent as an empty array. The folder id goes
     * under fId, with a capital I.
     */
    public void removeInvitations(long folderId, List<String> emailList,
                                  List<String> phoneList,
                                  List<String> depIds, List<String> groupIds,
                                  DaoCallback<Void> callback) {
        JSONObject req = new JSONObject();
        try {
            req.put("fId", Long.toString(folderId));

            if (emailList != null) {
                req.put("targetEmails", new JSONArray(emailList));
            }
            if (phoneList != null) {
                req.put("targetPhones", new JSONArray(phoneList));
            }
            if (depIds != null) {
                req.put("depIds", new JSONArray(depIds));
            }
            if (groupIds != null) {
                req.put("groupIds", new JSONArray(groupIds));
            }
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.removeInvitations, req,
                (resultCode, resp) -> {
                    if (resultCode == 0) {
                        callback.onSuccess(null);
                    } else {
                        callback.onFailure(resultCode);
                    }
                });
    }

    /**
     * 新增邀请列表人员
     */
    public void sendInvitations(Context mContext,
                                long folderId, long roleId,
                                List<String> emailList,
                                List<String> phoneList,
                                List<String> depIds, List<String> groupIds,
                                DaoCallback<List<MolaUser>> callback) {
        JSONObject req = new JSONObject();
        try {
            // Unlike the removal overload, the targets are nested in a participantInfo object next
            // to fileId and roleId, which are both sent as strings. Null lists are left out.
            req.put("fileId", Long.toString(folderId));
            req.put("roleId", Long.toString(roleId));

            JSONObject params = new JSONObject();
            if (emailList != null) {
                params.put("targetEmails", new JSONArray(emailList));
            }
            if (phoneList != null) {
                params.put("targetPhones", new JSONArray(phoneList));
            }
            if (depIds != null) {
                params.put("depIds", new JSONArray(depIds));
            }
            if (groupIds != null) {
                params.put("groupIds", new JSONArray(groupIds));
            }
            req.put("participantInfo", params);

        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.sendInvitations, req, (resultCode, resp) -> {
            try {
                if (resultCode == 0) {
                    // A successful reply may carry departmentUsers. When it does not, the callback
                    // gets null rather than an empty list, so callers must check for null.
                    if (resp.has("departmentUsers")) {
                        // The value is read as a string and then parsed by Gson into MolaUser
                        // objects.
                        String departmentUsers = resp.getString("departmentUsers");

                        ArrayList<MolaUser> molaUsers = (ArrayList<MolaUser>) new Gson()
                                .fromJson(departmentUsers, new TypeToken<List<MolaUser>>() {
                                }.getType());

                        callback.onSuccess(molaUsers);
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    // On a non-zero code, the server's message is shown as a toast before the
                    // failure is reported.
                    ToastUtil.showMessage(mContext, resp.getString("message"));
                    NetdrivePresenter.ERROR_MSG.set("");
                    callback.onFailure(resultCode);
                }
            } catch (JSONException e) {
                // If a failure reply has no message, getString throws, and this still passes on
                // the server's code. For example, code 5 with no message gives onFailure(5), while
                // a parse error on a code-0 reply gives -4.
                callback.onFailure(resultCode != 0 ? resultCode : -4);
            }
        });
    }

    public void getInvitationAndAllContactList(long fid, DaoCallback<Pair<List<Contact>, List<Contact>>> callback) {
        JSONObject req = new JSONObject();
        try {
            // Here fid is put as a number, not as a string as in the other fid requests.
            req.put("fid", fid);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.getInvitationAndAllList, req, (resultCode, resp) -> {
            if (resultCode == 0) {
                try {
                    JSONArray invList = resp.getJSONArray("invitationList");
                    JSONArray contList = resp.getJSONArray("contactList");
                    List<Contact> invitationList = unwrapContactArray(invList);
                    List<Contact> allContactList = unwrapContactArray(contList);
                    // The Pair's first value is the invitation list and its second the full
                    // contact list. Both arrays must be present, or the call fails with -4.
                    callback.onSuccess(Pair.create(invitationList, allContactList));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    public void sendInvitations(long fid, List<String> sendEmails, List<String> removeEmails, DaoCallback<Void> callback) {
        JSONObject req = new JSONObject();
        try {
            req.put("fid", Long.toString(fid));
            // Emails to invite and emails to remove go in the same request, each as an array.
            req.put("sendEmails", new JSONArray(sendEmails));
            req.put("removeEmails", new JSONArray(removeEmails));
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.sendAndRemoveInvitationList, req, (resultCode, resp) -> {
            if (resultCode == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(resultCode);
            }
        });
    }

    public void searchPersonalUser(Context mContext, String keyWord, DaoCallback<List<Contact>> callback) {
        JSONObject req = new JSONObject();
        try {
            req.put("searchParam", keyWord);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }
        PomeloClient.getInstance().sendMessage(Router.searchPersonalUser, req, (resultCode, resp) -> {
            try {
                if (resultCode == 0) {
                    // A successful search returns one User object. Gson maps it onto Contact's
                    // fields, and it is wrapped in a one-element list.
                    JSONObject jsonObject = resp.getJSONObject("User");
                    Contact contact = new Gson().fromJson(jsonObject.toString(),
                            new TypeToken<Contact>() {
                            }.getType());

                    List<Contact> list = new ArrayList<>();
                    list.add(contact);
                    callback.onSuccess(list);
                } else {
                    // A non-zero code is shown as a toast and then reported as success with an
                    // empty list, so callers see no match rather than an error. If the message
                    // field is missing, the call fails with -4 instead.
                    ToastUtil.showMessage(mContext, resp.getString("message"));
                    callback.onSuccess(new ArrayList<>());
                }
            } catch (JSONException e) {
                callback.onFailure(-4);
            }
        });
    }
}
