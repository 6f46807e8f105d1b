// Stand-in for the data binding mapper of BaseRecyclerViewAdapterHelper (the served 3.0.14 has none):
// no layouts of its own, so it answers as the adapters library's empty mapper does.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
