package com.zenraren.cms.hnsrst.fragment;

/**
 * 社保领域
 */
public class SocialInsuranceFragment extends ISocialInsuranceFragment {

}
