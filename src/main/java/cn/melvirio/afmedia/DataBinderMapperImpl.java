/*
 * Data binding mapper for this module that inherits the base adapters mapper's lookups and lists
 * the mappers it depends on.
 */
package cn.melvirio.afmedia;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding mapper of this module. It has no binding layouts of its own, so it maps none;
 * collectDependencies names the mappers it builds on.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, so a caller may keep or change it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.melvirio.afbase.DataBinderMapperImpl());
    return result;
  }
}
