/*
 * Encrypts strings for a server. encrypt uses RSA with a Base64 X.509 public key from the caller,
 * and encryptDES uses DES with the fixed key constant. Both encode input as UTF-8 and return
 * Base64 without line breaks. On any failure they print the stack trace and return null, so
 * callers get null instead of an exception.
 */
package com.drarevik.yozocloud.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 加密工具：密码用服务端公钥 RSA 加密，时间戳等参数用 DES 加密，结果均为 Base64（不换行）
 */
public class EncryptUtils {
    /**
     * encryptDES 拼接多个值时用的分隔符
     */
    public static final String separator = "#";

    /**
     * DES 密钥，服务端用同一个密钥解密
     */
    private static final String DES_KEY = "YoZoDES8";

    /**
     * RSA/ECB/PKCS1Padding 加密；publicKey 为 Base64 的 X.509 公钥。失败返回 null
     */
    public static String encrypt(String publicKey, String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // With PKCS1 padding one RSA block holds at most the key size minus 11 bytes, so
            // longer data throws and returns null.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DES/ECB/PKCS5Padding 加密。失败返回 null
     */
    public static String encryptDES(String data) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            // PKCS5 padding fills the output to whole 8-byte blocks, so 10 input bytes become 16
            // before Base64.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
