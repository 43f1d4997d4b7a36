/*
 * Inherits WebModel unchanged and declares no fields or methods.
 */
package com.zenraren.cms.hnsrst.model;

public class HomeNewsDetailsModel extends WebModel {
}
