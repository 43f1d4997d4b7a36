package com.zenraren.cms.hnsrst.model;

/**
 * Empty subclass of DeviceModel, with no state or behavior of its own.
 */
public class StartModel extends DeviceModel {
}
