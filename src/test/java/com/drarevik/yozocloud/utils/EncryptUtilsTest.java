/*
 * Checks that a password encrypted by EncryptUtils with Url's public key signs in at the server's
 * v3 login endpoint, and that a different password is refused. login builds the JSON body and
 * posts it through StandIn.http, returning the reply so the test can read its status.
 */
package com.drarevik.yozocloud.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.renladex.Url;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.StandIn;

/**
 * Password login: the password the app encrypts with EncryptUtils and the server's public key is
 * what the stand-in server reads back with its private key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EncryptUtilsTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static StandIn.Reply login(String phone, String password) {
        JsonObject body = new JsonObject();
        body.addProperty("app", "appyocloud");
        body.addProperty("id", phone);
        // Only the password is encrypted; every other field goes as plain JSON.
        body.addProperty("password", EncryptUtils.encrypt(Url.getPublicKey(), password));
        body.addProperty("captcha", "");
        body.addProperty("rememberMe", true);
        // sid is made from the phone: "test-" followed by the number.
        body.addProperty("sid", "test-" + phone);
        return StandIn.http("POST", "/auth/api/account/v3/login", body.toString(), null);
    }

    @Test
    public void encryptedPasswordSignsInAndAWrongOneIsRefused() {
        StandIn.signUp("13900001234", "Secret123");
        assertEquals(200, login("13900001234", "Secret123").status);
        // Differs from the registered password by one character, so this shows the server compares
        // the decrypted value.
        assertNotEquals(200, login("13900001234", "Secret124").status);
    }
}
