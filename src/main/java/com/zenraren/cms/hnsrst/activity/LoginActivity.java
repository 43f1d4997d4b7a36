/*
 * Concrete login screen that inherits all of ILoginActivity's behaviour unchanged.
 */
package com.zenraren.cms.hnsrst.activity;

public class LoginActivity extends ILoginActivity {

}
