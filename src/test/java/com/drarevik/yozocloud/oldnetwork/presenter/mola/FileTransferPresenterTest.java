/*
 * Calls downloadQuickSendUrl against the StandIn server's supportFiles path, with the cache
 * directory as the target. The DaoCallback is bridged into a CompletableFuture so the test thread
 * can wait for the asynchronous result. Success completes with 0 and failure with its code, so a
 * single assertion tells them apart.
 */
package com.drarevik.yozocloud.oldnetwork.presenter.mola;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import testsupport.StandIn;

/**
 * The older layer's file transfers against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferPresenterTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void quickSendDownloadWithoutFileNameReportsFailure() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // If neither callback method ever runs, get times out after ten seconds and the test fails
        // with a TimeoutException.
        CompletableFuture<Integer> result = new CompletableFuture<>();
        // A 200 answer that carries no Content-Disposition header.
        FileTransferPresenter.getInstance().downloadQuickSendUrl(StandIn.server().baseUrl() + "/epdrive/api/v1/public/supportFiles",
                context.getCacheDir().getAbsolutePath(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        result.complete(0);
                    }

                    @Override
                    public void onFailure(int code) {
                        result.complete(code);
                    }
                });
        // Only the failure path can produce -4; a success would complete with 0 and fail this
        // assertion.
        assertEquals(-4, (int) result.get(10, TimeUnit.SECONDS));
    }
}
