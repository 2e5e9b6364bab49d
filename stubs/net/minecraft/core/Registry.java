// Stand-in for the game's registries: values by id, the first one given being the default that
// an unknown id gets.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public Registry(Function<Identifier, T> factory, String... paths) {
        for (String path : paths) {
            Identifier id = Identifier.fromNamespaceAndPath("minecraft", path);
            values.put(id, factory.apply(id));
        }
    }

    public T getValue(Identifier id) {
        return values.getOrDefault(id, values.values().iterator().next());
    }

    public Holder<T> wrapAsHolder(T value) {
        return new Holder<>(value);
    }
}
