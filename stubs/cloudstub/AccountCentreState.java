/*
 * Stand-in for the vendor's cloud: what the account and message screens use. The installer and
 * customer-service (OSS) accounts, the account that logged in last (the session the OSS calls act
 * on, as they name no account), every account's messages with its category switches, the
 * verification codes "sent" by SMS or e-mail (a test reads them as the user reads the message),
 * and the uploaded photos.
 */
package cloudstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AccountCentreState {

    /** userType of an installer and of a customer-service account, as the login answers it. */
    public static final int INSTALLER = 1, CUSTOMER_SERVICE = 3;
    /** The demo login's account (guest / 123456), which may not be cancelled. */
    public static final String DEMO_ACCOUNT = "guest";

    public static final class OssAccount {
        public final String userName;
        public final String jobId;
        public final int userType;
        public String password;
        public String name = "";
        public String company = "";
        public String code = "";
        public String creatDateText = "";
        public String phone = "";
        public String email = "";
        public String logPath = "";
        public boolean showWarranty;
        public String incomeCalculationUrl = "";

        OssAccount(String userName, String jobId, int userType, String password) {
            this.userName = userName;
            this.jobId = jobId;
            this.userType = userType;
            this.password = password;
        }
    }

    /** A message; category is the app's message type 0..7 (account, device, recharge, fault, ...). */
    public static final class Message {
        public final String id;
        public final int category;
        public final String titleCN, contentCN, titleEN, contentEN;
        public final String time;
        public String remarks = "";
        public boolean read;

        Message(String id, int category, String titleCN, String contentCN, String titleEN, String contentEN, String time) {
            this.id = id;
            this.category = category;
            this.titleCN = titleCN;
            this.contentCN = contentCN;
            this.titleEN = titleEN;
            this.contentEN = contentEN;
            this.time = time;
        }
    }

    /** One account's messages (oldest first) and the on/off switch of each category. */
    public static final class MessageBox {
        public final String id;
        public final boolean[] enabled = new boolean[8];
        public final List<Message> messages = new ArrayList<>();

        MessageBox(String id) {
            this.id = id;
            Arrays.fill(enabled, true);
        }
    }

    /** OSS accounts by the name they log in with. */
    public final Map<String, OssAccount> ossAccounts = new LinkedHashMap<>();
    /** Message boxes by owner: an end user's account name or an OSS user's job id. */
    public final Map<String, MessageBox> boxes = new LinkedHashMap<>();
    /** The last code sent to each phone number or e-mail address, and when (ms). */
    public final Map<String, String> sentCodes = new LinkedHashMap<>();
    public final Map<String, Long> sentAt = new LinkedHashMap<>();
    /** Uploaded photos by their path under /oss/photo/. */
    public final Map<String, byte[]> photos = new LinkedHashMap<>();
    /** Login name of the account that logged in last. */
    public String session;
    private int nextId = 1000;

    public OssAccount addOssAccount(String userName, String password, int userType) {
        OssAccount account = new OssAccount(userName, "J" + nextId++, userType, password);
        ossAccounts.put(userName, account);
        return account;
    }

    public OssAccount ossByJobId(String jobId) {
        for (OssAccount account : ossAccounts.values()) {
            if (account.jobId.equals(jobId)) {
                return account;
            }
        }
        return null;
    }

    public MessageBox box(String owner) {
        return boxes.computeIfAbsent(owner, o -> new MessageBox(String.valueOf(nextId++)));
    }

    /** Delivers a message to the owner; none (null) while its category is switched off. */
    public Message deliver(String owner, int category, String titleEN, String contentEN, String titleCN, String contentCN) {
        MessageBox box = box(owner);
        if (!box.enabled[category]) {
            return null;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        Message message = new Message(String.valueOf(nextId++), category, titleCN, contentCN, titleEN, contentEN, time);
        box.messages.add(message);
        return message;
    }
}
