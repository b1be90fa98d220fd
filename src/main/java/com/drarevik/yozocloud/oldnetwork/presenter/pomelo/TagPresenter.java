/*
 * Sends tag requests to the Pomelo server through PomeloClient and reports results through
 * DaoCallback: creating tags, attaching them to files, listing visible or favourite tags, listing
 * files by tag and detaching tags. Methods that send arguments put them into a JSONObject, and the
 * list methods send null. Each reply handler treats code 0 as success and passes any other code
 * straight to onFailure. Local failures use two fixed codes: -3 when the request JSON cannot be
 * built, and -4 when an expected field of a successful reply cannot be read. createTagAndAddToFile
 * also writes any reply message into the shared NetdrivePresenter.ERROR_MSG holder.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.pomelo;

import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TagPresenter {

    /**
     * 新建一个新的tag
     *
     * @param tagStr   tag 文字
     * @param tagColor tag 的颜色
     */
    public static void createNewTag(final String tagStr, final int tagColor, final DaoCallback<Tag> callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("tagStr", tagStr);
            json.put("tagColor", tagColor);
        } catch (JSONException e) {
            // -3 marks a failure while building the request; nothing is sent in that case.
            callback.onFailure(-3);
            return;
        }

        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.createNewTag", json, (code, response) -> {
            if (code == 0) {
                try {
                    // A successful reply must carry a "tag" object. If it is missing or not an
                    // object, the caller gets -4 instead of a Tag.
                    JSONObject data = response.getJSONObject("tag");

                    callback.onSuccess(new Tag(data));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }

            } else {
                callback.onFailure(code);
            }
        });
    }

    /**
     * 创建tag 并添加到文件上
     */
    public static void createTagAndAddToFile(final long fileId, final String tagStr, final int tagColor, final DaoCallback<Tag> callback) {
        List<Long> tmpList = new ArrayList<Long>();
        tmpList.add(fileId);

        // Wraps the single id in a list so both overloads share one request path.
        createTagAndAddToFile(tmpList, tagStr, tagColor, callback);
    }

    public static void createTagAndAddToFile(final List<Long> fileIds, final String tagStr, final int tagColor, final DaoCallback<Tag> callback) {
        JSONObject json = new JSONObject();
        // JSONArray built from the collection holds the Long ids as JSON numbers, while tag ids
        // elsewhere in this class are sent as strings.
        JSONArray array = new JSONArray(fileIds);

        try {
            json.put("fileIds", array);
            json.put("tagStr", tagStr);
            json.put("tagColor", tagColor);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }

        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.createTagAndAddToFile", json, (code, response) -> {

            // The reply's "message" is copied into NetdrivePresenter.ERROR_MSG before the code is
            // checked, so it is stored on success as well as on failure.
            // SharePresenter.requestForInviteShare later shows and clears that holder.
            if (response.has("message")) {
                try {
                    String message = response.getString("message");
                    NetdrivePresenter.ERROR_MSG.set(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (code == 0) {
                try {
                    JSONObject data = response.getJSONObject("tag");

                    callback.onSuccess(new Tag(data));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }

            } else {
                callback.onFailure(code);
            }
        });
    }


    /**
     * 获取所有可显示的tag
     */
    public static void getAllTagsICanSee(final DaoCallback<List<Tag>> callback) {
        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.getAllTagsICanSee", null, (code, response) -> {

            if (code == 0) {
                try {
                    JSONArray tags = response.getJSONArray("tags");

                    // Tag.getTagsByJsonArray converts the whole "tags" array. A reply without that
                    // array gives -4.
                    callback.onSuccess(Tag.getTagsByJsonArray(tags));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }

            } else {
                callback.onFailure(code);
            }
        });
    }

    /**
     * 获取我收藏的TAG信息
     */
    public static void getMyFavoriteTagInfo(final DaoCallback<List<Tag>> callback) {
        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.getMyFavoriteTagInfo", null, (code, response) -> {

            if (code == 0) {
                try {
                    JSONArray tags = response.getJSONArray("tags");

                    callback.onSuccess(Tag.getTagsByJsonArray(tags));
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }

            } else {
                callback.onFailure(code);
            }
        });
    }

    /**
     * API: 获取列tag下所有的文件
     */
    public static void getAllFilesWithTags(final List<Tag> list, final DaoCallback<List<FileInfo>> callback) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();

        if (list == null) {
            return;
        }

        // For example, tags with ids 5 and 12 produce ["5","12"] under "tagIds".
        for (Tag tag : list) {
            // 加一个空字符串，确保json 数组中存入的是string 对象
            String tagIndex = "" + tag.getTagId();
            array.put(tagIndex);
        }

        try {
            json.put("tagIds", array);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }

        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.getAllFilesWithTags", json, (code, response) -> {

            if (code == 0) {
                try {
                    // FileInfo objects are added in reply order. One entry that cannot be read
                    // aborts the loop, and the caller gets -4 with no partial list.
                    JSONArray datas = response.getJSONArray("list");
                    List<FileInfo> files = new ArrayList<FileInfo>();
                    int count = datas.length();
                    for (int i = 0; i < count; ++i) {
                        FileInfo info = FileInfo.CreateFromJSON(datas.getJSONObject(i));
                        files.add(info);
                    }
                    callback.onSuccess(files);
                } catch (JSONException e) {
                    callback.onFailure(-4);
                }

            } else {
                callback.onFailure(code);
            }
        });
    }


    /**
     * 给指定文件添加上指定的tag
     */
    public static void addTagForFile(final long fileId, final Tag tag, final DaoCallback<Void> callback) {
        List<Long> tmpList = new ArrayList<Long>();
        tmpList.add(fileId);

        addTagForFiles(tmpList, tag, callback);
    }

    /**
     * Sends one request per tag and hands the same callback to each, so the callback can fire once
     * per tag with a mix of outcomes. An empty list sends nothing and never calls it.
     */
    public static void addTagsForFile(final long fileId, final List<Tag> tags, final DaoCallback<Void> callback) {
        for (Tag tag : tags) {
            addTagForFile(fileId, tag, callback);
        }
    }

    public static void addTagForFiles(final List<Long> fileIds, final Tag tag, final DaoCallback<Void> callback) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray(fileIds);

        try {
            // The single tag id is sent as a string and the file ids as numbers.
            json.put("tagId", tag.getTagId() + "");
            json.put("fileIds", array);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }

        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.addTagForFiles", json, (code, response) -> {

            if (code == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(code);
            }
        });
    }

    /**
     * remove tags from file
     */
    public static void removeTagsFromFile(final long fileId, final List<Tag> tags, final DaoCallback<Void> callback) {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();

        for (Tag tag : tags) {
            // 加一个空字符串，确保json 数组中存入的是string 对象
            String tagIndex = "" + tag.getTagId();
            array.put(tagIndex);
        }

        try {
            // Here the file id and each tag id are strings, and the array goes under the key
            // "tagId". The route name is singular although several tags are sent in one request.
            json.put("fileId", fileId + "");
            json.put("tagId", array);
        } catch (JSONException e) {
            callback.onFailure(-3);
            return;
        }

        PomeloClient.getInstance().sendMessage("netDrive.tagHandler.removeTagFromFile", json, (code, response) -> {

            if (code == 0) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(code);
            }
        });
    }


}
