/*
 * Uses MyPullToRefreshModel unchanged, through its no-argument constructor, so usePost starts
 * false.
 */
package com.zenraren.cms.hnsrst.model;

public class HomeNewsThemeModel extends MyPullToRefreshModel {
}
