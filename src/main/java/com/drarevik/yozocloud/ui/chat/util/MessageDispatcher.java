/*
 * A singleton that turns incoming messages into broadcasts for the app's screens.
 * filemessageComing first checks a fixed set of type codes and, on a match, broadcasts the whole
 * message as JSON on the MessageComing action and signals an unread-count change. Then, if the
 * message carries a ChatNotify, it builds one FileMessageComing intent with the type and a file id
 * from the notify content. A switch on the type adds extras to that intent and decides whether to
 * send it. salonMessageComing forwards salon messages unfiltered, and every broadcast uses the
 * application context from YoZoApplication.
 */
package com.drarevik.yozocloud.ui.chat.util;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.drarevik.molaandroid.BoardControl;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.ChatNotify;
import com.drarevik.yozocloud.model.MolaMessage;
import com.drarevik.yozocloud.model.MolaSalonMessage;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher {

    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to get it.
     */
    private static MessageDispatcher ourInstance = new MessageDispatcher();
    public static MessageDispatcher getInstance() {
        return ourInstance;
    }

    private MessageDispatcher() {
    }


    public void filemessageComing(long fileId, MolaMessage message) {
        // This branch runs whether or not a ChatNotify is present, so a listed type that also
        // carries a notify produces both broadcasts.
        if (message.getType() == 101 || message.getType() == 61 || message.getType() == 63
                || message.getType() == 64 || message.getType() == 62 || message.getType() == 65 || message.getType() == 67) {
            Intent intent = new Intent("com.drarevik.yozocloud.MessageComing");
            // The message goes out as Gson JSON, so receivers must parse it back with the same
            // model class.
            intent.putExtra("message", new Gson().toJson(message));
            intent.putExtra("fileId", fileId);
            LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
            updateUnreadMessage();
        }

        ChatNotify chatNotify = message.getChatNotify();
        // Without a notify, the listed-type broadcast above is the only output.
        if (chatNotify == null) {
            Log.i("MessageDispatcher", "filemessage coming, no ChatNotify");
            return;
        }

        JSONObject content = chatNotify.getContent();
        // fileId is read as a string with default "0", so a missing key gives 0, while a
        // non-numeric value makes Long.parseLong throw to the caller.
        long directFileId = Long.parseLong(content.optString("fileId", "0"));
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext());
        // The intent shared by the switch below; each case adds its own extras to it before
        // sending.
        Intent intent = new Intent("com.drarevik.yozocloud.FileMessageComing");
        intent.putExtra("type", message.getType());
        intent.putExtra("fileId", directFileId);

        // Read once here for the per-user checks in cases 36, 37 and 38.
        long currrentUserId = UserManager.getCurrentUserId();
        switch (message.getType()) {

            case 2:
                // When the content has a version, a board data sync is also requested for the
                // file, and its outcome is ignored by the empty callbacks.
                if (content.has("version")) {
                    BoardControl.getInstance().syncData(directFileId, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {

                        }

                        @Override
                        public void onFailure(int err) {

                        }
                    });

                    Intent newIntent = new Intent("com.drarevik.yozocloud.UploadNewVersion");
                    newIntent.putExtra("fileId", directFileId);
                    localBroadcastManager.sendBroadcast(intent);

                } else {
                    Intent newIntent = new Intent("com.drarevik.yozocloud.UploadNewFile");
                    newIntent.putExtra("fileId", directFileId);
                    localBroadcastManager.sendBroadcast(intent);

                }

                break;
            case 4:
                localBroadcastManager.sendBroadcast(intent);
                break;
            case 5:
                String parentStr = content.optString("parentId");
                // optString returns an empty string for a missing key, so the parentId extra is
                // added only when a value is present.
                if (parentStr != null && parentStr.length() > 0) {
                    intent.putExtra("parentId", Long.parseLong(parentStr));
                }
                JSONArray jsonArray = content.optJSONArray("files");
                JSONObject json;
                // The version extra is added only for a single-file payload.
                if(jsonArray != null && jsonArray.length() == 1) {
                    try {
                        json = jsonArray.getJSONObject(0);
                        if(json.has("version")) {
                            int version = json.getInt("version");
                            intent.putExtra("version", version);
                        }
                    }
                    catch (JSONException e) {
                        Log.e("MessageDispatcher", "解析删除消息出错");
                    }

                }
                if(jsonArray != null && jsonArray.length() > 0) {
                    // Boxed Longs are used so an entry whose fileId fails to parse stays null
                    // while the rest are still sent.
                    Long[] files = new Long[jsonArray.length()];
                    for(int i = 0; i < jsonArray.length(); i++) {
                        try {
                            files[i] = jsonArray.getJSONObject(i).getLong("fileId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("fileIds", files);
                }
                localBroadcastManager.sendBroadcast(intent);
                break;
            case 7:
                localBroadcastManager.sendBroadcast(intent);
                break;
            case 8:
                localBroadcastManager.sendBroadcast(intent);
                break;
            case 36: {
                // Only notify when the current user is one of the targets
                JSONArray targetIds = content.optJSONArray("targetIds");
                if (targetIds != null && targetIds.length() >= 1) {
                    for (int i = 0; i < targetIds.length(); i++) {
                        // Target ids are parsed from their string form and compared with the
                        // current user; the break stops after the first match, so at most one
                        // broadcast goes out.
                        if (Long.parseLong(targetIds.optString(i)) == currrentUserId) {
                            localBroadcastManager.sendBroadcast(intent);
                            break;
                        }
                    }
                }
                break;
            }
            case 37:
                // Sent only to the affected user; a missing userId reads as 0.
                if (content.optLong("userId") == currrentUserId) {
                    String newRoleName = content.optString("newRoleName");
                    intent.putExtra("refreshShare", true);
                    intent.putExtra("newRoleName", newRoleName);
                    localBroadcastManager.sendBroadcast(intent);
                }
                break;
            case 38:
                if (content.optLong("userId") == currrentUserId) {
                    String newTeamRoleName = content.optString("newRoleName");
                    intent.putExtra("refreshTeamRole", true);
                    intent.putExtra("newRoleName", newTeamRoleName);
                    localBroadcastManager.sendBroadcast(intent);
                }
                break;
            case 42:
                // Sent to all users, with the link role name stored under the same newRoleName key
                // that case 37 uses.
                intent.putExtra("refreshShare", true);
                intent.putExtra("newRoleName", content.optString("newLinkRoleName"));
                localBroadcastManager.sendBroadcast(intent);
                break;
            case 51:
            case 52:
            case 53:
                intent.putExtra("notifyType", "received file_comment version success");
                localBroadcastManager.sendBroadcast(intent);
                break;
            // Takes the member id from the first member's user, the first diff entry keyed roleId,
            // and the department's folder id. Example: a diff of a name entry followed by a roleId
            // entry with value 3 yields roleId 3. The extras, including a fileId that overwrites
            // the earlier one, are added only when a roleId change is found; otherwise the plain
            // intent is still sent.
            case 64:
                JSONArray membersArray = content.optJSONArray("members");
                JSONObject department = content.optJSONObject("department");
                JSONArray diff = content.optJSONArray("diff");
                String changed_roleId = null;
                JSONObject member = null;
                if (membersArray != null && membersArray.length() > 0) {
                    member = membersArray.optJSONObject(0);
                }
                JSONObject user = null;
                if (member != null) {
                    user = member.optJSONObject("user");
                }

                String uid = null;
                if (user != null) {
                    uid = user.optString("id");
                }

                if (diff != null) {
                    for (int i = 0; i < diff.length(); i++) {
                        JSONObject diffItem = diff.optJSONObject(i);
                        String diffKey = diffItem.optString("key");
                        if ("roleId".equals(diffKey)) {
                            changed_roleId = diffItem.optString("value");
                            break;
                        }
                    }
                }
                Long teamFileId = 0L;
                if (department != null) {
                    teamFileId = Long.parseLong(department.optString("folderId", "0"));
                }
                if (changed_roleId != null) {
                    intent.putExtra("memberId", uid);
                    intent.putExtra("roleId", changed_roleId);
                    intent.putExtra("fileId", teamFileId);
                }
                localBroadcastManager.sendBroadcast(intent);
                break;
            // This type produces no file broadcast.
            case 306:
                break;

            // Any other type is broadcast with only its type and fileId.
            default:
                localBroadcastManager.sendBroadcast(intent);
                break;
        }
    }

    /**
     * No type filter and no unread-count update, unlike filemessageComing.
     */
    public void salonMessageComing(long fileId, MolaSalonMessage message) {
        Intent intent = new Intent("com.drarevik.yozocloud.Salon.MessageComing");

        intent.putExtra("salonMessage", new Gson().toJson(message));
        intent.putExtra("fileId", fileId);
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * True only for notify type 35: a memberShip of 2 always qualifies, 1 qualifies only when the
     * current user appears in targetIds, and 0, other values or a missing targetIds give false.
     */
    private static boolean isInvitationOrApplication(final ChatNotify notify) {
        if (notify.getType() != 35) {
            return false;
        }

        final long currentUserId = UserManager.getCurrentUserId();
        JSONObject content = notify.getContent();
        int memberShip = content.optInt("memberShip");
        if (memberShip == 0) {
            return false;
        } else if (memberShip == 2) {
            return true;
        } else if (memberShip == 1) {
            JSONArray targetIds = notify.getContent().optJSONArray("targetIds");
            if (targetIds == null) {
                return false;
            }
            final int idCount = targetIds.length();
            for (int i = 0; i < idCount; ++i) {
                long id = targetIds.optLong(i);
                if (id == currentUserId) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateUnreadMessage() {
        // Sent through the global Context.sendBroadcast, not LocalBroadcastManager, so receivers
        // registered only with the local manager do not get it.
        Intent intent = new Intent("UNREAD_MESSAGE_COUNT_CHANGED");
        YoZoApplication.getInstance().getApplicationContext().sendBroadcast(intent);
    }
}
