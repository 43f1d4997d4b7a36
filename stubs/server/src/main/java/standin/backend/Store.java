package standin.backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the state the service keeps while it runs (accounts, sessions, SMS codes,
 * bindings, devices, messages, feedback, logs). All in memory; callers hold the store's lock.
 */
public final class Store {

    public static final long TOKEN_SECONDS = 7200;
    public static final long REFRESH_SECONDS = 30L * 24 * 3600;
    public static final long SMS_SECONDS = 300;

    public static final class Account {
        public String userId, name, idNumber, certType, certNation, mobile, password;
        public String validateBeginTime, validateEndTime, cardNo;
        /** Real-name check passed (a face photo was given at registration or in naAddFourElement). */
        public boolean realName;
    }

    public static final class Session {
        public String accessToken, refreshToken, tokenSNO, jti, userId;
        public long expiresAt, refreshExpiresAt;
    }

    public static final class SmsCode {
        public String phone, bizType, code, tokenSNO;
        public long expiresAt;
    }

    public static final class Binding {
        public int type;
        public String openid, card;
    }

    public static final class Message {
        public String id, idNumber, title, message, createTime;
        public boolean read;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<SmsCode> smsCodes = new ArrayList<>();
    /** What the SMS gateway "sent": phone and text, newest last (printed to stdout as well). */
    public final List<String[]> smsOutbox = new ArrayList<>();
    public final List<Binding> bindings = new ArrayList<>();
    /** Push device id to the ID number bound to it. */
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Map<String, Object>> appLogs = new ArrayList<>();
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** e-SSC sign-in sessions: state id to {returnUrl, aac002, aac003}. */
    public final Map<String, Map<String, String>> esscSessions = new LinkedHashMap<>();
    /** Settings served by getLoginTime, getAppColorGray and getVersion (from settings.json). */
    public final Map<String, Object> settings = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public long now() {
        return System.currentTimeMillis() / 1000;
    }

    public String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String token() {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < 32; k++) b.append("0123456789abcdef".charAt(random.nextInt(16)));
        return b.toString();
    }

    public String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append((char) ('0' + random.nextInt(10)));
        return b.toString();
    }

    public String nextId() {
        return String.valueOf(nextId++);
    }

    /**
     * A value as it arrived equals the stored one, or does so once URL-decoded (some fields come
     * URL-encoded). Nothing else is decoded: a value the app encrypts arrives as it is and must
     * match what was stored. A missing or empty value matches nothing.
     */
    public static boolean same(String stored, String arrived) {
        if (stored == null || stored.isEmpty() || arrived == null || arrived.isEmpty()) return false;
        if (stored.equals(arrived)) return true;
        try {
            return stored.equals(URLDecoder.decode(arrived, StandardCharsets.UTF_8.name()));
        } catch (Exception e) {
            return false;
        }
    }

    public Account accountByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (Account a : accounts.values()) if (same(a.mobile, mobile)) return a;
        return null;
    }

    public Account accountByIdNumber(String idNumber) {
        if (idNumber == null || idNumber.isEmpty()) return null;
        for (Account a : accounts.values()) if (same(a.idNumber, idNumber)) return a;
        return null;
    }

    public Session sessionByAccess(String authorization) {
        if (authorization == null) return null;
        String t = authorization.trim();
        if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
        Session s = sessions.get(t);
        return s != null && s.expiresAt > now() ? s : null;
    }

    public Session sessionBySno(String tokenSNO) {
        for (Session s : sessions.values()) {
            if (s.tokenSNO.equals(tokenSNO) && s.expiresAt > now()) return s;
        }
        return null;
    }

    public Session open(Account a) {
        Session s = new Session();
        s.accessToken = token();
        s.refreshToken = token();
        s.tokenSNO = token();
        s.jti = token();
        s.userId = a.userId;
        s.expiresAt = now() + TOKEN_SECONDS;
        s.refreshExpiresAt = now() + REFRESH_SECONDS;
        sessions.put(s.accessToken, s);
        return s;
    }

    public void closeSessions(String userId) {
        sessions.values().removeIf(s -> s.userId.equals(userId));
    }

    public SmsCode issueSms(String phone, String bizType, String tokenSNO) {
        smsCodes.removeIf(c -> c.phone.equals(phone) && String.valueOf(c.bizType).equals(String.valueOf(bizType)));
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.bizType = bizType;
        c.code = digits(6);
        c.tokenSNO = tokenSNO;
        c.expiresAt = now() + SMS_SECONDS;
        smsCodes.add(c);
        String text = "您的验证码是" + c.code + "，" + (SMS_SECONDS / 60) + "分钟内有效。";
        smsOutbox.add(new String[]{phone, text});
        System.out.println("[backend stand-in] SMS to " + phone + ": " + text);
        return c;
    }

    /** Finds a live code matching the phone and code, and uses it up. */
    public SmsCode useSms(String phone, String code) {
        for (SmsCode c : smsCodes) {
            if (same(c.phone, phone) && c.code.equals(code) && c.expiresAt > now()) {
                smsCodes.remove(c);
                return c;
            }
        }
        return null;
    }

    /** Finds a live code sent for a logged-in session (change of phone), and uses it up. */
    public SmsCode useSessionSms(String tokenSNO, String code) {
        for (SmsCode c : smsCodes) {
            if (tokenSNO != null && tokenSNO.equals(c.tokenSNO) && c.code.equals(code) && c.expiresAt > now()) {
                smsCodes.remove(c);
                return c;
            }
        }
        return null;
    }

    public void notify(String idNumber, String title, String text) {
        Message m = new Message();
        m.id = nextId();
        m.idNumber = idNumber;
        m.title = title;
        m.message = text;
        m.createTime = time();
        messages.add(m);
    }
}
