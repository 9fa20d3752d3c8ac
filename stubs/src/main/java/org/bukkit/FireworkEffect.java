// Stands in for the Bukkit API: a firework's burst, built with a builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Only BALL_LARGE is declared here; Bukkit's Type also has BALL, STAR, BURST and CREEPER.
 */
public class FireworkEffect {

    public enum Type {
        BALL_LARGE
    }

    private final boolean flicker;
    private final List<Object> colors;
    private final Type type;

    private FireworkEffect(boolean flicker, List<Object> colors, Type type) {
        this.flicker = flicker;
        this.colors = colors;
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + colors + (flicker ? " flickering" : "");
    }

    public static class Builder {

        private boolean flicker;
        private final List<Object> colors = new ArrayList<>();
        private Type type;

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder withColor(Iterable<?> colors) {
            colors.forEach(this.colors::add);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Unlike Bukkit, a missing colour or type is accepted here; Bukkit refuses a colourless
         * effect and defaults the type to BALL.
         */
        public FireworkEffect build() {
            return new FireworkEffect(flicker, new ArrayList<>(colors), type);
        }
    }
}
