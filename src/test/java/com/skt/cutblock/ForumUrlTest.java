/*
 * Checks the forum login link built by HJDog.generateForumURL: user fields in fixed order and
 * URL-encoded, then nonce, timestamp and signature, with empty fields dropped. The first test
 * recomputes the signature from the nonce and timestamp it parsed out, so it holds for whatever
 * values the link carries.
 */
package com.skt.cutblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.skt.sdk.hjg.HJDog;
import com.skt.sdk.hjg.HJDogUserInfo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumUrlTest {

    @Test
    public void urlCarriesUserAndSignature() throws Exception {
        HJDogUserInfo user = new HJDogUserInfo("42", "小明", "http://img.example/a.png", "xm", "{\"vip\":1}");
        String url = HJDog.generateForumURL(user);

        Matcher m = Pattern.compile("https://YOUR_APP_KEY\\.open\\.hj-dog\\.com/login\\?sns_user_id=42"
                + "&sns_nick_name=%E5%B0%8F%E6%98%8E&sns_head_photo=http%3A%2F%2Fimg\\.example%2Fa\\.png"
                + "&sns_short_name=xm&sns_user_exts=%7B%22vip%22%3A1%7D"
                + "&nonce=(\\d+)&timestamp=(\\d+)&signature=(.+)").matcher(url);
        assertTrue(url, m.matches());
        Mac mac = Mac.getInstance("HmacSHA1");
        // The HMAC key is the app secret followed by "&", and the signed text holds only the app
        // key, nonce and timestamp, not the user fields.
        mac.init(new SecretKeySpec("YOUR_APP_SECRET&".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signed = "access_key_id=YOUR_APP_KEY&nonce=" + m.group(1) + "&timestamp=" + m.group(2);
        String signature = Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        // Base64 output can contain +, / and =, so the expected value is URL-encoded before
        // comparing.
        assertEquals(URLEncoder.encode(signature, "UTF-8"), m.group(3));
    }

    @Test
    public void emptyFieldsAreLeftOut() {
        String url = HJDog.generateForumURL(new HJDogUserInfo("7", "tom", "", "", "{}"));
        assertTrue(url, url.startsWith("https://YOUR_APP_KEY.open.hj-dog.com/login?sns_user_id=7&sns_nick_name=tom&nonce="));
    }
}
