/*
 * Stand-in for the vendor's cloud: the calls of the account and message screens. The OSS
 * login; messages (switches, counts and lists, marking read) under /app for end users and /oss
 * for OSS users; account cancellation and its notice page; the OSS user centre's codes sent by SMS
 * or e-mail, phone, e-mail and password changes and the photo upload.
 */
package cloudstub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;

class AccountCentreApi {

    /** The switch fields of the categories 0..7. */
    static final String[] ENABLE_KEYS = {"accountEnable", "deviceEnable", "rechargeEnable", "faultEnable",
            "serviceEnable", "noticeEnable", "reportEnable", "newsEnable"};
    /** Categories listed under the keys "1", "2", ...: all eight for end users, six for OSS users. */
    static final int[] APP_CATEGORIES = {0, 1, 2, 3, 4, 5, 6, 7};
    static final int[] OSS_CATEGORIES = {0, 2, 4, 5, 6, 7};
    /** Seconds before a code may be sent to the same address again. */
    static final int RESEND_SECONDS = 60;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(CloudServer server) {
        for (String kind : new String[]{"/app/", "/oss/"}) {
            boolean oss = kind.equals("/oss/");
            server.route(kind + "getMsgEnableList", request -> {
                AccountCentreState.MessageBox box = box(server, request, oss);
                if (box == null) {
                    return fail("No such account");
                }
                JSONObject obj = new JSONObject().put("id", box.id);
                for (int i = 0; i < ENABLE_KEYS.length; i++) {
                    obj.put(ENABLE_KEYS[i], box.enabled[i] ? "1" : "0");
                }
                return new JSONObject().put("result", "1").put("obj", obj).toString();
            });
            server.route(kind + "getUserMessageListByAccountName", request -> {
                AccountCentreState.MessageBox box = box(server, request, oss);
                if (box == null) {
                    return fail("No such account");
                }
                int[] categories = oss ? OSS_CATEGORIES : APP_CATEGORIES;
                String type = request.param("type");
                JSONObject obj = new JSONObject();
                for (int k = 0; k < categories.length; k++) {
                    String key = String.valueOf(k + 1);
                    if (!type.isEmpty() && !"0".equals(type) && !type.equals(key)) {
                        continue;
                    }
                    int unread = 0;
                    String newest = "";
                    JSONArray list = new JSONArray();
                    List<AccountCentreState.Message> messages = box.messages;
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        AccountCentreState.Message m = messages.get(i);
                        if (m.category != categories[k]) {
                            continue;
                        }
                        if (newest.isEmpty()) {
                            newest = m.time;
                        }
                        if (!m.read) {
                            unread++;
                        }
                        list.put(new JSONObject().put("id", m.id).put("type", key)
                                .put("titleCN", m.titleCN).put("contentCN", m.contentCN)
                                .put("titleEN", m.titleEN).put("contentEN", m.contentEN)
                                .put("isRead", m.read ? "1" : "0").put("remarks", m.remarks)
                                .put("accountName", owner(request, oss)).put("isDelete", "0").put("time", m.time));
                    }
                    obj.put(key, new JSONObject().put("isReadCount", unread).put("newestTime", newest).put("msgList", list));
                }
                return new JSONObject().put("result", "1").put("obj", obj).toString();
            });
            server.route(kind + "updateMsgEnableList", request -> {
                AccountCentreState.MessageBox box = box(server, request, oss);
                if (box == null || (oss && !box.id.equals(request.param("id")))) {
                    return fail("No such switch record");
                }
                boolean[] enabled = new boolean[ENABLE_KEYS.length];
                for (int i = 0; i < ENABLE_KEYS.length; i++) {
                    String value = request.param(ENABLE_KEYS[i]);
                    if (!"1".equals(value) && !"0".equals(value)) {
                        return fail(ENABLE_KEYS[i] + " must be 1 or 0");
                    }
                    enabled[i] = "1".equals(value);
                }
                System.arraycopy(enabled, 0, box.enabled, 0, enabled.length);
                return new JSONObject().put("result", "1").toString();
            });
            server.route(kind + "updateUserMessageByAccountName", request -> {
                AccountCentreState.MessageBox box = box(server, request, oss);
                if (box == null) {
                    return fail("No such account");
                }
                int[] categories = oss ? OSS_CATEGORIES : APP_CATEGORIES;
                String id = request.param("id");
                int marked = 0;
                for (AccountCentreState.Message m : box.messages) {
                    boolean all = "0".equals(id) && String.valueOf(indexOf(categories, m.category) + 1).equals(request.param("type"));
                    if (all || m.id.equals(id)) {
                        m.read = true;
                        marked++;
                    }
                }
                return marked == 0 && !"0".equals(id) ? fail("No such message")
                        : new JSONObject().put("result", "1").toString();
            });
        }

        server.route("/app/cancellationUser", request -> {
            String name = request.param("accountName");
            AccountCentreState centre = server.state.accountCentre;
            String code;
            if (AccountCentreState.DEMO_ACCOUNT.equals(name)) {
                code = "503";
            } else if (!server.state.accounts.containsKey(name)) {
                code = "502";
            } else if (!name.equals(centre.session)) {
                code = "701";
            } else {
                server.state.accounts.remove(name);
                centre.boxes.remove(name);
                centre.session = null;
                code = "200";
            }
            return new JSONObject().put("result", "200".equals(code) ? 1 : 0).put("msg", code).toString();
        });
        server.route("/app/userCancellation_cn", request -> notice("终端用户注销须知", "注销账户是不可撤销且不可逆转的操作。"));
        server.route("/app/userCancellation_en", request -> notice("User Account Cancel Notice",
                "Account cancellation is an irrevocable and irreversible operation."));

        server.route("/oss/sendPhoneNumValidCode", request -> {
            if (!request.param("code").matches("\\d{1,4}")) {
                return codeAnswer(3, "");
            }
            return send(server, request.param("phoneNum"), request.param("phoneNum").matches("\\d{5,15}"));
        });
        server.route("/oss/sendEmailValidCode", request ->
                send(server, request.param("email"), request.param("email").matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")));
        server.route("/oss/updatePhoneNum", request -> {
            AccountCentreState.OssAccount account = sessionOss(server);
            if (account == null || !takeCode(server, request.param("phoneNum"), request.param("phoneNumCode"))) {
                return codeAnswer(0, account == null ? "Not logged in" : "Wrong verification code");
            }
            account.phone = request.param("phoneNum");
            return codeAnswer(1, "");
        });
        server.route("/oss/updateEmail", request -> {
            AccountCentreState.OssAccount account = sessionOss(server);
            if (account == null || !takeCode(server, request.param("email"), request.param("emailCode"))) {
                return codeAnswer(0, account == null ? "Not logged in" : "Wrong verification code");
            }
            account.email = request.param("email");
            return codeAnswer(1, "");
        });
        server.route("/oss/updatePassword", request -> {
            AccountCentreState.OssAccount account = sessionOss(server);
            String code = request.param("phoneNumCode");
            if (account == null) {
                return codeAnswer(0, "Not logged in");
            } else if (!account.password.equals(request.param("srcPassword"))) {
                return codeAnswer(0, "The old password is wrong");
            } else if (request.param("password").length() < 6) {
                return codeAnswer(0, "The password must be at least 6 characters");
            } else if (!takeCode(server, account.phone, code) && !takeCode(server, account.email, code)) {
                return codeAnswer(0, "Wrong verification code");
            }
            account.password = request.param("password");
            return codeAnswer(1, "");
        });
        server.route("/oss/updateHeadPortrait", request -> {
            AccountCentreState.OssAccount account = sessionOss(server);
            byte[] photo = request.files.get("file1");
            if (account == null || photo == null || photo.length == 0) {
                return new JSONObject().put("result", "0").put("msg", "No picture").toString();
            }
            AccountCentreState centre = server.state.accountCentre;
            String path = account.jobId + "_" + (centre.photos.size() + 1) + ".jpg";
            centre.photos.put(path, photo);
            account.logPath = path;
            return new JSONObject().put("result", "1").put("msg", path).toString();
        });
    }

    /**
     * The login's part of the session: an OSS account's answer (userType, user, showWarranty,
     * incomeCalculationUrl), or null to let the end users' login answer, remembering an end user
     * who gave the right password.
     */
    static String login(CloudServer server, CloudServer.Request request) throws Exception {
        AccountCentreState centre = server.state.accountCentre;
        String name = request.param("userName");
        AccountCentreState.OssAccount oss = centre.ossAccounts.get(name);
        if (oss == null) {
            CloudState.Account account = server.state.accounts.get(name);
            if (account != null && account.password.equals(request.param("password"))) {
                centre.session = name;
            }
            return null;
        }
        if (!oss.password.equals(request.param("password"))) {
            return new JSONObject().put("result", 0).put("msg", "Wrong user name or password").toString();
        }
        centre.session = name;
        JSONObject user = new JSONObject().put("jobId", oss.jobId).put("name", oss.name).put("company", oss.company)
                .put("code", oss.code).put("creatDateText", oss.creatDateText).put("phone", oss.phone)
                .put("email", oss.email).put("logPath", oss.logPath);
        return new JSONObject().put("result", 1).put("obj", new JSONObject().put("userType", oss.userType)
                .put("user", user).put("showWarranty", oss.showWarranty)
                .put("incomeCalculationUrl", oss.incomeCalculationUrl)).toString();
    }

    /** Whose messages a call means: an end user's account name, an OSS user's job id. */
    private static String owner(CloudServer.Request request, boolean oss) {
        return request.param(oss ? "jobId" : "accountName");
    }

    private static AccountCentreState.MessageBox box(CloudServer server, CloudServer.Request request, boolean oss) {
        String owner = owner(request, oss);
        boolean known = oss ? server.state.accountCentre.ossByJobId(owner) != null : server.state.accounts.containsKey(owner);
        return known ? server.state.accountCentre.box(owner) : null;
    }

    private static AccountCentreState.OssAccount sessionOss(CloudServer server) {
        AccountCentreState centre = server.state.accountCentre;
        return centre.session == null ? null : centre.ossAccounts.get(centre.session);
    }

    /** Sends a new code to the address (result 1); 0 for a bad address, 2 (msg: seconds) too soon. */
    private static String send(CloudServer server, String address, boolean valid) throws Exception {
        AccountCentreState centre = server.state.accountCentre;
        if (!valid) {
            return codeAnswer(0, "");
        }
        Long last = centre.sentAt.get(address);
        long now = System.currentTimeMillis();
        if (last != null && now - last < RESEND_SECONDS * 1000L) {
            return codeAnswer(2, String.valueOf(RESEND_SECONDS - (now - last) / 1000));
        }
        centre.sentCodes.put(address, String.format("%06d", RANDOM.nextInt(1000000)));
        centre.sentAt.put(address, now);
        return codeAnswer(1, "");
    }

    /** Whether code is the one sent to address; a right code is used up. */
    private static boolean takeCode(CloudServer server, String address, String code) {
        AccountCentreState centre = server.state.accountCentre;
        if (address == null || address.isEmpty() || code.isEmpty() || !code.equals(centre.sentCodes.get(address))) {
            return false;
        }
        centre.sentCodes.remove(address);
        return true;
    }

    private static String codeAnswer(int result, String msg) throws Exception {
        return new JSONObject().put("result", result).put("msg", msg).toString();
    }

    private static String fail(String msg) throws Exception {
        return new JSONObject().put("result", "0").put("msg", msg).toString();
    }

    private static String notice(String title, String text) {
        return "<html><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
