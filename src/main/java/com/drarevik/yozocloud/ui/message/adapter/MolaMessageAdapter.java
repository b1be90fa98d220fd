/*
 * Loads the message list through MessagePresenter and shows it as RecyclerView rows, refreshing at
 * construction, on two local broadcast actions, and on a timer. Each refresh starts a new thread.
 * On success the callback sums the unread counts, broadcasts the total and refills mMessages, then
 * posts what=1 to a main-looper handler. That handler copies mMessages into mAllList, toggles the
 * empty view, notifies the adapter and stores the unread total. Rows bind either a MessageInfo or
 * a TeamInvitation. doDestroy ends the timer and the receiver.
 */
package com.drarevik.yozocloud.ui.message.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.MessageInfo;
import com.drarevik.yozocloud.model.TeamInvitation;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.MessagePresenter;
import com.drarevik.yozocloud.ui.main.activity.MolaSplashActivity;
import com.drarevik.yozocloud.ui.message.activity.MolaMessageFragment;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MolaMessageAdapter extends RecyclerView.Adapter<MolaMessageAdapter.ViewHolder> implements MolaMessageFragment.OnFragmentDestroyListener {

    private Context mContext;
    /**
     * This is the same list object the caller passed in, so each successful fetch clears and
     * refills it in place and the caller sees the new contents too.
     */
    private List<MessageInfo> mMessages;
    private List<TeamInvitation> mTeamInvitations;
    /**
     * Rows mix MessageInfo and TeamInvitation objects, which is why the list is typed Object;
     * after construction only the handler rebuilds it, on the main thread.
     */
    private List<Object> mAllList;
    private final MolaMessageFragment.OnListFragmentInteractionListener mListener;
    private static final String lancherActivityClassName = MolaSplashActivity.class.getName();
    private LinearLayout emptyLayout;   //ui tip
    /**
     * Written by the fetch callback and read by the handler when it stores the app-wide unread
     * total.
     */
    private int mUnreadCount;
    private SmartRefreshLayout swipeRefreshLayout;
    private TimerTask task;

    private MessageReceiver messageReceiver;

    public MolaMessageAdapter(Context mContext, List<MessageInfo> mMessages, MolaMessageFragment.OnListFragmentInteractionListener mListener, SmartRefreshLayout swipeRefreshLayout) {
        this.mUnreadCount = 0;
        this.mContext = mContext;
        this.mMessages = mMessages;
        this.swipeRefreshLayout = swipeRefreshLayout;
        mTeamInvitations = new ArrayList<>();

        mAllList = new ArrayList<>();
        mAllList.addAll(mMessages);
        mAllList.addAll(mTeamInvitations);
        this.mListener = mListener;
        // The handler must exist before updateMessageList runs, because the fetch callback posts
        // to it. Binding it to the main looper puts list changes on the UI thread.
        myHandler = new MessageInfoHandler(mContext.getMainLooper());
        updateMessageList();
        // The timer field initializer runs before the constructor body, so the timer already
        // exists when runTimerTask schedules on it.
        runTimerTask();
        addListener();
    }

    public LinearLayout getEmptyLayout() {
        return emptyLayout;
    }

    public void setEmptyLayout(LinearLayout emptyLayout) {
        this.emptyLayout = emptyLayout;
    }

    /**
     * Stops periodic refreshing and unregisters the receiver. Direct calls to updateMessageList
     * still work afterwards because the handler is kept.
     */
    @Override
    public void doDestroy() {
        timer.cancel();
        task.cancel();

        timer.purge();
        timer = null;
        task = null;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(messageReceiver);
    }

    /**
     * Both actions lead to the same full refetch.
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.drarevik.yozocloud.MsgPanelShouldRefresh":
                    updateMessageList();
                    break;
                case "com.drarevik.yozocloud.MessageComing":
                    updateMessageList();
                    break;
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent through that manager in this
     * process reach it.
     */
    private void addListener() {
        messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.drarevik.yozocloud.MsgPanelShouldRefresh");
        intentFilter.addAction("com.drarevik.yozocloud.MessageComing");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(messageReceiver, intentFilter);
    }

    private Timer timer = new Timer();
    private void runTimerTask() {
        // The task runs on the Timer's background thread and only starts a fetch thread, so it
        // never touches views. A periodic schedule is fixed-delay, so each later run starts
        // 600,000 ms after the previous one.
        task = new TimerTask() {
            @Override
            public void run() {
                Log.i("updateMList", "updateMessageList");
                updateMessageList();
            }
        };
        //3s后首次刷新，之后每10分钟刷新一次
        timer.schedule(task, 3*1000, 10*60*1000);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The row type is decided per position by checking the object's class.
        Object object = mAllList.get(position);
        if(object instanceof MessageInfo){
            holder.mItem = (MessageInfo)object;
            MessageInfo messageInfo = (MessageInfo)object;
            if(!(messageInfo.getFileInfo() == null)){
                //文件名设置
                if(messageInfo.getFileInfo().getFileName().length() > 15){
                    // A name longer than 15 chars shows its first 14 plus "...", so a 20-char name
                    // becomes 17 chars while a 15-char name is shown whole.
                    holder.mFileNameView.setText(messageInfo.getFileInfo().getFileName().substring(0, 14) + "...");
                } else {
                    holder.mFileNameView.setText(messageInfo.getFileInfo().getFileName());
                }

                if(messageInfo.getFileInfo().isDir()){
                    // For folders, the icon depends on CommonFunUtil.isEnterprise().
                    if(CommonFunUtil.isEnterprise()) {
                        holder.mMessagtTypeImageView.setImageResource(R.mipmap.department_folder);
                    }else {
                        holder.mMessagtTypeImageView.setImageResource(R.mipmap.message_folder);
                    }
                }else{
                    holder.mMessagtTypeImageView.setImageResource(R.mipmap.message_file);
                }
            } else {
                // Holders are recycled, so both views are cleared here; otherwise a previous row's
                // name and icon would stay visible.
                holder.mFileNameView.setText("");
                holder.mMessagtTypeImageView.setImageDrawable(null);
            }

            //显示
            String content = YoZoApplication.getInstance().getString(R.string.A0486);
            // The date stays empty unless the latest message carries a chat notify. A plain body
            // therefore shows as the body followed by one trailing space.
            String dateStr = "";
            if (messageInfo.getLatestMessage() != null) {
                if (messageInfo.getLatestMessage().getChatNotify() != null) {
                    content = messageInfo.getLatestMessage().getChatNotify().getNotifyText();
                    dateStr = DateUtils.dateToString(messageInfo.getLatestMessage().getTime());
                } else {
                    content = messageInfo.getLatestMessage().getMessageBody();
                }
            }

            //设置最后一条消息设置
            holder.mContentView.setText(content+" "+dateStr);

            //显示未读
            long unreadCount = messageInfo.getUnreadCount();
            // Counts from 1 to 99 show the number on the badge background; 100 or more shows
            // "99+"; zero or less hides the badge.
            if(unreadCount > 0 && unreadCount < 100){
                holder.mUnreadView.setVisibility(View.VISIBLE);
                // Locale.US keeps the digits ASCII whatever the device locale is.
                holder.mUnreadView.setText(String.format(Locale.US, "%d", unreadCount));
                holder.mUnreadView.setBackgroundResource(R.drawable.coner_view);
            } else if (unreadCount >= 100) {
                holder.mUnreadView.setVisibility(View.VISIBLE);
                holder.mUnreadView.setText("99+");
            }else{
                // INVISIBLE keeps the badge's space in the layout, and clearing the text drops any
                // count left from a recycled row.
                holder.mUnreadView.setVisibility(View.INVISIBLE);
                holder.mUnreadView.setText("");
            }
        } else if(object instanceof TeamInvitation){
            TeamInvitation team = (TeamInvitation)object;
            holder.mItem = team;
            //文件名设置
            holder.mFileNameView.setText(YoZoApplication.getInstance().getString(R.string.A0487));

            //设置最后一条消息设置
            String content = String.format(YoZoApplication.getInstance().getString(R.string.A0653), team.getInviterName(), team.getTeamName());
            // The invite time is in seconds, and 1000L forces long multiplication, so 90 becomes
            // 90,000 ms without int overflow.
            Date date = new Date(team.getInviteTime()*1000L);
            String dateStr = DateUtils.dateToString(date);
            holder.mContentView.setText(content+" "+dateStr);

            //显示未读
            holder.mUnreadView.setVisibility(View.INVISIBLE);
            holder.mUnreadView.setText("");
            holder.mMessagtTypeImageView.setImageResource(R.mipmap.message_check);
        }

        // The listener reads holder.mItem at click time, so a recycled holder reports the item it
        // is currently bound to.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAllList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mFileNameView;
        public final TextView mContentView;
        public final TextView mTimeView;
        public final TextView mUnreadView;
        public final ImageView mMessagtTypeImageView;
        /**
         * Typed Object because a row holds either a MessageInfo or a TeamInvitation.
         */
        public Object mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mFileNameView = view.findViewById(R.id.message_filename_TV);
            mContentView = view.findViewById(R.id.message_content_TV);
            mTimeView = view.findViewById(R.id.message_time_TV);
            mUnreadView = view.findViewById(R.id.message_unread_mark_TV);
            mMessagtTypeImageView = view.findViewById(R.id.message_fileType_IV);
        }

        @Override
        public String toString() {
            // Adds the row's content text to the default description.
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * Each call starts its own thread. The result reaches the views only through myHandler.
     */
    public void updateMessageList() {
        FileThread fileThread = new FileThread();
        new Thread(fileThread).start();
    }

    private MessageInfoHandler myHandler;

    class MessageInfoHandler extends Handler {
        public MessageInfoHandler() {
            super();
        }

        public MessageInfoHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The refresh indicator stops for every message, including the failure message (what
            // 0). Only what 1 changes the list.
            swipeRefreshLayout.finishRefresh();
            switch( msg.what ) {
                case 1:
                    if (emptyLayout != null) {
                        if (ListUtils.isEmpty(mMessages)) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }

                    // mAllList is rebuilt from mMessages alone before notifying, so the adapter
                    // always reads the latest fetch.
                    mAllList.clear();
                    mAllList.addAll(mMessages);
                    notifyDataSetChanged();
                    YoZoApplication.setUnreadDiscussCount(mUnreadCount);
                    break;
            }

        }
    }

    class FileThread implements Runnable {

        @Override
        public void run() {
            MessagePresenter.getInstance().getMessageList(new DaoCallback<List<MessageInfo>>() {
                @Override
                public void onSuccess(List<MessageInfo> data) {
                    System.out.println("获取消息列表成功 data.size() = " + data.size());

                    // The total restarts from zero for each fetch, so it is a sum over this
                    // fetch's items only, not added to the last total.
                    mUnreadCount = 0;
                    for (MessageInfo msg : data){
                        mUnreadCount += msg.getUnreadCount();
                    }
                    // This goes through Context.sendBroadcast, not LocalBroadcastManager, so
                    // receivers registered only with the local manager, this adapter's included,
                    // do not get it.
                    Intent intent = new Intent("UNREAD_MESSAGE_COUNT_CHANGED");
                    intent.putExtra("unreadCount", MolaMessageAdapter.this.mUnreadCount);
                    mContext.sendBroadcast(intent);

                    List<MessageInfo> messageList = new ArrayList<>();
                    // The list is refilled before the handler message is posted, so the handler
                    // sees the new data.
                    mMessages.clear();
                    mMessages.addAll(data);
                    myHandler.obtainMessage(1).sendToTarget();
                }

                @Override
                public void onFailure(int failedType) {
                    // The failure type travels in arg1, and the handler uses it only to end the
                    // refresh indicator.
                    myHandler.obtainMessage(0, failedType, 0).sendToTarget();
                }
            });
        }
    }
}
