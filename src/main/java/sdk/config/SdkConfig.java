/*
 * Eagerly built singleton whose component is a DefaultComponent. The implementation's class name
 * and a mutable version string are kept in static fields.
 */
package sdk.config;

import sdk.core.Component;

public class SdkConfig {

    /**
     * 配置组件对象
     */
    public final Component component;
    /**
     * SdkConfig单例对象
     */
    public static final SdkConfig instance = new SdkConfig();
    /**
     * SDK当前版本
     */
    public static String version = "1.6.99";
    /**
     * 组件实现类的类名
     */
    public static final String className = DefaultComponent.class.getName();

    private SdkConfig() {
        component = new DefaultComponent();
    }
}
