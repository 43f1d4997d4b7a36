/*
 * Turns every layout tag that the three binder mappers know into one parameterized test case,
 * found by reflection on each mapper's generated lookup table. Each case inflates its layout
 * through DataBindingUtil under the app theme. It then checks that the result is the generated
 * implementation bound to its root, and that every final view or nested-binding field up the class
 * chain is filled. Finally, running the bindings must leave nothing pending.
 */
package com.zenraren.cms.hnsrst.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import com.zenraren.cms.hnsrst.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

/**
 * Every layout a binder mapper names inflates through DataBindingUtil into its *BindingImpl, with
 * each view and included binding the binder maps set.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * These are the mappers of the app and two library modules; a class missing from the test
     * classpath makes Class.forName throw and fails parameter collection.
     */
    private static final String[] MAPPERS = {
            "com.zenraren.cms.hnsrst.DataBinderMapperImpl",
            "cn.melvirio.afui.DataBinderMapperImpl",
            "cn.melvirio.afrefresh.DataBinderMapperImpl"};

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws Exception {
        // A TreeMap keeps the cases sorted by tag while merging the mappers; a tag present in two
        // mappers keeps the layout id of the later one.
        Map<String, Integer> tags = new TreeMap<>();
        for (String mapper : MAPPERS) {
            tags.putAll(layoutIdsByTag(mapper));
        }
        List<Object[]> result = new ArrayList<>();
        for (Map.Entry<String, Integer> e : tags.entrySet()) {
            result.add(new Object[] {e.getKey(), e.getValue()});
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> layoutIdsByTag(String mapper) throws Exception {
        // The nested InnerLayoutIdLookup class holds a static sKeys map from layout tag to layout
        // id, so get(null) reads it without an instance.
        Class<?> lookup = Class.forName(mapper + "$InnerLayoutIdLookup");
        return (Map<String, Integer>) lookup.getField("sKeys").get(null);
    }

    private final String tag;
    private final int layoutId;

    public BindingLayoutsTest(String tag, int layoutId) {
        this.tag = tag;
        this.layoutId = layoutId;
    }

    @Test
    public void inflatesIntoItsBindingWithEveryViewSet() throws Exception {
        // The theme wrapper lets layout attributes that refer to the app theme resolve during
        // inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout parent = new FrameLayout(context);
        // attachToParent is false: the parent only supplies layout params, so the binding's root
        // is the layout's own top view.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);

        assertNotNull(tag, binding);
        assertTrue(binding.getClass().getName(), binding.getClass().getSimpleName().endsWith("BindingImpl"));
        View root = binding.getRoot();
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertNull("the root keeps no layout tag", root.getTag());
        // Walks from the implementation class up to, but not including, ViewDataBinding, so the
        // view fields declared on the abstract binding class are checked too.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                boolean view = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                // Only final instance fields of view or binding type count; static fields and
                // mutable ones such as variables are skipped.
                if (view && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    // Generated fields need not be public, so reflection access is opened before
                    // reading them.
                    f.setAccessible(true);
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
        // With no variables set, executing the bindings must still finish and clear every pending
        // flag.
        binding.executePendingBindings();
        assertEquals(false, binding.hasPendingBindings());
    }
}
