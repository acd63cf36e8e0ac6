package psn;

/** The signed-in account a console is woken for: its ids, profile URL and access token. */
public class PsnProfile {
    private final String onlineId;
    private final long accountId;
    private final String nickname;
    private final String profileUrl;
    private final String accessToken;

    public PsnProfile(String onlineId, long accountId, String nickname, String profileUrl, String accessToken) {
        this.onlineId = onlineId;
        this.accountId = accountId;
        this.nickname = nickname;
        this.profileUrl = profileUrl;
        this.accessToken = accessToken;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
