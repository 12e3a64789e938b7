package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Building;
import com.garvivan.mwcapp.domainentities.entities.PoiType;

/**
 * Icons of the point-of-interest types and the halls: the drawable the type or building names in its icon
 * field, or the location pin when the app holds no drawable of that name.
 */
public final class BuildingNames {
    private BuildingNames() {
    }

    public static int getIconResource(Context context, PoiType type) {
        return drawable(context, type != null ? type.getIcon() : null);
    }

    /** The hall's icon, as named by its building. */
    public static int hallIcon(Context context, Building building) {
        return drawable(context, building != null ? building.getIcon() : null);
    }

    private static int drawable(Context context, String name) {
        if (!TextUtils.isEmpty(name)) {
            int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return R.drawable.ic_iconmeetinglocation;
    }
}
