package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.PoiType;

/**
 * Icons of the point-of-interest types: the drawable the type names in its icon field, or the
 * location pin when the app holds no drawable of that name.
 */
public final class BuildingNames {
    private BuildingNames() {
    }

    public static int getIconResource(Context context, PoiType type) {
        if (type != null && !TextUtils.isEmpty(type.getIcon())) {
            int id = context.getResources().getIdentifier(type.getIcon(), "drawable", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return R.drawable.ic_iconmeetinglocation;
    }
}
