// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

public interface CompletableCallback {
    void complete();

    void error(VpnException e);
}
