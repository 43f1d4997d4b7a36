/*
 * Adds nothing to WebModel. The social insurance, start and upgrade models extend it.
 */
package com.zenraren.cms.hnsrst.model;

public class DeviceModel extends WebModel {
}
