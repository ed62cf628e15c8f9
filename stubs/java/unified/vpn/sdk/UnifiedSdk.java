// Stands in for the VPN SDK (no VPN service on this host).
package unified.vpn.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Anonymous login succeeds; the state is IDLE until a session is started, then CONNECTED. Every
 * answer is posted on the main looper, as the real SDK answers asynchronously.
 */
public class UnifiedSdk {
    private static final UnifiedSdk INSTANCE = new UnifiedSdk();
    private static SessionConfig session;

    public static UnifiedSdk getInstance() {
        return INSTANCE;
    }

    /** The last session started, or null while none is. */
    public static SessionConfig getSession() {
        return session;
    }

    /** Ends the session: the stand-in lives as long as the test JVM. */
    public static void reset() {
        session = null;
    }

    public static void getVpnState(Callback<VpnState> callback) {
        post(() -> callback.success(session == null ? VpnState.IDLE : VpnState.CONNECTED));
    }

    public Backend getBackend() {
        return new Backend();
    }

    public Vpn getVpn() {
        return new Vpn();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Backend {
        public void login(AuthMethod method, Callback<User> callback) {
            post(() -> callback.success(new User()));
        }
    }

    public static class Vpn {
        public void start(SessionConfig config, CompletableCallback callback) {
            post(() -> {
                session = config;
                callback.complete();
            });
        }
    }
}
