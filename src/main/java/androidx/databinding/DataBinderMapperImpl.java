package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It holds the app's mapper; the base adapters'
 * mapper (androidx.databinding.library.baseAdapters.DataBinderMapperImpl) is added through the app
 * mapper's collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new fast.secure.light.browser.DataBinderMapperImpl());
  }
}
