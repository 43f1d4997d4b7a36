package com.zenraren.cms.hnsrst.model;

import cn.melvirio.afui.titlebar.TitleBarModel;

/**
 * Model of the web pages: the title bar's state; requests go through the owning view model.
 */
public class WebModel extends TitleBarModel {
}
