package com.zenraren.cms.hnsrst.model;

/**
 * Model of the screens that send an SMS or image verification code.
 */
public class VerifyCodeModel extends DeviceModel {
}
