/*
 * Holds the signed-in user and handles session teardown. The user is stored through UserCache and
 * re-read on every getCurrentUser call. Logout and enterprise switching both run the server
 * logout, then clear the enterprise flag, user cache, base URL and queued work on the main thread;
 * only logout opens the login screen.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import android.content.Intent;
import android.util.Log;

import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.WorkQueue;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

import rx.android.schedulers.AndroidSchedulers;

public final class UserManager {
	static UserManager instance = new UserManager();
	private MolaUser currentUser;

	public static UserManager getInstance() {
		return instance;
	}

    /**
     * getCurrentUser never returns null, so with nothing cached the id comes from a freshly built
     * MolaUser.
     */
    public static long getCurrentUserId() {
        MolaUser molaUser = getInstance().getCurrentUser();
        if (molaUser != null) {
            return molaUser.getUserId();
        } else {
            return 0;
        }
    }

	public MolaUser getCurrentUser() {
		// With an empty cache the field is left null and callers get a new empty MolaUser instead.
		currentUser = UserCache.getCurrentUser();
		if(currentUser == null) {
            return new MolaUser();
        }
		return currentUser;
	}

	public void setCurrentUser(MolaUser currentUser) {
		currentUser.setAvatar(currentUser.getAvatar());
		UserCache.setCurrentUser(currentUser);
		this.currentUser = currentUser;
	}

	public boolean isCurrentUser(long userId) {
		// Reads the field, so getCurrentUser or setCurrentUser must have run first to fill it.
		return userId == currentUser.getUserId();
	}
	
	public void logout(final DaoCallback<Void> onFinishCallback)  {
		// If the server logout fails, no local state is cleared and the caller gets -2.
		UserPresenter.Logout().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {

            CommonFunUtil.setEnterPrise(false);    //是否切换企业标志
            UserCache.userCacheClear();
            UrlManager.setBaseUrl(null);

            Intent intent = new Intent(YoZoApplication.getInstance().getApplicationContext(), WelcomeLoginActivity.class);
            // Starting from the application context needs NEW_TASK; CLEAR_TASK drops the old back
            // stack. The flags are distinct bits, so adding equals OR-ing.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            YoZoApplication.getInstance().getApplicationContext().startActivity(intent);

            WorkQueue.getInstance().removeAllWorks();
            onFinishCallback.onSuccess(null);
        }, error -> onFinishCallback.onFailure(-2));
	}

	/**
	 * 切换企业 登出
     */
	public void switchEnterPrise(final DaoCallback<Void> onFinishCallback)  {
		UserPresenter.Logout().observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {

            CommonFunUtil.setEnterPrise(false);    //是否切换企业标志
            UserCache.userCacheClear();
            UrlManager.setBaseUrl(null);

            WorkQueue.getInstance().removeAllWorks();
            onFinishCallback.onSuccess(null);
        }, error -> onFinishCallback.onFailure(-2));
	}

    public void checkSessionValidate(DaoCallback<Boolean> callback) {
        Log.i("checkSessionValidate", "UserManager");
        UserPresenter.CheckSessionValidate(new DaoCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean valiSession) {
                //session无效
                if (!valiSession) {
                    Log.d("checkSession", "session失效");
                    String logId = UserCache.getUserEmail();
                    String psw = UserCache.getPassword();
                    // With no saved email or password, the badge is reset to zero and the method
                    // returns without calling the callback; otherwise the callback gets false.
                    if (logId == null || psw == null) {
                        ShortcutBadger.applyCount(YoZoApplication.getInstance().getApplicationContext(), 0);
                        return;
                    }

                } else
                    Log.d("checkSession", "session有效");

                if (callback != null) {
                    callback.onSuccess(valiSession);
                }
            }

            @Override
            public void onFailure(int code) {
                Log.d("checkSession", "session失效");
                // When the check itself fails, the user is logged out and the given callback is
                // never called.
                UserManager.getInstance().logout(new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
            }
        });
    }
}
