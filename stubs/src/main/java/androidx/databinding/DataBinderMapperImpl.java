// Stand-in for the class the data binding compiler writes into an app: the mapper DataBindingUtil
// uses, holding the app's mapper (which brings in its modules' mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenraren.cms.hnsrst.DataBinderMapperImpl());
    }
}
