// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

public interface Callback<T> {
    void success(T value);

    void failure(VpnException e);
}
