// Stand-in.
package net.neoforged.neoforge.common;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec {
    public static class Builder {
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ModConfigSpec());
        }

        public Builder push(String path) { return this; }

        public Builder pop() { return this; }

        public Builder comment(String... comment) { return this; }

        /**
         * Path and range are ignored, and the value is never clamped or loaded, unlike NeoForge.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
    }

    public static class IntValue {
        private Integer value;

        IntValue(Integer value) { this.value = value; }

        public Integer get() { return value; }

        public void set(Integer value) { this.value = value; }
    }
}
