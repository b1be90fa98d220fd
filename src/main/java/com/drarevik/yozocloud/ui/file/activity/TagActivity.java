/*
 * Lets the user edit which tags are attached to one file. The file's tags fill an upper cloud, and
 * all other tags the server returns fill a lower one; tapping a tag moves it from one cloud to the
 * other. Typing in the search box swaps the clouds for a filtered result list plus a row that
 * creates a new tag in the chosen color, which is sent at once. Moves between clouds are sent only
 * on Done or a confirmed back press, when saveChanges compares the upper list with the file's
 * original tags and sends removals and additions. The file comes through a static field, so
 * startTagActivityForResult must set it before onCreate runs.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.Tag;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TagPresenter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.file.adapter.TagCloudLayoutAdapter;
import com.drarevik.yozocloud.ui.file.widget.TagCloudLayout;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.SpannableUtils;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagActivity extends BaseActivity implements View.OnClickListener,
        SearchView.OnQueryTextListener,
        MolaRecycleAdapter.OnClickItemListener<Tag> {
    /**
     * Request code handed to startActivityForResult; the caller matches it to pick out this
     * screen's result, which carries "fileId" and "tags" extras.
     */
    public static final int TagActivityRequestCode = 1111;
    private SearchView mSearchView;
    private RecyclerView mTagResultRecyclerView;
    private RadioGroup mRadioGroup;
    private TextView mCreateTv;
    private View mTagScrollView, mTagSearchLayout, mTagCreateLayout, mEmptyUpLayout, mEmptyDownLayout;
    /**
     * mUpTagsOriginal is the file's tag list at open time and is the baseline saveChanges compares
     * against; mDownTagsOriginal holds every tag the server returned and is the source searched by
     * onQueryTextChange; mUpTags and mDownTags are what the two clouds show and are changed by
     * moves.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private List<Tag> mUpTagsOriginal = new ArrayList<>();
    private List<Tag> mDownTagsOriginal = new ArrayList<>();
    private List<Tag> mUpTags = new ArrayList<>();
    private List<Tag> mDownTags = new ArrayList<>();
    private TagCloudLayout mTagCloudLayoutUp, mTagCloudLayoutDown;
    private TagCloudLayoutAdapter mTagCloudLayoutUpAdapter, mTagCloudLayoutDownAdapter;
    /**
     * True while the search result layout replaces the tag clouds; onQueryTextChange reads it to
     * enter that mode only once per search.
     */
    private boolean isSearching = false;
    /**
     * Trimmed search text, used both as the name shown in the create row and as the filter
     * pattern.
     */
    private String mCreateQueryString = "";
    /**
     * Full ARGB color of the checked radio button; onClick masks off the alpha before sending it.
     */
    private int mCreateTagColorARGB;
    private TagSearchResultRecyclerAdapter mTagSearchResultRecyclerAdapter;
    private Button tagCreate;
    private SpannableUtils.Builder mCreateTagSpannableBuider;
    /**
     * Set by startTagActivityForResult before launch and cleared when the screen finishes. onCreate
     * dereferences it, so the activity must be opened through that method.
     */
    private static FileInfo sFileInfo;

    public static void startTagActivityForResult(Activity activity, FileInfo info) {
        Intent intent = new Intent(activity, TagActivity.class);
        sFileInfo = info;
        activity.startActivityForResult(intent, TagActivityRequestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single Done action that stays in the app bar rather than the overflow menu.
        menu.add(0, R.id.menu_done, 0, R.string.done).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done saves; the item is still passed to super afterwards.
        if (item.getItemId() == R.id.menu_done) {
            saveChanges();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reaches the SearchView's private "mSearchPlate" field by reflection and makes its background
     * transparent. If the field is missing or inaccessible the exception is only printed, and the
     * search box keeps its default background.
     */
    private void hideSearchViewUnderline(SearchView searchView) {

        Field mSearchPlate = null;
        try {
            mSearchPlate = searchView.getClass().getDeclaredField("mSearchPlate");
            mSearchPlate.setAccessible(true);
            View mSearchPlateView = (View) mSearchPlate.get(searchView);
            mSearchPlateView.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        // Loads all tags the user can see. The result is applied on the main thread because it
        // touches views and the lists bound to the adapters. The lower cloud is only built here,
        // so its adapter stays null until this succeeds, and moves between clouds do nothing until
        // then.
        TagPresenter.getAllTagsICanSee(new DaoCallback<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> tags) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    mDownTagsOriginal.clear();
                    mDownTagsOriginal.addAll(tags);

                    mDownTags.clear();
                    // Removes tags already on the file from the received list itself, after the
                    // full list was copied into mDownTagsOriginal, so the lower cloud shows only
                    // tags not yet attached. Example: server [A,B,C] with file tags [B] gives
                    // mDownTags [A,C] while search still sees [A,B,C].
                    tags.removeAll(mUpTags);
                    mDownTags.addAll(tags);
                    configTagCloudLayoutDown();
                });
            }

            @Override
            public void onFailure(int error) {
                ToastUtil.showMessage(TagActivity.this, ResultCode.PomeloErrorString(error));
                // On failure the lower cloud is never built; only its empty placeholder is shown.
                new Handler(Looper.getMainLooper()).post(() -> showDownEmptyLaoutOrNot());
            }
        });

        // mUpTags gets its own copy here, while mUpTagsOriginal keeps the returned list itself. If
        // the file has no tag list, both stay empty.
        List<Tag> fileTags = sFileInfo.getFileTags();
        if (fileTags != null) {
            mUpTags.clear();
            mUpTags.addAll(fileTags);

            mUpTagsOriginal = fileTags;
        }

        mSearchView = (SearchView) findViewById(R.id.tag_searchview);
        mSearchView.setOnQueryTextListener(this);
        hideSearchViewUnderline(mSearchView);
        // getIdentifier returns 0 when no such view id exists, and the lookup then yields null,
        // hence the check before hiding the icon.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
        // Getting the 'search_mag_icon' from the SearchView
        ImageView searchIcon = (ImageView) mSearchView.findViewById(id);
        if (searchIcon != null) {
            searchIcon.setVisibility(View.GONE);
        }


        mTagScrollView = findViewById(R.id.tag_scrollview);
        // The create color starts as the blue option until another radio button is checked.
        mCreateTagColorARGB = getTagColorARGBByRadioButtonId(R.id.tag_color_radiobtn_blue);
        mCreateTv = findViewById(R.id.tag_search_item_tagstr);
        mTagSearchLayout = findViewById(R.id.tag_search_layout);
        mTagSearchLayout.setVisibility(View.GONE);
        mTagCreateLayout = findViewById(R.id.tag_create_layout);
        mEmptyUpLayout = findViewById(R.id.tag_scrollview_upEmpty);
        mEmptyDownLayout = findViewById(R.id.tag_scrollview_downEmpty);
        tagCreate = findViewById(R.id.tag_create);
        tagCreate.setOnClickListener(this);
        findViewById(R.id.tag_search_item_layout).setOnClickListener(this);

        mRadioGroup = findViewById(R.id.tag_create_radiogroup);
        // Each color change redraws the create-row preview: a bullet in the new color followed by
        // the current query text.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            mCreateTagColorARGB = getTagColorARGBByRadioButtonId(checkedId);
            mCreateTv.setText(new SpannableUtils.Builder()
                    .color(mCreateTagColorARGB, "• ")
                    .text(mCreateQueryString)
                    .build());
        });

        mTagResultRecyclerView = findViewById(R.id.tag_create_recyclerview);
        mTagResultRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the result list downward by more than one pixel takes focus from the
                // search box.
                if (dy > 1) {
                    mSearchView.clearFocus();
                }
            }
        });

        configTagCloudLayoutUp();

        setTitle(getString(R.string.A0633));
    }

    private void configTagCloudLayoutUp() {
        mTagCloudLayoutUp = (TagCloudLayout) findViewById(R.id.tagcloudlayout_up);
        // The adapter's mode value depends on whether the file allows deleting tags. Tapping a
        // tag's action moves it to the lower cloud by its position in mUpTags.
        mTagCloudLayoutUpAdapter = new TagCloudLayoutAdapter(TagActivity.this,
                sFileInfo.enableDeleteTag() ? 1 : 3,
                mUpTags);
        mTagCloudLayoutUpAdapter.setOnTagItemActionListener(i -> moveToDownLayout(mUpTags.get(i)));

        mTagCloudLayoutUp.setAdapter(mTagCloudLayoutUpAdapter);
        showUpEmptyLayoutOrNot();
    }

    private void configTagCloudLayoutDown() {
        mTagCloudLayoutDown = (TagCloudLayout) findViewById(R.id.tagcloudlayout_down);
        // The lower cloud uses mode 2, and tapping a tag moves it to the upper cloud by its
        // position in mDownTags.
        mTagCloudLayoutDownAdapter = new TagCloudLayoutAdapter(TagActivity.this,
                2,
                mDownTags);
        mTagCloudLayoutDownAdapter.setOnTagItemActionListener(new TagCloudLayoutAdapter.OnTagItemActionListener() {
            @Override
            public void onTagAction(int clickedTagItem) {
                moveToUpLayout(mDownTags.get(clickedTagItem));
            }
        });
        mTagCloudLayoutDown.setAdapter(mTagCloudLayoutDownAdapter);
        showDownEmptyLaoutOrNot();
    }

    private void showUpEmptyLayoutOrNot() {
        if (mUpTags == null || mUpTags.size() == 0) {
            mEmptyUpLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyUpLayout.setVisibility(View.GONE);
        }
    }

    private void showDownEmptyLaoutOrNot() {
        if (mDownTags == null || mDownTags.size() == 0) {
            mEmptyDownLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyDownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the tag to the upper cloud and drops it from the lower one, then updates both
     * placeholders and both adapters. It is ignored while either adapter is still null.
     */
    private void moveToUpLayout(Tag tag) {
        if (mTagCloudLayoutDownAdapter == null || mTagCloudLayoutUpAdapter == null) {
            return;
        }
        mUpTags.add(tag);
        mDownTags.remove(tag);
        showDownEmptyLaoutOrNot();
        showUpEmptyLayoutOrNot();
        mTagCloudLayoutDownAdapter.notifyDataSetChanged();
        mTagCloudLayoutUpAdapter.notifyDataSetChanged();
    }

    private void moveToDownLayout(Tag tag) {
        if (mTagCloudLayoutDownAdapter == null || mTagCloudLayoutUpAdapter == null) {
            return;
        }
        // Returned tags go to the front of the lower cloud so the user sees them first;
        // upper-cloud additions are appended instead.
        mDownTags.add(0, tag);
        mUpTags.remove(tag);
        showDownEmptyLaoutOrNot();
        showUpEmptyLayoutOrNot();
        mTagCloudLayoutDownAdapter.notifyDataSetChanged();
        mTagCloudLayoutUpAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tag_create:
                // Sends the trimmed query with only the RGB part of the chosen color. Example:
                // 0xFF123456 & 0xFFFFFF gives 0x123456.
                createTag(sFileInfo.getFileId(), mSearchView.getQuery().toString().trim(), (mCreateTagColorARGB & 0xFFFFFF));
                break;
        }
    }

    /**
     * Switches between the search result layout and the scroll view of the two clouds; exactly one
     * of them is visible afterwards.
     */
    private void setToSearchPattern(boolean isToSearchPattern) {
        if (isToSearchPattern) {
            isSearching = true;
            mTagSearchLayout.setVisibility(View.VISIBLE);
            mTagScrollView.setVisibility(View.GONE);
        } else {
            isSearching = false;
            mTagSearchLayout.setVisibility(View.GONE);
            mTagScrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the name, then asks the server to create the tag and attach it to the file in one
     * call, without waiting for Done.
     */
    public void createTag(long fileId, String tagStr, int tagRGB) {
        if (!isTagStrValided(tagStr)) {
            return;
        }

        TagPresenter.createTagAndAddToFile(fileId, tagStr, tagRGB, new DaoCallback<Tag>() {
            @Override
            public void onSuccess(Tag result) {
                ToastUtil.showMessage(TagActivity.this, getString(R.string.A0241));
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The new tag goes into both mUpTags and mUpTagsOriginal, so it is not seen as
                    // a pending change by saveChanges, since the server already attached it.
                    // Adding it to mDownTagsOriginal makes later searches find it.
                    mUpTags.add(result);
                    mUpTagsOriginal.add(result);
                    mDownTagsOriginal.add(result);
                    mTagCloudLayoutUpAdapter.notifyDataSetChanged();
                    showUpEmptyLayoutOrNot();
                    setToSearchPattern(false);
                    mSearchView.setQuery("", false);
                    mSearchView.clearFocus();
                });
            }

            @Override
            public void onFailure(int error) {
                // The failure message is read from a field shared through NetdrivePresenter and
                // then cleared, so a later failure does not show a stale text.
                ToastUtil.showMessage(TagActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    /**
     * Rejects empty names, names of 140 characters or more (so at most 139 pass) and names
     * containing emoji, showing a toast for each case. Empty and too-long names share one message.
     */
    public boolean isTagStrValided(String tagStr) {
        if (TextUtils.isEmpty(tagStr)) {
            ToastUtil.showMessage(this, getString(R.string.A0242));
            return false;
        }
        if (tagStr.length() >= 140) {
            ToastUtil.showMessage(this, getString(R.string.A0242));
            return false;
        }
        if (CommonFunUtil.containEmoji(tagStr)) {
            ToastUtil.showMessage(this, getString(R.string.A0244));
            return false;
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to the SearchView's default handling; searching already
        // happens on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String tagPattern) {
        // The first change enters search mode and lazily creates the result adapter with a copy of
        // all known tags; later searches replace that data.
        if (!isSearching) {
            setToSearchPattern(true);
            if (mTagSearchResultRecyclerAdapter == null) {
                mTagSearchResultRecyclerAdapter = new TagSearchResultRecyclerAdapter(mDownTagsOriginal);
                mTagResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mTagResultRecyclerView.setAdapter(mTagSearchResultRecyclerAdapter);
            }
        }
        // Clearing the text returns to the tag clouds without filtering.
        if (tagPattern.equals("")) {
            setToSearchPattern(false);
            return true;
        }
        mCreateQueryString = tagPattern.trim();
        mCreateTv.setText(new SpannableUtils.Builder()
                .color(mCreateTagColorARGB, "• ")
                .text(mCreateQueryString)
                .build());
        // Filters all known tags off the main thread, keeping a tag when its name contains the
        // query (case-sensitive) or matches it by pinyin, then collects the matches into one list
        // delivered on the main thread. Example: query "pro" keeps "project" but not "Project"
        // unless the pinyin check matches. With two subscribeOn calls, the one nearer the source
        // picks the thread. Errors are ignored and leave the previous results.
        rx.Observable.from(mDownTagsOriginal)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .filter((Tag tag) -> {
                    String tagStr = tag.getTagStr();
                    return tagStr.contains(mCreateQueryString)
                            ||
                            CommonFunUtil.containInPinyin(tagStr, mCreateQueryString);
                })
                .subscribeOn(Schedulers.computation())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    // The create row is hidden only when a result's name equals the query exactly,
                    // so a differently named partial match still allows creating the tag.
                    mTagSearchResultRecyclerAdapter.setDataList((List<Tag>) x);
                    mTagSearchResultRecyclerAdapter.notifyDataSetChanged();
                    boolean already = false;
                    for (Tag tag : x) {
                        if (tag.getTagStr().equals(mCreateQueryString)) {
                            already = true;
                            break;
                        }
                    }
                    mTagCreateLayout.setVisibility(already ? View.GONE : View.VISIBLE);
                }, e -> {
                });
        return true;
    }

    @Override
    public void onClickedItem(int Position, Tag dataObject) {
    }

    /**
     * Lists search results from its own copy of the tags, so changes to the lists it was given do
     * not change what it shows.
     */
    private class TagSearchResultRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        List<Tag> list = new ArrayList<>();

        public TagSearchResultRecyclerAdapter(List<Tag> list) {
            this.list.clear();
            this.list.addAll(list);
        }

        public void setDataList(List<Tag> list) {
            this.list.clear();
            this.list.addAll(list);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_search_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Tag tag = list.get(position);
            holder.tagTv.setText(tag.getTagStrBySpannable());

            // Membership uses the lists' contains and thus Tag's equals. A tag already on the file
            // shows a disabled action and cannot be tapped; a tag in the lower cloud can be tapped
            // to attach it and leave search mode.
            if (mUpTags.contains(tag)) {
                holder.tagActionTv.setText(getString(R.string.A0141));
                holder.tagActionTv.setVisibility(View.VISIBLE);
                holder.tagActionTv.setEnabled(false);
                // A recycled row may still carry the listener of a previously bound tag
                holder.rootView.setOnClickListener(null);
            } else if (mDownTags.contains(tag)) {
                holder.tagActionTv.setText(getString(R.string.A0231));
                holder.tagActionTv.setVisibility(View.VISIBLE);
                holder.tagActionTv.setEnabled(true);
                holder.rootView.setOnClickListener(view -> {
                    moveToUpLayout(tag);
                    setToSearchPattern(false);
                    mSearchView.setQuery("", false);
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
     * Holds the name and action views of one search row; rootView is the whole row and receives
     * the click.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagTv, tagActionTv;
        View rootView;

        public ViewHolder(View view) {
            super(view);
            tagTv = view.findViewById(R.id.tag_search_item_tagstr);
            tagActionTv = view.findViewById(R.id.tag_search_item_action);
            rootView = view;
        }
    }


    /**
     * Maps a color radio button id to a color resource and converts it to ARGB. An id not listed
     * passes resource id 0 to the conversion.
     */
    private int getTagColorARGBByRadioButtonId(int id) {
        int resId = 0;
        switch (id) {
            case R.id.tag_color_radiobtn_blue:
                resId = R.color.color_blue_light;
                break;
            case R.id.tag_color_radiobtn_grey:
                resId = R.color.color_gray_text;
                break;
            case R.id.tag_color_radiobtn_orange:
                resId = R.color.color_light_orange;
                break;
            case R.id.tag_color_radiobtn_purple:
                resId = R.color.color_purple;
                break;
            case R.id.tag_color_radiobtn_green:
                resId = R.color.color_light_green;
                break;
            case R.id.tag_color_radiobtn_yellow:
                resId = R.color.color_yellow;
                break;
            case R.id.tag_color_radiobtn_red:
                resId = R.color.color_light_red_color;
                break;
        }
        return Tag.convertColorResToColorARGB(resId);
    }

    private void saveChanges() {
        // List equality depends on order as well as content, so the screen closes without a result
        // only when the upper list matches the original element by element.
        if (mUpTags.equals(mUpTagsOriginal)) {
            finish();
            return;
        }
        // Removals are the original tags missing from the upper list; additions are upper tags
        // missing from the original. Example: original [A,B] and current [B,C] give remove [A],
        // add [C], and pending 2.
        List<Tag> removeTagListToSend = new ArrayList<>();
        removeTagListToSend.addAll(mUpTagsOriginal);
        removeTagListToSend.removeAll(mUpTags);

        List<Tag> addTagListToSend = new ArrayList<>();
        addTagListToSend.addAll(mUpTags);
        addTagListToSend.removeAll(mUpTagsOriginal);

        // One answer for the removals and one for each added tag; only the last success finishes.
        AtomicInteger pending = new AtomicInteger((removeTagListToSend.size() != 0 ? 1 : 0) + addTagListToSend.size());
        DaoCallback<Void> daoCallback = new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (pending.decrementAndGet() != 0) {
                    return;
                }
                // The result holds the file id and the final upper list, which the caller receives
                // with RESULT_OK.
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putLong("fileId", sFileInfo.getFileId());
                bundle.putSerializable("tags", (Serializable) mUpTags);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int error) {
                ToastUtil.showMessage(TagActivity.this, ResultCode.PomeloErrorString(error));
            }
        };
        // All requests share one callback, and an empty side is not sent. After a failure
        // the screen stays, since a later success cannot bring pending to 0.
        if (removeTagListToSend.size() != 0) {
            TagPresenter.removeTagsFromFile(sFileInfo.getFileId(), removeTagListToSend, daoCallback);
        }
        if (addTagListToSend.size() != 0) {
            TagPresenter.addTagsForFile(sFileInfo.getFileId(), addTagListToSend, daoCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the file does not outlive the screen. A screen recreated
        // (e.g. on rotation) still needs it in its onCreate.
        if (isFinishing()) {
            sFileInfo = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes bring up a dialog: the negative button discards them and closes, the
        // positive one saves through saveChanges.
        if (!mUpTags.equals(mUpTagsOriginal)) {
            new AlertDialog.Builder(TagActivity.this)
                    .setMessage(getString(R.string.A0630))
                    .setNegativeButton(getString(R.string.A0631), (di, i) -> super.onBackPressed())
                    .setPositiveButton(getString(R.string.A0187), (di, i) -> saveChanges())
                    .show();
        } else {
            super.onBackPressed();
        }

    }
}
