// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

import java.util.List;

/** Only kept, never used to tunnel; the getter lets a test see the chosen country. */
public class SessionConfig {
    private final String virtualLocation;

    SessionConfig(String virtualLocation) {
        this.virtualLocation = virtualLocation;
    }

    public String getVirtualLocation() {
        return virtualLocation;
    }

    public static class Builder {
        private String virtualLocation;

        public Builder withReason(String reason) {
            return this;
        }

        public Builder withTransportFallback(List<String> transports) {
            return this;
        }

        public Builder withVirtualLocation(String location) {
            virtualLocation = location;
            return this;
        }

        public Builder withTransport(String transport) {
            return this;
        }

        public Builder addDnsRule(TrafficRule rule) {
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(virtualLocation);
        }
    }
}
