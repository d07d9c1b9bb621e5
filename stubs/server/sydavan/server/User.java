// Part of the stand-in backend: a user as stored, serialised as the app's UserInfo (same JSON keys).
package sydavan.server;

public class User {
    public int id;
    public String token;
    public String phone;
    public String nickName;
    public String head;
    public String referralCode;
    /** The inviter's referral code; the team is built from it. */
    public String upReferralCode;
    public String referralName;
    public String qrCodeImage;
    public int memberLevelId;
    public String memberLevelName;
    public String registrationTime;
    public long userGoldCoin;
    public long userGoldenBeans;
    public long userInventedGoldenBeans;
    public long userEnergy;
    /** 0 none, 1 verified, 2 reviewing, 3 rejected. */
    public Integer authStatus = 0;
    public String province;
    public String city;
    public String county;
    public String address;
    /** Member status: 1 active, 2 paused (others as the member module sets). */
    public int memberStatus;
    /** When the user first became a member; the three assessments run 10, 20 and 30 days after it (none when not given). */
    public String memberTime;
    /** How many of the three assessments have run. */
    public transient int assessed;
    public boolean disabled;
}
