// Stand-in for an SMS verification-code service (sending a code to a phone by text message and
// checking the code typed back), which no registry serves. No network and no text message: each
// request makes a fresh random six-digit code, keeps it as the phone would receive it (read with
// received, and logged) and checks a typed code against the last one sent to that phone.
package smscode;

import android.util.Log;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SmsCode {

    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String> sent = new ConcurrentHashMap<>();

    private SmsCode() {
    }

    /** Sends a fresh code to the phone, in place of any code sent before. */
    public static void send(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sent.put(phone, code);
        Log.i("SmsCode", "code for " + phone + ": " + code);
    }

    /** The last code the phone received, or null if none was sent to it. */
    public static String received(String phone) {
        return sent.get(phone);
    }

    /** Whether the code is the last one sent to the phone; a matching code is used up. */
    public static boolean check(String phone, String code) {
        return code != null && sent.remove(phone, code);
    }
}
