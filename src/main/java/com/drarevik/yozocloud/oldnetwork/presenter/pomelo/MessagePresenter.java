/*
 * Wraps file-handler requests to the Pomelo server for file chat messages and per-file comment
 * threads. Public methods build a JSON request, send it through PomeloClient and answer through a
 * DaoCallback. Server code 0 is success and other codes pass through to onFailure. A response
 * missing its expected array gives -4, and a request that throws while being built gives -3.
 * Static unwrap helpers turn response arrays into model lists, dropping elements that fail to
 * parse, and two of them sort newest first. Several calls pick an enterprise route when
 * CommonFunUtil.isEnterprise() is true, and message lists and chat pages are written to DiskDao
 * before the callback runs.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import android.util.Log;

import com.drarevik.yozocloud.db.database.dao.DiskDao;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.ObjId;
import com.drarevik.yozocloud.model.chat.CommentInfo;
import com.drarevik.yozocloud.model.chat.CommentMessage;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter {
    /**
     * Built eagerly when the class loads, and the constructor is private, so getInstance always
     * returns this one object.
     */
    private static MessagePresenter ourInstance = new MessagePresenter();

    public static MessagePresenter getInstance() {
        return ourInstance;
    }

    private MessagePresenter() {
    }

    /**
     * Parses each element into a MolaMessage and stamps it with fid, because the caller knows
     * which file the page belongs to. An element that throws JSONException is dropped, so the
     * result can be shorter than the array. No sort is done, so server order is kept.
     */
    static List<MolaMessage> unwrapMolaMessages(long fid, JSONArray jsonArray) {
        List<MolaMessage> arr = new ArrayList<>();
        for(int i = 0; i<jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MolaMessage message = new MolaMessage(jsonObject);
                message.setFileId(fid);

                arr.add(message);
            } catch (JSONException e) {
            }
        }
        return arr;
    }

    /**
     * Builds MessageInfo entries, dropping any element that throws JSONException, then sorts them
     * for display.
     */
    public static List<MessageInfo> unwrapMessageInfos(JSONArray jsonArray) {
        List<MessageInfo> arr = new ArrayList<>();
        for(int i = 0; i<jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MessageInfo info = new MessageInfo(jsonObject);
                arr.add(info);
            } catch (JSONException e) {
            }
        }
        // Orders entries by latest message time, newest first, and puts entries with no latest
        // message after all entries that have one. Two entries without one compare equal, and
        // Collections.sort is stable, so they keep their server order. Example: times 5, none, 9
        // sort to 9, 5, none.
        Collections.sort(arr, new Comparator<MessageInfo>() {
            @Override
            public int compare(MessageInfo o1, MessageInfo o2) {
                if (o1.getLatestMessage() != null) {
                    if (o2.getLatestMessage() != null) {
                        return o2.getLatestMessage().getTime().compareTo(o1.getLatestMessage().getTime());
                    } else {
                        return -1;
                    }
                } else if (o2.getLatestMessage() != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return arr;
    }

    /**
     * Fetches the access list under "msgArr" and sorts it through unwrapMessageInfos. Outside
     * enterprise mode the whole list is cached and returned. In enterprise mode a second request
     * fetches the enterprise folder ids, and only the filtered list is cached and returned. If
     * that folder request fails, its error code is passed on and nothing is cached.
     */
    public void getMessageList(DaoCallback<List<MessageInfo>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getAccessList", jsonObject, (code, response) -> {
            if (code == 0) {
                try {
                    final List<MessageInfo> messageInfoList = unwrapMessageInfos(response.getJSONArray("msgArr"));
                    // Filled only inside the folder callback below, which captures it, so it has
                    // to exist before that callback is registered.
                    final List<MessageInfo> messageInfofilterList = new ArrayList<>();
                    if (CommonFunUtil.isEnterprise()) {
                        EnterprisePresenter.getInstance().getEnterPriseFolders(new DaoCallback<List<String>>() {
                            @Override
                            public void onSuccess(List<String> returnObject) {
                                // isEnterprise is checked again when the folder ids arrive. If it
                                // is false by then, the filter list stays empty, and an empty list
                                // is cached and returned.
                                if (CommonFunUtil.isEnterprise()) {
                                    for (MessageInfo messageInfo : messageInfoList) {
                                        // A public enterprise file is kept, and so is any file
                                        // whose id matches a folder id. Each entry is added at
                                        // most once.
                                        if (messageInfo.getFileInfo().getEnterprisePub() == 1) {
                                            messageInfofilterList.add(messageInfo);
                                            continue;
                                        }
                                        // Folder ids arrive as decimal strings, so each one is
                                        // parsed to long before it is compared with the numeric
                                        // file id. For example, "42" matches file id 42.
                                        for (String str : returnObject) {
                                            if (Long.parseLong(str) ==
                                                    messageInfo.getFileId()) {
                                                Log.i("TAG", "" + messageInfo.getFileId());
                                                messageInfofilterList.add(messageInfo);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // The cache is written before onSuccess runs, so DiskDao already
                                // holds the filtered list when the caller is notified.
                                DiskDao.getInstance().setMessageListSync(messageInfofilterList);
                                daoCallback.onSuccess(messageInfofilterList);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                System.out.println("gg");
                                daoCallback.onFailure(errorCode);
                            }
                        });
                    } else {
                        DiskDao.getInstance().setMessageListSync(messageInfoList);
                        daoCallback.onSuccess(messageInfoList);
                    }
                    // Outside enterprise mode this always logs 0, because the filter list is only
                    // filled in the folder callback.
                    Log.i("TAG", "" + messageInfofilterList.size());
                } catch (JSONException exception) {
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(code);
            }
        });
    }

    /**
     * Reads the "total" field as a long. If the field is absent or not numeric, the call fails
     * with -4.
     */
    public void getUnreadMessageCount(DaoCallback<Long> daoCallback){
        JSONObject jsonObject = new JSONObject();
        PomeloClient.getInstance().sendMessage("netDrive.fileHandler.file_getAccessUnreadCount", jsonObject, (code, response) -> {
            if (code == 0) {
                try {
                    long total = response.getLong("total");
                    daoCallback.onSuccess(total);
                } catch (JSONException exception) {
                    daoCallback.onFailure(-4);
                }
            } else {
                daoCallback.onFailure(code);
            }
        });
    }

    /**
     * Requests one page of messages for a file: fid goes out as a decimal string, while startId
     * and pageSize go out as numbers. Enterprise mode uses the department-messages route and other
     * users get the plain route. Both replies are handled the same way: each message is tagged
     * with fid, the page is cached in DiskDao and then returned.
     */
    public void getMessageByFileId(long fid, long startId, long pageSize, DaoCallback<List<MolaMessage>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", Long.toString(fid));
            jsonObject.put("startId", startId);
            jsonObject.put("pageSize", pageSize);
            if (CommonFunUtil.isEnterprise()){
                PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getDepartmentMessages", jsonObject, (code, response) -> {
                    if (code == 0) {
                        try {
                            List<MolaMessage> arr = unwrapMolaMessages(fid,response.getJSONArray("msgArr"));
                            DiskDao.getInstance().setChatMessageSync(arr);
                            daoCallback.onSuccess(arr);
                        } catch (JSONException exception) {
                            daoCallback.onFailure(-4);
                        }
                    } else {
                        daoCallback.onFailure(code);
                    }
                });

            }else {
                PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getMessages", jsonObject, (code, response) -> {
                    if (code == 0) {
                        try {
                            List<MolaMessage> arr = unwrapMolaMessages(fid, response.getJSONArray("msgArr"));
                            DiskDao.getInstance().setChatMessageSync(arr);
                            daoCallback.onSuccess(arr);
                        } catch (JSONException exception) {
                            daoCallback.onFailure(-4);
                        }
                    } else {
                        daoCallback.onFailure(code);
                    }
                });

            }

        } catch (JSONException e) {
            // Covers only building the request; errors while reading the reply are caught inside
            // each response handler and reported as -4.
            daoCallback.onFailure(-3);
        }
    }

    /**
     * commentId is optional, and its key is left out of the request entirely when it is null. The
     * route depends on enterprise mode, and success carries no value.
     */
    public void sendMessage(String msg, long fid, ObjId commentId, DaoCallback<Void> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgContent", msg);
            jsonObject.put("fid", Long.toString(fid));
            if (commentId != null) {
                jsonObject.put("commentId", commentId.toString());
            }

            if (CommonFunUtil.isEnterprise()){
                PomeloClient.getInstance().sendMessage("netDrive.fileHandler.sendDepChatMessage", jsonObject, (code, response) -> {
                    if (code == 0) {
                        daoCallback.onSuccess(null);
                    } else {
                        daoCallback.onFailure(code);
                    }
                });
            }else {
                PomeloClient.getInstance().sendMessage("netDrive.fileHandler.sendMessage", jsonObject, (code, response) -> {
                    if (code == 0) {
                        daoCallback.onSuccess(null);
                    } else {
                        daoCallback.onFailure(code);
                    }
                });

            }

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

    ////////////////////////////////////////////////
    ////// part for multiplied comments purpose ////
    ////////////////////////////////////////////////

    static List<CommentInfo> unwrapCommentInfos(JSONArray jsonArray) {
        // As in the other unwrap helpers, elements that throw JSONException are dropped before the
        // sort.
        List<CommentInfo> arr = new ArrayList<>();
        for(int i = 0; i<jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CommentInfo info = new CommentInfo(jsonObject);
                arr.add(info);
            } catch (JSONException e) {
            }
        }

        // sort by date, newest first
        Collections.sort(arr, new Comparator<CommentInfo>() {
            // Compares with explicit greater-than and less-than tests instead of subtracting the
            // two create times. Example: create times 100 and 250 compare as (250, 100) to -1, so
            // 250 comes first.
            @Override
            public int compare(CommentInfo o1, CommentInfo o2) {
                if (o1.getCreateTime() > o2.getCreateTime()) {
                    return -1;
                } else if (o1.getCreateTime() < o2.getCreateTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return arr;
    }

    /**
     * The key here is "fileId", not "fid" as in the other file calls. The comment threads come
     * back under "infos" and are sorted newest first by create time.
     */
    public void getFileCommentsInfo(long fid, DaoCallback<List<CommentInfo>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileId", Long.toString(fid));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileCommentInfos", jsonObject, (code, response) -> {
                if (code == 0) {
                    try {
                        List<CommentInfo> arr = unwrapCommentInfos(response.getJSONArray("infos"));
                        daoCallback.onSuccess(arr);
                    } catch (JSONException exception) {
                        daoCallback.onFailure(-4);
                    }
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

    /**
     * commentId must be non-null, because its toString() is called directly. A null would throw
     * NullPointerException instead of reaching the -3 branch.
     */
    public void accessComment(ObjId commentId, DaoCallback<Void> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", commentId.toString());
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.accessComment", jsonObject, (code, response) -> {
                if (code == 0) {
                    daoCallback.onSuccess(null);
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }

    }


    public void completeComment(ObjId commentId, boolean complete, DaoCallback<Void> daoCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", commentId.toString());
            // The flag goes out as the number 1 or 0 rather than as a JSON boolean.
            int completeConfig = (complete ? 1 : 0);
            jsonObject.put("completed", completeConfig);
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.completeComment", jsonObject, (code, response) -> {
                if (code == 0) {
                    daoCallback.onSuccess(null);
                } else {
                    daoCallback.onFailure(code);
                }
            });
        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }

    }

    /**
     * Converts each CommentMessage to a MolaMessage in server order, dropping elements that throw
     * JSONException.
     */
    static List<MolaMessage> unwrapCommentMessages(JSONArray jsonArray) {
        List<MolaMessage> arr = new ArrayList<>();
        for(int i = 0; i<jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MolaMessage message = new CommentMessage(jsonObject).toMolaMessage();
                // The test is on the array index, so if element 0 fails to parse, no message in
                // the result gets type -1.
                if (i == 0) {
                    message.setType(-1); // the first one
                }
                arr.add(message);
            } catch (JSONException e) {

            }
        }
        return arr;
    }

    /**
     * Loads a comment thread from "messages". commentId must be non-null, as in accessComment, and
     * the thread's first message is marked with type -1 by unwrapCommentMessages.
     */
    public void getCommentMessages(ObjId commentId, DaoCallback<List<MolaMessage>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", commentId.toString());
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getCommentMessages", jsonObject, (code, response) -> {
                if (code == 0) {
                    try {
                        List<MolaMessage> arr = unwrapCommentMessages(response.getJSONArray("messages"));
                        daoCallback.onSuccess(arr);
                    } catch (JSONException exception) {
                        daoCallback.onFailure(-4);
                    }
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

    /**
     * fid is sent as a decimal string, the reply body is ignored and success carries null.
     */
    public void touchFile(long fid, DaoCallback<Void> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", Long.toString(fid));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.touchFile", jsonObject, (code, response) -> {
                if (code == 0) {
                    daoCallback.onSuccess(null);
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

    /**
     * Maps each element of "userList" to a Contact in server order. Unlike the unwrap helpers, one
     * bad element fails the whole call with -4.
     */
    public void getFileCommentAccessUsers(long fid, DaoCallback<List<Contact>> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", Long.toString(fid));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.getFileCommentAccessUsers", jsonObject, (code, response) -> {
                if (code == 0) {
                    try {
                        JSONArray arr = response.getJSONArray("userList");
                        List<Contact> userList = new ArrayList<>();
                        for(int i = 0; i<arr.length(); i++) {
                            JSONObject jsonUser = arr.getJSONObject(i);
                            Contact user = new Contact(jsonUser);
                            userList.add(user);
                        }
                        daoCallback.onSuccess(userList);
                    } catch (JSONException exception) {
                        daoCallback.onFailure(-4);
                    }
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

    /**
     * Calls the addFileCommentAccessUser route with fid as a decimal string. The reply body is
     * ignored, and success carries null.
     */
    public void accessFileComment(long fid, DaoCallback<Void> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", Long.toString(fid));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.addFileCommentAccessUser", jsonObject, (code, response) -> {
                if (code == 0) {
                    daoCallback.onSuccess(null);
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

    /**
     * Calls the addFileCommentCreateUser route with fid as a decimal string. As in
     * accessFileComment, only the result code matters.
     */
    public void createFileComment(long fid, DaoCallback<Void> daoCallback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fid", Long.toString(fid));
            PomeloClient.getInstance().sendMessage("netDrive.fileHandler.addFileCommentCreateUser", jsonObject, (code, response) -> {
                if (code == 0) {
                    daoCallback.onSuccess(null);
                } else {
                    daoCallback.onFailure(code);
                }
            });

        } catch (JSONException e) {
            daoCallback.onFailure(-3);
        }
    }

}
