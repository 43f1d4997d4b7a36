package cn.melvirio.afutils;

/**
 * Binding mapper of this module. It has no binding layouts of its own, so it maps none, like the
 * adapters library's mapper it builds on.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
