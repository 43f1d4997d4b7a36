package app.permission.sdk.config;

/**
 * Constants of the permission proxy fragments.
 */
public class ProxyConstants {

    /**
     * Tag under which a proxy fragment is added to its host.
     */
    public static final String VALUE = "permission_proxy_fragment";
}
