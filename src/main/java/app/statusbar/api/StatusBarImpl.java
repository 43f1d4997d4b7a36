package app.statusbar.api;

/**
 * 功能：通过实现这个接口来管理StatusBar
 */
public interface StatusBarImpl {

}
