/*
 * Keeps token records keyed by account id in a private map, which starts as a copy of the caller's
 * map and supports lookup, insert-or-replace and snapshot listing. TokenInfo is an immutable
 * record, and its validity check looks only at its three strings.
 */
package com.bellarex.pspad.preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TokenModel {

    private final Map<Long, TokenInfo> tokenModels;

    public TokenModel(Map<Long, TokenInfo> tokenData) {
        // Because the map is copied, later changes to the caller's map do not reach this model,
        // although both maps share the same TokenInfo objects. A null map throws here.
        this.tokenModels = new HashMap<>(tokenData);
    }


    public void addOrUpdateTokenInfo(long accountId, TokenInfo tokenInfo){
        // Replaces any earlier entry stored under the same id. The key is not checked against
        // tokenInfo.getAccountId(), so the two can differ.
        tokenModels.put(accountId, tokenInfo);
    }

    public List<TokenInfo> getAllTokenData(){
        // Returns a fresh list on each call, so changing that list does not change the model. Its
        // order follows HashMap iteration, which is unspecified.
        return new ArrayList<>(tokenModels.values());
    }

    public TokenInfo getTokenInfoForAccountId(long accountId){
        // Returns null when the id has no entry, so callers must check the result before using it.
        return tokenModels.get(accountId);
    }


    public static class TokenInfo {

        private final long accountId;
        private final String accessToken;
        private final String refreshToken;
        private final String psnProfileUrl;
        private final long lastRefreshTimestamp;

        public TokenInfo(long accountId, String accessToken, String refreshToken, String psnProfileUrl, long lastRefreshTimestamp) {
            this.accountId = accountId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.psnProfileUrl = psnProfileUrl;
            this.lastRefreshTimestamp = lastRefreshTimestamp;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getLastRefreshTimestamp() {
            return lastRefreshTimestamp;
        }

        public String getPsnProfileUrl() {
            return psnProfileUrl;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        /**
         * Passes only when all three strings are non-null and non-empty. The account id and
         * timestamp are not checked, so a record with timestamp 0 still counts as valid.
         */
        public boolean isValidTokenInfo(){
            return accessToken != null && !accessToken.isEmpty()
                    && refreshToken != null && !refreshToken.isEmpty()
                    && psnProfileUrl != null && !psnProfileUrl.isEmpty();
        }
    }
}
