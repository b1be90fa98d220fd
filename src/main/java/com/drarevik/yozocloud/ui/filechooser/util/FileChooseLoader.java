package com.drarevik.yozocloud.ui.filechooser.util;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.drarevik.yozocloud.model.filechooser.FileChoose;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists one directory: subdirectories first, then files that pass the suffix filter, each group
 * sorted by the same comparator. A FileObserver on the path triggers a reload when its contents
 * change.
 */
public class FileChooseLoader extends AsyncTaskLoader<List<FileChoose>> {

    private static final int FILE_OBSERVER_MASK = FileObserver.CREATE
            | FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MODIFY | FileObserver.MOVE_SELF
            | FileObserver.MOVED_FROM | FileObserver.MOVED_TO;
    private String mPath;
    private List<FileChoose> mData;
    private FileObserver mFileObserver;

    public FileChooseLoader(Context context, String paths) {
        super(context);
        mPath = paths;
    }

    @Nullable
    @Override
    public List<FileChoose> loadInBackground() {
        final List<FileChoose> list = new ArrayList<>();

        File file = new File(mPath);
        // listFiles returns null when the path is not a readable directory; that group is then
        // skipped, so the result may be empty but is never null.
        File[] files = file.listFiles(FileUtil.sDirFilter);
        if (files != null) {
            Arrays.sort(files, FileUtil.sComparator);
            for (File f : files) {
                list.add(adapt2File2(f));
            }
        }

        files = file.listFiles(FileUtil.mFileFileterBySuffixs);
        if (files != null) {
            Arrays.sort(files, FileUtil.sComparator);
            for (File f : files) {
                list.add(adapt2File2(f));
            }
        }
        return list;
    }

    private FileChoose adapt2File2(File file) {
        FileChoose fileInfo = new FileChoose();
        fileInfo.setFile(file);
        fileInfo.setChecked(false);
        return fileInfo;
    }

    @Override
    public void deliverResult(@Nullable List<FileChoose> data) {
        // A reset loader drops the result. Releasing here only stops the observer; the list itself
        // is left alone.
        if (isReset()) {
            //Can't deliver a result to a loader in a reset state
            //If the Loader has been fully reset (reset()), there's no reason to keep the data
            //anymore with onReleaseResources(). We can also use this as a hook
            //to clean up any resources if the task returned if the Loader has been stopped.
            onReleaseResources(data);
            return;
        }
        List<FileChoose> oldData = mData;
        mData = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        // A different list replacing the cached one stops the observer only while the loader is
        // stopped; a started loader keeps watching for the next change.
        if (oldData != null && oldData != data && !isStarted()) {
            onReleaseResources(oldData);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        if (mFileObserver == null) {
            // Any masked event posts onContentChanged to the main thread, where it reloads if the
            // loader is started and otherwise marks the content changed for takeContentChanged.
            mFileObserver = new FileObserver(mPath, FILE_OBSERVER_MASK) {
                @Override
                public void onEvent(int event, @Nullable String path) {
                    new Handler(Looper.getMainLooper()).post(FileChooseLoader.this::onContentChanged);
                }
            };
        }
        mFileObserver.startWatching();
        // Loads when nothing is cached yet or a change was recorded while the loader was stopped.
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        //Attempt to cancel the current load task if possible
        cancelLoad();
    }

    @Override
    protected void onReset() {
        //Ensure the loader is stopped
        onStopLoading();

        //At this point we can release the resources associated with 'data' if needed
        if (mData != null) {
            onReleaseResources(mData);
            mData = null;
        }
    }

    @Override
    public void onCanceled(@Nullable List<FileChoose> data) {
        super.onCanceled(data);

        // A load cancelled by a newer one (a content change) leaves the loader started, and the
        // observer is still needed then; it is released only when the loader has been stopped.
        if (!isStarted()) {
            onReleaseResources(data);
        }
    }


    /**
     * The data argument is ignored. Stopping and dropping the observer means the next
     * onStartLoading builds a new one.
     */
    private void onReleaseResources(List<FileChoose> data) {
        if (mFileObserver != null) {
            mFileObserver.stopWatching();
            mFileObserver = null;
        }
    }
}
