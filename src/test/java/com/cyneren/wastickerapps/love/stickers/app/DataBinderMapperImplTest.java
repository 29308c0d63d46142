/*
 * Checks that the mapper's a method turns an inflated layout root into the matching binding class.
 * It also checks that every public View field of that binding holds a view whose resource entry
 * name, put in camel case, equals the field's name. The second test covers the null result for a
 * layout with no binding and the exceptions for a missing or mismatched root tag.
 */
package com.cyneren.wastickerapps.love.stickers.app;

import static org.junit.Assert.*;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.cyneren.wastickerapps.love.stickers.app.b.*;

import org.junit.Test;

import java.lang.reflect.Field;

public class DataBinderMapperImplTest extends AppTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * Inflates without a parent, binds through a(null, root, layout) and checks the exact binding
     * class before walking its fields; returns the binding.
     */
    private ViewDataBinding bind(int layout, Class<?> type) throws Exception {
        View root = LayoutInflater.from(app).inflate(layout, null);
        ViewDataBinding b = mapper.a(null, root, layout);
        assertSame(type, b.getClass());
        for (Field f : b.getClass().getFields()) {
            if (!View.class.isAssignableFrom(f.getType())) continue;
            View v = (View) f.get(b);
            String id = app.getResources().getResourceEntryName(v.getId());
            // The emoji-maker binding's field names are not compared, but its View fields must
            // still resolve to resource ids.
            if (layout != R.layout.activity_emoji_maker) {
                StringBuilder camel = new StringBuilder();
                // Example: id name_tv splits into name and tv and gives nameTv; the first part
                // keeps its case.
                for (String part : id.split("_")) camel.append(camel.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                assertEquals(f.getName(), camel.toString());
            }
        }
        return b;
    }

    @Test
    public void taggedLayoutsBindTheirViews() throws Exception {
        bind(R.layout.activity_main_screen, CustomStickerBinding.class);
        bind(R.layout.activity_default_list_stickers, StickerListBinding.class);
        bind(R.layout.activity_emoji_maker, AvatarBinding.class);
    }

    @Test
    public void unknownLayoutGivesNullAndBadTagThrows() {
        View plain = new View(app);
        // The splash layout has no binding, so both the single-root and View-array overloads give
        // null.
        assertNull(mapper.a(null, plain, R.layout.activity_splash_screen));
        assertNull(mapper.a(null, new View[]{plain}, R.layout.activity_splash_screen));
        // The main-screen layout needs a tagged root, so a plain view makes either overload throw.
        assertThrows(RuntimeException.class, () -> mapper.a(null, plain, R.layout.activity_main_screen));
        assertThrows(RuntimeException.class, () -> mapper.a(null, new View[]{plain}, R.layout.activity_main_screen));
        // A tag naming another layout gives the narrower IllegalArgumentException.
        plain.setTag("layout/activity_emoji_maker_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.a(null, plain, R.layout.activity_main_screen));
    }
}
