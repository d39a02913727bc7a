package androidx.databinding;

/**
 * The mapper that DataBindingUtil instantiates by this name. It merges the app's mapper, which in
 * turn brings the data-binding adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.calbezo.urlaubsguru.DataBinderMapperImpl());
  }
}
