/*
 * Lets the user pick one contact to invite. The caller hands over lists of uninvited and already
 * invited contacts, and the screen merges the uninvited ones with contacts read from the device.
 * Every change to the search text reruns that merge through a filter and shows the matches.
 * Tapping a row normalizes the contact's phone and email, serializes it with Gson and returns it
 * with RESULT_OK, while back returns RESULT_CANCELED. initEvent registers on the adapter that
 * initData creates, so initData has to run first.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.ui.team.util.ContactsReader;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchContactActivity extends BaseActivity implements View.OnClickListener, SearchView.OnQueryTextListener, MolaRecycleAdapter.OnClickItemListener<Contact> {

    /**
     * Intent key for the file id; initData reads it back with a default of 0.
     */
    private static final String ARG_FILEID = "fileId";

    /**
     * Result extra key; despite its name it carries the whole chosen contact as Gson JSON, not
     * just an email.
     */
    public static final String RESULT_EMAIL = "email";

    private long fileId;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private ContactAdapter adapter;
    private ImageButton backButton;
    /**
     * The latest search stream, kept so that a newer query or onDestroy can cancel it.
     */
    private Subscription subscription;
    private EmptyLayout emptyLayout;
    /**
     * 未邀请过的联系人
     */
    private List<Contact> uninvitedContacts;
    /**
     * 未邀请过的联系人
     */
    private static List<Contact> uninvitedList;
    /**
     * 已经邀请过的联系人
     */
    private static List<Contact> invitedList;

    /**
     * The two lists go through static fields rather than the Intent. Set both before the activity
     * starts. initData takes the uninvited list, and onDestroy clears both lists once the screen
     * finishes, so a recreated screen still finds them.
     */
    public static void startActivityForResult(Activity activity, long fileId,
                                              List<Contact> uninvitedList, List<Contact> invitedList, int requestCode) {
        Intent intent = new Intent(activity, SearchContactActivity.class);
        intent.putExtra(ARG_FILEID, fileId);
        SearchContactActivity.uninvitedList = uninvitedList;
        SearchContactActivity.invitedList = invitedList;
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_contact;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        searchView = findViewById(R.id.searchcontact_searchview);
        recyclerView = findViewById(R.id.searchcontact_recycleview);
        backButton = findViewById(R.id.searchcontact_back);
        emptyLayout = findViewById(R.id.searchcontact_emptylayout);
    }

    @Override
    public void initData() {
        this.fileId = getIntent().getLongExtra(ARG_FILEID, 0);
        // Take the list; onDestroy nulls the static field once the screen finishes.
        this.uninvitedContacts = uninvitedList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ContactAdapter();
        recyclerView.setAdapter(adapter);
        loadAllContacts();
    }

    @Override
    public void initEvent() {
        searchView.setOnQueryTextListener(this);
        adapter.setOnClickItemListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Runs the search with an empty query; the filter passes every contact for empty text, so the
     * full merged list appears on entry.
     */
    private void loadAllContacts() {
        onQueryTextChange("");
    }

    @Override
    public void onBackPressed() {
        // Reports cancel so the caller gets no contact; the back button in the layout also lands
        // here through onClick.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.searchcontact_back) {
            onBackPressed();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks submit as handled; results already follow each keystroke through
        // onQueryTextChange.
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String newText) {
        // With no list handed over, an empty one keeps the merge valid, so only device contacts
        // appear.
        if (uninvitedContacts == null) {
            uninvitedContacts = new ArrayList<>();
        }
        // The current user's email and phone are read once per query and keep the user out of
        // non-empty searches.
        final String email = UserManager.getInstance().getCurrentUser().getEmail();
        final String phone = UserManager.getInstance().getCurrentUser().getPhone();
        // Each query change unsubscribes the previous search, so a slower older one cannot
        // overwrite the list, and stores its new subscription here; onDestroy unsubscribes the
        // last one. Passed-in contacts and device contacts are merged into one stream.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Up to 1000 contacts can wait in the buffer; past that the stream fails, and the error
        // handler shows the empty layout.
        subscription = Observable.merge(Observable.from(uninvitedContacts), ContactsReader.readAllContactEmails(this))
                .onBackpressureBuffer(1000)//背压缓冲
                .subscribeOn(Schedulers.io())
                .filter(contact -> {
                    //当输入框没有任何输入时 加载所有联系人
                    if (TextUtils.isEmpty(newText)) {
                        // An empty query returns before the self checks, so the full list can
                        // include the user's own entry.
                        return true;
                    }
                    //如果匹配到自己的邮箱 就不需要展示
                    if (email.equals(contact.getEmail())) {
                        return false;
                    }
                    //如果匹配到自己的电话 就不需要展示
                    if (phone.equals(contact.getPhone())) {
                        return false;
                    }
                    String contactEmail = contact.getEmail();
                    String name = contact.getName();
                    String userPhone = contact.getPhone();
                    // Matching is a case-sensitive substring test on email, name and phone, plus
                    // CommonFunUtil.containInPinyin on the name; e.g. the query "138" keeps any
                    // contact whose phone contains 138.
                    return (contactEmail != null && contactEmail.contains(newText))
                            || (name != null && name.contains(newText))
                            || (userPhone != null && userPhone.contains(newText))
                            || (name != null && CommonFunUtil.containInPinyin(name, newText));//支持输入拼音
                })
                .subscribeOn(Schedulers.computation())
                .toList()//把所有onNext的值合并 发到这里一次性显示
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contacts -> {
                    // toList emits once, after both merged sources complete, so nothing shows
                    // until device contacts are fully read; an empty result shows the empty
                    // layout.
                    if (contacts == null || contacts.size() == 0) {
                        showEmptyLayout();
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Replaces the adapter's list reference and stores the query, then redraws
                        // every row.
                        adapter.setContactList(contacts);
                        adapter.setSearchString(newText);
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // Any error in the stream, including a buffer overflow, ends with the empty
                    // layout.
                    Log.e("searchContact", "throwable=" + throwable);
                    showEmptyLayout();
                });
        return true;
    }

    @Override
    public void onClickedItem(int position, Contact item) {
        ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);

        // A valid phone wins: an email that fails the email check is dropped, so only usable
        // fields go back.
        if (MMRegexUtil.checkPhoneNumber(item.getPhone())) {
            if (!MMRegexUtil.checkEmail(item.getEmail())) {
                item.setEmail(null);
            }
        } else {// 手机号无效
            // Without a valid phone, a contact already in the invited list is refused with a
            // message, and the screen stays open.
            if (invitedList.contains(item)) {
                ToastUtil.showMessage(SearchContactActivity.this,
                        getString(R.string.A0624));
                return;
            }

            if (MMRegexUtil.checkPhoneNumber(item.getEmail())) { // 如果email是手机号 就当作手机号
                item.setPhone(item.getEmail());
                item.setEmail(null);
            }
        }

        // The caller receives the contact as JSON under RESULT_EMAIL and can parse it back into a
        // Contact with Gson.
        String json = new Gson().toJson(item);
        Intent data = new Intent();
        data.putExtra(RESULT_EMAIL, json);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight search so that its result cannot reach the views of a destroyed
        // screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Drop the static references so the lists do not outlive this screen, but keep them for a
        // recreated one.
        if (isFinishing()) {
            uninvitedList = null;
            invitedList = null;
        }
    }

    /**
     * Swaps the list for the empty view; both zero matches and stream errors end here.
     */
    private void showEmptyLayout() {
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Holds the current search result and binds each contact into a team_add_member_item row.
     */
    class ContactAdapter extends MolaRecycleAdapter<Contact> {

        private List<Contact> contactList = new ArrayList<>();

        /**
         * The last query, read only by the fallback branch in getItemAtPosition.
         */
        private String searchString;

        public List<Contact> getContactList() {
            return contactList;
        }

        public void setContactList(List<Contact> contactList) {
            this.contactList = contactList;
        }

        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }

        @Override
        public Contact getItemAtPosition(int position) {
            // Within range it returns the stored contact; past the end it builds a placeholder
            // with id -1 and the query as its email, or returns null when no query was set.
            if (contactList.size() > position) {
                return contactList.get(position);
            } else if (searchString != null){
                Contact contact = new Contact();
                contact.setEmail(searchString);
                contact.setId(-1);
                return contact;
            } else {
                return null;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_add_member_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Each holder reports its clicks to this adapter, which holds the activity as its item
            // listener from initEvent.
            viewHolder.setListener(this);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return contactList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The row keeps its position as its tag, and the action icon always shows the add
            // image.
            viewHolder.itemView.setTag(position);
            viewHolder.actionImageView.setVisibility(View.VISIBLE);
            final Contact contact = getItemAtPosition(position);
            viewHolder.actionImageView.setImageResource(R.mipmap.teammember_add);
            viewHolder.nameTextView.setText(contact.getName());
            // The second line shows getDisplayName rather than the raw email, and the avatar loads
            // by contact id.
            viewHolder.emailTextView.setText(contact.getDisplayName());
            viewHolder.avatarLoader.loadAvatar(contact.getId());
        }
    }

    /**
     * Looks up the row's views once; clicks on the container view go to the holder itself as click
     * listener.
     */
    class ViewHolder extends MolaRecycleViewHolder {

        private final View rootView;
        private final ImageView avatarImageView;
        private final TextView nameTextView;
        private final TextView emailTextView;
        private final ImageView actionImageView;
        private final AvatarLoader avatarLoader;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.container);
            avatarImageView = itemView.findViewById(R.id.addmember_avatar);
            // The placeholder photo shows until AvatarLoader replaces it.
            avatarImageView.setImageResource(R.mipmap.no_photo);
            nameTextView = itemView.findViewById(R.id.addmember_name);
            emailTextView = itemView.findViewById(R.id.addmember_email);
            actionImageView = itemView.findViewById(R.id.addmember_action);
            avatarLoader = new AvatarLoader(avatarImageView);
            rootView.setOnClickListener(this);
        }
    }
}
