package com.zenraren.cms.hnsrst.model;

/**
 * Model of the user centre.
 */
public class UserInfoModel extends UpgradeModel {
}
