/*
 * Maps a normalized time t to an eased fraction. Each curve returns 0 at t = 0 and 1 at t = 1.
 */
package net.talririx.actionhud.animation;

public enum Easing {
    LINEAR {
        @Override
        public float apply(float t) {
            return t;
        }
    },
    EASE_IN {
        @Override
        public float apply(float t) {
            return t * t * t;
        }
    },
    EASE_OUT {
        @Override
        public float apply(float t) {
            float inverted = 1.0f - t;
            return 1.0f - inverted * inverted * inverted;
        }
    },
    EASE_IN_OUT {
        @Override
        public float apply(float t) {
            // Both halves give 0.5 at t = 0.5, so the curve joins without a jump.
            if (t < 0.5f) {
                return 4.0f * t * t * t;
            }
            float shifted = -2.0f * t + 2.0f;
            return 1.0f - (shifted * shifted * shifted) / 2.0f;
        }
    };

    /**
     * Inputs are not clamped here; AnimatedFloat clamps t to 0..1 before calling.
     */
    public abstract float apply(float t);
}
