// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

public class VpnException extends Exception {
    public VpnException(String message) {
        super(message);
    }
}
