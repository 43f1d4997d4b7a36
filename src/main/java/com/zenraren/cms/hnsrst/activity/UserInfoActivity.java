/*
 * Concrete activity that inherits all behaviour from IUserInfoActivity unchanged.
 */
package com.zenraren.cms.hnsrst.activity;

public class UserInfoActivity extends IUserInfoActivity {

}
