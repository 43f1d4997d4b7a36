package com.zenraren.cms.hnsrst.model;

/**
 * Adds nothing to DeviceModel. MainModel and PoiMapModel extend it.
 */
public class UpgradeModel extends DeviceModel {
}
