/*
 * Tag that reads its fields from a JSON object, turns a JSON array into a list of tags, and shows
 * its text in its own color. equals and hashCode compare only the id kept in cn.welrolor.Tag, so
 * tags that differ only in text, color or count are equal in sets and maps. The selected flag is
 * never read from JSON.
 */
package com.drarevik.yozocloud.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.BaseSetting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件标签：文字、颜色（ARGB）、被引用次数；同一 id 即同一标签
 */
public class Tag extends cn.welrolor.Tag implements Serializable {
    private String tagStr;
    private int tagColor;
    private int numOfReference;
    private boolean selected;

    /**
     * Prefers tagId, falls back to id, then to 0: {"tagId":3,"id":5} gives 3, and {"id":5} gives
     * 5.
     */
    public Tag(JSONObject data) {
        setId(data.optLong("tagId", data.optLong("id")));
        tagStr = data.optString("tagStr");
        tagColor = data.optInt("tagColor");
        numOfReference = data.optInt("numOfReference");
    }

    /**
     * Builds one Tag per element, in array order; an empty array gives an empty list.
     */
    public static List<Tag> getTagsByJsonArray(JSONArray tags) {
        List<Tag> list = new ArrayList<>();
        for (int i = 0; i < tags.length(); i++) {
            list.add(new Tag(tags.optJSONObject(i)));
        }
        return list;
    }

    /**
     * 颜色资源转为 ARGB 值
     */
    public static int convertColorResToColorARGB(int colorRes) {
        // Resolves the color through the context held by BaseSetting, so that context must be set
        // before this is called.
        return ContextCompat.getColor(BaseSetting.getInstance().getContext(), colorRes);
    }

    public long getTagId() {
        return getId();
    }

    public String getTagStr() {
        return tagStr;
    }

    public int getTagColor() {
        return tagColor;
    }

    public int getNumOfReference() {
        return numOfReference;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 用标签颜色显示的标签文字
     */
    public CharSequence getTagStrBySpannable() {
        // A null tagStr becomes empty text, and the color span covers the whole string.
        SpannableString text = new SpannableString(tagStr == null ? "" : tagStr);
        text.setSpan(new ForegroundColorSpan(tagColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && ((Tag) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }
}
