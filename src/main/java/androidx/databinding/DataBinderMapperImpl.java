package androidx.databinding;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the app's data binding processor
 * generates it. Hand-written: it merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jz.jzdj.DataBinderMapperImpl());
        addMapper(new com.lib.dsbridge.DataBinderMapperImpl());
    }
}
