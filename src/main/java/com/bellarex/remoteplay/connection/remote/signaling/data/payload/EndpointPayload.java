/*
 * Models an endpoint message made of an action, a request id, an error code and an optional
 * ConnRequest. ConnRequest describes a connection offer: ids, a key, a NAT type, a list of
 * address/port candidates, a route MAC address, a local peer address and a hashed id. Its getters
 * turn null into empty values for the candidate list and for three strings, but getLocalPeerAddr
 * can still return null. Every int field defaults to 0 rather than null when absent.
 */
package com.bellarex.remoteplay.connection.remote.signaling.data.payload;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class EndpointPayload {

    private final String action;
    private final int reqId;
    private final int error;
    private final ConnRequest connRequest;

    public EndpointPayload(String action, int reqId, int error, ConnRequest connRequest) {
        this.action = action;
        this.reqId = reqId;
        this.error = error;
        this.connRequest = connRequest;
    }

    public String getAction() {
        return action;
    }

    public ConnRequest getConnRequest() {
        return connRequest;
    }

    public int getError() {
        return error;
    }

    public int getReqId() {
        return reqId;
    }

    public static class ConnRequest {

        private final int sid;
        private final int peerSid;
        private final String skey;
        private final int natType;
        private final List<Candidate> candidate;
        private final String defaultRouteMacAddr;
        private final LocalPeerAddr localPeerAddr;
        private final String localHashedId;

        public ConnRequest(int sid, int peerSid, String skey, int natType, List<Candidate> candidate, String defaultRouteMacAddr, LocalPeerAddr localPeerAddr, String localHashedId) {
            this.sid = sid;
            this.peerSid = peerSid;
            this.skey = skey;
            this.natType = natType;
            this.candidate = candidate;
            this.defaultRouteMacAddr = defaultRouteMacAddr;
            this.localPeerAddr = localPeerAddr;
            this.localHashedId = localHashedId;
        }

        /**
         * When the list is null, a new empty ArrayList is returned on each call, so anything added
         * to it is lost. When the list is non-null, the stored list itself is returned, so changes
         * to it do affect this request.
         */
        public List<Candidate> getCandidate() {
            return this.candidate == null ? new ArrayList<>() : this.candidate;
        }

        public String getDefaultRouteMacAddr() {
            // Like getLocalHashedId and getSkey, this returns "" for null, so callers cannot tell
            // a missing value from an empty one.
            return this.defaultRouteMacAddr == null ? "" : this.defaultRouteMacAddr;
        }

        public String getLocalHashedId() {
            return this.localHashedId == null ? "" : this.localHashedId;
        }

        /**
         * Unlike the other reference getters, this one has no null fallback, so check the result
         * before calling getAccountId or getPlatform on it.
         */
        public LocalPeerAddr getLocalPeerAddr() {
            return localPeerAddr;
        }

        public int getNatType() {
            return natType;
        }

        public int getPeerSid() {
            return peerSid;
        }

        public int getSid() {
            return sid;
        }

        public String getSkey() {
            return this.skey == null ? "" : this.skey;
        }

    }

    /**
     * Both fields are non-final and never assigned anywhere in this class, and the class declares
     * no constructor, so the fields are null unless something outside the class sets them.
     */
    @SuppressWarnings("unused")
    public static class LocalPeerAddr {

        private String accountId;
        private String platform;

        public String getAccountId() {
            return accountId;
        }

        public String getPlatform() {
            return platform;
        }

    }

    /**
     * Pairs a local address and port with a mapped address and port, plus a type string. The
     * address fields may be null.
     */
    public static class Candidate {

        private final String type;
        private final String addr;
        private final String mappedAddr;
        private final int port;
        private final int mappedPort;

        public Candidate(String type, String addr, String mappedAddr, int port, int mappedPort) {
            this.type = type;
            this.addr = addr;
            this.mappedAddr = mappedAddr;
            this.port = port;
            this.mappedPort = mappedPort;
        }

        public String getAddr() {
            return addr;
        }

        public String getMappedAddr() {
            return mappedAddr;
        }

        public int getMappedPort() {
            return mappedPort;
        }

        public int getPort() {
            return port;
        }

        public String getType() {
            return type;
        }

        /**
         * String fields appear in single quotes and the ports as bare numbers, so a null address
         * prints as 'null'.
         */
        @Override
        public String toString() {
            return "Candidate{" +
                    "type='" + type + '\'' +
                    ", addr='" + addr + '\'' +
                    ", mappedAddr='" + mappedAddr + '\'' +
                    ", port=" + port +
                    ", mappedPort=" + mappedPort +
                    '}';
        }
    }

}
