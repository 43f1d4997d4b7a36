/*
 * Adds nothing to ThirdLoginModel. BindAccountModel builds on it for account binding.
 */
package com.zenraren.cms.hnsrst.model;

public class LoginModel extends ThirdLoginModel {
}
