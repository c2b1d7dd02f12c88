/*
 * Gson factory that answers only for classes carrying @AutoParcelGson. For those it returns Gson's
 * adapter for the sibling class named AutoParcel_ plus the nested class path, with $ turned into
 * _. Every other type gets null, so Gson moves on to its next factory.
 */
package za.co.melrefen.phone;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Hands Gson the AutoParcel_ class of each abstract type marked @AutoParcelGson, e.g.
 * MatchesPOJO.Matches.Team is read as AutoParcel_MatchesPOJO_Matches_Team.
 */
public class AutoParcelGsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoParcelGson.class)) {
            return null;
        }
        String packageName = rawType.getPackage().getName();
        String className = rawType.getName().substring(packageName.length() + 1).replace('$', '_');
        try {
            return (TypeAdapter<T>) gson.getAdapter(Class.forName(packageName + ".AutoParcel_" + className));
        } catch (ClassNotFoundException e) {
            // A marked type without a matching class fails here with an unchecked exception naming
            // that type.
            throw new IllegalArgumentException("No AutoParcel_ class for " + rawType, e);
        }
    }
}
