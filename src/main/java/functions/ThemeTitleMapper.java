package functions;

import com.lorvavo.app.OptionItem;

import java.util.function.Function;

/**
 * Stream step (kind 8): a theme option to its title.
 */
public final class ThemeTitleMapper implements Function<Object, String> {
    public final int kind;

    public ThemeTitleMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final String apply(Object option) {
        return ((OptionItem) option).title;
    }
}
