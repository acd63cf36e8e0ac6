/*
 * Carries a list of clients, each with an optional device description, and turns a client into a
 * one-line display label. The payload keeps the list it is given rather than copying it.
 * Client.toString uses the device's name and update time when a device is present. Otherwise it
 * falls back to the client's platform and the client's own update time. Both paths format the time
 * through one helper, which yields an empty string when formatting fails.
 */
package com.bellarex.remoteplay.connection.remote.signaling.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClientsPayload {

    private final List<Client> clients;

    public ClientsPayload(List<Client> clients) {
        this.clients = clients;
    }

    public List<Client> getClients() {
        return clients;
    }

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    public static class Device {

        private final String language;
        private final String name;
        private final Date updatedDateTime;

        public Device(String language, String name, Date updatedDateTime) {
            this.language = language;
            this.name = name;
            this.updatedDateTime = updatedDateTime;
        }

        public String getLanguage() {
            return language;
        }

        public String getName() {
            return name;
        }

        public Date getUpdatedDateTime() {
            return updatedDateTime;
        }

    }

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    public static class Client {

        private final Device device; // Might be null
        private final String duid;
        private final String platform;
        private final Date updatedDateTime;
        private final String version;

        public Client(Device device, String duid, String platform, Date updatedDateTime, String version) {
            this.device = device;
            this.duid = duid;
            this.platform = platform;
            this.updatedDateTime = updatedDateTime;
            this.version = version;
        }

        // Builds a new formatter on each call with a fixed year/month/day and 24-hour hour:minute
        // pattern in the US locale, so the output does not depend on the device locale. Any
        // exception, for instance from a null date, leaves the result as the empty string.
        private String getFormattedUpdateTime(Date updatedDateTime) {
            String formattedUpdateTime = "";

            try {
                SimpleDateFormat destinationDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
                formattedUpdateTime = destinationDateFormat.format(updatedDateTime);
            } catch (Exception ignore) {}

            return formattedUpdateTime;
        }

        public Device getDevice() {
            return device;
        }

        public String getDuid() {
            return duid;
        }

        public String getPlatform() {
            return platform;
        }

        public Date getUpdatedDateTime() {
            return updatedDateTime;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            // The label is the name or platform, then five spaces, then the formatted time. When a
            // device is present, its own updatedDateTime is used and the client's time is ignored.
            // The device's private fields can be read here because both classes are nested in
            // ClientsPayload.
            return device == null ? this.platform + "     " + getFormattedUpdateTime(updatedDateTime)
                    : this.device.name + "     " + getFormattedUpdateTime(device.updatedDateTime);
        }

    }

}
