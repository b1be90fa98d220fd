package com.drarevik.yozocloud.oldnetwork.presenter.manager;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

import testsupport.StandIn;

/**
 * The older layer's server address: the address set through setBaseUrl is the one its URLs go to,
 * and a file link is read only from that server.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void serverAddressWithPortKeepsItsPort() throws Exception {
        UrlManager.setBaseUrl(new URL(StandIn.server().baseUrl()));
        assertEquals(StandIn.server().baseUrl() + "/account/login.do", UrlManager.LoginUrl());
    }

    @Test
    public void linkFromAnotherSiteGivesNoFileId() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(42L, UrlManager.getFileId(context, StandIn.server().baseUrl() + "/s?s=42"));
        assertEquals(Long.MAX_VALUE, UrlManager.getFileId(context, "https://other.example/s?s=42"));
    }
}
