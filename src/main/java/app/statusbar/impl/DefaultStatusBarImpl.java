package app.statusbar.impl;

import app.statusbar.api.StatusBarImpl;

/**
 * 功能：默认实现
 */
public final class DefaultStatusBarImpl implements StatusBarImpl {

}
