// Part of the stand-in backend: the wallet, gold record, withdrawal, energy and member paths.
package sydavan.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Wallet {
    /** A row kept for one user (the id is not sent). */
    static class Row {
        transient int userId;
    }

    /** A bill row (the app's UserGoldRecord). */
    static class Bill extends Row {
        String recordNumber;
        String title;
        long number;
        /** 1 gold coins, 2 gold beans. */
        int goldType;
        String createTime;
    }

    /** An energy row (the app's UserEnergyRecord). */
    static class EnergyRow extends Row {
        long energy;
        String title;
        String createTime;
    }

    /** A withdrawal (the app's UserCashRecord); status 0 pending, 1 paid, 2 refused. */
    static class Cash extends Row {
        transient int status;
        String recordNumber;
        String createTime;
        long money;
        int payType;
        long number;
        String accountNumber;
        String accountUserName;
        String accountQrcode;
        String accountBankName;
        String accountBankAddress;
    }

    /** A recharge order; status 0 unpaid, 1 paid. */
    static class Recharge {
        int userId;
        String recordNumber;
        long number;
        int payType;
        int status;
        String createTime;
    }

    static class Level {
        int id;
        String levelName;
        String levelImage;
        long energy;
        /** Price of the membership in gold coins. */
        long price;
    }

    /** A membership order; status 0 unpaid, 1 paid. */
    static class MemberOrder {
        int userId;
        int levelId;
        String orderNum;
        long orderGlod;
        int status;
        String createTime;
    }

    private final StubServer s;
    final List<Bill> bills = new ArrayList<>();
    final List<EnergyRow> energyRows = new ArrayList<>();
    final List<Cash> cash = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<MemberOrder> memberOrders = new ArrayList<>();
    final List<Level> levels = new ArrayList<>();
    /** wallet config: rate, wxAppId, wxPartnerId, wxApiKey, alipayAppId. */
    final JsonObject config;
    /** energy rules: attractBusinessEnergy, energyOne, energyTwo, memberAssessmentEnergyOne/Two/Three/Fail. */
    final JsonObject energy;
    private KeyPair alipayKey;

    Wallet(StubServer s) {
        this.s = s;
        config = s.seed.getAsJsonObject("wallet");
        energy = s.seed.getAsJsonObject("energy");
        Collections.addAll(levels, StubServer.GSON.fromJson(s.seed.get("memberLevels"), Level[].class));
        for (JsonObject o : StubServer.GSON.fromJson(s.seed.get("energyRecords"), JsonObject[].class)) {
            EnergyRow e = StubServer.GSON.fromJson(o, EnergyRow.class);
            e.userId = o.get("userId").getAsInt();
            energyRows.add(e);
        }
        s.routes.put("pay/createOrder", this::createOrder);
        s.routes.put("user/getWalletInfo", r -> walletInfo(r.user()));
        s.routes.put("user/getTotalWithdrawal", r -> walletInfo(r.user()));
        s.routes.put("user/goldGive", this::goldGive);
        s.routes.put("user/goldExchange", this::goldExchange);
        s.routes.put("user/getGoldRecordList", r -> StubServer.page(mine(bills, r.user()), r));
        s.routes.put("user/goldWithdrawal", this::goldWithdrawal);
        s.routes.put("user/goldWithdrawalRecord", r -> {
            List<Cash> l = mine(cash, r.user());
            return l.isEmpty() ? null : l.get(0);
        });
        s.routes.put("user/getWithdrawalList", r -> {
            List<Cash> l = mine(cash, r.user());
            l.removeIf(c -> c.status != r.intParam("status", 0));
            return StubServer.page(l, r);
        });
        s.routes.put("user/getEnergyDetail", r -> {
            r.user();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"attractBusinessEnergy", "energyOne", "energyTwo"}) {
                m.put(k, energy.get(k).getAsLong());
            }
            return m;
        });
        s.routes.put("user/getEnergyRecordList", r -> StubServer.page(mine(energyRows, r.user()), r));
        s.routes.put("user/getMemberStatus", this::memberStatus);
        s.routes.put("user/getMemberLevelList", r -> {
            User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Level v : levels) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", v.id);
                m.put("isNow", v.id == u.memberLevelId ? 1 : 0);
                m.put("levelName", v.levelName);
                m.put("levelImage", v.levelImage);
                m.put("energy", v.energy);
                l.add(m);
            }
            return l;
        });
        s.routes.put("user/createMemberOrder", this::createMemberOrder);
        s.routes.put("user/payMemberOrder", this::payMemberOrder);
    }

    /**
     * Moves one balance of u by number (goldType 1 gold coins, 2 gold beans; negative = spent) and leaves a bill
     * row; returns its record number (made up when recordNumber is null). The caller checks the balance first.
     */
    public String record(User u, int goldType, long number, String title, String recordNumber) {
        if (goldType == 1) {
            u.userGoldCoin += number;
        } else {
            u.userGoldenBeans += number;
        }
        Bill b = new Bill();
        b.userId = u.id;
        b.recordNumber = recordNumber != null ? recordNumber : number("ZD");
        b.title = title;
        b.number = number;
        b.goldType = goldType;
        b.createTime = Accounts.now();
        bills.add(b);
        return b.recordNumber;
    }

    public String record(User u, int goldType, long number, String title) {
        return record(u, goldType, number, title, null);
    }

    /** Adds energy to u with a record; raises a member's level by the level thresholds and ends a pause. */
    public void addEnergy(User u, long number, String title) {
        u.userEnergy += number;
        EnergyRow e = new EnergyRow();
        e.userId = u.id;
        e.energy = number;
        e.title = title;
        e.createTime = Accounts.now();
        energyRows.add(e);
        if (u.memberLevelId == 0) {
            return;
        }
        for (Level v : levels) {
            if (v.id > u.memberLevelId && u.userEnergy >= v.energy) {
                u.memberLevelId = v.id;
                u.memberLevelName = v.levelName;
            }
        }
        if (u.memberStatus == 2 && u.userEnergy >= energy.get("memberAssessmentEnergyFail").getAsLong()) {
            u.memberStatus = 1;
        }
    }

    /** Marks a recharge order paid and adds its gold coins (what the payment service's notice would do). */
    public boolean payRecharge(String recordNumber) {
        for (Recharge c : recharges) {
            if (c.recordNumber.equals(recordNumber) && c.status == 0) {
                c.status = 1;
                record(s.userById(c.userId), 1, c.number, c.payType == 1 ? "支付宝充值金币" : "微信充值金币", c.recordNumber);
                return true;
            }
        }
        return false;
    }

    /** Ends a pending withdrawal: paid (status 1), or refused (status 2) with the held coins given back. */
    public boolean settleWithdrawal(String recordNumber, boolean paid) {
        for (Cash c : cash) {
            if (c.recordNumber.equals(recordNumber) && c.status == 0) {
                c.status = paid ? 1 : 2;
                if (!paid) {
                    record(s.userById(c.userId), 1, c.number, "提现驳回，金币退回", c.recordNumber);
                }
                return true;
            }
        }
        return false;
    }

    private Object createOrder(Req r) throws Exception {
        User u = r.user();
        int payType = r.intParam("payType", 2);
        long num = r.longParam("goldNum", 0);
        if (num <= 0 || num % 10 != 0) {
            throw new StubServer.Fail("充值金额必须大于0且为10的倍数");
        }
        if (payType != 1 && payType != 2) {
            throw new StubServer.Fail("不支持的支付方式");
        }
        Recharge c = new Recharge();
        c.userId = u.id;
        c.recordNumber = number("CZ");
        c.number = num;
        c.payType = payType;
        c.createTime = Accounts.now();
        recharges.add(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", payType == 1 ? alipayOrder(c) : wechatOrder(c));
        m.put("number", num);
        m.put("payType", payType);
        m.put("recordNumber", c.recordNumber);
        m.put("createTime", c.createTime);
        m.put("name", u.nickName);
        m.put("phone", u.phone);
        return m;
    }

    /** The signed order string of Alipay's app payment (RSA2 with a key made for this server). */
    private String alipayOrder(Recharge c) throws Exception {
        // Alipay checks the sign against the RSA public key registered for the app id, so a
        // signature from this key, generated at runtime and kept only in memory, would not pass at
        // Alipay itself; it passes only where the same key is known.
        if (alipayKey == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            alipayKey = g.generateKeyPair();
        }
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", c.recordNumber);
        biz.put("total_amount", c.number + ".00");
        biz.put("subject", "金币充值");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", config.get("alipayAppId").getAsString());
        p.put("biz_content", StubServer.GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("format", "JSON");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", c.createTime);
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            out.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
        }
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(alipayKey.getPrivate());
        sig.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        return out + "sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sig.sign()), "UTF-8");
    }

    /** The JSON of WeChartPayben for WeChat's app payment, signed by MD5 with the merchant key. */
    private String wechatOrder(Recharge c) throws Exception {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", config.get("wxAppId").getAsString());
        p.put("partnerid", config.get("wxPartnerId").getAsString());
        // WeChat Pay hands out the prepay id from its unified-order call; here the id is only the
        // record number with a "wx" prefix, so the WeChat app would not accept it as a real
        // prepayment.
        p.put("prepayid", "wx" + c.recordNumber);
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        plain.append("key=").append(config.get("wxApiKey").getAsString());
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(plain.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        p.remove("package");
        p.put("sign", sign.toString());
        return StubServer.GSON.toJson(p);
    }

    /** WalletDTO: balances, the withdrawal fee rate and the paid withdrawals (coins and yuan). */
    private Object walletInfo(User u) {
        long gold = 0;
        long money = 0;
        for (Cash c : mine(cash, u)) {
            if (c.status == 1) {
                gold += c.number;
                money += c.money;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goldCoin", u.userGoldCoin);
        m.put("glodBeans", u.userGoldenBeans);
        m.put("rate", config.get("rate").getAsString());
        m.put("totalMoney", money);
        m.put("totalGold", gold);
        return m;
    }

    private Object goldGive(Req r) {
        User u = r.user();
        String phone = r.need("phone", "请输入手机号码");
        long num = amount(r);
        boolean beans = "1".equals(r.p("isGoldBeans"));
        User to = s.userByPhone(phone);
        if (to == null) {
            throw new StubServer.Fail("该手机号未注册");
        }
        if (to == u) {
            throw new StubServer.Fail("不能转赠给自己");
        }
        if (!to.nickName.equals(r.need("nickName", "请输入会员名"))) {
            throw new StubServer.Fail("会员名与手机号不匹配");
        }
        if ((beans ? u.userGoldenBeans : u.userGoldCoin) < num) {
            throw new StubServer.Fail(beans ? "金豆不足" : "金币不足");
        }
        String what = beans ? "金豆" : "金币";
        String no = record(u, beans ? 2 : 1, -num, "转赠" + what + "给" + to.nickName, number("ZZ"));
        record(to, beans ? 2 : 1, num, "收到" + u.nickName + "转赠的" + what, no);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", to.nickName);
        m.put("phone", to.phone);
        m.put("number", num);
        m.put("recordNumber", no);
        m.put("createTime", Accounts.now());
        return m;
    }

    private Object goldExchange(Req r) {
        User u = r.user();
        long num = amount(r);
        if (u.userGoldCoin < num) {
            throw new StubServer.Fail("金币不足");
        }
        String no = record(u, 1, -num, "金币兑换金豆", number("DH"));
        record(u, 2, num, "金币兑换金豆", no);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("number", num);
        m.put("recordNumber", no);
        m.put("createTime", Accounts.now());
        return m;
    }

    private Object goldWithdrawal(Req r) {
        User u = r.user();
        long num = r.longParam("number", 0);
        if (num <= 0) {
            throw new StubServer.Fail("请输入正确的提现金币数量");
        }
        if (u.userGoldCoin < num) {
            throw new StubServer.Fail("可提现金币不足");
        }
        Cash c = new Cash();
        c.payType = r.intParam("payType", 1);
        c.accountNumber = r.need("accountMumber", c.payType == 1 ? "请输入您的支付宝账户" : "请输入您的银行卡号");
        c.accountUserName = r.need("accountUserName", "请输入账户姓名");
        if (c.payType == 1) {
            c.accountQrcode = r.file("image", "imageUrl");
            if (c.accountQrcode == null || c.accountQrcode.isEmpty()) {
                throw new StubServer.Fail("请上传收款码");
            }
        } else if (c.payType == 3) {
            c.accountBankName = r.need("accountBankName", "请输入您的银行名称");
            c.accountBankAddress = r.need("accountBankAddress", "请输入开户行地址");
        } else {
            throw new StubServer.Fail("不支持的提现方式");
        }
        String rate = config.get("rate").getAsString().trim();
        double fee = rate.endsWith("%") ? Double.parseDouble(rate.substring(0, rate.length() - 1)) / 100 : Double.parseDouble(rate);
        c.userId = u.id;
        c.number = num;
        c.money = (long) Math.floor(num * (1 - fee) + 1e-9);
        c.recordNumber = record(u, 1, -num, "金币提现", number("TX"));
        c.createTime = Accounts.now();
        cash.add(c);
        return null;
    }

    /** The energy rules of the three assessments, then the one that lifts a pause. */
    private static final String[] ASSESSMENT_ENERGY = {"memberAssessmentEnergyOne", "memberAssessmentEnergyTwo", "memberAssessmentEnergyThree", "memberAssessmentEnergyFail"};

    /**
     * Runs the member's assessments whose time has passed (the n-th, 10n days after memberTime, against
     * memberAssessmentEnergyN): energy below the target pauses the member. Answers the assessment now running, 0 when none.
     */
    int assess(User u) {
        if (u.memberLevelId == 0 || u.memberTime == null) {
            return 0;
        }
        long days;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            days = (f.parse(Accounts.now()).getTime() - f.parse(u.memberTime).getTime()) / 86400000L;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        for (; u.assessed < 3 && days >= 10 * (u.assessed + 1); u.assessed++) {
            if (u.userEnergy < energy.get(ASSESSMENT_ENERGY[u.assessed]).getAsLong()) {
                u.memberStatus = 2;
            }
        }
        return u.assessed < 3 ? u.assessed + 1 : 0;
    }

    private Object memberStatus(Req r) {
        User u = r.user();
        int running = assess(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", running);
        // 1 not a member (can upgrade), 2 under assessment (type: which one), 3 paused (assessment failed), 4 member
        m.put("status", u.memberLevelId == 0 ? 1 : u.memberStatus == 2 ? 3 : running > 0 ? 2 : 4);
        m.put("energy", u.userEnergy);
        for (String k : ASSESSMENT_ENERGY) {
            m.put(k, energy.get(k).getAsLong());
        }
        return m;
    }

    /** An order for the level above the user's (the first level for a non-member). */
    private Object createMemberOrder(Req r) {
        User u = r.user();
        Level next = null;
        for (Level v : levels) {
            if (v.id > u.memberLevelId && next == null) {
                next = v;
            }
        }
        if (next == null) {
            throw new StubServer.Fail("您已是最高等级会员");
        }
        MemberOrder o = new MemberOrder();
        o.userId = u.id;
        o.levelId = next.id;
        o.orderNum = number("HY");
        o.orderGlod = next.price;
        o.createTime = Accounts.now();
        memberOrders.add(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNum", o.orderNum);
        m.put("orderGlod", o.orderGlod);
        m.put("myGold", u.userGoldCoin);
        return m;
    }

    private Object payMemberOrder(Req r) {
        User u = r.user();
        String no = r.need("orderNum", "订单号不能为空");
        MemberOrder o = null;
        for (MemberOrder x : memberOrders) {
            if (x.orderNum.equals(no) && x.userId == u.id) {
                o = x;
            }
        }
        if (o == null) {
            throw new StubServer.Fail("订单不存在");
        }
        if (o.status != 0) {
            throw new StubServer.Fail("订单已支付");
        }
        if (u.userGoldCoin < o.orderGlod) {
            throw new StubServer.Fail("金币不足，请先充值");
        }
        Level v = null;
        for (Level x : levels) {
            if (x.id == o.levelId) {
                v = x;
            }
        }
        record(u, 1, -o.orderGlod, "开通" + v.levelName, o.orderNum);
        o.status = 1;
        boolean first = u.memberLevelId == 0;
        if (first) {
            u.memberTime = Accounts.now();
        }
        if (v.id > u.memberLevelId) {
            u.memberLevelId = v.id;
            u.memberLevelName = v.levelName;
        }
        u.memberStatus = 1;
        User one = s.tasks.inviter(u);
        if (first && one != null) {
            addEnergy(one, energy.get("energyOne").getAsLong(), "一级推广：" + u.nickName + "开通会员");
            User two = s.tasks.inviter(one);
            if (two != null) {
                addEnergy(two, energy.get("energyTwo").getAsLong(), "二级推广：" + u.nickName + "开通会员");
            }
        }
        return null;
    }

    /** Gold coins or beans asked for in goldNum, more than 0. */
    private static long amount(Req r) {
        long num = r.longParam("goldNum", 0);
        if (num <= 0) {
            throw new StubServer.Fail("请输入正确的数量");
        }
        return num;
    }

    /** The rows of u, newest first. */
    private static <T extends Row> List<T> mine(List<T> all, User u) {
        List<T> l = new ArrayList<>();
        for (T t : all) {
            if (t.userId == u.id) {
                l.add(0, t);
            }
        }
        return l;
    }

    /** A new record number: the prefix, the time to the second and a running id. */
    String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.newId();
    }
}
