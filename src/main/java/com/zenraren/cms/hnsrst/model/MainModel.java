/*
 * Empty subclass of UpgradeModel that carries its inherited behavior unchanged.
 */
package com.zenraren.cms.hnsrst.model;

public class MainModel extends UpgradeModel {
}
