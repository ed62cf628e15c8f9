// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

import java.util.List;

public class TrafficRule {
    public static class Builder {
        public static Builder bypass() {
            return new Builder();
        }

        public TrafficRule fromDomains(List<String> domains) {
            return new TrafficRule();
        }
    }
}
