/*
 * Shows the tags of one file as two tag clouds: the upper cloud holds the tags already on the
 * file, and the lower one holds the other tags the user can see. Tapping a tag in either cloud
 * asks TagPresenter to add or remove it; only on success are both lists changed on the main
 * thread, the clouds refreshed and a TagChangedEvent posted. Typing in the search view swaps the
 * clouds for a result list that is filtered by substring or pinyin off the main thread, with a row
 * to create a new tag when nothing matches exactly. newInstance must be used so sFileInfo is set
 * before initData runs.
 */
package com.drarevik.yozocloud.ui.file.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.file.adapter.TagCloudLayoutAdapter;
import com.drarevik.yozocloud.ui.file.event.TagChangedEvent;
import com.drarevik.yozocloud.ui.file.widget.TagCloudLayout;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 标签页面（查看文件标签）
 */
public class TagFragment extends BaseFragment implements View.OnClickListener, SearchView.OnQueryTextListener, MolaRecycleAdapter.OnClickItemListener<Tag> {

    public static final int TagActivityRequestCode = 1111;
    /**
     * The file whose tags are shown; assigned only by newInstance and set to null in onDestroy.
     */
    private FileInfo sFileInfo;
    private SearchView mSearchView;
    private ImageView search_mag_icon;
    private View mTagSearchLayout;
    private View mTagScrollView;
    private TextView mCreateTv;
    private TagSearchResultRecyclerAdapter mTagSearchResultRecyclerAdapter;
    private ArrayList<String> mList = new ArrayList<>();
    private View mTagCreateLayout;
    private Button tagCreate;
    private View tagCreateItemLayout;
    private RadioGroup mRadioGroup;
    private RecyclerView mTagResultRecyclerView;
    private View mEmptyUpLayout;
    private View mEmptyDownLayout;
    // 创建的标签颜色ARGB
    private int mCreateTagColorARGB;
    private SpannableUtils.Builder mCreateTagSpannableBuider;

    /**
     * After initData this is the list object returned by sFileInfo.getFileTags(), held by
     * reference rather than copied, so createTag appends to that same list.
     */
    private List<Tag> mUpTagsOriginal = new ArrayList<>();
    /**
     * Every tag the server reported as visible, kept unfiltered; it is the source the search
     * filters, and newly created tags are appended so they become searchable.
     */
    private List<Tag> mDownTagsOriginal = new ArrayList<>();
    /**
     * mUpTags and mDownTags are the live lists handed to the two cloud adapters, so each change to
     * them must be followed by notifyDataSetChanged on the matching adapter.
     */
    private List<Tag> mUpTags = new ArrayList<>();
    private List<Tag> mDownTags = new ArrayList<>();

    private TagCloudLayout mTagCloudLayoutDown;
    private TagCloudLayoutAdapter mTagCloudLayoutDownAdapter;
    private TagCloudLayout mTagCloudLayoutUp;
    private TagCloudLayoutAdapter mTagCloudLayoutUpAdapter;
    // 是否正在搜索
    private boolean isSearching = false;
    /**
     * Trimmed current query text, used both for the create-row preview and for the exact-match
     * check on search results.
     */
    private String mCreateQueryString = "";

    /**
     * The FileInfo is stored in a field, not in the fragment arguments.
     */
    public static TagFragment newInstance(FileInfo fileInfo) {
        TagFragment tagFragment = new TagFragment();
        tagFragment.sFileInfo = fileInfo;
        return tagFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    public void initView(Bundle savedInstanceState,View view) {
        mSearchView = (SearchView) view.findViewById(R.id.tag_searchview);
        // Looked up by id inside the SearchView; the result may be null, which initData checks
        // before hiding it.
        search_mag_icon = mSearchView.findViewById(R.id.search_mag_icon);

        mTagScrollView = view.findViewById(R.id.tag_scrollview);

        mCreateTv = (TextView) view.findViewById(R.id.tag_search_item_tagstr);
        mTagSearchLayout = view.findViewById(R.id.tag_search_layout);

        mTagCreateLayout = view.findViewById(R.id.tag_create_layout);
        mEmptyUpLayout = view.findViewById(R.id.tag_scrollview_upEmpty);
        mEmptyDownLayout = view.findViewById(R.id.tag_scrollview_downEmpty);
        tagCreate = (Button) view.findViewById(R.id.tag_create);
        tagCreateItemLayout = view.findViewById(R.id.tag_search_item_layout);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.tag_create_radiogroup);
        mTagResultRecyclerView = (RecyclerView) view.findViewById(R.id.tag_create_recyclerview);

        mTagCloudLayoutDown = view.findViewById(R.id.tagcloudlayout_down);
        mTagCloudLayoutUp = view.findViewById(R.id.tagcloudlayout_up);
    }

    @Override
    public void initData() {

        // The callback posts its work to the main looper, so it runs after initData has returned
        // and mUpTags has already been filled below, which removeAll relies on.
        TagPresenter.getAllTagsICanSee(new DaoCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> tags) {
                new Handler(Looper.getMainLooper()).post(()->{
                    mDownTagsOriginal.clear();
                    mDownTagsOriginal.addAll(tags);

                    mDownTags.clear();
                    // Subtracts the file's tags by Tag.equals; for visible tags A, B, C and file
                    // tag B, mDownTagsOriginal keeps A, B, C while mDownTags gets A, C.
                    tags.removeAll(mUpTags);

                    mDownTags.addAll(tags);
                    configTagCloudLayoutDown();
                });
            }

            @Override
            public void onFailure(int code) {
                // On failure mDownTags stays empty, so the lower placeholder is shown.
                ToastUtil.showMessage(getContext(),ResultCode.PomeloErrorString(code));
                new Handler(Looper.getMainLooper()).post(()->{
                    showDownEmptyLaoutOrNot();
                });

            }
        });

        // A null tag list leaves the upper cloud empty and mUpTagsOriginal as its own empty list.
        List<Tag> tags = sFileInfo.getFileTags();
        if(tags!=null) {
            mUpTags.clear();
            mUpTags.addAll(tags);
            mUpTagsOriginal=tags;
        }

        hideSearchViewUnderline(mSearchView);

        if(search_mag_icon !=null)
            search_mag_icon.setVisibility(View.GONE);

        // Blue is the creation colour until the radio group reports a change.
        mCreateTagColorARGB = getTagColorARGBByRadioButtonId(R.id.tag_color_radiobtn_blue);
        mTagSearchLayout.setVisibility(View.GONE);

        configTagCloudLayoutUp();
    }


    @Override
    public void initEvent() {
        mSearchView.setOnQueryTextListener(this);

        tagCreate.setOnClickListener(this);
        tagCreateItemLayout.setOnClickListener(this);

        // Re-renders the create preview so its bullet takes the newly chosen colour.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            mCreateTagColorARGB = getTagColorARGBByRadioButtonId(checkedId);

            mCreateTv.setText(new SpannableUtils.Builder()
                    .color(mCreateTagColorARGB,"\u2022 ")
                    .text(mCreateQueryString)
                    .build()
            );
        });

        mTagResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the result list down by more than one pixel drops focus from the
                // search view.
                if(dy>1) {
                    mSearchView.clearFocus();
                }
            }
        });
    }

    private void configTagCloudLayoutUp() {
        // The adapter mode is picked from enableDeleteTag: 1 when the file allows deleting tags,
        // otherwise 3; the lower cloud uses 2.
        mTagCloudLayoutUpAdapter = new TagCloudLayoutAdapter(getContext(), sFileInfo.enableDeleteTag()?
                1:3, mUpTags);

        mTagCloudLayoutUpAdapter
                .setOnTagItemActionListener(tagLayoutPos -> {
                    // The listener gives a position in mUpTags, which is turned into the Tag to
                    // remove.
                    moveToDownLayout(mUpTags.get(tagLayoutPos));
                });
        mTagCloudLayoutUp.setAdapter(mTagCloudLayoutUpAdapter);
        showUpEmptyLayoutOrNot();
    }

    private void configTagCloudLayoutDown() {
        mTagCloudLayoutDownAdapter = new TagCloudLayoutAdapter(getContext(), 2, mDownTags);

        mTagCloudLayoutDownAdapter
                .setOnTagItemActionListener((tagLayoutPos) -> moveToUpLayout(mDownTags.get(tagLayoutPos)));
        mTagCloudLayoutDown.setAdapter(mTagCloudLayoutDownAdapter);
        showDownEmptyLaoutOrNot();
    }

    private void showUpEmptyLayoutOrNot() {
        if(mUpTags==null || mUpTags.size() == 0) {
            mEmptyUpLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyUpLayout.setVisibility(View.GONE);
        }
    }

    private void showDownEmptyLaoutOrNot() {
        if(mDownTags==null || mDownTags.size() == 0) {
            mEmptyDownLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyDownLayout.setVisibility(View.GONE);
        }
    }

    private void moveToUpLayout(Tag tag) {
        // The lower adapter exists only after the visible-tags load has succeeded, so moves
        // attempted before then are ignored.
        if (mTagCloudLayoutDownAdapter == null || mTagCloudLayoutUpAdapter == null) {
            return;
        }

        List<Tag> list = new ArrayList<>();
        list.add(tag);

        // Sends a one-element list; the local lists change only once the server reports success.
        TagPresenter.addTagsForFile(sFileInfo.getFileId(), list, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                new Handler(Looper.getMainLooper()).post(()->{
                    // The tag is appended to the end of the upper cloud and removed from the lower
                    // one by equals.
                    mUpTags.add(tag);
                    mDownTags.remove(tag);

                    showDownEmptyLaoutOrNot();
                    showUpEmptyLayoutOrNot();

                    mTagCloudLayoutDownAdapter.notifyDataSetChanged();
                    mTagCloudLayoutUpAdapter.notifyDataSetChanged();

                    // The event carries the live mUpTags list itself.
                    EventBus.getDefault().post(new TagChangedEvent(mUpTags));
                });
            }

            @Override
            public void onFailure(int code) {
                // The message comes from the shared static holder rather than from code, and is
                // reset to an empty string after use.
                ToastUtil.showMessage(getContext(),NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    private void moveToDownLayout(Tag tag) {
        if (mTagCloudLayoutDownAdapter == null || mTagCloudLayoutUpAdapter == null) {
            return;
        }

        List<Tag> list = new ArrayList<>();
        list.add(tag);

        TagPresenter.removeTagsFromFile(sFileInfo.getFileId(), list, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                new Handler(Looper.getMainLooper()).post(()->{
                    // Inserting at index 0 makes a removed tag appear first in the lower cloud.
                    mDownTags.add(0,tag);
                    mUpTags.remove(tag);

                    showDownEmptyLaoutOrNot();
                    showUpEmptyLayoutOrNot();

                    mTagCloudLayoutDownAdapter.notifyDataSetChanged();
                    mTagCloudLayoutUpAdapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new TagChangedEvent(mUpTags));
                });

            }

            @Override
            public void onFailure(int code) {
                ToastUtil.showMessage(getContext(),NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    @Override
    public void onClickedItem(int position, Tag tag) {

    }

    /**创建标签
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id== R.id.tag_create) {
            // Masking keeps the low 24 bits and drops alpha, for example 0xFF2196F3 & 0xFFFFFF
            // gives 0x2196F3.
            createTag(sFileInfo.getFileId(), mSearchView.getQuery().toString().trim(), 0xffffff&mCreateTagColorARGB);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /** 设置为搜索pattern
     *
     */
    private void setToSearchPattern(boolean isSetToSearchPattern) {
        // isSearching records which layout is showing, so onQueryTextChange switches layouts only
        // when it is entering search.
        if(isSetToSearchPattern) {
            isSearching=true;
            mTagSearchLayout.setVisibility(View.VISIBLE);
            mTagScrollView.setVisibility(View.GONE);
        } else {
            isSearching=false;
            mTagSearchLayout.setVisibility(View.GONE);
            mTagScrollView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Validates the text, then creates the tag and attaches it to the file in a single presenter
     * call.
     */
    public void createTag(long file_id, String tagStr, int colorARGB) {
        if(!isTagStrValided(tagStr)) {
            return;
        }

        TagPresenter.createTagAndAddToFile(file_id, tagStr, colorARGB, new DaoCallback<Tag>() {
            @Override
            public void onSuccess(Tag tag) {
                ToastUtil.showMessage(getContext(), getString(R.string.A0241));

                new Handler(Looper.getMainLooper()).post(()->{
                    // The new tag goes into the upper list and both original lists but not into
                    // mDownTags, so the search list marks it as already on the file.
                    mUpTags.add(tag);
                    mUpTagsOriginal.add(tag);
                    mDownTagsOriginal.add(tag);
                    mTagCloudLayoutUpAdapter.notifyDataSetChanged();
                    showUpEmptyLayoutOrNot();
                    setToSearchPattern(false);
                    mSearchView.setQuery("",false);
                    mSearchView.clearFocus();
                });

            }

            @Override
            public void onFailure(int code) {
                ToastUtil.showMessage(getContext(),NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });

    }

    /** 判断标签字符串是否合法
     */
    public boolean isTagStrValided(String tagStr) {
        // The rules are: not empty, shorter than 140 characters (139 passes, 140 fails, counted in
        // UTF-16 units) and free of emoji.
        if(TextUtils.isEmpty(tagStr)) {
            ToastUtil.showMessage(getContext(), getString(R.string.A0242));
            return false;
        }
        if(tagStr.length()>=140) {
            ToastUtil.showMessage(getContext(), getString(R.string.A0243));
            return false;
        }
        if(CommonFunUtil.containEmoji(tagStr)) {
            ToastUtil.showMessage(getContext(), getString(R.string.A0244));
            return false;
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if(!isSearching) {
            setToSearchPattern(true);
            // The adapter is built once from a copy of mDownTagsOriginal; later searches replace
            // its contents through setDataList.
            if(mTagSearchResultRecyclerAdapter == null) {
                mTagSearchResultRecyclerAdapter = new TagSearchResultRecyclerAdapter(mDownTagsOriginal);
                mTagResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mTagResultRecyclerView.setAdapter(mTagSearchResultRecyclerAdapter);
            }
        }

        // The check uses the untrimmed text, so typing "  " stays in search with an empty trimmed
        // query, and because contains("") is true, every tag matches.
        if(newText.equals("")) {
            setToSearchPattern(false);
            return true;
        } else {
            mCreateQueryString = newText.trim();
            mCreateTv.setText(new SpannableUtils.Builder()
                    .color(mCreateTagColorARGB,"\u2022 ")
                    .text(mCreateQueryString)
                    .build()
            );
        }

        // As the subscribeOn nearest the source, the io scheduler decides where emission and
        // filtering run; the later computation call does not move them.
        Observable.from(mDownTagsOriginal)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .filter(tag-> {

                    // 匹配原字串或拼音
                    String originalTagStr = tag.getTagStr();
                    // A tag matches when its text contains the query or when
                    // CommonFunUtil.containInPinyin reports a match.
                    return originalTagStr.contains(mCreateQueryString)
                            || CommonFunUtil.containInPinyin(originalTagStr, mCreateQueryString);

                })
                .subscribeOn(Schedulers.computation())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((list) -> {
                    mTagSearchResultRecyclerAdapter.setDataList(list);
                    mTagSearchResultRecyclerAdapter.notifyDataSetChanged();
                    // The comparison is case-sensitive: the query "Work" hides the create row when
                    // a tag "Work" exists, but "work" leaves it visible.
                    boolean exactMatch = false;
                    for (Tag one : list) {
                        if (one.getTagStr().equals(mCreateQueryString)) {
                            exactMatch = true;
                            break;
                        }
                    }
                    // The create row is shown only when no result equals the query exactly.
                    mTagCreateLayout.setVisibility(exactMatch ? View.GONE : View.VISIBLE);

                }, (throwable) -> {
                });

        return true;
    }

    /** 根据radiobutton的id获取标签颜色
     */
    @ColorInt
    private int getTagColorARGBByRadioButtonId(int radioBtnId) {
        // An id not listed below leaves colorRes at 0, and that value is passed to
        // convertColorResToColorARGB as is.
        int colorRes = 0;
        switch (radioBtnId) {
            case R.id.tag_color_radiobtn_grey: {
                colorRes = R.color.color_gray_text;
                break;
            }
            case R.id.tag_color_radiobtn_purple: {
                colorRes = R.color.color_purple;
                break;
            }
            case R.id.tag_color_radiobtn_blue: {
                colorRes = R.color.color_blue_light;
                break;
            }
            case R.id.tag_color_radiobtn_red: {
                colorRes = R.color.color_light_red_color;
                break;
            }
            case R.id.tag_color_radiobtn_orange: {
                colorRes = R.color.color_light_orange;
                break;
            }
            case R.id.tag_color_radiobtn_yellow: {
                colorRes = R.color.color_yellow;
                break;
            }
            case R.id.tag_color_radiobtn_green: {
                colorRes = R.color.color_light_green;
                break;
            }
        }
        return Tag.convertColorResToColorARGB(colorRes);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts an empty payload under the tag FILESEARCH_REFERESH on RxBus for subscribers
        // elsewhere.
        RxBus.getDefault().post("", "FILESEARCH_REFERESH");
        sFileInfo=null;
    }

    /**
     * Reads SearchView's private field mSearchPlate by reflection and clears its background; if
     * the lookup throws, the trace is printed and the view is left unchanged.
     */
    private void hideSearchViewUnderline(SearchView searchView) {
        try {
            Class<?> argClass = searchView.getClass();
            Field ownField = argClass.getDeclaredField("mSearchPlate");
            ownField.setAccessible(true);
            View mView = (View) ownField.get(searchView);
            mView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class TagSearchResultRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * The adapter keeps its own list, filled by copying, so later changes to the source lists
         * do not reach it until setDataList is called.
         */
        List<Tag> list = new ArrayList<>();

        public TagSearchResultRecyclerAdapter(List<Tag> tagList) {
            list.clear();
            list.addAll(tagList);
        }

        public void setDataList(List<Tag> list) {
            this.list.clear();
            this.list.addAll(list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.tag_search_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Tag tag = list.get(position);
            holder.tagTv.setText(tag.getTagStrBySpannable());
            // The row state is decided at bind time from the live lists: a tag already on the file
            // gets a disabled label and no click handler, and a tag in the lower cloud gets a
            // clickable row.
            if (mUpTags.contains(tag)) {
                holder.tagActionTv.setText(getString(R.string.A0141));
                holder.tagActionTv.setVisibility(View.VISIBLE);
                holder.tagActionTv.setEnabled(false);
                // 复用的条目不能保留之前绑定的点击事件
                holder.rootView.setOnClickListener(null);
            } else if (mDownTags.contains(tag)) {
                holder.tagActionTv.setText(getString(R.string.A0231));
                holder.tagActionTv.setVisibility(View.VISIBLE);
                holder.tagActionTv.setEnabled(true);
                // The click leaves search and clears the query at once, before the server confirms
                // the move.
                holder.rootView.setOnClickListener(v->{
                    moveToUpLayout(tag);
                    setToSearchPattern(false);
                    mSearchView.setQuery("",false);
                    mSearchView.clearFocus();
                });
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holds the two text views of a search result row plus the row itself, which receives the
     * click handler.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagTv;
        TextView tagActionTv;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            tagTv = (TextView) itemView.findViewById(R.id.tag_search_item_tagstr);
            tagActionTv = (TextView) itemView.findViewById(R.id.tag_search_item_action);
            rootView = itemView;
        }
    }
}
