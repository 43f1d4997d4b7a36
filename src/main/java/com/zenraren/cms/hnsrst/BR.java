/*
 * Holds only compile-time int constants. Java inlines these into the classes that read them, so
 * changing one means rebuilding those classes too. Each id here is distinct.
 */
package com.zenraren.cms.hnsrst;

/**
 * Ids of the bindable properties and layout variables of the app's binding layouts, as
 * DataBinderMapperImpl.InnerBrLookup names them; 0 stands for every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int cityList = 37;

  public static final int feedBackList = 58;

  public static final int homeNewsList = 62;

  public static final int poiDataList = 87;

  public static final int prismMonitorData = 88;

  public static final int searchNewsList = 95;

  public static final int themeNewsList = 105;

  public static final int titleBar = 108;

  public static final int userCollectList = 113;

  public static final int userNewsList = 116;

  public static final int viewModel = 127;
}
