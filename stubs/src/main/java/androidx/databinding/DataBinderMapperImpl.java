// Stand-in for the class the data binding compiler writes into an app: the mapper DataBindingUtil
// uses, holding the app's mapper (which brings in its modules' mappers).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // bring-up: the app's mapper is named by reflection while it is still on the pom's exclude list
        try {
            addMapper((DataBinderMapper) Class.forName("com.zenraren.cms.hnsrst.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
