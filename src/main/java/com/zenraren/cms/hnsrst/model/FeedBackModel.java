/*
 * Empty subclass of TitleBarModel, with no added state or behavior.
 */
package com.zenraren.cms.hnsrst.model;

import cn.melvirio.afui.titlebar.TitleBarModel;

public class FeedBackModel extends TitleBarModel {
}
