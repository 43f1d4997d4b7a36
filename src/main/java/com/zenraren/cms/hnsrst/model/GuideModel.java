/*
 * Empty subclass of BaseModel that adds no requests, state or behavior.
 */
package com.zenraren.cms.hnsrst.model;

import cn.melvirio.afbase.mvvm.BaseModel;

public class GuideModel extends BaseModel {
}
