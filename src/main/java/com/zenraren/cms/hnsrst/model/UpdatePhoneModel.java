package com.zenraren.cms.hnsrst.model;

/**
 * Empty subclass of VerifyCodeModel, with nothing added or overridden.
 */
public class UpdatePhoneModel extends VerifyCodeModel {
}
