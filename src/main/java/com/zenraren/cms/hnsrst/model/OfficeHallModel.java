package com.zenraren.cms.hnsrst.model;

/**
 * No members; inherits SocialInsuranceModel and DeviceModel behaviour unchanged.
 */
public class OfficeHallModel extends SocialInsuranceModel {
}
