/*
 * Converts server BonaParam objects and stored ParamsDevicesEntity rows into domain Parameter
 * objects, either singly or as whole lists. Both paths copy the same four values: key, value,
 * version and private flag. The list variants keep input order and return a new list of equal
 * size.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.Parameter;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ParameterMappersKt {
    public static final Parameter bonaParamToParameter(BonaParam bonaParam) {
        Intrinsics.checkNotNullParameter(bonaParam, "<this>");
        // Argument order is key, value, version, private flag, the same order
        // domainParamToParameter uses.
        return new Parameter(bonaParam.getParamKey(), bonaParam.getParamValue(), bonaParam.getVersion(), bonaParam.isPrivateParam());
    }

    public static final List<Parameter> bonaParamsToParameters(List<BonaParam> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Since the input is a Collection, collectionSizeOrDefault returns its size here, so the
        // list never grows; 10 is only the fallback for non-collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<BonaParam> it = list.iterator();
        while (it.hasNext()) {
            // A null element would fail the not-null check in bonaParamToParameter and abort the
            // whole conversion.
            arrayList.add(bonaParamToParameter((BonaParam) it.next()));
        }
        return arrayList;
    }

    public static final Parameter domainParamToParameter(ParamsDevicesEntity paramsDevicesEntity) {
        Intrinsics.checkNotNullParameter(paramsDevicesEntity, "<this>");
        return new Parameter(paramsDevicesEntity.getParamKey(), paramsDevicesEntity.getParamValue(), paramsDevicesEntity.getVersion(), paramsDevicesEntity.isPrivateParam());
    }

    public static final List<Parameter> domainParamsToParameters(List<ParamsDevicesEntity> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Same presizing as above: an input of 3 entities gives capacity 3 and 3 Parameters in the
        // same order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ParamsDevicesEntity> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(domainParamToParameter((ParamsDevicesEntity) it.next()));
        }
        return arrayList;
    }
}
