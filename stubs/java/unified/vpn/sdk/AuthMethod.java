// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

public class AuthMethod {
    public static AuthMethod anonymous() {
        return new AuthMethod();
    }
}
