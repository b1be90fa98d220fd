/*
 * Loads the user's discussion list and posts discussion messages through PomeloClient.
 * getMessageList parses the response into MessageInfo objects sorted newest first, hands them to
 * DiskDao and then delivers them. In enterprise mode it first waits for EnterprisePresenter's
 * department folder request to succeed. sendMessage builds one message body and sends it either on
 * a department chat route or on the regular route, chosen by CommonFunUtil.isEnterprise.
 */
package com.drarevik.yozocloud.pomelo.presenter;

import android.content.Context;

import cn.beldelix.CommonFunUtil;

import cn.db.dao.DiskDao;
import cn.db.model.MessageInfo;
import com.drarevik.yozocloud.model.user.ObjId;
import com.drarevik.yozocloud.pomelo.PomeloClient;
import com.drarevik.yozocloud.pomelo.inter.DaoCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讨论组聊天服务
 */
public class MessagePresenter {

    private final Context mContext;

    /**
     * Shared instance from getInstance, bound to the first Context passed in.
     */
    private static MessagePresenter instance;

    public MessagePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public static MessagePresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (MessagePresenter.class) {
                instance = new MessagePresenter(context);
            }
        }
        return instance;
    }

    /**
     * Builds MessageInfo objects from the array, silently skipping entries that fail to parse. It
     * returns them in an ArrayList, which the cast in getMessageList relies on.
     */
    public static List<MessageInfo> unwrapMessageInfos(JSONArray msgArrs) {
        List<MessageInfo> messageInfos = new ArrayList<>();

        for (int i = 0; i < msgArrs.length(); i++) {
            try {
                JSONObject msgInfoObj = msgArrs.getJSONObject(i);
                MessageInfo messageInfo = new MessageInfo(msgInfoObj);
                messageInfos.add(messageInfo);
            } catch (JSONException e) {
            }
        }
        // Sorts newest first by the latest message's time, and discussions without a latest
        // message go to the end. For times 5 and 9, the entry at 9 comes first. Collections.sort
        // is stable, so entries without a message keep their array order.
        Collections.sort(messageInfos, (messageInfo, t1) -> {
            if (messageInfo.getLatestMessage() != null) {
                if (t1.getLatestMessage() != null) {
                    return t1.getLatestMessage().getDataTime().compareTo(messageInfo.getLatestMessage().getDataTime());
                } else {
                    return -1;
                }
            } else {
                if (t1.getLatestMessage() != null) {
                    return 1;
                } else
                    return 0;
            }
        });
        return messageInfos;
    }


    /*Get the user authorized discussion list.
     */
    public void getMessageList(final DaoCallback<List<MessageInfo>> getMessageListCallback) {
        JSONObject msg = new JSONObject();
        PomeloClient client = PomeloClient.getInstance(mContext);
        client.sendMessage("netDrive.fileHandler.getAccessList", msg, (resultCode, result) -> {
            if (resultCode == 0) {
                try {
                    // The cast holds because unwrapMessageInfos creates an ArrayList.
                    ArrayList<MessageInfo> messageList = (ArrayList<MessageInfo>) unwrapMessageInfos(result.getJSONArray("msgArr"));
                    if (CommonFunUtil.isEnterprise()) {
                        // In enterprise mode the list is stored and delivered only after the
                        // department folder request succeeds. If that request fails, the caller
                        // receives its failure and the parsed list is not delivered.
                        EnterprisePresenter.getInstance(mContext).getEnterPriseFolders(new DaoCallback<List<String>>() {
                            @Override
                            public void onSuccess(List<String> data) {
                                // The list is handed to DiskDao before the caller's callback runs.
                                DiskDao.getInstance().setMessageListSync(messageList);
                                getMessageListCallback.onSuccess(messageList);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                getMessageListCallback.onFailure(code, msg);
                            }
                        });
                    } else {
                        DiskDao.getInstance().setMessageListSync(messageList);
                        getMessageListCallback.onSuccess(messageList);

                    }
                } catch (JSONException e) {
                    getMessageListCallback.onFailure(-4, e.getMessage());
                }
            } else {
                String message = "";
                try {
                    message = result.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getMessageListCallback.onFailure(resultCode, message);
            }
        });
    }

    /**
     * Request for sending a message.
     *
     * @param fileId           id of the file whose discussion receives the message
     * @param sendMessageCallback obtain callback of whether the operation suceede
     */
    public void sendMessage(String sendMsg, long fileId, ObjId atUser, final DaoCallback<Void> sendMessageCallback) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("msgContent", sendMsg);
            msg.put("fid", Long.toString(fileId));
            // A comment id is added only when a target is given; its value is atUser's toString
            // form.
            if (atUser!=null) {
                msg.put("commentId", atUser.toString());
            }
        } catch (JSONException e) {
            sendMessageCallback.onFailure(-3, e.getMessage());
            return;
        }
        // Both routes receive the same body; only the route name differs between the two modes.
        if (CommonFunUtil.isEnterprise()) {
            PomeloClient client = PomeloClient.getInstance(mContext);
            client.sendMessage("netDrive.fileHandler.sendDepChatMessage", msg, (resultCode, result) -> {
                if (resultCode == 0) {
                    sendMessageCallback.onSuccess(null);
                } else {
                    String message = "";
                    try {
                        message = result.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessageCallback.onFailure(resultCode, message);
                }
            });
        } else {
            PomeloClient client = PomeloClient.getInstance(mContext);
            client.sendMessage("netDrive.fileHandler.sendMessage", msg, (resultCode, result) -> {
                if (resultCode == 0) {
                    sendMessageCallback.onSuccess(null);
                } else {
                    String message = "";
                    try {
                        message = result.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMessageCallback.onFailure(resultCode, message);
                }
            });
        }
    }
}
