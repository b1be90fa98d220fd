/*
 * Computes the MD5 digest of a file's contents and formats it as lowercase hex text.
 */
package cn.beldelix;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5
 */

public class MD5Util {

    /**
     * 文件内容的 32 位小写 MD5；文件打不开时抛出 FileNotFoundException（调用方捕获），读取失败得到 ""
     */
    public static String md5HashCode32(String filePath) throws FileNotFoundException {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks so large files are hashed without loading them whole.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops negative bytes from sign-extending; each of the 16
                // digest bytes becomes two hex digits, giving 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
