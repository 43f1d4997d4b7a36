/*
 * Constant binding ids: _all (0) stands for every property, and 127 is the viewModel id that
 * setVariable checks.
 */
package cn.melvirio.afui;

/**
 * Ids of the bindable properties and layout variables of this module's binding layouts. They have
 * the app's values (com.zenraren.cms.hnsrst.BR), as in an app built with its modules.
 */
public class BR {
  public static final int _all = 0;

  public static final int titleBar = 108;

  public static final int viewModel = 127;
}
