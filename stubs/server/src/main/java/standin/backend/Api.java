package standin.backend;

import standin.backend.BackendServer.Reply;
import standin.backend.Store.Account;
import standin.backend.Store.Binding;
import standin.backend.Store.Message;
import standin.backend.Store.Session;
import standin.backend.Store.SmsCode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in: every endpoint the app calls. Envelope replies are
 * {"code":0|1,"msg":…,"entity":…}; the CMS replies {"total":n,"rows":[…]}; the uaa token endpoint
 * replies the OAuth token shape with "status" (0 = success).
 */
public final class Api {

    private final Store st;
    private final Path dataDir;
    private final List<Map<String, Object>> channels, articles, cities, points, certTypes;
    private final Map<String, Object> footerUrls;

    @SuppressWarnings("unchecked")
    Api(Store store, Path dataDir) throws IOException {
        this.st = store;
        this.dataDir = dataDir;
        store.settings.putAll((Map<String, Object>) load("settings.json"));
        channels = (List<Map<String, Object>>) load("channels.json");
        articles = (List<Map<String, Object>>) load("articles.json");
        cities = (List<Map<String, Object>>) load("cities.json");
        points = (List<Map<String, Object>>) load("service-points.json");
        certTypes = (List<Map<String, Object>>) load("cert-types.json");
        footerUrls = (Map<String, Object>) load("footer-urls.json");
    }

    private Object load(String name) throws IOException {
        return Json.parse(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8));
    }

    private static Reply ok(Object entity) {
        return Reply.json(200, Json.obj("code", 0, "msg", "操作成功", "entity", entity));
    }

    private static Reply okMsg(String msg) {
        return Reply.json(200, Json.obj("code", 0, "msg", msg, "entity", null));
    }

    private static Reply fail(String msg) {
        return Reply.json(200, Json.obj("code", 1, "msg", msg, "entity", null));
    }

    private static Reply expired() {
        return Reply.json(401, Json.obj("code", 1, "msg", "登录已过期，请重新登录", "error", "invalid_token",
                "error_description", "登录已过期，请重新登录", "entity", null));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    Reply handle(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/package/uaa/")) p = p.substring("/package".length());
        if (p.matches("/uaa/oauth/token\\d*")) return token(r);
        switch (p) {
            // accounts (uaa)
            case "/uaa/user": return user(r);
            case "/uaa/yapp/fixedsms": return sendSms(r);
            case "/uaa/yapp/getCertTypeList": return Reply.json(200, Json.obj("code", 0, "msg", "操作成功", "data", certTypes));
            case "/uaa/yapp/register": return register(r);
            case "/uaa/yapp/retrievePasswordMix": return resetPassword(r);
            case "/uaa/yapp/naAddFourElement": return completeProfile(r);
            case "/uaa/updatePasswordMix": return updatePassword(r);
            case "/uaa/updateMobileMix": return updateMobile(r);
            case "/uaa/captcha/img/": return captchaId();
            // third-party sign-in and bindings
            case "/app/authentication/getAliPayInfoStr": return ok("apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get"
                    + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + st.token());
            case "/app/authentication/getAuthentication": return getAuthentication(r);
            case "/app/authentication/setAuthentication": return setAuthentication(r);
            case "/app/authentication/getAuthenticationByCard": return bindingsOf(r.get("card"));
            case "/app/authentication/uniteAuthentication": return unbind(r);
            case "/app/authentication/getSocialSecurity": return esscStart(r);
            case "/app/authentication/getSocialSecurityDecrypt": return esscResult(r);
            case "/essc/login": return esscPage(r);
            case "/essc/confirm": return esscConfirm(r);
            // app settings, devices, messages
            case "/app/data/getAppColorGray": return ok(Json.obj("colorGray", String.valueOf(st.settings.get("colorGray"))));
            case "/app/data/getLoginTime": return ok(Json.obj("time", String.valueOf(st.settings.get("loginTime"))));
            case "/app/data/getVersion": return ok(st.settings.get("version"));
            case "/app/data/saveDeviceBind": return bindDevice(r);
            case "/app/data/saveDeviceUnBind": return unbindDevice(r);
            case "/app/data/initNewsData": return messagesOf(r.get("idNumber"));
            case "/app/data/readNews": return readMessages(r.get("idNumber"));
            case "/app/data/getFooterUrl": return footerUrl(r);
            case "/app/data/getCityUrl": return ok(cities);
            case "/hnrs/singResponse/getUserId": return insuredUser(r);
            // feedback and logs
            case "/mobile/front/saveFeedback": return saveFeedback(r);
            case "/mobile/front/saveReply": return replyFeedback(r);
            case "/mobile/front/saveAppLog": return saveAppLog(r);
            // service points
            case "/front/amap/poimapinfo/getarealist": return areaList(r);
            case "/front/amap/poimapinfo/getPoiMapList": return poiList(r);
            case "/v3/place/detail": return placeDetail(r.get("id", ""));
            // news (CMS)
            case "/getCatalogJSONArray.do": return catalog(r);
            case "/getCmsInfoJSONArray.do": return articleList(r);
            case "/getCmsInfoAPPJSONArray.do": return search(r);
            case "/share/cmsFenxiangArticle.jsp": return articlePage(r.get("cimid"));
            case "/sitesources/hnrsapp/rstapp/articledetail.html":
            case "/sitesources/app/articledetail.html": return articlePage(r.get("artId"));
            default:
        }
        if (p.startsWith("/uaa/captcha/img/")) return captchaImage(p.substring("/uaa/captcha/img/".length()));
        if (p.startsWith("/app/data/getUnRead/")) return unread(p.substring("/app/data/getUnRead/".length()));
        if (p.startsWith("/mobile/front/getReplyByMobile/")) return feedbackBy("mobile", p.substring("/mobile/front/getReplyByMobile/".length()));
        if (p.startsWith("/mobile/front/getReply/")) return feedbackBy("mobileId", p.substring("/mobile/front/getReply/".length()));
        if (p.startsWith("/mobile/front/getTabConfig/")) {
            // The app has no request that saves a layout, so none is ever stored: empty tab lists.
            return ok(Json.obj("mobileId", p.substring("/mobile/front/getTabConfig/".length()), "myTabs", "[]", "otherTabs", "[]"));
        }
        return staticFile(p);
    }

    // ------------------------------------------------------------------ accounts

    private Map<String, Object> tokenBody(Session s, Account a) {
        return Json.obj("access_token", s.accessToken, "token_type", "bearer", "refresh_token", s.refreshToken,
                "expires_in", Store.TOKEN_SECONDS, "scope", "all", "jti", s.jti, "tokenSNO", s.tokenSNO,
                "girder_user", a.userId, "user_grant", true, "user_type", "1", "userId", a.userId,
                "userName", a.name, "idNumber", a.idNumber, "status", 0, "code", 0, "message", "登录成功");
    }

    private static Reply loginFail(String msg) {
        return Reply.json(200, Json.obj("status", 1, "code", 1, "error", "invalid_grant", "message", msg, "error_description", msg));
    }

    /** Logs in (an account without a real-name check first has to complete it: code 90125). */
    private Reply login(Account a) {
        if (!a.realName) {
            return Reply.json(200, Json.obj("status", 0, "code", 90125, "message", "请完善实名信息",
                    "error_description", "账号未完成实名认证，请完善实名信息", "userId", a.userId, "userName", a.name, "idNumber", a.idNumber));
        }
        return Reply.json(200, tokenBody(st.open(a), a));
    }

    private Reply token(Req r) {
        String grant = r.get("grant_type", "");
        if ("refresh_token".equals(grant)) {
            String refresh = r.get("refresh_token", "");
            for (Session s : new ArrayList<>(st.sessions.values())) {
                if (s.refreshToken.equals(refresh) && s.refreshExpiresAt > st.now()) {
                    st.sessions.remove(s.accessToken);
                    Account a = st.accounts.get(s.userId);
                    return Reply.json(200, tokenBody(st.open(a), a));
                }
            }
            return loginFail("刷新令牌无效或已过期，请重新登录");
        }
        if ("third".equals(grant)) {
            int type = thirdType(r.get("thirdType"));
            for (Binding b : st.bindings) {
                if (b.type == type && b.openid.equals(r.get("userid", "")) && Store.same(b.card, r.get("idno"))) {
                    Account a = st.accountByIdNumber(b.card);
                    if (a != null) return login(a);
                }
            }
            return loginFail("该第三方账号未绑定");
        }
        if (!"password".equals(grant)) return loginFail("不支持的授权类型");
        String account = r.get("account");
        String secret = r.get("username");
        if (empty(account) || empty(secret)) return loginFail("账号或密码不能为空");
        if ("2".equals(r.get("accountType"))) {
            Account a = st.accountByMobile(account);
            if (a == null) return loginFail("该手机号未注册");
            if (st.useSms(account, secret) == null) return loginFail("验证码错误或已过期");
            return login(a);
        }
        Account a = st.accountByMobile(account);
        if (a == null) a = st.accountByIdNumber(account);
        if (a == null || !Store.same(a.password, secret)) return loginFail("账号或密码错误");
        return login(a);
    }

    private static int thirdType(String name) {
        if ("ecard".equals(name)) return 1;
        if ("zfb".equals(name)) return 2;
        if ("wx".equals(name)) return 3;
        if ("unionpay".equals(name)) return 4;
        return 0;
    }

    private Reply user(Req r) {
        Session s = st.sessionByAccess(r.header("Authorization"));
        if (s == null) {
            return Reply.json(401, Json.obj("error", "invalid_token", "error_description", "登录已过期，请重新登录"));
        }
        Account a = st.accounts.get(s.userId);
        return Reply.json(200, Json.obj("account", a.mobile, "mobile", a.mobile, "userType", "1", "name", a.name,
                "idNumber", a.idNumber, "creditCode", "", "hasRealNameAuth", a.realName));
    }

    private Reply sendSms(Req r) {
        // The app encrypts the number with its hidden key: the code goes to what arrives and is
        // checked against what arrives later; with no number there is nobody to send it to.
        String phone = r.get("tJ26Hg", "");
        if (empty(phone)) return fail("手机号码为空，无法发送验证码");
        String biz = r.get("o3Gr");
        String sno = null;
        if ("zcyw".equals(biz)) {
            if (st.accountByMobile(phone) != null) return fail("该手机号已注册");
        } else if ("xgsjh".equals(biz)) {
            Session s = st.sessionBySno(r.get("tokenSNO"));
            if (s == null) return fail("登录已过期，请重新登录");
            Account other = st.accountByMobile(phone);
            if (other != null) return fail(other.userId.equals(s.userId) ? "新手机号不能与原手机号相同" : "该手机号已被其他账号使用");
            sno = s.tokenSNO;
        } else if ("mmzh".equals(biz) || "login".equals(biz) || "xgmm".equals(biz)) {
            if (st.accountByMobile(phone) == null) return fail("该手机号未注册");
        } else {
            return fail("业务类型错误");
        }
        st.issueSms(Req.decode(phone), biz, sno);
        return okMsg("发送成功");
    }

    private Reply register(Req r) {
        String phone = r.get("tJ26Hg"), code = r.get("sHz5Z60njG"), name = r.get("wZd1");
        String certNo = r.get("xmEdh19O"), password = r.get("at5ANi6S");
        if (empty(phone) || empty(code) || empty(name) || empty(certNo) || empty(password)) return fail("请完整填写注册信息");
        if (st.accountByMobile(phone) != null) return fail("该手机号已注册");
        if (st.accountByIdNumber(certNo) != null) return fail("该证件号码已注册");
        if (st.useSms(phone, code) == null) return fail("短信验证码错误或已过期");
        Account a = new Account();
        a.userId = st.token();
        a.mobile = phone;
        a.name = name;
        a.idNumber = certNo;
        a.password = password;
        a.certType = r.get("certType");
        a.certNation = r.get("certNation");
        a.validateBeginTime = r.get("validateBeginTime");
        a.validateEndTime = r.get("validateEndTime");
        a.cardNo = "41" + st.digits(10);
        a.realName = !empty(r.get("photoBase64"));
        st.accounts.put(a.userId, a);
        st.notify(a.idNumber, "注册成功", "尊敬的" + a.name + "，您已成功注册账号。");
        return okMsg("注册成功");
    }

    private Reply resetPassword(Req r) {
        Account a = st.accountByMobile(r.get("mobile"));
        if (a == null) return fail("该手机号未注册");
        if (empty(r.get("at5ANi6S"))) return fail("新密码不能为空");
        if (st.useSms(a.mobile, r.get("verificationCode", "")) == null) return fail("短信验证码错误或已过期");
        if (!Store.same(a.name, r.get("wZd1")) || !Store.same(a.idNumber, r.get("xmEdh19O"))) return fail("姓名或证件号码与账号不符");
        a.password = r.get("at5ANi6S");
        st.closeSessions(a.userId);
        st.notify(a.idNumber, "密码已重置", "您的登录密码已通过短信验证重置。");
        return okMsg("密码重置成功");
    }

    private Reply completeProfile(Req r) {
        Account a = st.accounts.get(r.get("userId", ""));
        if (a == null) return fail("用户不存在");
        if (empty(r.get("userName")) || empty(r.get("idNumber"))) return fail("请填写姓名和身份证号码");
        if (empty(r.get("photoBase64"))) return fail("请先完成人脸识别");
        Account other = st.accountByIdNumber(r.get("idNumber"));
        if (other != null && other != a) return fail("该证件号码已注册");
        for (Message m : st.messages) if (m.idNumber.equals(a.idNumber)) m.idNumber = r.get("idNumber");
        a.name = r.get("userName");
        a.idNumber = r.get("idNumber");
        a.validateBeginTime = r.get("validateBeginTime");
        a.validateEndTime = r.get("validateEndTime");
        a.realName = true;
        return okMsg("完善信息成功");
    }

    private Reply updatePassword(Req r) {
        Session s = st.sessionByAccess(r.header("Authorization"));
        if (s == null || !s.tokenSNO.equals(r.get("vYvBW2eq"))) return expired();
        Account a = st.accounts.get(s.userId);
        if (!Store.same(a.password, r.get("oHLfpT8t1p"))) return fail("原密码错误");
        if (empty(r.get("at5ANi6S"))) return fail("新密码不能为空");
        a.password = r.get("at5ANi6S");
        st.closeSessions(a.userId);
        st.notify(a.idNumber, "密码已修改", "您的登录密码已修改，请使用新密码登录。");
        return okMsg("修改密码成功");
    }

    private Reply updateMobile(Req r) {
        Session s = st.sessionByAccess(r.header("Authorization"));
        if (s == null || !s.tokenSNO.equals(r.get("vYvBW2eq"))) return expired();
        SmsCode c = st.useSessionSms(s.tokenSNO, r.get("sHz5Z60njG", ""));
        if (c == null) return fail("短信验证码错误或已过期");
        // The code was sent to the new number; the number that arrives must be that one.
        if (empty(r.get("tJ26Hg"))) return fail("手机号不能为空");
        if (!Store.same(c.phone, r.get("tJ26Hg"))) return fail("手机号与验证码不符");
        Account a = st.accounts.get(s.userId);
        a.mobile = c.phone;
        st.notify(a.idNumber, "手机号已变更", "您的账号绑定手机号已变更。");
        return okMsg("修改手机号成功");
    }

    private Reply captchaId() {
        String id = st.token();
        st.captchas.put(id, st.digits(4));
        return Reply.json(200, Json.obj("id", id));
    }

    private Reply captchaImage(String id) throws IOException {
        String code = st.captchas.get(id);
        if (code == null) return null;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(100, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 26));
        g.drawString(code, 14, 30);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------ third-party bindings

    private static Map<String, Object> bindingJson(Binding b) {
        return Json.obj("openid", b.openid, "card", b.card, "type", b.type);
    }

    private Reply getAuthentication(Req r) {
        int type = r.getInt("type", 0);
        String openid = r.get("openid", "");
        if (type < 1 || type > 4 || empty(openid)) return fail("授权信息不完整");
        for (Binding b : st.bindings) {
            if (b.type == type && b.openid.equals(openid)) return ok(bindingJson(b));
        }
        return ok(Json.obj("openid", openid, "card", "", "type", type));
    }

    private Reply setAuthentication(Req r) {
        int type = r.getInt("type", 0);
        String openid = r.get("openid", "");
        Account a = st.accountByIdNumber(r.get("card"));
        if (type < 1 || type > 4 || empty(openid)) return fail("授权信息不完整");
        if (a == null) return fail("账号不存在");
        for (Binding b : st.bindings) {
            if (b.type == type && b.openid.equals(openid)) {
                return b.card.equals(a.idNumber) ? okMsg("绑定成功") : fail("该第三方账号已绑定其他用户");
            }
            if (b.type == type && b.card.equals(a.idNumber)) return fail("该账号已绑定同类第三方账号，请先解绑");
        }
        Binding b = new Binding();
        b.type = type;
        b.openid = openid;
        b.card = a.idNumber;
        st.bindings.add(b);
        return okMsg("绑定成功");
    }

    private Reply bindingsOf(String card) {
        List<Object> list = new ArrayList<>();
        for (Binding b : st.bindings) if (Store.same(b.card, card)) list.add(bindingJson(b));
        return ok(list);
    }

    private Reply unbind(Req r) {
        int type = r.getInt("type", 0);
        for (Binding b : st.bindings) {
            if (b.type == type && Store.same(b.card, r.get("card"))) {
                st.bindings.remove(b);
                return okMsg("解绑成功");
            }
        }
        return fail("未绑定该账号");
    }

    /** e-SSC sign-in: the stand-in's own sign-in page takes the place of the card service's. */
    private Reply esscStart(Req r) {
        String state = st.token();
        Map<String, String> session = new LinkedHashMap<>();
        session.put("returnUrl", r.get("returnUrl", ""));
        st.esscSessions.put(state, session);
        return ok(Json.obj("respcontent", Json.obj("loginUrl", "https://portal.example:9190/essc/login?state=" + state)));
    }

    private Reply esscPage(Req r) {
        String state = r.get("state", "");
        if (!st.esscSessions.containsKey(state)) return Reply.html("<html><body><p>认证会话无效</p></body></html>");
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>电子社保卡登录</title></head><body>"
                + "<form method=\"post\" action=\"/essc/confirm\"><input type=\"hidden\" name=\"state\" value=\"" + state + "\">"
                + "<p>姓名 <input name=\"aac003\"></p><p>社会保障号码 <input name=\"aac002\"></p>"
                + "<p><button type=\"submit\">确认授权</button></p></form></body></html>");
    }

    private Reply esscConfirm(Req r) {
        Map<String, String> session = st.esscSessions.get(r.get("state", ""));
        if (session == null || empty(r.get("aac002")) || empty(r.get("aac003"))) {
            return Reply.html("<html><body><p>请填写姓名和社会保障号码</p></body></html>");
        }
        session.put("aac002", r.get("aac002"));
        session.put("aac003", r.get("aac003"));
        // The page hands the sign-in result back through the app's "android" bridge.
        return Reply.html("<html><head><meta charset=\"utf-8\"></head><body><p>授权成功</p><script>"
                + "window.android && window.android.returnURL('" + r.get("state") + "');</script></body></html>");
    }

    private Reply esscResult(Req r) {
        String state;
        try {
            state = new String(Base64.getDecoder().decode(r.get("data", "").trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return fail("电子社保卡认证信息无效");
        }
        Map<String, String> session = st.esscSessions.get(state);
        if (session == null || session.get("aac002") == null) return fail("电子社保卡认证信息无效");
        st.esscSessions.remove(state);
        return ok(Json.write(Json.obj("result", Json.obj("aac002", session.get("aac002"), "aac003", session.get("aac003")))));
    }

    // ------------------------------------------------------------------ devices, messages, pages

    private Reply bindDevice(Req r) {
        String deviceId = r.get("deviceId");
        if (empty(deviceId)) return fail("设备号不能为空");
        st.devices.put(deviceId, Json.obj("idNumber", r.get("idNumber"), "deviceType", r.get("deviceType"), "time", st.time()));
        return okMsg("绑定成功");
    }

    private Reply unbindDevice(Req r) {
        String idNumber = r.get("idNumber");
        if (empty(idNumber)) return fail("证件号码不能为空");
        st.devices.values().removeIf(d -> Store.same(String.valueOf(d.get("idNumber")), idNumber));
        return okMsg("解绑成功");
    }

    private Reply messagesOf(String idNumber) {
        if (empty(idNumber)) return fail("证件号码不能为空");
        List<Object> list = new ArrayList<>();
        for (int k = st.messages.size() - 1; k >= 0; k--) {
            Message m = st.messages.get(k);
            if (Store.same(m.idNumber, idNumber)) {
                list.add(Json.obj("id", m.id, "title", m.title, "message", m.message, "createTime", m.createTime));
            }
        }
        return ok(list);
    }

    private Reply readMessages(String idNumber) {
        if (empty(idNumber)) return fail("证件号码不能为空");
        for (Message m : st.messages) if (Store.same(m.idNumber, idNumber)) m.read = true;
        return okMsg("操作成功");
    }

    private Reply unread(String idNumber) {
        int n = 0;
        for (Message m : st.messages) if (!m.read && Store.same(m.idNumber, idNumber)) n++;
        return ok(n);
    }

    private Reply footerUrl(Req r) {
        Object url = footerUrls.get(r.get("type", ""));
        return url == null ? fail("未知的页面类型") : ok(Json.obj("url", url));
    }

    private Reply insuredUser(Req r) {
        Account a = st.accountByIdNumber(r.get("zjhm"));
        if (a == null) return fail("未查询到参保人员信息");
        return ok(Json.obj("userid", a.userId, "phone", a.mobile, "medical_card_id", a.cardNo));
    }

    // ------------------------------------------------------------------ feedback and logs

    private Reply saveFeedback(Req r) {
        String info = r.get("info");
        if (empty(info)) return fail("反馈内容不能为空");
        if (info.length() > 800) return fail("反馈内容不能超过800字");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", st.nextId());
        for (String k : new String[]{"info", "fileBase", "mobileId", "mobile", "idNumber", "deviceType", "deviceModel", "version", "sysVersion"}) {
            f.put(k, r.get(k, ""));
        }
        f.put("reply", "");
        f.put("status", 0);
        f.put("deleted", false);
        f.put("createTime", st.time());
        st.feedback.add(f);
        return okMsg("反馈成功");
    }

    /** The service staff's side: answers a feedback item (the app only reads the reply). */
    private Reply replyFeedback(Req r) {
        for (Map<String, Object> f : st.feedback) {
            if (f.get("id").equals(r.get("id"))) {
                if (empty(r.get("reply"))) return fail("回复内容不能为空");
                f.put("reply", r.get("reply"));
                f.put("status", 1);
                if (!empty((String) f.get("idNumber"))) st.notify((String) f.get("idNumber"), "意见反馈有新回复", r.get("reply"));
                return okMsg("回复成功");
            }
        }
        return fail("反馈不存在");
    }

    private Reply feedbackBy(String key, String value) {
        if (empty(value)) return fail("参数不能为空");
        List<Object> list = new ArrayList<>();
        for (int k = st.feedback.size() - 1; k >= 0; k--) {
            Map<String, Object> f = st.feedback.get(k);
            if (Store.same(String.valueOf(f.get(key)), value)) list.add(f);
        }
        return ok(list);
    }

    private Reply saveAppLog(Req r) {
        Map<String, Object> log = new LinkedHashMap<>(r.params);
        log.put("time", st.time());
        st.appLogs.add(log);
        return okMsg("保存成功");
    }

    // ------------------------------------------------------------------ service points

    private static String s(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    private Reply areaList(Req r) {
        String type = r.get("type", "");
        String city = r.get("city", "");
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Object> p : points) {
            if ("city".equals(type)) names.add(s(p, "cityName"));
            else if ("county".equals(type) && s(p, "cityName").equals(city)) names.add(s(p, "countyName"));
        }
        if (!"city".equals(type) && !"county".equals(type)) return fail("区域类型错误");
        return ok(new ArrayList<>(names));
    }

    /**
     * Filters by cityName and countyName (equal) and addressName (contained in the name, title or
     * address). With limit, offset is the 1-based page number, as the app's search sends it.
     */
    private Reply poiList(Req r) {
        String city = r.get("cityName", ""), county = r.get("countyName", ""), name = r.get("addressName", "");
        List<Object> hits = new ArrayList<>();
        for (Map<String, Object> p : points) {
            if (!city.isEmpty() && !s(p, "cityName").equals(city)) continue;
            if (!county.isEmpty() && !s(p, "countyName").equals(county)) continue;
            if (!name.isEmpty() && !(s(p, "addressName").contains(name) || s(p, "title").contains(name)
                    || s(p, "addressInfo").contains(name))) continue;
            hits.add(p);
        }
        int limit = r.getInt("limit", 0);
        if (limit > 0) hits = page(hits, Math.max(r.getInt("offset", 1) - 1, 0) * limit, limit);
        return ok(hits);
    }

    /** The map service's place detail (test screen TestPoiSearchWebActivity): the service point with that map id. */
    private Reply placeDetail(String id) {
        List<Object> pois = new ArrayList<>();
        for (Map<String, Object> p : points) {
            if (id.isEmpty() || !s(p, "poiId").equals(id)) continue;
            List<Object> photos = new ArrayList<>();
            if (!empty(s(p, "image"))) photos.add(Json.obj("title", p.get("title"), "url", p.get("image")));
            pois.add(Json.obj("id", id, "name", p.get("title"), "address", p.get("addressInfo"), "location", p.get("location"), "photos", photos));
        }
        return Reply.json(200, Json.obj("status", "1", "info", "OK", "count", String.valueOf(pois.size()), "pois", pois));
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        if (offset < 0) offset = 0;
        if (offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, limit <= 0 ? all.size() : Math.min(all.size(), offset + limit)));
    }

    // ------------------------------------------------------------------ news (CMS)

    private static Reply rows(List<?> all, int offset, int limit) {
        return Reply.json(200, Json.obj("total", all.size(), "rows", page(all, offset, limit)));
    }

    /** Without cacid: the top-level channels; with cacid: that channel's sub-channels. */
    private Reply catalog(Req r) {
        String parent = r.get("cacid", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : channels) if (s(c, "cacparentid").equals(parent)) list.add(c);
        return rows(list, r.getInt("offset", 0), r.getInt("limit", 0));
    }

    private Set<String> withChildren(String cacid) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(cacid);
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Map<String, Object> c : channels) {
                if (ids.contains(s(c, "cacparentid")) && ids.add(s(c, "cacid"))) grown = true;
            }
        }
        return ids;
    }

    private Map<String, Object> article(String cimid) {
        for (Map<String, Object> a : articles) if (s(a, "cimid").equals(cimid)) return a;
        return null;
    }

    private List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort(Comparator.comparing((Map<String, Object> a) -> s(a, "cimpubdate")).reversed());
        return list;
    }

    /**
     * With cimid: that article itself. Otherwise the articles of cacid (and of its sub-channels
     * when ischild=1; only those with a picture when datatype=1), newest first, paged by the row
     * offset and limit.
     */
    private Reply articleList(Req r) {
        String cimid = r.get("cimid");
        if (!empty(cimid)) {
            Map<String, Object> a = article(cimid);
            if (a == null) return Reply.json(200, Json.obj("total", 0, "rows", new ArrayList<>()));
            Map<String, Object> one = new LinkedHashMap<>(a);
            List<Object> single = new ArrayList<>();
            single.add(a);
            one.put("rows", single);
            return Reply.json(200, one);
        }
        String cacid = r.get("cacid", "");
        Set<String> ids = "1".equals(r.get("ischild")) ? withChildren(cacid) : java.util.Collections.singleton(cacid);
        boolean pictures = "1".equals(r.get("datatype"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : articles) {
            if (!ids.contains(s(a, "cacid"))) continue;
            if (pictures && s(a, "cipic").isEmpty()) continue;
            list.add(a);
        }
        return rows(newestFirst(list), r.getInt("offset", 0), r.getInt("limit", 0));
    }

    /** Full-text search over title, summary and content; page is a row offset, rows the count. */
    private Reply search(Req r) {
        String q = r.get("q", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Map<String, Object> a : newestFirst(new ArrayList<>(articles))) {
                if (!(s(a, "cititle").contains(q) || s(a, "cisummary").contains(q) || s(a, "cicontent").contains(q))) continue;
                String url = "https://portal.example:9190/sitesources/hnrsapp/rstapp/articledetail.html?artId=" + s(a, "cimid");
                list.add(Json.obj("id", s(a, "cimid"), "siteName", "人社门户", "siteUrl", "https://portal.example",
                        "applicationName", "新闻资讯", "articleTitle", s(a, "cititle"), "articleUrl", url,
                        "articleLink", url, "articleSummary", s(a, "cisummary"),
                        "articlePublishTime", s(a, "cimpubdate"), "articleCreateTime", s(a, "cicreatetime"),
                        "ciauthor", s(a, "ciauthor"), "articleId", s(a, "cimid"), "catalogId", s(a, "cacid")));
            }
        }
        return rows(list, r.getInt("page", 0), r.getInt("rows", 10));
    }

    private Reply articlePage(String cimid) {
        Map<String, Object> a = cimid == null ? null : article(cimid);
        if (a == null) return null;
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + s(a, "cititle") + "</title></head><body><h3>"
                + s(a, "cititle") + "</h3><p>" + s(a, "cisource") + " " + s(a, "cimpubdate") + "</p>" + s(a, "cicontent") + "</body></html>");
    }

    // ------------------------------------------------------------------ static files (pages, pictures)

    private Reply staticFile(String path) throws IOException {
        Path root = dataDir.resolve("static").toAbsolutePath().normalize();
        Path f = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!f.startsWith(root) || !Files.isRegularFile(f)) return null;
        String name = f.getFileName().toString();
        String type = name.endsWith(".html") ? "text/html;charset=UTF-8" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        return new Reply(200, type, Files.readAllBytes(f));
    }
}
