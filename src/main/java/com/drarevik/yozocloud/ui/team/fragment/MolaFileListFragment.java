/*
 * Shows one folder's files in a ListView backed by MolaFileAdapter, and moves into subfolders by
 * pushing onto two parallel stacks, ids and FileInfo objects, whose top entries are the current
 * directory. Taps arrive either from list item clicks or from the adapter's onOpenFile callback.
 * Folders open in place. Files take the enterprise path (openFile marks them read and opens them
 * in FileBoardCtlActivity, a preview or an external app) or the non-enterprise path (the name
 * suffix is checked against stored formats, then getUrl launches PreviewActivity). Sticky RxBus
 * subscriptions, live from onCreate to onDestroy, change the sort type and trigger refreshes. A
 * connectivity receiver, live from onCreateView to onDestroyView, toggles the offline banner and
 * restarts or stops the Pomelo client.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.MolaClient;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.FileTransferPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.activity.FileBoardCtlActivity;
import com.drarevik.yozocloud.ui.file.activity.PreviewActivity;
import com.drarevik.yozocloud.ui.file.activity.TagFilterActivity;
import com.drarevik.yozocloud.ui.file.adapter.MolaFileAdapter;
import com.drarevik.yozocloud.ui.file.fragment.FileSearchActivity;
import com.drarevik.yozocloud.ui.file.widget.MolaTakePhotoPopWin;
import com.drarevik.yozocloud.ui.share.activity.MolaSharedFileActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MolaActivityManager;
import com.drarevik.yozocloud.utils.SharedPrefUtil;
import com.drarevik.yozocloud.widget.MolaDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements the adapter's open callback so that taps handled inside rows come back here through
 * onOpenFile.
 */
public class MolaFileListFragment extends Fragment implements MolaFileAdapter.OnOpenFileListener {
	private SmartRefreshLayout swipeRefreshLayout;
	private ListView lv;

	private boolean isEditing;
	/**
	 * The bottom entry is the root id: from the arguments, or from setRootFolder or
	 * setChannelType. The top entry is the directory that every refresh loads. Each push here is
	 * paired with a push onto mFoldersStack.
	 */
	private Stack<Long> mFileIdStack;// 根目录folderId
	/**
	 * Parallel to mFileIdStack. The root entry created in onCreate or setChannelType is a
	 * placeholder FileInfo with only its id set.
	 */
	private Stack<FileInfo> mFoldersStack;  //打开的目录列表
	private MolaFileAdapter mFileAdapter;
	/**
	 * Written by setChannelType. getChannelType does not read it and returns the bottom of
	 * mFileIdStack instead.
	 */
	private long channelType = MMOFileChannelType_Default;
	private NetworkStatusReceiver networkStatusReceiver;

	private LinearLayout networkLayout;
	private ArrayList<HashMap<String, Object>> listItem;

	private long rootFolderId;
	private ImageView emptyIconImageView;
	private TextView emptyDetailTextView;
	private LinearLayout emptyLayout;
	/**
	 * Read from the arguments and 0 when absent, because Bundle.getInt defaults to 0. Any non-zero
	 * value shows a fixed empty-state detail text and is passed to the adapter.
	 */
	private int evaluationType;
	/**
	 * True only when the root id is 0. It adds a header row, which shifts every list click
	 * position by one.
	 */
	private boolean showHeaderView = false;
	/**
	 * Applied on each onResume. It can be replaced by the sticky MDEFAULTSORTTYPE RxBus event.
	 */
	private int mDefaultSortType = R.id.file_sort_by_unRead_d;

	/**
	 * Scratch state shared by both click paths: beans is reloaded from SharedPrefUtil on each tap,
	 * and flag records whether the file name ends with any stored suffix.
	 */
	private boolean flag = false;
	private ArrayList<String> beans = new ArrayList<>();

	private static final String ROOT_FOLDER_ID = "root_folder_id";
	private static final String EVALUATION_TYPE = "evaluation_type";
	/**
	 * Channel ids share the long value space of folder ids, because setChannelType stores the
	 * value as the root entry of both stacks. Default has the same value, 10, as MsBoxToReview.
	 */
	public static final long MMOFileChannelType_Home = 0;
	public static final long MMOFileChannelType_Team = 1;
	public static final long MMOFileChannelType_Share = 2;
	public static final long MMOFileChannelType_Join = 3;
	public static final long MMOFileChannelType_Star = 4;
	public static final long MMOFileChannelType_Recyclebin = 5;
	public static final long MMOFileChannelType_Department = 6;
	public static final long MMOFileChannelType_Focus = 7;
	public static final long MMOFileChannelType_Evaluation = 8;
	public static final long MMOFileChannelType_MsBoxToContribute = 9;
	public static final long MMOFileChannelType_MsBoxToReview = 10;
	public static final long MMOFileChannelType_TheLast = 11;
	public static final long MMOFileChannelType_Default = 10;
	public static final long MMOFileChannelType_Max = Long.MAX_VALUE;

	/**
	 * Holds the latest linked-file lookup. Each new lookup overwrites it, and onDestroyView
	 * unsubscribes whichever one is held.
	 */
	private Subscription mSubscription;
	/**
	 * Debounce window in milliseconds, measured against the static lastClickTime.
	 */
	private static final int Delay = 2000;

	public void setOnSortClickListener(OnSortClickListener mOnSortClickListener) {
		this.mOnSortClickListener = mOnSortClickListener;
	}

	private OnSortClickListener mOnSortClickListener;

	public SmartRefreshLayout getSwipeRefreshLayout() {
		return swipeRefreshLayout;
	}

	private boolean myFileFlag = false;

	@Override
	public void onOpenFile(FileInfo fileInfo) {
		// A tap within 2000 ms of the last accepted tap is dropped. For example, a tap at 10000
		// after one at 8500 gives 1500 < 2000 and returns. lastClickTime moves only when a tap
		// passes this check.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD < Delay) {
			return;
		}
		lastClickTime = time;
		// On this path only type 2 entries are opened as folders; the list-click path uses isDir()
		// instead.
		if (fileInfo.getType() == 2) {
			openDir(fileInfo);
			// Inside the shared-file activity, its tab bar is hidden once a folder is entered.
			if (getContext() instanceof MolaSharedFileActivity) {
				((MolaSharedFileActivity) getContext()).getmTabLayout().setVisibility(View.GONE);
			}
		} else {
			if (CommonFunUtil.isEnterprise()) {
				MobclickAgent.onEvent(getContext(), "openFile");
				openFile(fileInfo);
			} else {
				String fileName = fileInfo.getFileName();
				flag = false;
				// A null format list aborts silently, with no toast.
				beans = SharedPrefUtil.getInstance().praseFileFormat();
				if (beans == null) {
					return;
				}
				// The scan continues after a match; any single matching suffix leaves flag true.
				for (String bean : beans) {
					if (fileName.endsWith(bean)) {
						flag = true;
					}
				}
				if (flag) {
					// The flag is set only for office extensions while the fragment's root id is
					// 0. It reaches PreviewActivity as the "myFileFlag" extra.
					if (CommonFunUtil.isOfficeFile(fileInfo.getExtension()) && rootFolderId == 0) {
						myFileFlag = true;
					} else {
						myFileFlag = false;
					}
					getUrl(fileInfo, -1, myFileFlag);
				} else {
					Toast.makeText(getContext(), R.string.openfile_not_support1, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * A fragment built directly starts with root id Long.MAX_VALUE, the same value as
	 * MMOFileChannelType_Max. Both newInstance overloads replace these arguments.
	 */
	public MolaFileListFragment() {
		Bundle args = new Bundle();
		args.putLong(ROOT_FOLDER_ID, Long.MAX_VALUE);
		setArguments(args);

	}

	@Override
	public void onResume() {
		// Re-sorts with the latest sort type, then reloads the top directory so the list is fresh
		// after returning from other screens. The adapter already exists here because onCreateView
		// runs before onResume.
		mFileAdapter.sortFileList(mDefaultSortType);
		updateFileOfCurrentDir(false);
		super.onResume();
	}

	/***
	 * 获取一个用于显示文件列表的Fragment
	 *
	 * @param rootFolderId ：需要查看的根目录文件ID
	 */
	public static MolaFileListFragment newInstance(long rootFolderId) {
		// Replaces the constructor's default arguments. Because no evaluation type is stored, it
		// reads as 0 in onCreate.
		MolaFileListFragment fragment = new MolaFileListFragment();

		Bundle args = new Bundle();
		args.putLong(ROOT_FOLDER_ID, rootFolderId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Same as the single-argument overload, but a non-zero evaluationType also switches on the
	 * evaluation empty text.
	 */
	public static MolaFileListFragment newInstance(long rootFolderId, int evaluationType) {
		MolaFileListFragment fragment = new MolaFileListFragment();

		Bundle args = new Bundle();
		args.putLong(ROOT_FOLDER_ID, rootFolderId);
		args.putInt(EVALUATION_TYPE, evaluationType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Resets both stacks to this single folder and sets the global CURRENT_FOLDER. It must run
	 * after onCreate, which creates the stacks. If the view does not exist yet, configFileView
	 * picks up the new stack tops later.
	 */
	public void setRootFolder(FileInfo fileInfo) {
		YoZoApplication.CURRENT_FOLDER = fileInfo;
		mFileIdStack.removeAllElements();
		mFoldersStack.removeAllElements();
		mFileIdStack.push(fileInfo.getFileId());
		mFoldersStack.push(fileInfo);
		if (mFileAdapter != null) {
			mFileAdapter.setCurrentFolderId(mFileIdStack.peek(), true);
			mFileAdapter.setCurrentFolder(mFoldersStack.peek());
		}
	}

	/**
	 * Returns the live stack, so changes by a caller change this fragment's navigation state.
	 */
	public Stack<FileInfo> getmFoldersStack() {
		return mFoldersStack;
	}

	public MolaFileAdapter getFileAdapter() {
		return mFileAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read arguments
		Bundle args = getArguments();
		rootFolderId = args.getLong(ROOT_FOLDER_ID);
		evaluationType = args.getInt(EVALUATION_TYPE);
		// A root id of 0 is the case that gets the search, tag and sort header.
		if (rootFolderId == 0) {
			showHeaderView = true;
		}
		mFileIdStack = new Stack<Long>();
		mFileIdStack.push(rootFolderId);

		isEditing = false;

		mFoldersStack = new Stack<FileInfo>();
		// Placeholder entry, so mFoldersStack.peek() always has a FileInfo carrying the root id.
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileId(rootFolderId);
		mFoldersStack.push(fileInfo);
		// Registered in onCreate and unregistered in onDestroy, so the subscriptions outlive view
		// re-creation.
		registerRxBus();
	}

	private void registerRxBus() {
		//订阅rxbus,用于接收默认文件列表排序入口
		RxBus.getDefault().subscribeSticky(this, "MDEFAULTSORTTYPE", new RxBus.Callback<Integer>() {
			@Override
			public void onEvent(Integer sortType) {
				// Only stored here; the new order takes effect on the next onResume.
				mDefaultSortType = sortType;
			}
		});
		//订阅rxbus,用于刷新文件列表接口
		RxBus.getDefault().subscribeSticky(this, "REFRESH_MOLAFILELISTVIEW", new RxBus.Callback<String>() {
			@Override
			public void onEvent(String fileInfo) {
				// The string payload is ignored. Because the subscription is sticky, a stored
				// event can arrive at subscription time in onCreate, before the adapter exists;
				// updateFileList's null check makes that call a no-op.
				updateFileOfCurrentDir(false);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.getDefault().unregister(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_file_list, container, false);
		configFileView(inflater, rootView);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkStatusReceiver = new NetworkStatusReceiver();
		// CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state at
		// once and sets the banner's initial visibility.
		getContext().registerReceiver(networkStatusReceiver, filter);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Matches the registration in onCreateView.
		getContext().unregisterReceiver(networkStatusReceiver);
		networkStatusReceiver = null;
		if (mFileAdapter != null) {
			// The adapter is nulled so that later calls to updateFileList, setRootFolder or
			// setChannelType skip it until the view is rebuilt.
			mFileAdapter.doOnDestroy();
			mFileAdapter = null;
		}
		// Stops a pending linked-file lookup, whose callback would otherwise use the released
		// adapter.
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
		super.onDestroyView();
	}

	public TextView getEmptyDetailTextView() {
		return emptyDetailTextView;
	}

	public ImageView getEmptyIconImageView() {
		return emptyIconImageView;
	}

	public LinearLayout getEmptyLayout() {
		return emptyLayout;
	}

	/**
	 * Binds the views, adds the optional header and builds an adapter pointed at the current stack
	 * tops. The fragment therefore shows the same folder after its view is re-created.
	 */
	private void configFileView(LayoutInflater inflater, View rootView) {
		lv = (ListView) rootView.findViewById(R.id.fileListView);
		swipeRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipeLayout);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);

		// 根目录时在列表头部显示搜索、标签和排序栏
		if (showHeaderView) {
			// Inflated against lv without attaching, so it gets list layout params. It is added
			// before setAdapter, which older platform versions require for header views.
			View headerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.file_item_search_bar_include,
					lv,false);
			View tagLayout = headerView.findViewById(R.id.search_bar_tag_layout);
			// The tag entry is made visible only in enterprise mode; otherwise it keeps its
			// layout-defined visibility.
			if (CommonFunUtil.isEnterprise()) {
				tagLayout.setVisibility(View.VISIBLE);
			}
			View searchLayout = headerView.findViewById(R.id.search_bar_search_layout);
			View searchBarSort = headerView.findViewById(R.id.search_bar_sort);
			tagLayout.setOnClickListener(v -> {
				TagFilterActivity.startActivity(getActivity());
			});
			searchLayout.setOnClickListener(v -> {
				startActivity(new Intent(getContext(),FileSearchActivity.class));
			});
			searchBarSort.setOnClickListener(v -> {
				if(mOnSortClickListener != null){
					mOnSortClickListener.onSortClick(v);
				}
			});
			lv.addHeaderView(headerView);
		}
		mFileAdapter = new MolaFileAdapter(getActivity(), evaluationType);
		mFileAdapter.setSwipeRefreshLayout(swipeRefreshLayout);
		// Passing true makes the adapter load the folder, using its callback flag.
		mFileAdapter.setCurrentFolderId(mFileIdStack.peek(), true);
		mFileAdapter.setCurrentFolder(mFoldersStack.peek());
		mFileAdapter.setEditing(isEditing);
		mFileAdapter.setEmptyLayout(emptyLayout);
		mFileAdapter.setOnOpenFileListener(this);
		lv.setAdapter(mFileAdapter);
		lv.setFocusable(true);

		networkLayout = (LinearLayout) rootView.findViewById(R.id.filelist_network_layout);
		emptyIconImageView = (ImageView) rootView.findViewById(R.id.empty_layout_icon);
		emptyDetailTextView = (TextView) rootView.findViewById(R.id.empty_layout_detail);
		// Evaluation lists always show the A2030 detail text in their empty state.
		if (evaluationType != 0) {
			emptyDetailTextView.setVisibility(View.VISIBLE);
			emptyDetailTextView.setText(getResources().getString(R.string.A2030));
		}

		lv.setOnItemClickListener((parent, view, position, id) -> {
			// Position 0 is the header and is ignored; the others shift down, so clicked position
			// 3 reads adapter entry 2.
			if (showHeaderView) {
				if (position == 0) {
					return;
				}
				position--;
			}
			long time = System.currentTimeMillis();
			long timeD = time - lastClickTime;
			// Any open edit mode is cancelled on every row tap, before the file is looked at.
			cancelFileListEditing();
			FileInfo fileInfo = mFileAdapter.getFileInfoList().get(position);
			Log.v("openFile", "打开文件：" + fileInfo.getFileName());
			long fileId = fileInfo.getFileId();
			int version = fileInfo.getCurrentVersion();
			// Folders and enterprise files open without the debounce check. Only the
			// non-enterprise preview path returns early inside the window. The final check then
			// decides whether this tap updates lastClickTime. For example, a folder tapped at 5000
			// after an accepted tap at 4000 opens, but lastClickTime stays 4000.
			if (fileInfo.isDir()) {
				openDir(fileInfo);
			} else {
				if (CommonFunUtil.isEnterprise()) {
					MobclickAgent.onEvent(getContext(), "openFile");
					openFile(fileInfo);
				} else {
					String fileName = fileInfo.getFileName();
					beans = SharedPrefUtil.getInstance().praseFileFormat();
					if (beans == null) {
						return;
					}
					flag = false;
					for (String bean : beans) {
						if (fileName.endsWith(bean)) {
							flag = true;
						}
					}
					if (flag) {
						if (timeD < Delay) {
							return;
						}
						// Unlike onOpenFile, this path always passes myFileFlag as false.
						getUrl(fileInfo, -1, false);
					} else {
						Toast.makeText(getContext(), R.string.openfile_not_support1, Toast.LENGTH_SHORT).show();
					}
				}

			}
			if (timeD < Delay) {
				return;
			}
			lastClickTime = time;
		});
	}

	/**
	 * Static, so the debounce is shared by every instance of this fragment and by both click
	 * paths.
	 */
	private static long lastClickTime;
	/**
	 * dialog belongs to getUrl and dialog1 to openFile. Each show call creates a new dialog and
	 * overwrites the field.
	 */
	private ProgressDialog dialog, dialog1;

	private void showDialog() {
		dialog = new ProgressDialog(getContext());
		dialog.setMessage(getString(R.string.A04641));
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Only getUrl's progress dialog is dismissed when the fragment stops.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Shows a progress dialog and requests a preview URL for the given permission. On success it
	 * starts PreviewActivity with extras url, fileId, filename and myFileFlag. On failure it
	 * toasts the presenter's shared error text and then clears it, so a later failure does not
	 * show the same message again.
	 */
	private void getUrl(FileInfo fileInfo, int permission, boolean myFileFlag) {
		showDialog();
		FileTransferPresenter.getInstance().getPreviewFileUrl(fileInfo, permission, new DaoCallback<String>() {

			@Override
			public void onSuccess(String response) {
				MobclickAgent.onEvent(getContext(), "openFile");
				Intent intent = new Intent(getContext(), PreviewActivity.class);
				intent.putExtra("myFileFlag", myFileFlag);
				intent.putExtra("url", response);
				// The id is sent as a String, not a long.
				intent.putExtra("fileId", String.valueOf(fileInfo.getFileId()));
				intent.putExtra("filename", fileInfo.getFileName());
				startActivity(intent);
				dialog.dismiss();
			}

			@Override
			public void onFailure(int errorCode) {
				Toast.makeText(getContext(), NetdrivePresenter.ERROR_MSG.get(), Toast.LENGTH_SHORT).show();
				NetdrivePresenter.ERROR_MSG.set("");
				Log.i("failure", errorCode + "");
				dialog.dismiss();
			}
		});
	}

	/**
	 * Records an access to the file. On success it reloads the current directory; a failure is
	 * only logged.
	 */
	private void accessFileId(long fileId){
		NetdrivePresenter.getInstance().accessFile(fileId, new DaoCallback<Void>() {
			@Override
			public void onSuccess(Void v) {
				Log.e("MolaFileListFragment", "accessFile success ! ");
				updateFileOfCurrentDir(false);
			}

			@Override
			public void onFailure(int errorCode) {
				Log.e("MolaFileListFragment", "accessFile failed errorCode = "+errorCode);
			}
		});
	}


	/**
	 * Sets the global CURRENT_FOLDER to the tapped entry, even when that entry links to another
	 * file. A positive linked id is resolved over the network first, and the target is pushed when
	 * the lookup returns. Otherwise the entry is pushed at once.
	 */
	private void openDir(FileInfo fileInfo) {
		YoZoApplication.CURRENT_FOLDER = fileInfo;
		if (fileInfo.getLinkedFileId() > 0) {
			//数据查询，耗时操作
			mSubscription = CommonFunUtil.fileInfoByIdFromNetwork(getContext(), fileInfo.getLinkedFileId())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(fileInfo1 -> {
						long fid = fileInfo1.getFileId();
						// The adapter switches to the resolved id before the stacks are pushed. On
						// a lookup error nothing is pushed and the view stays in the current
						// folder.
						mFileAdapter.setCurrentFolderId(fid, true);
						mFileIdStack.push(fid);
						mFileAdapter.setCurrentFolder(fileInfo1);
						// A bare Exception instance is posted on the default EventBus as a
						// notification to its subscribers.
						EventBus.getDefault().post(new Exception());
						mFoldersStack.push(fileInfo1);
						// Long names are cut to 8 characters plus "...". For example, "Quarterly
						// Reports" becomes "Quarterl...".
						if (fileInfo1.getFileName().length() > 8) {
							getActivity().setTitle(fileInfo1.getFileName().substring(0, 8) + "...");
						} else {
							getActivity().setTitle(fileInfo1.getFileName());
						}
						getActivity().invalidateOptionsMenu();
						// Unlike the plain folder path, a linked folder also reports access, which
						// triggers a reload.
						accessFileId(fileInfo1.getFileId());
					}, throwable -> {

					});

		} else {
			long fileId = fileInfo.getFileId();

			// The adapter starts loading before both stacks are pushed, so the stack tops and the
			// adapter folder match once this block ends.
			mFileAdapter.setCurrentFolderId(fileId, true);
			EventBus.getDefault().post(new Exception());
			mFileIdStack.push(new Long(fileId));
			mFileAdapter.setCurrentFolder(fileInfo);
			mFoldersStack.push(fileInfo);
			if (fileInfo.getFileName().length() > 8) {
				getActivity().setTitle(fileInfo.getFileName().substring(0, 8) + "...");
			} else {
				getActivity().setTitle(fileInfo.getFileName());
			}
			// Makes the activity rebuild its options menu for the new folder.
			getActivity().invalidateOptionsMenu();
		}
	}

	private void showDialog1() {
		dialog1 = new ProgressDialog(getContext());
		dialog1.setMessage(getString(R.string.A04641));
		dialog1.setCancelable(true);
		dialog1.show();
	}

	/**
	 * Enterprise open. It shows dialog1 and fires accessFile and setFilesRead without waiting for
	 * them; only setFilesRead's success dismisses dialog1. It then checks limits and picks an
	 * opener: the in-app board for supported formats, a preview URL for archives, an external app
	 * for media, or an alert for anything else.
	 */
	private void openFile(FileInfo fileInfo) {
		List<Integer> versions = new ArrayList<>();
		// Single-entry lists pairing this file's id with its current version, as setFilesRead
		// expects.
		List<Long> fileIds = new ArrayList<>();
		versions.add(fileInfo.getCurrentVersion());
		fileIds.add(fileInfo.getFileId());
		getActivity().runOnUiThread(() -> showDialog1());
		NetdrivePresenter.getInstance().accessFile(fileInfo.getFileId(), new DaoCallback<Void>() {
			@Override
			public void onSuccess(Void v) {
				Log.e("MolaFileListFragment", "accessFile success ! ");
			}

			@Override
			public void onFailure(int errorCode) {
				Log.e("MolaFileListFragment", "accessFile failed errorCode = "+errorCode);
			}
		});
		NetdrivePresenter.getInstance().setFilesRead(fileIds, versions, new DaoCallback<Void>() {
			@Override
			public void onSuccess(Void v) {
				// Resets the unread count and refreshes the rows on the UI thread.
				getActivity().runOnUiThread(() -> {
					fileInfo.setUnreadFileCount(0);
					mFileAdapter.notifyDataSetChanged();
				});

				if (dialog1 != null) {
					dialog1.dismiss();
				}
			}

			@Override
			public void onFailure(int error) {
				Log.e("accessFile", "accessFile failed errorCode=" + error);
			}
		});
		// When the limit check fails, a type-4 tip is shown on the current activity and nothing
		// opens. The two requests above have already been sent.
		if (!CommonFunUtil.canOpenFileWithoutLimit(fileInfo)) {
			MolaDialog.showWithTipType(4, MolaActivityManager.getInstance().getCurrentActivity());
			return;
		}
		// Collects the ids FileBoardCtlActivity can page through: each type-1 row whose format is
		// supported, whose status is 0 and which passes the limit check. Linked rows contribute
		// their linked id. The tapped file is added even if it fails these filters. For example, a
		// document row 11, a folder row and a row linked to 40 give [11, 40]. A display version is
		// recorded for each id.
		if (CommonFunUtil.isFileFormatAppSupport(fileInfo.getExtension())) {
			ArrayList<FileInfo> fileList = new ArrayList<FileInfo>();
			fileList.add(fileInfo);
			getFileAdapter().handleSetRead(fileList);
			long currentFileId = fileInfo.getFileId();
			List<FileInfo> fileInfoList = mFileAdapter.getFileInfoList();
			List<Long> fileId = new ArrayList<Long>();
			for (int i = 0; i < fileInfoList.size(); i++) {
				FileInfo item = fileInfoList.get(i);
				if (item.getType() == 1 && CommonFunUtil.isFileFormatAppSupport(item.getExtension()) && item.getFileStatus() == 0
						&& CommonFunUtil.canOpenFileWithoutLimit(item)) {
					if (item.getLinkedFileId() > 0) {
						fileId.add(item.getLinkedFileId());
						YoZoApplication.getInstance().setFileDisplayVersion(item.getLinkedFileId(), item.getCurrentVersion());
					} else {
						fileId.add(item.getFileId());
						YoZoApplication.getInstance().setFileDisplayVersion(item.getFileId(), item.getCurrentVersion());
					}
				} else if (item.getFileId() == currentFileId) {
					fileId.add(currentFileId);
					YoZoApplication.getInstance().setFileDisplayVersion(item.getFileId(), item.getCurrentVersion());
				}
			}
			if (fileInfo.getLinkedFileId() > 0) {
				//数据查询，耗时操作
				mSubscription = CommonFunUtil.fileInfoByIdFromNetwork(getContext(), fileInfo.getLinkedFileId())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(fileInfo1 -> {
							// The board opens only if none is already open for this file. The list
							// is reloaded through accessFileId's success.
							if (!FileBoardCtlActivity.fileBoardCtlHasOpened(fileInfo1.getFileId())) {
								FileBoardCtlActivity.showFilesInFileList(getContext(), fileInfo1, fileId);
							}
							accessFileId(fileInfo1.getFileId());
						}, throwable -> {

						});

			} else {
				if (!FileBoardCtlActivity.fileBoardCtlHasOpened(fileInfo.getFileId())) {
					// The list can be empty when the tapped file is not among the adapter's rows;
					// the tapped file is then used alone.
					if (fileId.size() == 0) {
						fileId.add(fileInfo.getFileId());
						YoZoApplication.getInstance().setFileDisplayVersion(fileInfo.getFileId(), fileInfo.getCurrentVersion());
					}
					FileBoardCtlActivity.showFilesInFileList(getContext(), fileInfo, fileId);
				}
				updateFileOfCurrentDir(false);
			}
		} else {// 不支持阅读
			// Archives are matched by lowercase name suffix and sent to the preview URL. A name
			// ending in "tgz" also matches "gz".
			if (fileInfo.getFileName().toLowerCase().endsWith("rar") || fileInfo.getFileName().toLowerCase().endsWith("zip")
					|| fileInfo.getFileName().toLowerCase().endsWith("gz") || fileInfo.getFileName().toLowerCase().endsWith("7z")
					|| fileInfo.getFileName().toLowerCase().endsWith("tar")) {
				getUrl(fileInfo, -1, false);
			} else {
				// Media extensions are opened by an external app through a fetched document URL.
				if (CommonFunUtil.isInSupportMediaExtensions(fileInfo.getExtension())) {
					getOriginDocumentUrl(fileInfo);
				} else {
					String message;
					// Formats not supported at all get openfile_not_support1; supported formats
					// that cannot be read in the app get openfile_not_support_in_app.
					if (!CommonFunUtil.isFileFormatSupport(fileInfo.getExtension())) {
						message = getContext().getString(R.string.openfile_not_support1);
					} else {
						message = getContext().getString(R.string.openfile_not_support_in_app);
					}
					if (message.length() > 0) {
						new AlertDialog.Builder(getContext()).setTitle(message).setPositiveButton(getString(R.string.ensure), null).show();
					}
				}
			}
		}

	}

	/**
	 * Picks an endpoint: mp4 or mov (in any case) uses the media preview, other supported formats
	 * use the display URL, and everything else uses the original URL. A 200 response with success
	 * true hands "url" to an external app. success false shows the server's code, a parse failure
	 * shows -4, any other HTTP status shows that status, and a transport failure shows -2.
	 */
	private void getOriginDocumentUrl(FileInfo fileInfo) {
		String fileId = Long.toString(fileInfo.getFileId());
		int version = fileInfo.getCurrentVersion();
		Call<JSONObject> call;
		if (fileInfo.getExtension().toLowerCase().equals("mp4") || fileInfo.getExtension().toLowerCase().equals("mov")) {
			call = MolaClient.getService().getPreviewMediaFile(fileId, version);
		} else {
			if (CommonFunUtil.isFileFormatSupport(fileInfo.getExtension())) {
				call = MolaClient.getService().getDisplayDocumentUrl(fileId, version);
			} else {
				call = MolaClient.getService().getOriginDocumentUrl(fileId, version);
			}
		}
		call.enqueue(new Callback<JSONObject>() {
			@Override
			public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

				int errorCode = response.code();
				if (errorCode == 200) {
					JSONObject json = response.body();
					try {
						Boolean success = json.getBoolean("success");
						// Because code is read before success is checked, a body without "code"
						// goes to the -4 alert even when success is true.
						int code = json.getInt("code");
						if (success) {
							String url = json.getString("url");
							CommonFunUtil.openBy3rdApp(fileInfo, url, getActivity());
						} else {
							showMessageAlert(code);
						}
					} catch (JSONException e) {
						showMessageAlert(-4);
					}
				} else {
					showMessageAlert(errorCode);
				}
			}

			@Override
			public void onFailure(Call<JSONObject> call, Throwable t) {

				showMessageAlert(-2);
			}
		});
	}

	/**
	 * Maps codes to messages: -1, -4 (unparseable reply), -2 (request failure) and 4 each have
	 * their own string; anything else, for example HTTP 404, gets A0212. The dialog is posted to
	 * the main looper so it runs on the UI thread whichever thread calls.
	 */
	private void showMessageAlert(final int errorCode) {
		String message;
		if (errorCode == -1) {
			message = getString(R.string.A0208);
		} else if (errorCode == -4) {
			message = getString(R.string.A0209);
		} else if (errorCode == -2) {
			message = getString(R.string.A0210);
		} else if (errorCode == 4) {
			message = getString(R.string.A0211);
		} else {
			message = getString(R.string.A0212);
		}
		if (message.length() > 0) {
			final String t = message;
			final Handler handler = new Handler(Looper.getMainLooper());
			handler.post(() -> new AlertDialog.Builder(getContext()).setTitle(t).setPositiveButton(getString(R.string.ensure), null).show());
		}
	}

	public void updateFileListFromCache(long fileId) {
		if (mFileAdapter != null) {
			// Lets the adapter load the folder from its cache instead of using setCurrentFolderId.
			mFileAdapter.setCurrentFolderIdFromCache(fileId);
		}
	}

	/**
	 * The null check means calls made before the view exists, or after onDestroyView, are ignored.
	 */
	public void updateFileList(long fileId, boolean callback) {
		if (mFileAdapter != null) {
			mFileAdapter.setCurrentFolderId(fileId, callback);
		}
	}

	public void updateFileOfCurrentDir(boolean callback) {

		updateFileList(getCurrentDirId(), callback);

	}

	/**
	 * Returns 0 only before onCreate creates the stack. peek needs a non-empty stack; each reset
	 * here pushes a new root right after clearing.
	 */
	public long getCurrentDirId() {
		if (getFileIdStack() != null) {
			return getFileIdStack().peek();
		} else {
			return 0;
		}
	}

	public void showPopFormBottom() {
		MolaTakePhotoPopWin takePhotoPopWin = new MolaTakePhotoPopWin(this.getContext(), new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.btn_pick_photo:
						System.out.println("btn_pick_photo");
						break;
					case R.id.btn_take_photo:
						System.out.println("btn_take_photo");
						break;
					default:
						break;
				}
			}
		});
		//popWindow display layout
		takePhotoPopWin.showAtLocation(this.getActivity().findViewById(R.id.container), Gravity.CENTER, 0, 0);
	}

	private void showPopupWindow(View anchorView) {
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.file_more_actions, null);
		// 设置按钮的点击事件
		Button button = (Button) contentView.findViewById(R.id.renameButton);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getContext(), "button is pressed", Toast.LENGTH_SHORT).show();
			}
		});

		PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("devuser", "onTouch : ");
				return false;
				// 这里如果返回true的话，touch事件将被拦截
				// 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
			}
		});

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bubble_min_tailless));
		// 设置显示的位置
		popupWindow.showAsDropDown(anchorView);

	}



	/**
	 * Live stack, not a copy.
	 */
	public Stack<Long> getFileIdStack() {
		return mFileIdStack;
	}

	public void setFileListEditing() {
		isEditing = true;
		if (mFileAdapter != null) {
			// -1 clears the adapter's single checked row before edit mode is turned on.
			mFileAdapter.setmCheckedPosition(-1);
			mFileAdapter.setEditing(isEditing);
			mFileAdapter.notifyDataSetChanged();
		}
	}

	public void scrollListView(int position) {
		// Scrolls 75 dp over 100 ms when the position is within the last two visible rows. For
		// example, with last visible 10, position 8 scrolls (8 <= 8) and position 7 does not.
		if (lv.getLastVisiblePosition()-2 <= position) {
			lv.smoothScrollBy(CommonFunUtil.dip2px(getContext(), 75), 100);
		}
	}

	public void scrollTargetListView(int positon) {
		// Jumps to the row without animation.
		lv.setSelection(positon);
	}

	public void cancelFileListEditing() {
		isEditing = false;
		if (mFileAdapter != null) {
			mFileAdapter.setmCheckedPosition(-1);
			mFileAdapter.setEditing(isEditing);
			// Leaving edit mode also clears the adapter's multi-selection, which entering it does
			// not do.
			mFileAdapter.resetIsSelected();
			mFileAdapter.notifyDataSetChanged();
		}
	}

	public long getChannelType() {
		if (mFileIdStack.size() > 0) {
			// Returns the root entry, not the channelType field. For example, after
			// setChannelType(1) and opening folders 55 and 72, this still returns 1. It returns
			// Long.MAX_VALUE only when the stack is empty.
			return mFileIdStack.firstElement();
		} else {
			return Long.MAX_VALUE;
		}
	}

	public void setChannelType(long channelType) {
		// Makes the channel id the new root of both stacks and reloads through the adapter if the
		// view exists.
		this.channelType = channelType;
		mFileIdStack.removeAllElements();
		mFileIdStack.push(new Long(channelType));
		mFoldersStack.removeAllElements();
		FileInfo fileInfo = new FileInfo();
		fileInfo.setFileId(channelType);
		mFoldersStack.push(fileInfo);
		if (mFileAdapter != null) {
			mFileAdapter.setCurrentFolderId(mFileIdStack.peek(), true);
			mFileAdapter.setCurrentFolder(mFoldersStack.peek());
		}
	}

	public void selectAllFiles() {
		// Needs the view to exist; there is no null check on the adapter here.
		mFileAdapter.selectAllFiles();
	}

	public void unselectAllFiles() {
		mFileAdapter.unselectAllFiles();
	}

	/**
	 * Inner class, so it uses the fragment's context and networkLayout and is valid only while the
	 * view exists.
	 */
	class NetworkStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case ConnectivityManager.CONNECTIVITY_ACTION:
					ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext()
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
					// When a network is available, the banner hides and the Pomelo client
					// reconnects, then opens a session once connected. Otherwise the banner shows
					// and the client is stopped.
					if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
						Log.d("FileList", "当前网络可用,为: " + activeNetworkInfo.getTypeName());
						networkLayout.setVisibility(View.GONE);
						PomeloClient.getInstance().connect(UrlManager.getPomeloHost(), UrlManager.getPomeloPort());
						PomeloClient.getInstance().setConnectSuccess(new PomeloClient.ConnectSuccess() {
							@Override
							public void onSuccess() {
								PomeloClient.getInstance().ConnectSession(getContext(), new PomeloClient.OnConnectedCallback() {

									@Override
									public void onConnected() {
									}
								});
							}

							@Override
							public void onFailure(int error) {
							}
						});
					} else {
						networkLayout.setVisibility(View.VISIBLE);
						PomeloClient.getInstance().stop();
					}
					break;
			}
		}
	}

	/**
	 * Receives sort-button clicks from the header, which exists only when showHeaderView is true.
	 */
	public interface OnSortClickListener{
		void onSortClick(View view);
	}

}
