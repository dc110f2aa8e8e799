package androidx.databinding;

/**
 * DataBindingUtil's static initializer does {@code new androidx.databinding.DataBinderMapperImpl()};
 * the data binding compiler writes this class into the app, so without it we must.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.melmemex.clockinl.DataBinderMapperImpl());
  }
}
