/*
 * Turns two kinds of input into the AnyValue family: m1 entities and plain Java objects.
 * convertEntity recurses through the list from I(), and convertObject recurses through Map values
 * and List elements. Both throw IllegalArgumentException on input they cannot place.
 */
package com.synevik.library;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.m1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ValueConverter {

    @NonNull
    public static AnyValue convertEntity(@Nullable m1 entity) {
        if (entity == null) {
            return AnyValue.UNDEFINED;
        }

        // Cases are numbered one below N(): an N() of 3 selects case 2 and yields a NumberValue,
        // while N() values outside 2 to 5 throw.
        switch (entity.N() - 1) {
            case 1:
                // When M() is false the result is the shared EMPTY_STRING, whereas the number and
                // boolean cases build a value holding null.
                return entity.M() ? new StringValue(entity.H()) : AnyValue.EMPTY_STRING;
            case 2:
                return entity.L() ? new NumberValue(entity.E()) : new NumberValue(null);
            case 3:
                return entity.K() ? new BooleanValue(entity.J()) : new BooleanValue(null);
            case 4:
                List<m1> list = entity.I();
                List<AnyValue> grpcStructValues = new ArrayList<>();
                for (m1 grpcStructValue : list) {
                    grpcStructValues.add(convertEntity(grpcStructValue));
                }
                // The struct takes G() as its name and keeps the converted items in list order.
                String name = entity.G();
                return new StructValue(name, grpcStructValues);
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    @NonNull
    public static AnyValue convertObject(@Nullable Object value) {
        // Null maps to AnyValue.NULL here, but to UNDEFINED in convertEntity.
        if (value == null) {
            return AnyValue.NULL;
        } else if (value instanceof String) {
            return new StringValue((String) value);
        } else if (value instanceof Double) {
            return new NumberValue((Double) value);
        } else if (value instanceof Long) {
            // Long and Integer widen to double, and longs above 2^53 lose precision:
            // 9007199254740993L becomes 9007199254740992.0. Float, Short and other types reach the
            // final throw.
            return new NumberValue(((Long) value).doubleValue());
        } else if (value instanceof Integer) {
            return new NumberValue(((Integer) value).doubleValue());
        } else if (value instanceof Boolean) {
            return new BooleanValue((Boolean) value);
        } else if (value instanceof Map<?, ?>) {
            ObjectValue objectValue = new ObjectValue();
            Map<?, ?> map = (Map<?, ?>) value;
            for (Object key : map.keySet()) {
                // Each value is converted before its key is checked, so a null-keyed entry is
                // still converted, and can still throw, before being dropped. Other non-String
                // keys are stored under toString().
                AnyValue keyConverted = convertObject(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    objectValue.put((String) key, keyConverted);
                }
            }
            return objectValue;
        } else if (value instanceof List<?>) {
            ArrayValue arrayValue = new ArrayValue();
            for (Object object : (List<?>) value) {
                AnyValue objectConverted = convertObject(object);
                // Each element goes to index size(), in the list's order.
                arrayValue.set(arrayValue.size(), objectConverted);
            }
            return arrayValue;
        }
        throw new IllegalArgumentException("Invalid value type");
    }
}
