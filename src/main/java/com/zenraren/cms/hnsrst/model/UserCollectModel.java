package com.zenraren.cms.hnsrst.model;

/**
 * Model of the favourites list.
 */
public class UserCollectModel extends MyPullToRefreshModel {
}
